/*
 * Runs the app's start path under Robolectric: from the resolved launch intent through
 * SplashCompany and Splash to Main, each splash must be finishing after three seconds of
 * main-looper time and must have started the next screen. Main must still be open after five more
 * seconds. A second test presses Back on each splash and checks that nothing is started
 * afterwards. print and collect walk the window's view tree and write every visible, non-empty
 * text to standard output.
 */
package norlelor.CityDefenseDemoReload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, then each screen it opens,
 * printing every screen reached. README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherLeadsThroughBothSplashesToTheMainMenu() {
		// The launch intent comes from the package manager, so the assert below checks the
		// manifest's launcher entry rather than a class the test picked.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("norlelor.CityDefenseDemoReload");
		assertEquals(SplashCompany.class.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(SplashCompany.class, intent).setup().get();
		for (Class<?> next : new Class<?>[] { Splash.class, Main.class }) {
			print(screen);
			// Three seconds of main-looper time covers each splash's delayed start; after it the
			// splash must be finishing and must have started the expected screen.
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			assertTrue(screen.isFinishing());
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(next.getName(), started.getComponent().getClassName());
			// The started intent, not a new one, builds the next screen, so any extras it carries
			// reach that screen.
			screen = (Activity) Robolectric.buildActivity(next.asSubclass(Activity.class), started).setup().get();
		}
		print(screen);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backDuringEitherSplashStartsNothingAfterIt() {
		for (Class<? extends Activity> splash : List.of(SplashCompany.class, Splash.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(splash).setup();
			// Back is pressed and the activity is torn down before the looper runs, so a delayed
			// start still pending would show up as a started activity after the idle below.
			controller.get().onBackPressed();
			controller.pause().stop().destroy();
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			assertNull(shadowOf(controller.get()).getNextStartedActivity());
		}
	}

	private static void print(Activity screen) {
		StringBuilder text = new StringBuilder();
		collect(screen.getWindow().getDecorView(), text);
		System.out.println("Screen: " + screen.getClass().getSimpleName() + text);
	}

	private static void collect(View view, StringBuilder text) {
		// A hidden view is skipped along with all of its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), text);
	}
}
