/*
 * Exercises the three sticky-header list screens (film types, film formats, film to use) under
 * Robolectric. It counts rows and distinct headers, reads header texts by asking the adapter to
 * build header views, clicks rows or grid cells and checks which activity class each click starts.
 * The film types test also fires the pull-to-refresh listener by reflection and times it by
 * advancing the paused main looper. The formats test scrolls the list to show and hide a bottom
 * note. The last test calls the three adapters directly to pin how positions map to sections and
 * back, including out-of-range sections.
 */
package com.ralrilin.mobile.film.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmMAXHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTMAXFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTRIFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmEKTACHROMEHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmEKTARHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAEightHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAHundredActivity;
import com.ralrilin.mobile.film.activity.thirdlevel.FormatWarnIconActivity;
import com.ralrilin.mobile.film.adapter.FilmTypeMenuAdapter;
import com.ralrilin.mobile.film.adapter.FormatsFilmMenuAdapter;
import com.ralrilin.mobile.film.adapter.UseFilmMenuAdapter;
import com.ralrilin.mobile.film.gadget.TypeFilmGridView;
import com.ralrilin.mobile.film.view.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Film types, film formats and film to use: the sticky lists and the screens their rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmListScreensTest {

	/**
	 * Advances the paused main looper's clock by millis and runs every task due by then, which is
	 * how delayed posts are stepped through.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Returns and consumes the next started intent's class name; throws NullPointerException if
	 * the activity started nothing.
	 */
	private static String openedBy(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Clicks on the inner ListView with a null view and the position as id, which calls the item
	 * click listener of the wrapped list directly.
	 */
	private static void clickRow(StickyListHeadersListView list, int position) {
		ListView rows = list.getWrappedList();
		rows.performItemClick(null, position, position);
	}

	/**
	 * Builds the header for position through the sticky adapter with no recycled view, then reads
	 * the TextView with textId from it.
	 */
	private static String headerText(StickyListHeadersListView list, int position, int textId) {
		View header = list.getAdapter().getHeaderView(position, null, list.getWrappedList());
		return ((TextView) header.findViewById(textId)).getText().toString();
	}

	@Test
	public void filmTypesBoxesOpenTheirFilmsAndRefreshStopsAfterASecond() throws Exception {
		Activity activity = Robolectric.buildActivity(TypeFilmActivity.class).setup().get();
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.header_list_view_type_film);
		// Three rows, one per film family, each holding a grid of film boxes under its own header.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(activity.getString(R.string.txt_color_reversal_film), headerText(list, 0, R.id.tv_header_name));
		assertEquals(activity.getString(R.string.txt_back_white_film), headerText(list, 1, R.id.tv_header_name));
		assertEquals(activity.getString(R.string.txt_color_negative_film), headerText(list, 2, R.id.tv_header_name));

		// Expected screen for each grid cell in cell order; row 1 lists TRI 400 at cells 1 and 3,
		// so two cells must open the same screen.
		Class<?>[][] boxes = { { TypeFilmColorFilmEKTACHROMEHundredActivity.class },
				{ TypeFilmBalckFilmMAXHundredActivity.class, TypeFilmBalckFilmTRIFourHundredActivity.class,
						TypeFilmBalckFilmTMAXFourHundredActivity.class, TypeFilmBalckFilmTRIFourHundredActivity.class,
						TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity.class },
				{ TypeFilmColorFilmEKTARHundredActivity.class, TypeFilmColorFilmPORTRAHundredActivity.class,
						TypeFilmColorFilmPORTRAFourHundredActivity.class, TypeFilmColorFilmPORTRAEightHundredActivity.class } };
		for (int row = 0; row < boxes.length; row++) {
			View rowView = list.getAdapter().getView(row, null, list.getWrappedList());
			// Every row reuses the same grid id, so the lookup is done inside rowView to get that
			// row's grid.
			TypeFilmGridView grid = (TypeFilmGridView) rowView.findViewById(R.id.gridview_color_negative_film);
			assertEquals(boxes[row].length, grid.getAdapter().getCount());
			for (int box = 0; box < boxes[row].length; box++) {
				grid.performItemClick(null, box, box);
				assertEquals(boxes[row][box].getName(), openedBy(activity));
			}
		}

		SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout_type_film);
		// The refresh listener is only reachable through the private field mListener, read by
		// reflection; this depends on the library keeping that field name.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		// Refreshing is set first because calling the listener does not start the spinner; the
		// listener must clear it after a delay.
		refresh.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
		// 990 ms and then 20 more bracket a one-second delay: still refreshing just before,
		// stopped just after.
		idle(990);
		assertTrue(refresh.isRefreshing());
		idle(20);
		assertFalse(refresh.isRefreshing());

		// The up button finishes this screen instead of starting another.
		activity.findViewById(R.id.menu_to_superior_contents).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void filmFormatsRowsHeadersAndTheBottomNote() {
		Activity activity = Robolectric.buildActivity(FilmFormatsActivity.class).setup().get();
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list);
		// 24 rows in all; row 9 is the first of the 120-size section, so its header shows the 120
		// title.
		assertEquals(24, list.getAdapter().getCount());
		assertEquals(activity.getString(R.string.txt_film_formats_menu_item_name_120_size), headerText(list, 9, R.id.text11));

		// The first and last rows open different film screens, checked at both ends of the list.
		clickRow(list, 0);
		assertEquals(TypeFilmColorFilmEKTACHROMEHundredActivity.class.getName(), openedBy(activity));
		clickRow(list, 23);
		assertEquals(TypeFilmBalckFilmTRIFourHundredActivity.class.getName(), openedBy(activity));

		String[] keys = { "FILM_FORMATS_35", "FILM_FORMATS_SIZE_120", "SHEET_FILM" };
		// First row of each section, where getHeaderView gives the header whose warn icon is
		// clicked; keys[i] is the extra that icon must send.
		int[] sectionStarts = { 0, 9, 17 };
		for (int i = 0; i < keys.length; i++) {
			View header = list.getAdapter().getHeaderView(sectionStarts[i], null, list.getWrappedList());
			header.findViewById(R.id.iv_warn_icon).performClick();
			Intent warning = shadowOf(activity).getNextStartedActivity();
			assertEquals(FormatWarnIconActivity.class.getName(), warning.getComponent().getClassName());
			assertEquals(keys[i], warning.getStringExtra("TO_WARN_PAGE"));
		}

		// The 100 ms idles let posted scroll and layout callbacks run before the note's visibility
		// is read.
		View note = activity.findViewById(R.id.tv_end_indicates);
		idle(100);
		assertEquals(View.INVISIBLE, note.getVisibility());
		// Row 17 is the position getFirstIncicatesItemPosition reports below; selecting it shows
		// the note, and going back to row 0 hides it again.
		list.setSelection(17);
		idle(100);
		assertEquals(View.VISIBLE, note.getVisibility());
		list.setSelection(0);
		idle(100);
		assertEquals(View.INVISIBLE, note.getVisibility());
	}

	@Test
	public void filmToUseListsItsRowsUnderSevenHeaders() {
		Activity activity = Robolectric.buildActivity(UseFilmActivity.class).setup().get();
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list);
		assertEquals(23, list.getAdapter().getCount());
		// Putting the header id of all 23 rows in a set counts distinct headers, since rows in one
		// section share an id.
		Set<Long> headers = new HashSet<Long>();
		for (int i = 0; i < 23; i++) {
			headers.add(list.getAdapter().getHeaderId(i));
		}
		assertEquals(7, headers.size());
		// Row 13 opens the long-lenses section, matching getPositionForSection(3) returning 13
		// below.
		assertEquals(activity.getString(R.string.txt_film_to_use_menu_item_name_long_lenses), headerText(list, 13, R.id.text111));

		clickRow(list, 13);
		assertEquals(TypeFilmColorFilmPORTRAEightHundredActivity.class.getName(), openedBy(activity));
		clickRow(list, 22);
		assertEquals(TypeFilmBalckFilmTMAXFourHundredActivity.class.getName(), openedBy(activity));
	}

	@Test
	public void sectionsFollowTheirStartsAndClamp() {
		// A bare Activity is built only to serve as a Context; the adapters are created without
		// their screens.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		UseFilmMenuAdapter use = new UseFilmMenuAdapter(activity);
		// Section 0 ends at row 4 and section 1 starts at row 5; row 22, the last, falls in
		// section 6, the seventh header.
		assertEquals(0, use.getSectionForPosition(4));
		assertEquals(1, use.getSectionForPosition(5));
		assertEquals(2, use.getSectionForPosition(10));
		assertEquals(6, use.getSectionForPosition(22));
		assertEquals(13, use.getPositionForSection(3));
		// A section above the last one gives 21 and a negative section gives 0, so out-of-range
		// input returns a position rather than throwing.
		assertEquals(21, use.getPositionForSection(9));
		assertEquals(0, use.getPositionForSection(-1));

		FormatsFilmMenuAdapter formats = new FormatsFilmMenuAdapter(activity);
		assertEquals(1, formats.getSectionForPosition(16));
		assertEquals(2, formats.getSectionForPosition(17));
		// For the formats adapter an out-of-range section 7 gives 24, the row count.
		assertEquals(24, formats.getPositionForSection(7));
		assertEquals(17, formats.getFirstIncicatesItemPosition());

		FilmTypeMenuAdapter types = new FilmTypeMenuAdapter(activity);
		// With three rows, row 2 is in section 2, and section 5 maps back to position 2, the last
		// row.
		assertEquals(2, types.getSectionForPosition(2));
		assertEquals(2, types.getPositionForSection(5));
	}
}
