/*
 * Drives the processing screens under Robolectric: each test builds one activity, clicks its views
 * and checks labels, visibility and the intent handed to the next screen. The helpers move the
 * main looper's clock forward so posted and delayed work runs, and choose and pick scroll a
 * popup's wheel and press its Done. The selection and custom-process tests read the StepInfo extra
 * from the TimeClockActivity intent they start. The timer tests build that activity from an extra
 * under the same key, so both ends of the hand-off are covered.
 */
package com.ralrilin.mobile.film.activity.rotateselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.ProcessingFilmActivity;
import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmTechPublicationActivity;
import com.ralrilin.mobile.film.bean.StepInfo;
import com.ralrilin.mobile.film.bean.process.ProcessingTimeData;
import com.ralrilin.mobile.film.view.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The processing guide, the film and chemical selection, the custom process, the technical
 * publications list and the timer.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessingScreensTest {

	/**
	 * Moves the main looper's clock forward and runs what falls due in that span; idle(0) runs
	 * only work already due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so each started screen can be checked
	 * once; a click that started nothing gives null and fails here.
	 */
	private static Intent started(Activity activity, Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Turns the open popup's wheel to the item and taps its Done. */
	private static void choose(int wheelId, int item, int doneId) {
		// The short wait lets the click's posted work run before the latest popup is fetched; the
		// long one lets the animated scroll settle, so Done reads the final item.
		idle(100);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) popup.getContentView().findViewById(wheelId)).setCurrentItem(item, true);
		idle(3000);
		popup.getContentView().findViewById(doneId).performClick();
	}

	private static void pick(Activity activity, int rowId, int item) {
		activity.findViewById(rowId).performClick();
		choose(R.id.wheel_view, item, R.id.txt_process_done);
	}

	/**
	 * Builds the timer the way the selection screens start it, with the StepInfo serialized under
	 * the same extra key.
	 */
	private static Activity timer(StepInfo info) {
		Intent intent = new Intent();
		intent.putExtra("STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES", info);
		return Robolectric.buildActivity(TimeClockActivity.class, intent).setup().get();
	}

	@Test
	public void guideShowsTheWarningThenOpensTheSelection() {
		Activity activity = Robolectric.buildActivity(ProcessingFilmActivity.class).setup().get();
		activity.findViewById(R.id.btn_processing_start_tutorial).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.line_start_tutorial).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.line_processing_warning).getVisibility());
		activity.findViewById(R.id.btn_processing_ok).performClick();
		started(activity, ProcessingFilmSelectActivity.class);
	}

	@Test
	public void selectionStartsTheTimerWithTheChosenFilmsDeveloperTime() {
		Activity activity = Robolectric.buildActivity(ProcessingFilmSelectActivity.class).setup().get();
		// The film row starts hidden; choosing a method shows it while the chemical row stays
		// hidden.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.line_process_select_film).getVisibility());
		// Done on a wheel left as it opened takes its second entry.
		activity.findViewById(R.id.iv_processing_select_method).performClick();
		choose(R.id.wheel_view, -1, R.id.txt_process_done);
		assertEquals("Small Tank", text(activity, R.id.iv_processing_select_method));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.line_process_select_film).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.line_process_select_chemical).getVisibility());

		pick(activity, R.id.iv_processing_select_film, 3);
		assertEquals(ProcessingTimeData.TANK_TRI_X_400, text(activity, R.id.iv_processing_select_film));
		// TRI-X 400 in a small tank has times for chemicals 1, 2, 3, 4 and 6 only, so the fifth
		// entry is chemical 6.
		pick(activity, R.id.iv_processing_select_chemical, 4);
		assertEquals("D-76 Developer (1:1)", text(activity, R.id.iv_processing_select_chemical));
		pick(activity, R.id.iv_processing_select_fixer, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_select_process_start).getVisibility());

		activity.findViewById(R.id.btn_select_process_start).performClick();
		StepInfo info = (StepInfo) started(activity, TimeClockActivity.class)
				.getSerializableExtra("STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES");
		// 585 s is 9:45, the time the parsed table gives TRI-X 400 in a small tank with chemical
		// 6, D-76 (1:1).
		assertEquals(585, info.developerTime);
		assertEquals("20°C (68°F)", info.customTemperature);
		assertTrue(info.isCustom);
		assertTrue(info.isRepidFixer);

		activity.findViewById(R.id.btn_select_process_advance_set).performClick();
		started(activity, SetCustomProcessActivity.class);
	}

	@Test
	public void customProcessSetsEachStepFromItsWheel() {
		Activity activity = Robolectric.buildActivity(SetCustomProcessActivity.class).setup().get();
		activity.findViewById(R.id.txt_fix_time).performClick();
		// Both wheels open on their second entry, one minute and one second.
		choose(R.id.wheel_view_min, 2, R.id.txt_process_done_time);
		// Only the minute wheel moved, so the seconds stay at one: 02:01 is 121 s, the fix time
		// asserted below.
		assertEquals("02:01", text(activity, R.id.txt_fix_time));
		activity.findViewById(R.id.btn_developer_time).performClick();
		idle(100);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) popup.getContentView().findViewById(R.id.wheel_view_min)).setCurrentItem(0, true);
		choose(R.id.wheel_view_second, 0, R.id.txt_process_done_time);
		assertEquals("00:01", text(activity, R.id.btn_developer_time));

		activity.findViewById(R.id.btn_start_timer).performClick();
		StepInfo info = (StepInfo) started(activity, TimeClockActivity.class)
				.getSerializableExtra("STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES");
		// Developer and fix carry the edited times; the stop bath, left alone here, is 30 s.
		assertEquals(1, info.developerTime);
		assertEquals(121, info.fixTime);
		assertEquals(30, info.stopBathTime);

		activity.findViewById(R.id.btn_tech_publication).performClick();
		started(activity, SetTechPubactivity.class);
	}

	@Test
	public void techPublicationsOpenTheirFilmsPages() {
		// The expected PDF for each list position; only the end of each loaded URL is compared.
		String[] pdfs = { "f4016_tmax_100.pdf", "f4043_tmax_400.pdf", "f4017_trix_320400.pdf" };
		Activity activity = Robolectric.buildActivity(SetTechPubactivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.tech_nav_contents);
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < pdfs.length; i++) {
			// Each click's intent is used to build the page, which must load that film's PDF and
			// show the tech-publication title.
			list.performItemClick(null, i, i);
			Intent intent = started(activity, TypeFilmTechPublicationActivity.class);
			Activity page = Robolectric.buildActivity(TypeFilmTechPublicationActivity.class, intent).setup().get();
			assertTrue(shadowOf((WebView) page.findViewById(R.id.webview_tech_public)).getLastLoadedUrl().endsWith(pdfs[i]));
			assertEquals(page.getString(R.string.txt_t_tech_publication), text(page, R.id.txt_top_bar_name));
		}
	}

	@Test
	public void timerCountsPausesAndMovesThroughTheSteps() throws InterruptedException {
		StepInfo info = new StepInfo();
		// 125 s shows as 02:05; the 6000 s fix later shows as 100:00, so minutes run past 59.
		info.developerTime = 125;
		info.stopBathTime = 7;
		info.fixTime = 6000;
		Activity activity = timer(info);
		assertEquals("02:05", text(activity, R.id.tv_remainder_time));

		activity.findViewById(R.id.btn_start).performClick();
		// Right after start the label still reads 02:05; only after 5 s of looper clock has it
		// moved.
		idle(0);
		assertEquals("02:05", text(activity, R.id.tv_remainder_time));
		idle(5000);
		assertNotEquals("02:05", text(activity, R.id.tv_remainder_time));
		// The bar is polled from the label by a background thread about ten times a second.
		ProgressBar bar = (ProgressBar) activity.findViewById(R.id.bar_progress);
		// Up to 200 × 20 ms of real sleep, running due work each time, because that thread needs
		// wall-clock time, which idle does not give.
		for (int i = 0; i < 200 && bar.getProgress() == 0; i++) {
			Thread.sleep(20);
			idle(0);
		}
		assertTrue(bar.getProgress() > 0);
		// The pause button turns to Resume and the label holds through 5 s of clock; the next
		// click resumes.
		activity.findViewById(R.id.btn_cancel_time).performClick();
		assertEquals(activity.getString(R.string.txt_time_resume), text(activity, R.id.btn_cancel_time));
		String paused = text(activity, R.id.tv_remainder_time);
		idle(5000);
		assertEquals(paused, text(activity, R.id.tv_remainder_time));
		activity.findViewById(R.id.btn_cancel_time).performClick();
		idle(3000);
		assertNotEquals(paused, text(activity, R.id.tv_remainder_time));
		// 130 s is more than what is left of the 125 s developer time, so the timer reaches the
		// stop bath and shows its full 7 s.
		idle(130000);
		assertEquals("00:07", text(activity, R.id.tv_remainder_time));
		assertTrue(text(activity, R.id.tv_step_txt).endsWith(activity.getString(R.string.str_set_custom_stop_bath)));

		// Start then Next leaves a step at once. The fix step shows 100:00, and with isRepidFixer
		// unset line_view_2 stays hidden, unlike the next test.
		activity.findViewById(R.id.btn_start).performClick();
		activity.findViewById(R.id.btn_time_next).performClick();
		assertEquals("100:00", text(activity, R.id.tv_totalTime));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.line_view_2).getVisibility());
		// Five more Start and Next pairs bring the timer to the step that shows the almost-done
		// text.
		for (int step = 3; step <= 7; step++) {
			activity.findViewById(R.id.btn_start).performClick();
			activity.findViewById(R.id.btn_time_next).performClick();
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_almost_done_context).getVisibility());

		activity.findViewById(R.id.iv_time_clock_cancel).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chosenRunUsesTheStandardStepTimesWithTwoFixBars() {
		StepInfo info = new StepInfo();
		// With isCustom set, the given developer time is used and later steps show fixed times:
		// 09:45, then 00:30 for the stop bath, then the 02:00 - 04:00 range with the second bar
		// for rapid fixer.
		info.isCustom = true;
		info.isRepidFixer = true;
		info.developerTime = 585;
		info.customTemperature = "20°C (68°F)";
		Activity activity = timer(info);
		assertEquals("09:45", text(activity, R.id.tv_totalTime));
		assertEquals("20°C (68°F)", text(activity, R.id.tv_temperature));
		activity.findViewById(R.id.btn_start).performClick();
		activity.findViewById(R.id.btn_time_next).performClick();
		assertEquals("00:30", text(activity, R.id.tv_totalTime));
		activity.findViewById(R.id.btn_start).performClick();
		activity.findViewById(R.id.btn_time_next).performClick();
		assertEquals("02:00 - 04:00", text(activity, R.id.tv_totalTime));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.line_view_2).getVisibility());
		activity.findViewById(R.id.btn_start).performClick();
		idle(0);
		TextView pause = (TextView) activity.findViewById(R.id.btn_cancel_time);
		// Once started, the pause button must be at least one line plus padding tall, so its label
		// is not cut off.
		assertTrue(pause.getHeight() >= pause.getLineHeight() + pause.getTotalPaddingTop() + pause.getTotalPaddingBottom());
	}
}
