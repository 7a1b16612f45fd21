/*
 * Shows Ektachrome 100 details by filling the shared film detail layout, including an extra color
 * saturation row that the black and white screens leave alone. onCreate inflates the layout, then
 * init looks up and fills each view, then setEvent registers this activity for clicks on the back
 * control and the two links, so init has to come before setEvent. onClick opens the sample image
 * or technical publication screen with the extra value "EKTA_CHROME_HUNDRED", and when going back
 * it finishes and plays the slide animations in reverse order.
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
 * Show the Ektachrome 100 information.
 */
public class TypeFilmColorFilmEKTACHROMEHundredActivity extends Activity implements View.OnClickListener {

    /**
     * The film title, the top bar controls and the color reversal subtitle.
     */
    private TextView menuToSuperiorContents, txtTopBarName, tvTypeFilmTitleName, tvTypeFilmTitleNameSmall;
    /**
     * Labels for the quick specs rows; unlike the black and white screens, this set includes a
     * color saturation label.
     */
    private TextView tvTableSpeedTxtName, tvTableColorStaturTxtName, tvTableContrastTxtName, tvTableGrainTxtName,
    tvTableSharpnessTxtName, tvTablePushabilityTxtName, tvTableFormatsTxtName;
    /**
     * The links to the sample image and technical publication screens, which setEvent registers
     * after init finds them.
     */
    private TextView tvSampleImage, tvTechPublication;

