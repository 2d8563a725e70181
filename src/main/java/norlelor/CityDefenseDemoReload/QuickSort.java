package norlelor.CityDefenseDemoReload;

/**
 * Sorts an array in place, ascending by compareTo. Soldier and Tower compare so that a larger y
 * comes first, which gives the back-to-front drawing order.
 */
public class QuickSort<T extends Comparable<T>> {

	public void sort(T[] array) {
		sort(array, 0, array.length - 1);
	}

	private void sort(T[] array, int low, int high) {
		if (low >= high)
			return;
		T pivot = array[(low + high) >>> 1];
		int i = low, j = high;
		while (i <= j) {
			while (array[i].compareTo(pivot) < 0)
				i++;
			while (pivot.compareTo(array[j]) < 0)
				j--;
			if (i <= j) {
				T swap = array[i];
				array[i++] = array[j];
				array[j--] = swap;
			}
		}
		sort(array, low, j);
		sort(array, i, high);
	}
}
