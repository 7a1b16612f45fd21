/*
 * Shows the detail screen for one color film, filling its layout with the film's name, header and
 * box images, description and quick-spec table, then sending the user onward. onCreate inflates
 * the layout, init looks up and fills every view, and setEvent then attaches this activity as
 * click listener; setEvent must follow init because it uses the views init found. onClick either
 * closes the screen or starts the sample-image or tech-publication screen, passing the same extra
 * key and value to both so each picks its own content.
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
 * Acts as its own click listener for the three clickable views, so onClick tells them apart by
 * view id.
 */
public class TypeFilmColorFilmPORTRAHundredActivity extends Activity  implements View.OnClickListener {
	private TextView tvSampleImage;//样片
	private TextView tvTypeFilmTitleName;
	private TextView txtTopBarName;
	private TextView menuToSuperiorContents;
	/**
	 * Each field ending in TxtName is a row label of the quick-spec table; the field with the same
	 * stem but no Name, declared below, holds that row's value.
	 */
	private TextView tvTableSpeedTxtName;//速度
	private TextView tvTableContrastTxtName;//反差
	private TextView tvTableGrainTxtName;//颗粒度
	private TextView tvTableSharpnessTxtName;//锐利度
	private TextView tvTablePushabilityTxtName;//推升
	private TextView tvTableFormatsTxtName;//可用底片规格
	private TextView tvTableColorStaturTxtName;//色彩饱和度
	
	private TextView txtDescriptionDetailFilm;//描述详细胶卷
	
	/**
	 * Value cells of the quick-spec table, each paired with the label field of the same stem
	 * above.
	 */
	private TextView tvTableSpeedTxt;
	private TextView tvTableContrastTxt;
	private TextView tvTableGrainTxt;
	private TextView tvTableSharpnessTxt;
	private TextView tvTablePushabilityTxt;
	private TextView tvTableFormatsTxt;
	/**
	 * Value of the color saturation row; unlike its siblings its name keeps the Name stem of its
	 * label, with Text added.
	 */
	private TextView tvTableColorStaturTxtNameText;
	private TextView tvTypeFilmTitleNameSmall;//简单介绍 
	private TextView tvFilmDetailOverview; 
	
