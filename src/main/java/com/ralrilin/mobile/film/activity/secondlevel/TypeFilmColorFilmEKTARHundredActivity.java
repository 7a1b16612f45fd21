/*
 * Shows a fixed detail page for one color film. onCreate inflates the shared film detail layout,
 * then init looks up each view and fills it from fixed string and drawable resources, and setEvent
 * attaches this activity as the click listener of three views. onClick routes taps on those views
 * by id, either closing the screen or opening the sample image or technical publication screen
 * with a string extra that names this film. The fields only hold view references found once in
 * init, and nothing changes after setup.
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
 * Acts as its own View.OnClickListener, so one onClick method handles every registered view and
 * has to tell them apart by id.
 */
public class TypeFilmColorFilmEKTARHundredActivity extends Activity implements View.OnClickListener {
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
	 * These value fields hold the film-specific quick spec entries; init fills each from a
	 * resource named for this film.
	 */
	private TextView tvTableSpeedTxt;
	private TextView tvTableContrastTxt;
	private TextView tvTableGrainTxt;
	private TextView tvTableSharpnessTxt;
	private TextView tvTablePushabilityTxt;
	private TextView tvTableFormatsTxt;
	private TextView tvTableColorStaturTxtNameText;//Color Saturation文字
	
	
	/**
	 * These label fields hold the row captions of the spec table, filled from generic resources
	 * with no film name in them.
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
		// The layout must be set first, because findViewById returns null before a content view
		// exists and the setText calls in init would then throw.
		setContentView(R.layout.activity_type_film_detail);
		// init has to run before setEvent, since setEvent dereferences fields that only init
		// assigns.
		init();
		setEvent();
	}
	private void setEvent() {
		// Only these three views get the listener, so they are the only ids onClick can receive.
		menuToSuperiorContents.setOnClickListener(this);
		tvSampleImage.setOnClickListener(this);
		tvTechPublication.setOnClickListener(this);
	}
	/**
	 * View的初始化
	 */
	private void init(){
		tvTypeFilmTitleName=(TextView) findViewById(R.id.tv_type_film_title_name);
		tvTypeFilmTitleName.setText(getResources().getText(R.string.txt_t_ektar_100));
		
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
		
		tvFilmDetailOverview.setText(R.string.txt_t_ektar__100_pic_overview);
		//缩略图
		ivTypeVlackPic=(ImageView) findViewById(R.id.iv_type_black_pic);
		
		// The header picture is passed to ImageUtil with this screen's resources, the drawable id,
		// and 300 by 150 as the requested size, and the result is set as a Bitmap.
		ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.filmheader_ektar_100_2x, 300, 150));
		//缩略图的黑色背景
		ivTMaxBlackWhite=(ImageView) findViewById(R.id.iv_t_max_black_white);
		// The film box artwork goes in as this ImageView's background, so any image content set on
		// it draws on top.
		ivTMaxBlackWhite.setBackgroundDrawable(getResources().getDrawable(R.drawable.fd_ektar_100_x));
		//缩略图黑色背景下边的描述
		txtDescriptionDetailFilm=(TextView) findViewById(R.id.txt_description_detail_film);
		txtDescriptionDetailFilm.setText(R.string.txt_t_ektar__100_pic_introduce);
		//Quick Specs
		//speed
		tvTableSpeedTxt=(TextView) findViewById(R.id.tv_table_speed_txt);
		// Each value below pairs with the label of the same row set earlier, so a new row needs
		// both a label id and a value id in the shared layout.
		tvTableSpeedTxt.setText(R.string.txt_t_ektar__100_pic_quick_specs_speed);
		//contrast
		tvTableContrastTxt=(TextView) findViewById(R.id.tv_table_contrast_txt);
		tvTableContrastTxt.setText(getResources().getText(R.string.txt_t_ektar__100_pic_quick_specs_contrast));
		//grain index
		tvTableGrainTxt=(TextView) findViewById(R.id.tv_table_grain_txt);
		tvTableGrainTxt.setText(getResources().getText(R.string.txt_t_ektar__100_pic_quick_specs_grain));
		//sharpness
		tvTableSharpnessTxt=(TextView) findViewById(R.id.tv_table_sharpness_txt);
		tvTableSharpnessTxt.setText(getResources().getText(R.string.txt_t_ektar__100_pic_quick_specs_sharpness));
		//pushability
		tvTablePushabilityTxt=(TextView) findViewById(R.id.tv_table_pushability_txt);
		tvTablePushabilityTxt.setText(getResources().getText(R.string.txt_t_ektar__100_pic_quick_specs_pushability));
		//formats
		tvTableFormatsTxt=(TextView) findViewById(R.id.tv_table_formats_txt);
		tvTableFormatsTxt.setText(getResources().getText(R.string.txt_t_ektar_100_pic_quick_specs_formats));
		//color saturtaion
		tvTableColorStaturTxtNameText=(TextView) findViewById(R.id.tv_table_color_statur_txt);
		tvTableColorStaturTxtNameText.setText(R.string.txt_t_ektar_100_pic_quick_specs_color_saturtaion);
	}
	@Override
	public void onClick(View v) {
		// Any id other than the three registered ones falls to default and does nothing.
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			//返回上级电影列表
			this.finish();
			// overridePendingTransition must come straight after finish to apply; going back
			// enters with left_to_right and exits with right_to_left, the mirror of the forward
			// moves below.
			TypeFilmColorFilmEKTARHundredActivity.this.overridePendingTransition(R.anim.layout_activity_left_to_right, 
					R.anim.layout_activity_right_to_left);
			break;
		case R.id.tv_sample_image:
			Intent sampleFilmIntent = new Intent();
			// This key and the value E_KTAR_HUNDRED are the only data handed to the sample image
			// screen to identify the film.
			sampleFilmIntent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "E_KTAR_HUNDRED");
			sampleFilmIntent.setClass(this,TypeFilmDetailSampleImageActivity.class);
			startActivity(sampleFilmIntent);
			TypeFilmColorFilmEKTARHundredActivity.this.overridePendingTransition(R.anim.layout_activity_right_to_left, 
					R.anim.layout_activity_left_to_right);
			break;
		case R.id.tv_tech_publication:
			Intent publicationFilmIntent = new Intent();
			// The publication screen gets the same key and value as the sample screen, so both
			// targets identify this film by one string.
			publicationFilmIntent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "E_KTAR_HUNDRED");
			publicationFilmIntent.setClass(this,TypeFilmTechPublicationActivity.class);
			startActivity(publicationFilmIntent);
			TypeFilmColorFilmEKTARHundredActivity.this.overridePendingTransition(R.anim.layout_activity_right_to_left, 
					R.anim.layout_activity_left_to_right);
			break;
		default:
			break;
		}
	}
}