    /**
     * Header picture and film box image slots, named after the shared layout ids.
     */
    private ImageView ivTypeVlackPic, ivTMaxBlackWhite;
    /**
     * Value cells of the table; tvTableColorStaturTxtNameText is the value for the color
     * saturation row, not a label.
     */
    private TextView txtDescriptionDetailFilm, tvFilmDetailOverview, tvTableSpeedTxt, tvTableContrastTxt,
    tvTableGrainTxt, tvTableSharpnessTxt, tvTablePushabilityTxt, tvTableFormatsTxt, tvTableColorStaturTxtNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same detail layout as the other film screens, so init fills every film-specific
        // view.
        setContentView(R.layout.activity_type_film_detail);
        init();
        // setEvent uses the fields that init assigns, so running it first would throw a
        // NullPointerException.
        setEvent();
    }

    private void setEvent() {
        menuToSuperiorContents.setOnClickListener(this);
        tvSampleImage.setOnClickListener(this);
        tvTechPublication.setOnClickListener(this);
    }

    private void init() {
        tvTypeFilmTitleName = (TextView) this.findViewById(R.id.tv_type_film_title_name);
        tvTypeFilmTitleName.setText(getResources().getText(R.string.txt_t_ektachrome_100));

        txtTopBarName = (TextView) this.findViewById(R.id.txt_top_bar_name);
        txtTopBarName.setText(R.string.txt_film_detail);
        menuToSuperiorContents = (TextView) this.findViewById(R.id.menu_to_superior_contents);
        menuToSuperiorContents.setText(R.string.txt_bar_back);

        tvTypeFilmTitleNameSmall = (TextView) this.findViewById(R.id.tv_type_film_title_name_small);
        // The subtitle uses the color reversal string in place of the black and white film string
        // used by the other screens.
        tvTypeFilmTitleNameSmall.setText(R.string.txt_color_film_color_reversal);

        tvTableSpeedTxtName = (TextView) this.findViewById(R.id.tv_table_speed_txt_name);
        tvTableSpeedTxtName.setText(R.string.txt_t_quik_specs_table_speed);
        tvTableContrastTxtName = (TextView) this.findViewById(R.id.tv_table_contrast_txt_name);
        tvTableContrastTxtName.setText(R.string.txt_t_quik_specs_table_contrast);
        tvTableGrainTxtName = (TextView) this.findViewById(R.id.tv_table_grain_txt_name);
        // The grain label here uses the grain index string, and each label sits in its own slot,
        // unlike the crosswise labels on the black and white screens.
        tvTableGrainTxtName.setText(R.string.txt_t_quik_specs_table_grain_index);
        tvTableSharpnessTxtName = (TextView) this.findViewById(R.id.tv_table_sharpness_txt_name);
        tvTableSharpnessTxtName.setText(R.string.txt_t_quik_specs_table_sharpness);
        tvTablePushabilityTxtName = (TextView) this.findViewById(R.id.tv_table_pushability_txt_name);
        tvTablePushabilityTxtName.setText(R.string.txt_t_quik_specs_table_pushability);
        tvTableFormatsTxtName = (TextView) this.findViewById(R.id.tv_table_formats_txt_name);
        tvTableFormatsTxtName.setText(R.string.txt_t_quik_specs_table_formats);
        // The color saturation row is only filled on this screen, which has both its label and its
        // value set in init.
        tvTableColorStaturTxtName = (TextView) this.findViewById(R.id.tv_table_color_statur_txt_name);
        tvTableColorStaturTxtName.setText(R.string.txt_t_quik_specs_table_color_saturation);

        tvSampleImage = (TextView) this.findViewById(R.id.tv_sample_image);
        tvTechPublication = (TextView) this.findViewById(R.id.tv_tech_publication);

        tvFilmDetailOverview = (TextView) this.findViewById(R.id.tv_film_detail_overview);
        // setText with a resource id resolves the text itself, the same as passing
        // getResources().getText for that id.
        tvFilmDetailOverview.setText(R.string.txt_t_ektachrome_100_pic_overview);
        ivTypeVlackPic = (ImageView) this.findViewById(R.id.iv_type_black_pic);
        // The header bitmap is requested from ImageUtil at 640 by 318 for this film's header
        // drawable.
        ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.filmheader_e100_e6_2x, 640, 318));
        ivTMaxBlackWhite = (ImageView) this.findViewById(R.id.iv_t_max_black_white);
        // The film box image is a plain drawable at its resource size.
        ivTMaxBlackWhite.setImageDrawable(getResources().getDrawable(R.drawable.fd_filmbox_e100_e6_2x));

        txtDescriptionDetailFilm = (TextView) this.findViewById(R.id.txt_description_detail_film);
        txtDescriptionDetailFilm.setText(R.string.txt_t_ektachrome_100_pic_introduce);

        tvTableSpeedTxt = (TextView) this.findViewById(R.id.tv_table_speed_txt);
        tvTableSpeedTxt.setText(R.string.txt_t_ektachrome_100_pic_quick_specs_speed);
        tvTableContrastTxt = (TextView) this.findViewById(R.id.tv_table_contrast_txt);
        tvTableContrastTxt.setText(getResources().getText(R.string.txt_t_ektachrome_100_pic_quick_specs_contrast));
        tvTableGrainTxt = (TextView) this.findViewById(R.id.tv_table_grain_txt);
        tvTableGrainTxt.setText(getResources().getText(R.string.txt_t_ektachrome_100_pic_quick_specs_grain));
        tvTableSharpnessTxt = (TextView) this.findViewById(R.id.tv_table_sharpness_txt);
        tvTableSharpnessTxt.setText(getResources().getText(R.string.txt_t_ektachrome_100_pic_quick_specs_sharpness));
        tvTablePushabilityTxt = (TextView) this.findViewById(R.id.tv_table_pushability_txt);
        tvTablePushabilityTxt.setText(getResources().getText(R.string.txt_t_ektachrome_100_pic_quick_specs_pushability));
        tvTableFormatsTxt = (TextView) this.findViewById(R.id.tv_table_formats_txt);
        tvTableFormatsTxt.setText(getResources().getText(R.string.txt_t_ektachrome_100_pic_quick_specs_formats));
        tvTableColorStaturTxtNameText = (TextView) this.findViewById(R.id.tv_table_color_statur_txt);
        // This fills the value cell of the extra color saturation row whose label was set above.
        tvTableColorStaturTxtNameText.setText(R.string.txt_t_ektachrome_100_pic_quick_specs_color_saturtaion);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in setEvent dispatch here.
        switch (v.getId()) {
        case R.id.menu_to_superior_contents:
            this.finish();
            // Called after finish so the closing transition uses the slide pair in reverse order
            // from the one used when opening the third-level screens.
            this.overridePendingTransition(R.anim.layout_activity_left_to_right, R.anim.layout_activity_right_to_left);
            break;
        case R.id.tv_sample_image:
            Intent intent = new Intent();
            // Both link targets get the same extra key, and its value names this film.
            intent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "EKTA_CHROME_HUNDRED");
            intent.setClass(TypeFilmColorFilmEKTACHROMEHundredActivity.this, TypeFilmDetailSampleImageActivity.class);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
            break;
        case R.id.tv_tech_publication:
            Intent intentTechPublication = new Intent();
            intentTechPublication.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "EKTA_CHROME_HUNDRED");
            // This is the same key and value as the sample image branch, so both third-level
            // screens receive an identical film value.
            intentTechPublication.setClass(TypeFilmColorFilmEKTACHROMEHundredActivity.this, TypeFilmTechPublicationActivity.class);
            this.startActivity(intentTechPublication);
            this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
            break;
        default:
            break;
        }
    }
}
