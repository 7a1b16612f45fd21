package com.ralrilin.mobile.film;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.MainActivity;
import com.ralrilin.mobile.film.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app on the host under Robolectric, as a device would: launches MainActivity, lets its
 * timers run, follows the screens it opens, prints each screen's activity and visible texts and
 * saves a picture of it under target/screens/. The first launch of a fresh install shows the
 * guide, whose button leads to the main menu; the second launch shows the main menu.
 * Run with: mvn test -Dtest=AppStart (it is not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	private final File screens = new File("target/screens");
	private int shown;

	@Test
	public void start() throws Exception {
		System.out.println("First launch");
		Activity guide = launch();
		guide.findViewById(R.id.btn_welcome_start).performClick();
		follow(guide);
		System.out.println("Second launch");
		launch();
	}

	private Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		show(main);
		idle(1500);
		return follow(main);
	}

	/** Starts the screen that the activity opened and shows it. */
	private Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, next).setup().get();
		idle(1000);
		show(activity);
		return activity;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void show(Activity activity) throws IOException {
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen " + activity.getClass().getName());
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		screens.mkdirs();
		File file = new File(screens, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("  picture " + file);
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
