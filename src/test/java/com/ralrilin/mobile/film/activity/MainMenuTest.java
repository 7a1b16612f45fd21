/*
 * Starts the launch activity as the launcher would and checks its delayed hand-off: to the guide
 * on the first run, to the main menu after. It then covers the guide's button and the menu's help
 * button, slider, turning line and rows. It also checks back handling and whether the location
 * permission is requested. Delays are driven by advancing the paused main looper.
 */
package com.ralrilin.mobile.film.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.microsoft.appcenter.AppCenter;
import com.ralrilin.mobile.film.animation.Rotate3dAnimation;
import com.ralrilin.mobile.film.animation.WelcomeStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launch screen, the guide and the main menu, started as a device starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Advances the paused main looper by millis, running each task due by then.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Gives null when nothing was started, so a test can assert that a delayed start has not
	 * happened yet.
	 */
	private static String opened(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static Activity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void firstLaunchOpensTheGuideAndLaterOnesTheMenu() {
		Activity first = launch();
		// Launching configures the AppCenter SDK during creation.
		assertTrue(AppCenter.isConfigured());
		// Nothing is started at 900 ms but the guide is by 1200 ms, so the hand-off delay lies
		// between the two.
		idle(900);
		assertNull(opened(first));
		idle(300);
		assertEquals(WelcomeStartActivity.class.getName(), opened(first));
		assertTrue(first.isFinishing());

		// Still in the same test, so whatever the first launch stored remains, and this launch
		// goes to the menu.
		Activity second = launch();
		idle(1200);
		assertEquals(FimMainActivity.class.getName(), opened(second));
	}

	@Test
	public void guideLeadsToTheMenuWhoseHelpButtonOpensItAgain() {
		Activity guide = Robolectric.buildActivity(WelcomeStartActivity.class).setup().get();
		guide.findViewById(R.id.btn_welcome_start).performClick();
		assertEquals(FimMainActivity.class.getName(), opened(guide));
		assertTrue(guide.isFinishing());

		Activity menu = Robolectric.buildActivity(FimMainActivity.class).setup().get();
		menu.findViewById(R.id.iv_main_help_nav).performClick();
		// The help button starts the guide only after a delay, which one second of idle covers.
		idle(1000);
		assertEquals(WelcomeStartActivity.class.getName(), opened(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void menuShowsTheSliderTheTurningLineAndOpensEachRow() {
		Activity menu = Robolectric.buildActivity(FimMainActivity.class).setup().get();
		// Without the permission granted, creating the menu requests fine location; the last test
		// checks the granted case.
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
				shadowOf(menu).getLastRequestedPermission().requestedPermissions);
		ViewPager slider = (ViewPager) menu.findViewById(R.id.pic_show_viewPager);
		// 60000 pages starting at 30000 leaves 30000 pages on each side of the first one shown.
		assertEquals(60000, slider.getAdapter().getCount());
		assertEquals(30000, slider.getCurrentItem());
		// The line starts turning a quarter of a second after its first layout, for 200 ms.
		View line = menu.findViewById(R.id.view_line);
		assertEquals(View.INVISIBLE, line.getVisibility());
		idle(260);
		assertEquals(View.VISIBLE, line.getVisibility());
		assertTrue(shadowOf(line).getAnimations().get(0) instanceof Rotate3dAnimation);

		// Expected target for each row in order; every intent must also carry From_Menu set to
		// true.
		Class<?>[] rows = { MapsActivity.class, MapsActivity1.class, TypeFilmActivity.class, FilmFormatsActivity.class,
				ProcessingFilmActivity.class, UseFilmActivity.class, SunCalculatorActivity.class };
		ListView list = (ListView) menu.findViewById(R.id.main_nav_contents);
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(rows[i].getName(), intent.getComponent().getClassName());
			assertTrue(intent.getBooleanExtra("From_Menu", false));
		}

		// Back starts the home-screen intent rather than only closing the menu.
		menu.onBackPressed();
		assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void menuAsksForNoPermissionItHas() {
		// Granting before the menu is built means it requests nothing.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Activity menu = Robolectric.buildActivity(FimMainActivity.class).setup().get();
		assertNull(shadowOf(menu).getLastRequestedPermission());
	}
}
