/*
 * Checks, under Robolectric, the film detail screens and the three screens reached from them:
 * sample picture, tech publication and format warning. Each detail screen is started with an empty
 * intent, and its texts and box picture are compared with resource ids. Clicks on its two links
 * must start the right screen with the film's key. The follow-up screens are then started directly
 * with a key in the intent, and checked for the picture, URL or text that key selects and for what
 * they show when the key is unknown or absent. Every activity is built fresh, so the tests share
 * no state.
 */
package com.ralrilin.mobile.film.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmBWFourHundredActivity;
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
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmDetailSampleImageActivity;
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmTechPublicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The film detail screens and the three screens they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailScreensTest {
	/**
	 * Prefix the publication screen puts before the PDF address: a known key loads this prefix
	 * followed by the address, and no key loads the prefix alone.
	 */
	private static final String VIEWER = "http://docs.google.com/gview?embedded=true&url=";

	/**
	 * Runs the activity through create, start and resume with an intent that carries the string
	 * extra only when key is non-null, so a null key gives an intent with no extras, which the
	 * tests use for the no-key case.
	 */
	private static <T extends Activity> T start(Class<T> type, String key, String value) {
		Intent intent = new Intent();
		if (key != null) {
			intent.putExtra(key, value);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Reads a TextView's text as a String; fails with ClassCastException if the id is another kind
	 * of view, and with NullPointerException if the layout has no view with that id.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Starts one detail screen and asserts four things: the top bar shows the shared detail title,
	 * and the title, family and description match the given string ids; the box view was made from
	 * the box drawable; and both links start their screens carrying key.
	 */
	private static void assertFilmScreen(Class<? extends Activity> type, String key, int title, int family, int introduce, int box) {
		Activity activity = start(type, null, null);
		assertEquals(activity.getString(R.string.txt_film_detail), text(activity, R.id.txt_top_bar_name));
		assertEquals(activity.getString(title), text(activity, R.id.tv_type_film_title_name));
		assertEquals(activity.getString(family), text(activity, R.id.tv_type_film_title_name_small));
		assertEquals(activity.getString(introduce), text(activity, R.id.txt_description_detail_film));
		// One screen sets its film box as the background rather than the image.
		ImageView boxView = (ImageView) activity.findViewById(R.id.iv_t_max_black_white);
		// getCreatedFromResId gives the resource a drawable was built from; falling back to the
		// background covers the screen that sets its box there, and a view with neither fails here
		// with NullPointerException.
		assertEquals(box, shadowOf(boxView.getDrawable() != null ? boxView.getDrawable() : boxView.getBackground()).getCreatedFromResId());
		// Only checks that the second picture exists, not which resource it came from.
		assertNotNull(((ImageView) activity.findViewById(R.id.iv_type_black_pic)).getDrawable());

		// The link's underline keeps room below its text.
		assertTrue(activity.findViewById(R.id.tv_sample_image).getPaddingBottom() > 0);
		// performClick runs the listener synchronously, so the started intent is already recorded
		// when the next line reads it.
		activity.findViewById(R.id.tv_sample_image).performClick();
		// getNextStartedActivity also removes the intent from the queue, so the publication check
		// below sees only the intent from its own click.
		Intent sample = shadowOf(activity).getNextStartedActivity();
		assertEquals(TypeFilmDetailSampleImageActivity.class.getName(), sample.getComponent().getClassName());
		assertEquals(key, sample.getStringExtra("TO_SAMPLE_IMAGE_ACTIVITY"));

		activity.findViewById(R.id.tv_tech_publication).performClick();
		Intent publication = shadowOf(activity).getNextStartedActivity();
		assertEquals(TypeFilmTechPublicationActivity.class.getName(), publication.getComponent().getClassName());
		// The publication link sends the key under the sample screen's extra name, which is also
		// the name the publication screen is started with in its own test.
		assertEquals(key, publication.getStringExtra("TO_SAMPLE_IMAGE_ACTIVITY"));
	}

	@Test
	public void eachFilmScreenShowsItsOwnFilmAndLinksWithItsKey() {
		// Each call pairs a screen with the exact key it must send (keys such as E_KTAR_HUNDRED
		// and PORTAR_HUNDRED are compared as spelled), its title, family, description and box
		// drawable; the first mismatch stops the whole test there.
		assertFilmScreen(TypeFilmBalckFilmMAXHundredActivity.class, "TMAX_HUNDRED", R.string.txt_t_max_100,
				R.string.txt_back_white_film, R.string.txt_t_max_100_pic_introduce, R.drawable.fd_100_tmax_2x);
		assertFilmScreen(TypeFilmBalckFilmTMAXFourHundredActivity.class, "TMAX_FOUR_HUNDRED", R.string.txt_t_max_400,
				R.string.txt_back_white_film, R.string.txt_t_max_400_pic_introduce, R.drawable.fd_400_tmax_2x);
		assertFilmScreen(TypeFilmBalckFilmTRIFourHundredActivity.class, "TXP_FOUR_HUNDRED", R.string.txt_t_tri_400,
				R.string.txt_back_white_film, R.string.txt_t_tri_400_pic_introduce, R.drawable.fd_filmbox_320_trix_2x);
		assertFilmScreen(TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity.class, "TMAX_P_THIRTY_TWO_HUNDRED", R.string.txt_t_max_p_3200,
				R.string.txt_back_white_film, R.string.txt_t_max_p_3200_pic_introduce, R.drawable.fd_filmbox_p3200_bw_2x);
		assertFilmScreen(TypeFilmBalckFilmBWFourHundredActivity.class, "BW_FOUR_HUNDRED", R.string.txt_t_bw_400,
				R.string.txt_back_white_film, R.string.txt_t_bw_400_pic_introduce, R.drawable.fd_filmbox_bw400cn_2x);
		assertFilmScreen(TypeFilmColorFilmEKTACHROMEHundredActivity.class, "EKTA_CHROME_HUNDRED", R.string.txt_t_ektachrome_100,
				R.string.txt_color_film_color_reversal, R.string.txt_t_ektachrome_100_pic_introduce, R.drawable.fd_filmbox_e100_e6_2x);
		assertFilmScreen(TypeFilmColorFilmEKTARHundredActivity.class, "E_KTAR_HUNDRED", R.string.txt_t_ektar_100,
				R.string.txt_back_white_film_color, R.string.txt_t_ektar__100_pic_introduce, R.drawable.fd_ektar_100_x);
		// The three PORTRA screens take their titles from the film-to-use menu strings rather than
		// detail-specific ones.
		assertFilmScreen(TypeFilmColorFilmPORTRAHundredActivity.class, "PORTAR_HUNDRED", R.string.txt_film_to_use_menu_item_name_portra_160,
				R.string.txt_back_white_film_color, R.string.txt_t_portra_160_pic_introduce, R.drawable.fd_filmbox_portra_160_2x);
		assertFilmScreen(TypeFilmColorFilmPORTRAFourHundredActivity.class, "PORTAR_FOUR_HUNDRED", R.string.txt_film_to_use_menu_item_name_portra_400,
				R.string.txt_back_white_film_color, R.string.txt_t_portra_400_pic_introduce, R.drawable.fd_filmbox_portra_400_2x);
		assertFilmScreen(TypeFilmColorFilmPORTRAEightHundredActivity.class, "PORTAR_EIGHT_HUNDRED", R.string.txt_film_to_use_menu_item_name_portra_800,
				R.string.txt_back_white_film_color, R.string.txt_t_portra_800_pic_introduce, R.drawable.fd_filmbox_portra_800_2x);
	}

	@Test
	public void sampleImageShowsTheKeysPictureOrTheLayoutsOwn() {
		// For this key the image view holds a drawable built straight from the key's picture
		// resource.
		ImageView known = (ImageView) start(TypeFilmDetailSampleImageActivity.class, "TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_HUNDRED")
				.findViewById(R.id.img_sample_image);
		assertEquals(R.drawable.si_t_max100_2x, shadowOf(known.getDrawable()).getCreatedFromResId());
		// For this key the picture comes as a BitmapDrawable around a decoded bitmap, so the
		// resource id is read from the bitmap's shadow instead of the drawable's.
		ImageView decoded = (ImageView) start(TypeFilmDetailSampleImageActivity.class, "TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_P_THIRTY_TWO_HUNDRED")
				.findViewById(R.id.img_sample_image);
		assertEquals(R.drawable.si_tmax_p3200_2x, shadowOf(((BitmapDrawable) decoded.getDrawable()).getBitmap()).getCreatedFromResId());
		// A key with no picture of its own leaves the image view with no drawable at all.
		ImageView unknown = (ImageView) start(TypeFilmDetailSampleImageActivity.class, "TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_HUNDRED_TECH")
				.findViewById(R.id.img_sample_image);
		assertNull(unknown.getDrawable());
	}

	@Test
	public void techPublicationLoadsTheFilmsPdfInTheViewer() {
		// A known key makes the web view load the viewer prefix followed by that film's PDF
		// address, and the top bar shows the publication title.
		Activity known = start(TypeFilmTechPublicationActivity.class, "TO_SAMPLE_IMAGE_ACTIVITY", "PORTAR_EIGHT_HUNDRED");
		assertEquals(VIEWER + "http://pubs.filmvendor.example/sites/prod/files/files/products/e4040_portra_800.pdf",
				shadowOf((WebView) known.findViewById(R.id.webview_tech_public)).getLastLoadedUrl());
		assertEquals(known.getString(R.string.title_activity_set_tech_Pub_pdf), text(known, R.id.txt_top_bar_name));

		// Without the extra the screen still starts: it loads the bare prefix and leaves the top
		// bar text empty instead of falling back to some film.
		Activity unknown = start(TypeFilmTechPublicationActivity.class, null, null);
		assertEquals(VIEWER, shadowOf((WebView) unknown.findViewById(R.id.webview_tech_public)).getLastLoadedUrl());
		assertEquals("", text(unknown, R.id.txt_top_bar_name));
	}

	@Test
	public void formatWarningShowsTheTextOfItsKey() {
		// Row i holds the title and body string ids expected for keys[i], so the two arrays must
		// keep the same length and order.
		int[][] pages = { { R.string.txt_format_film_warn_icon_35, R.string.txt_format_film_warn_icon_35_context },
				{ R.string.txt_format_film_warn_icon_size_120, R.string.txt_format_film_warn_icon_size_120_context },
				{ R.string.txt_format_film_warn_icon_sheet_film, R.string.txt_format_film_warn_icon_sheet_film_context } };
		String[] keys = { "FILM_FORMATS_35", "FILM_FORMATS_SIZE_120", "SHEET_FILM" };
		for (int i = 0; i < keys.length; i++) {
			Activity activity = start(FormatWarnIconActivity.class, "TO_WARN_PAGE", keys[i]);
			assertEquals(activity.getString(pages[i][0]), text(activity, R.id.tv_warn_icon_title));
			assertEquals(activity.getString(pages[i][1]), text(activity, R.id.tv_warn_icon_title_context));
		}
		// With no key the page shows the special-order title and text.
		Activity none = start(FormatWarnIconActivity.class, null, null);
		assertEquals(none.getString(R.string.txt_film_formats_menu_item_name_special_order), text(none, R.id.tv_warn_icon_title));
		assertEquals(none.getString(R.string.txt_format_film_warn_icon_special_order_context), text(none, R.id.tv_warn_icon_title_context));
	}
}
