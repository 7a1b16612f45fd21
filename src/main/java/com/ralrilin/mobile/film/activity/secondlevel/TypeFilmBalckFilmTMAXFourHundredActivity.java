/*
 * Shows the detail screen for the film whose resources are named t_max_400, built the same way as
 * the other detail activities in this package. onCreate sets the shared detail layout, then init
 * finds and fills each label, value and image, and only then setEvent registers this activity as
 * the click listener on three views. onClick closes the screen or opens the sample-image or
 * tech-publication activity, tagging both intents with TMAX_FOUR_HUNDRED. The overview text has no
 * touch listener here, and closing uses the default transition.
 */
package com.ralrilin.mobile.film.activity.secondlevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmDetailSampleImageActivity;
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmTechPublicationActivity;
import com.ralrilin.mobile.film.util.ImageUtil;

/**
 * 400 T-MAX底片详情界面
 */
public class TypeFilmBalckFilmTMAXFourHundredActivity extends Activity implements View.OnClickListener {
	/**
	 * All these fields are set in init; before that they are null, so any code that uses them must
	 * run after init.
	 */
	private TextView tvTypeFilmTitleNameSmall, tvTableSpeedTxtName, tvTableContrastTxtName, tvTableGrainTxtName, tvTableSharpnessTxtName,
			tvTablePushabilityTxtName, tvTableFormatsTxtName, txtTopBarName, menuToSuperiorContents, tvSampleImage, tvTechPublication,
			tvTypeFilmTitleName, txtDescriptionDetailFilm, tvFilmDetailOverview, tvTableSpeedTxt, tvTableContrastTxt, tvTableGrainTxt,
			tvTableSharpnessTxt, tvTablePushabilityTxt, tvTableFormatsTxt;
	private ImageView ivTMaxBlackWhite, ivTypeVlackPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede init, because findViewById only finds the views after this layout has been
		// set.
		setContentView(R.layout.activity_type_film_detail);
		init();
		// Placed after init since it registers listeners on fields that init assigns; the reverse
		// order would throw a NullPointerException.
		setEvent();
	}

	/**
	 * Back, sample image and tech publication are the only clickable views; all three share the
	 * onClick below.
	 */
	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		tvSampleImage.setOnClickListener(this);
		tvTechPublication.setOnClickListener(this);
	}

	// 初始化
	private void init() {
		tvTypeFilmTitleNameSmall = (TextView) findViewById(R.id.tv_type_film_title_name_small);
		tvTypeFilmTitleNameSmall.setText(R.string.txt_back_white_film);
		tvTableSpeedTxtName = (TextView) findViewById(R.id.tv_table_speed_txt_name);
		tvTableSpeedTxtName.setText(R.string.txt_t_quik_specs_table_speed);
		tvTableContrastTxtName = (TextView) findViewById(R.id.tv_table_contrast_txt_name);
		tvTableContrastTxtName.setText(R.string.txt_t_quik_specs_table_contrast);
		tvTableGrainTxtName = (TextView) findViewById(R.id.tv_table_grain_txt_name);
		tvTableGrainTxtName.setText(R.string.txt_t_quik_specs_table_sharpness);
		tvTableSharpnessTxtName = (TextView) findViewById(R.id.tv_table_sharpness_txt_name);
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
		ivTypeVlackPic = (ImageView) findViewById(R.id.iv_type_black_pic);
		// The header image is decoded through ImageUtil with the arguments 400 and 600, larger
		// values than the other two detail screens pass, and is set as a bitmap.
		ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.si_tmax_400_2x, 400, 600));
		tvTypeFilmTitleName = (TextView) findViewById(R.id.tv_type_film_title_name);
		tvTypeFilmTitleName.setText(getResources().getText(R.string.txt_t_max_400));
		ivTMaxBlackWhite = (ImageView) findViewById(R.id.iv_t_max_black_white);
		// The box image is set directly from its drawable without going through ImageUtil.
		ivTMaxBlackWhite.setImageDrawable(getResources().getDrawable(R.drawable.fd_400_tmax_2x));
		txtDescriptionDetailFilm = (TextView) findViewById(R.id.txt_description_detail_film);
		txtDescriptionDetailFilm.setText(getResources().getText(R.string.txt_t_max_400_pic_introduce));
		tvFilmDetailOverview = (TextView) findViewById(R.id.tv_film_detail_overview);
		// getString gives plain text with any styling spans stripped, unlike the getText calls on
		// the other value fields.
		tvFilmDetailOverview.setText(getResources().getString(R.string.txt_t_max_400_pic_overview));
		tvTableSpeedTxt = (TextView) findViewById(R.id.tv_table_speed_txt);
		tvTableSpeedTxt.setText(R.string.txt_t_max_400_pic_quick_specs_speed);
		tvTableContrastTxt = (TextView) findViewById(R.id.tv_table_contrast_txt);
		tvTableContrastTxt.setText(getResources().getText(R.string.txt_t_max_100_pic_quick_specs_contrast));
		tvTableGrainTxt = (TextView) findViewById(R.id.tv_table_grain_txt);
		tvTableGrainTxt.setText(getResources().getText(R.string.txt_t_max_400_pic_quick_specs_sharpness));
		tvTableSharpnessTxt = (TextView) findViewById(R.id.tv_table_sharpness_txt);
		tvTableSharpnessTxt.setText(getResources().getText(R.string.txt_t_max_400_pic_quick_specs_grain));
		tvTablePushabilityTxt = (TextView) findViewById(R.id.tv_table_pushability_txt);
		tvTablePushabilityTxt.setText(getResources().getText(R.string.txt_t_max_400_pic_quick_specs_pushability));
		tvTableFormatsTxt = (TextView) findViewById(R.id.tv_table_formats_txt);
		tvTableFormatsTxt.setText(getResources().getText(R.string.txt_t_max_100_pic_quick_specs_formats));
	}

	@Override
	public void onClick(View v) {
		// Branches on the clicked view's id; any other id lands in default and is ignored.
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			// finish is not followed by overridePendingTransition, so the default closing
			// animation is used.
			this.finish();
			break;
		case R.id.tv_sample_image:
			Intent intentSample = new Intent();
			// TMAX_FOUR_HUNDRED is sent under TO_SAMPLE_IMAGE_ACTIVITY, the key shared by every
			// detail activity in this package.
			intentSample.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_FOUR_HUNDRED");
			intentSample.setClass(TypeFilmBalckFilmTMAXFourHundredActivity.this, TypeFilmDetailSampleImageActivity.class);
			startActivity(intentSample);
			// Only works when placed right after startActivity; it swaps the default opening
			// animation for these two.
			overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
			break;
		case R.id.tv_tech_publication:
			Intent intentTechPublication = new Intent();
			// The tech-publication screen receives the same key and value as the sample-image
			// screen.
			intentTechPublication.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_FOUR_HUNDRED");
			intentTechPublication.setClass(TypeFilmBalckFilmTMAXFourHundredActivity.this, TypeFilmTechPublicationActivity.class);
			startActivity(intentTechPublication);
			overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
			break;
		default:
			break;
		}
	}
}
