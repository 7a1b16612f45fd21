/*
 * Builds a static detail page for one color film on the shared film detail layout. onCreate sets
 * that layout, init finds each view and assigns text and images from fixed resources, and setEvent
 * then registers this activity as the click listener of three views. onClick closes the screen
 * with a reversed slide animation or starts the sample image or technical publication screen,
 * passing a string extra that identifies this film. Fields only keep the view references found in
 * init.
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
 * Implements the click listener itself, so onClick must branch on the id of whichever registered
 * view was tapped.
 */
public class TypeFilmColorFilmPORTRAFourHundredActivity extends Activity implements View.OnClickListener {
	private TextView txtTopBarName;//头部名字
	private TextView menuToSuperiorContents;//返回上级电影列表
	private TextView tvTypeFilmTitleName;//标题
	private TextView tvTypeFilmTitleNameSmall;//小标题
	private TextView tvFilmDetailOverview;//overview
	private TextView tvSampleImage;//sample
	private TextView tvTechPublication;//更多
	private ImageView ivTypeVlackPic;//缩略图
	private ImageView ivTMaxBlackWhite;//缩略图黑色背景
	private TextView txtDescriptionDetailFilm;//介绍
	/**
	 * Value fields of the quick spec table; init sets their texts directly from resource ids.
	 */
	private TextView tvTableSpeedTxt;
	private TextView tvTableContrastTxt;
	private TextView tvTableGrainTxt;
	private TextView tvTableSharpnessTxt;
	private TextView tvTablePushabilityTxt;
	private TextView tvTableFormatsTxt;
	private TextView tvTableColorStaturTxtNameText;//Color Saturation文字
	
	
	/**
	 * Caption fields of the spec table, filled from generic label resources.
	 */
	private TextView tvTableSpeedTxtName;
	
