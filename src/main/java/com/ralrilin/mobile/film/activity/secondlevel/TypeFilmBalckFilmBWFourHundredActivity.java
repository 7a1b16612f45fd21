/*
 * Shows the detail screen for one black-and-white film. onCreate inflates the film detail layout,
 * init fills every label, value and image from this film's own resources, and setEvent wires the
 * back, sample-image and tech-publication views to onClick. init must run before setEvent, because
 * the listeners are attached to fields that init assigns. onClick either closes the screen or
 * starts one of two third-level activities, passing the same extra to both. The overview text also
 * gets a touch listener so that its parent does not take over a gesture that starts on it.
 */
package com.ralrilin.mobile.film.activity.secondlevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmDetailSampleImageActivity;
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmTechPublicationActivity;
import com.ralrilin.mobile.film.util.ImageUtil;

/**
 * The activity is its own View.OnClickListener, so one onClick serves all three tappable views,
 * told apart by their ids.
 */
public class TypeFilmBalckFilmBWFourHundredActivity extends Activity implements View.OnClickListener {
	/**
	 * These fields hold views looked up in init; they stay null until init runs, so nothing may
	 * use them earlier.
	 */
	private TextView tvTypeFilmTitleNameSmall, tvTableSpeedTxtName, tvTableContrastTxtName, tvTableGrainTxtName, tvTableSharpnessTxtName,
			tvTablePushabilityTxtName, tvTableFormatsTxtName, txtTopBarName, menuToSuperiorContents, tvSampleImage, tvTechPublication,
			tvTypeFilmTitleName, txtDescriptionDetailFilm, tvFilmDetailOverview, tvTableSpeedTxt, tvTableContrastTxt, tvTableGrainTxt,
			tvTableSharpnessTxt, tvTablePushabilityTxt, tvTableFormatsTxt;
	private ImageView ivTMaxBlackWhite, ivTypeVlackPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before init, because findViewById only finds these views once this layout is
		// the content view.
		setContentView(R.layout.activity_type_film_detail);
		init();
		// Runs after init because it attaches listeners to fields that init assigns; swapping the
		// two calls would throw a NullPointerException.
		setEvent();
	}

	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		tvSampleImage.setOnClickListener(this);
		tvTechPublication.setOnClickListener(this);
	// On ACTION_DOWN the parent is asked not to intercept, so the rest of a gesture that starts on
	// the overview text reaches that text view instead of being taken by an ancestor. The request
	// is withdrawn on ACTION_UP and ACTION_CANCEL so the ancestors handle touches normally again.
	tvFilmDetailOverview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				// Returning false leaves the event unconsumed, so the text view's own touch
				// handling still runs after this listener.
				return false;
			}
		});
	}

	// 初始化
	private void init() {
		tvTypeFilmTitleNameSmall = (TextView) findViewById(R.id.tv_type_film_title_name_small);
		tvTypeFilmTitleNameSmall.setText(R.string.txt_back_white_film);

		tvTableSpeedTxtName = (TextView) findViewById(R.id.tv_table_speed_txt_name);
		tvTableSpeedTxtName.setText(R.string.txt_t_quik_specs_table_speed);

		tvTableContrastTxtName = (TextView)findViewById(R.id.tv_table_contrast_txt_name);
		tvTableContrastTxtName.setText(R.string.txt_t_quik_specs_table_contrast);

		tvTableGrainTxtName = (TextView) findViewById(R.id.tv_table_grain_txt_name);
		tvTableGrainTxtName.setText(R.string.txt_t_quik_specs_table_sharpness);

		tvTableSharpnessTxtName = (TextView)findViewById(R.id.tv_table_sharpness_txt_name);
		tvTableSharpnessTxtName.setText(R.string.txt_t_quik_specs_table_grain);

		tvTablePushabilityTxtName = (TextView) findViewById(R.id.tv_table_pushability_txt_name);
		tvTablePushabilityTxtName.setText(R.string.txt_t_quik_specs_table_pushability);

		tvTableFormatsTxtName = (TextView) findViewById(R.id.tv_table_formats_txt_name);
		tvTableFormatsTxtName.setText(R.string.txt_t_quik_specs_table_formats);

		txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.txt_film_detail);
		menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_back);
		tvSampleImage = (TextView) findViewById(R.id.tv_sample_image);
		tvTechPublication = (TextView) findViewById(R.id.tv_tech_publication);

		ivTypeVlackPic = (ImageView)findViewById(R.id.iv_type_black_pic);
		// The header picture is decoded through ImageUtil with the arguments 300 and 100 and set
		// as a bitmap, while the box image below is set directly from its drawable.
		ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.filmheader_bw_400_cn_2x, 300, 100));

		tvTypeFilmTitleName = (TextView) findViewById(R.id.tv_type_film_title_name);
		tvTypeFilmTitleName.setText(getResources().getText(R.string.txt_t_bw_400));

		ivTMaxBlackWhite = (ImageView) findViewById(R.id.iv_t_max_black_white);
		ivTMaxBlackWhite.setImageDrawable(getResources().getDrawable(R.drawable.fd_filmbox_bw400cn_2x));
		txtDescriptionDetailFilm = (TextView) findViewById(R.id.txt_description_detail_film);
		txtDescriptionDetailFilm.setText(getResources().getText(R.string.txt_t_bw_400_pic_introduce));

		tvFilmDetailOverview = (TextView) findViewById(R.id.tv_film_detail_overview);
		// getString returns plain text without any styling spans in the resource, unlike the
		// getText calls used for the other fields.
		tvFilmDetailOverview.setText(getResources().getString(R.string.txt_t_bw_400_pic_overview));
		tvTableSpeedTxt = (TextView) findViewById(R.id.tv_table_speed_txt);
		// setText with a resource id resolves the string itself, with the same result as passing
		// getResources().getText for that id.
		tvTableSpeedTxt.setText(R.string.txt_t_bw_400_pic_quick_specs_speed);

		tvTableContrastTxt = (TextView) findViewById(R.id.tv_table_contrast_txt);
		tvTableContrastTxt.setText(getResources().getText(R.string.txt_t_bw_400_pic_quick_specs_contrast));

		tvTableGrainTxt = (TextView) findViewById(R.id.tv_table_grain_txt);
		tvTableGrainTxt.setText(getResources().getText(R.string.txt_t_bw_400_pic_quick_specs_sharpness));

		tvTableSharpnessTxt = (TextView) findViewById(R.id.tv_table_sharpness_txt);
		tvTableSharpnessTxt.setText(getResources().getText(R.string.txt_t_bw_400_pic_quick_specs_grain));

		tvTablePushabilityTxt = (TextView) findViewById(R.id.tv_table_pushability_txt);
		tvTablePushabilityTxt.setText(getResources().getText(R.string.txt_t_max_400_pic_quick_specs_pushability));

		tvTableFormatsTxt = (TextView) findViewById(R.id.tv_table_formats_txt);
		tvTableFormatsTxt.setText(getResources().getText(R.string.txt_t_bw_400_pic_quick_specs_formats));
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view; any view not listed falls through to default
		// and nothing happens.
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			// The transition is set right after finish so the closing uses these animations
			// instead of the default ones.
			this.finish();
			overridePendingTransition(R.anim.layout_activity_left_to_right, R.anim.layout_activity_right_to_left);
			break;
		case R.id.tv_sample_image:
			Intent intentSample = new Intent();
			// The value BW_FOUR_HUNDRED is sent under the key TO_SAMPLE_IMAGE_ACTIVITY to both
			// target screens; the other detail activities in this package send their own value
			// under the same key.
			intentSample.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "BW_FOUR_HUNDRED");
			intentSample.setClass(TypeFilmBalckFilmBWFourHundredActivity.this, TypeFilmDetailSampleImageActivity.class);
			startActivity(intentSample);
			// overridePendingTransition only takes effect when called right after startActivity,
			// so it has to stay directly after that call.
			overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
			break;
		case R.id.tv_tech_publication:
			Intent intentTechPublication = new Intent();
			// The tech-publication screen receives the same key and value as the sample-image
			// screen.
			intentTechPublication.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "BW_FOUR_HUNDRED");
			intentTechPublication.setClass(TypeFilmBalckFilmBWFourHundredActivity.this, TypeFilmTechPublicationActivity.class);
			startActivity(intentTechPublication);
			overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
			break;
		default:
			break;
		}
	}
}