	/**
	 * Header image, filled with a bitmap from ImageUtil, and box image, set as a background.
	 */
	private ImageView ivTypeVlackPic;
	private ImageView ivTMaxBlackWhite;
	private TextView tvTechPublication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every text and image on this screen is set in code by init, so init must run after the
		// layout is inflated, or findViewById would return null.
		this.setContentView(R.layout.activity_type_film_detail);
		init();
		setEvent();
		
	}
	
	
	
	/**
	 * Registers the back control, the sample-image link and the tech-publication link; any other
	 * view's clicks never reach onClick.
	 */
	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		tvSampleImage.setOnClickListener(this);
		tvTechPublication.setOnClickListener(this);
	}



	/**
	 * Looks up each view and sets its text or image in one pass; tvSampleImage and
	 * tvTechPublication are only looked up here and keep whatever text the layout gives them.
	 */
	private void init() {
		tvTypeFilmTitleName = (TextView)this.findViewById(R.id.tv_type_film_title_name);
		tvTypeFilmTitleName.setText(this.getResources().getText(R.string.txt_film_to_use_menu_item_name_portra_160));
		txtTopBarName = (TextView)this.findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.txt_film_detail);
		menuToSuperiorContents = (TextView)this.findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_back);
		tvTypeFilmTitleNameSmall = (TextView)this.findViewById(R.id.tv_type_film_title_name_small);
		tvTypeFilmTitleNameSmall.setText(R.string.txt_back_white_film_color);
		tvTableSpeedTxtName = (TextView)this.findViewById(R.id.tv_table_speed_txt_name);
		tvTableSpeedTxtName.setText(R.string.txt_t_quik_specs_table_speed);
		tvTableContrastTxtName = (TextView)this.findViewById(R.id.tv_table_contrast_txt_name);
		tvTableContrastTxtName.setText(R.string.txt_t_quik_specs_table_contrast);
		tvTableGrainTxtName = (TextView)this.findViewById(R.id.tv_table_grain_txt_name);
		tvTableGrainTxtName.setText(R.string.txt_t_quik_specs_table_grain_index);
		tvTableSharpnessTxtName = (TextView)this.findViewById(R.id.tv_table_sharpness_txt_name);
		tvTableSharpnessTxtName.setText(R.string.txt_t_quik_specs_table_sharpness);
		tvTablePushabilityTxtName = (TextView)this.findViewById(R.id.tv_table_pushability_txt_name);
		tvTablePushabilityTxtName.setText(R.string.txt_t_quik_specs_table_pushability);
		tvTableFormatsTxtName = (TextView)this.findViewById(R.id.tv_table_formats_txt_name);
		tvTableFormatsTxtName.setText(R.string.txt_t_quik_specs_table_formats);
		tvTableColorStaturTxtName = (TextView)this.findViewById(R.id.tv_table_color_statur_txt_name);
		tvTableColorStaturTxtName.setText(R.string.txt_t_quik_specs_table_color_saturation);
		
		tvSampleImage = (TextView)this.findViewById(R.id.tv_sample_image);
		tvTechPublication = (TextView)this.findViewById(R.id.tv_tech_publication);
		
		tvFilmDetailOverview = (TextView)this.findViewById(R.id.tv_film_detail_overview);
		tvFilmDetailOverview.setText(R.string.txt_t_portra__160_pic_overview);
		
		ivTypeVlackPic = (ImageView)this.findViewById(R.id.iv_type_black_pic);
		// Passes the header resource to ImageUtil with a requested size of 300 by 150 instead of
		// setting the drawable directly.
		ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.filmheader_portra160_2x, 300,150));
		
		
		ivTMaxBlackWhite = (ImageView)this.findViewById(R.id.iv_t_max_black_white);
		// The box shot is set as the view's background, not its image content, so it is drawn
		// behind any image the view holds and stretched to the view's bounds.
		ivTMaxBlackWhite.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.fd_filmbox_portra_160_2x));
		
		txtDescriptionDetailFilm = (TextView)this.findViewById(R.id.txt_description_detail_film);
		txtDescriptionDetailFilm.setText(R.string.txt_t_portra_160_pic_introduce);
		
		tvTableSpeedTxt = (TextView)this.findViewById(R.id.tv_table_speed_txt);
		tvTableSpeedTxt.setText(R.string.txt_t_portra_160_pic_quick_specs_speed);
		tvTableContrastTxt = (TextView)this.findViewById(R.id.tv_table_contrast_txt);
		tvTableContrastTxt.setText(this.getResources().getText(R.string.txt_t_portra_800_pic_quick_specs_contrast));
		tvTableGrainTxt = (TextView)this.findViewById(R.id.tv_table_grain_txt);
		tvTableGrainTxt.setText(this.getResources().getText(R.string.txt_t_portra_160_pic_quick_specs_grain));
		tvTableSharpnessTxt = (TextView)this.findViewById(R.id.tv_table_sharpness_txt);
		tvTableSharpnessTxt.setText(this.getResources().getText(R.string.txt_t_tri_400_pic_quick_specs_sharpness));
		tvTablePushabilityTxt = (TextView)this.findViewById(R.id.tv_table_pushability_txt);
		tvTablePushabilityTxt.setText(this.getResources().getText(R.string.txt_t_portra_800_pic_quick_specs_pushability));
		tvTableFormatsTxt = (TextView)this.findViewById(R.id.tv_table_formats_txt);
		tvTableFormatsTxt.setText(this.getResources().getText(R.string.txt_t_portra_400_pic_quick_specs_formats));
		tvTableColorStaturTxtNameText =(TextView)this.findViewById(R.id.tv_table_color_statur_txt);
		tvTableColorStaturTxtNameText.setText(R.string.txt_t_portra_160_pic_quick_specs_color_saturtaion);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Going back only finishes this screen and starts nothing new. The transition is set just
		// after finish().
		case R.id.menu_to_superior_contents:
			TypeFilmColorFilmPORTRAHundredActivity.this.finish();
			this.overridePendingTransition(R.anim.layout_activity_left_to_right, R.anim.layout_activity_right_to_left);
			break;
		case R.id.tv_sample_image://样片
			// Both onward screens read the extra named TO_SAMPLE_IMAGE_ACTIVITY, and the value
			// PORTAR_HUNDRED must match the literal those screens compare against, spelling
			// included, or no case there matches this film.
			Intent intentSample = new Intent();
			intentSample.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "PORTAR_HUNDRED");
			intentSample.setClass(this, TypeFilmDetailSampleImageActivity.class); 
			this.startActivity(intentSample);
			// The forward transition uses the same two animations as going back, in swapped order.
			this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
			break;
		case R.id.tv_tech_publication://技术层面
			Intent intentTechPublication = new Intent();
			intentTechPublication.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "PORTAR_HUNDRED");
			intentTechPublication.setClass(this, TypeFilmTechPublicationActivity.class);
			this.startActivity(intentTechPublication);
			this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
			break;
		default:
			break;
		}
	}

}