	private TextView tvTableContrastTxtName;
	private TextView tvTableGrainTxtName;
	private TextView tvTableSharpnessTxtName;
	private TextView tvTablePushabilityTxtName;
	private TextView tvTableFormatsTxtName;
	private TextView tvTableColorStaturTxtName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to exist before init, or findViewById finds nothing and the setText
		// calls throw.
		setContentView(R.layout.activity_type_film_detail);
		// Order matters: setEvent reads fields that init assigns, so calling it first would throw
		// a NullPointerException.
		init();
		setEvent();
	}
	private void setEvent() {
		// Registering exactly these three views limits onClick to their three ids.
		menuToSuperiorContents.setOnClickListener(this);
		tvSampleImage.setOnClickListener(this);
		tvTechPublication.setOnClickListener(this);
	}
	/**
	 * View的初始化
	 */
	private void init(){
		tvTypeFilmTitleName=(TextView) findViewById(R.id.tv_type_film_title_name);
		// The title uses a menu item name resource, so it is resolved per device locale.
		tvTypeFilmTitleName.setText(getResources().getText(R.string.txt_film_to_use_menu_item_name_portra_400));
		
		txtTopBarName=(TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.txt_film_detail);
		
		menuToSuperiorContents=(TextView) findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_back);
		
		tvTypeFilmTitleNameSmall=(TextView) findViewById(R.id.tv_type_film_title_name_small);
		tvTypeFilmTitleNameSmall.setText(R.string.txt_back_white_film_color);
		
		//Tablular metric
		//speed
		tvTableSpeedTxtName=(TextView) findViewById(R.id.tv_table_speed_txt_name);
		tvTableSpeedTxtName.setText(R.string.txt_t_quik_specs_table_speed);
		
		//contrast
		tvTableContrastTxtName=(TextView) findViewById(R.id.tv_table_contrast_txt_name);
		tvTableContrastTxtName.setText(R.string.txt_t_quik_specs_table_contrast);
				
		//grain index
		tvTableGrainTxtName=(TextView) findViewById(R.id.tv_table_grain_txt_name);
		tvTableGrainTxtName.setText(R.string.txt_t_quik_specs_table_grain_index);
				
		//sharpness
		tvTableSharpnessTxtName=(TextView) findViewById(R.id.tv_table_sharpness_txt_name);
		tvTableSharpnessTxtName.setText(R.string.txt_t_quik_specs_table_sharpness);
				
		//pushability
		tvTablePushabilityTxtName=(TextView) findViewById(R.id.tv_table_pushability_txt_name);
		tvTablePushabilityTxtName.setText(R.string.txt_t_quik_specs_table_pushability);
				
		//formats
		tvTableFormatsTxtName=(TextView) findViewById(R.id.tv_table_formats_txt_name);
		tvTableFormatsTxtName.setText(R.string.txt_t_quik_specs_table_formats);
				
		//colo rsaturation
		tvTableColorStaturTxtName=(TextView) findViewById(R.id.tv_table_color_statur_txt_name);
		tvTableColorStaturTxtName.setText(R.string.txt_t_quik_specs_table_color_saturation);
		//sample image
		tvSampleImage=(TextView) findViewById(R.id.tv_sample_image);
		//Technical Publications
		tvTechPublication=(TextView) findViewById(R.id.tv_tech_publication);
		//TYPE:COLOR FILM
		tvFilmDetailOverview=(TextView) findViewById(R.id.tv_film_detail_overview);
		
		tvFilmDetailOverview.setText(R.string.txt_t_portra_400_pic_overview);
		//缩略图
		ivTypeVlackPic=(ImageView) findViewById(R.id.iv_type_black_pic);
		
		// The header image comes from ImageUtil, given the resources, the drawable id and 300 by
		// 150 as the requested size.
		ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.filmheader_portra400_2x, 300, 150));
		//缩略图的黑色背景
		ivTMaxBlackWhite=(ImageView) findViewById(R.id.iv_t_max_black_white);
		// Box artwork is applied as the view background, behind any image content.
		ivTMaxBlackWhite.setBackgroundDrawable(getResources().getDrawable(R.drawable.fd_filmbox_portra_400_2x));
		//缩略图黑色背景下边的描述
		txtDescriptionDetailFilm=(TextView) findViewById(R.id.txt_description_detail_film);
		txtDescriptionDetailFilm.setText(R.string.txt_t_portra_400_pic_introduce);
		//Quick Specs
		//speed
		tvTableSpeedTxt=(TextView) findViewById(R.id.tv_table_speed_txt);
		// Values from here on fill the right-hand column, one per label set above.
		tvTableSpeedTxt.setText(R.string.txt_t_portra_400_pic_quick_specs_speed);
		//contrast
		tvTableContrastTxt=(TextView) findViewById(R.id.tv_table_contrast_txt);
		tvTableContrastTxt.setText(getResources().getText(R.string.txt_t_portra_800_pic_quick_specs_contrast));
		//grain index
		tvTableGrainTxt=(TextView) findViewById(R.id.tv_table_grain_txt);
		tvTableGrainTxt.setText(getResources().getText(R.string.txt_t_portra_400_pic_quick_specs_grain));
		//sharpness
		tvTableSharpnessTxt=(TextView) findViewById(R.id.tv_table_sharpness_txt);
		tvTableSharpnessTxt.setText(getResources().getText(R.string.txt_t_bw_400_pic_quick_specs_sharpness));
		//pushability
		tvTablePushabilityTxt=(TextView) findViewById(R.id.tv_table_pushability_txt);
		tvTablePushabilityTxt.setText(getResources().getText(R.string.txt_t_portra_800_pic_quick_specs_pushability));
		//formats
		tvTableFormatsTxt=(TextView) findViewById(R.id.tv_table_formats_txt);
		tvTableFormatsTxt.setText(getResources().getText(R.string.txt_t_portra_400_pic_quick_specs_formats));
		//color saturtaion
		tvTableColorStaturTxtNameText=(TextView) findViewById(R.id.tv_table_color_statur_txt);
		tvTableColorStaturTxtNameText.setText(R.string.txt_t_portra_400_pic_quick_specs_color_saturtaion);
	}
	@Override
	public void onClick(View v) {
		// Only the three registered ids are handled; any other id falls to default and is ignored.
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			//返回上级电影列表
			this.finish();
			// Placed right after finish so it takes effect: the returning screen enters with
			// left_to_right and this one exits with right_to_left.
			TypeFilmColorFilmPORTRAFourHundredActivity.this.overridePendingTransition(R.anim.layout_activity_left_to_right, 
					R.anim.layout_activity_right_to_left);
			break;
		case R.id.tv_sample_image:
			Intent sampleFilmIntent = new Intent();
			// The sample screen learns which film to show only from this key and the value
			// PORTAR_FOUR_HUNDRED.
			sampleFilmIntent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "PORTAR_FOUR_HUNDRED");
			sampleFilmIntent.setClass(this,TypeFilmDetailSampleImageActivity.class);
			startActivity(sampleFilmIntent);
			// Forward navigation slides the new screen in with right_to_left and this screen out
			// with left_to_right.
			TypeFilmColorFilmPORTRAFourHundredActivity.this.overridePendingTransition(R.anim.layout_activity_right_to_left, 
					R.anim.layout_activity_left_to_right);
			break;
		case R.id.tv_tech_publication:
			Intent publicationFilmIntent = new Intent();
			// The publication screen receives the same key and value as the sample screen.
			publicationFilmIntent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "PORTAR_FOUR_HUNDRED");
			publicationFilmIntent.setClass(this,TypeFilmTechPublicationActivity.class);
			startActivity(publicationFilmIntent);
			TypeFilmColorFilmPORTRAFourHundredActivity.this.overridePendingTransition(R.anim.layout_activity_right_to_left, 
					R.anim.layout_activity_left_to_right);
			break;
		default:
			break;
		}
	}

}
