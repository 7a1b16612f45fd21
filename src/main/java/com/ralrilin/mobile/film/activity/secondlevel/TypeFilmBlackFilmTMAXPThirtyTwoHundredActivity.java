/*
 * Shows T-Max P3200 details by filling the shared film detail layout with this film's texts,
 * header picture and film box image, and routes taps to go back or open a third-level screen.
 * onCreate inflates the layout, then init looks up and fills every view, then setEvent attaches
 * this activity as listener, and setEvent depends on the fields that init assigns. onClick opens
 * the sample image or technical publication screen with the extra value
 * "TMAX_P_THIRTY_TWO_HUNDRED" and plays a slide animation, and the back control simply finishes.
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
 * Show the T-Max(p) 3200 information.
 */
public class TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity extends Activity implements View.OnClickListener {

    /**
     * Top bar controls and the large film title, all found and filled in init.
     */
    private TextView menuToSuperiorContents, txtTopBarName, tvTypeFilmTitleName;
    /**
     * Row labels of the quick specs table; the grain and sharpness labels are assigned crosswise
     * in init.
     */
    private TextView tvTypeFilmTitleNameSmall, tvTableSpeedTxtName, tvTableContrastTxtName, tvTableGrainTxtName,
    tvTableSharpnessTxtName, tvTablePushabilityTxtName, tvTableFormatsTxtName;
    private TextView txtDescriptionDetailFilm;
    /**
     * The two tappable links that lead to the third-level screens.
     */
    private TextView tvSampleImage, tvTechPublication; // second line textView
    /**
     * Header picture and film box image slots, named after the shared layout ids.
     */
    private ImageView ivTypeVlackPic, ivTMaxBlackWhite;
    /**
     * Value cells, each set to the string that matches its row's label.
     */
    private TextView tvFilmDetailOverview, tvTableSpeedTxt, tvTableContrastTxt, tvTableGrainTxt,
    tvTableSharpnessTxt, tvTablePushabilityTxt, tvTableFormatsTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All film detail screens share this layout, so each field here gets its content from init
        // rather than from the XML.
        setContentView(R.layout.activity_type_film_detail);
        init();
        // Must follow init, because registering a listener on a still-null view would throw a
        // NullPointerException.
        setEvent();
    }

    private void setEvent() {
        menuToSuperiorContents.setOnClickListener(this);
        tvSampleImage.setOnClickListener(this);
        tvTechPublication.setOnClickListener(this);
    }

    private void init() {
        tvTypeFilmTitleNameSmall = (TextView) this.findViewById(R.id.tv_type_film_title_name_small);
        tvTypeFilmTitleNameSmall.setText(R.string.txt_back_white_film);

        tvTableSpeedTxtName = (TextView) this.findViewById(R.id.tv_table_speed_txt_name);
        tvTableSpeedTxtName.setText(R.string.txt_t_quik_specs_table_speed);
        tvTableContrastTxtName = (TextView) this.findViewById(R.id.tv_table_contrast_txt_name);
        tvTableContrastTxtName.setText(R.string.txt_t_quik_specs_table_contrast);
        tvTableGrainTxtName = (TextView) this.findViewById(R.id.tv_table_grain_txt_name);
        // The grain label slot receives the sharpness string and the sharpness slot receives the
        // grain string, matching the crosswise value assignments further down.
        tvTableGrainTxtName.setText(R.string.txt_t_quik_specs_table_sharpness);
        tvTableSharpnessTxtName = (TextView) this.findViewById(R.id.tv_table_sharpness_txt_name);
        tvTableSharpnessTxtName.setText(R.string.txt_t_quik_specs_table_grain);
        tvTablePushabilityTxtName = (TextView) this.findViewById(R.id.tv_table_pushability_txt_name);
        tvTablePushabilityTxtName.setText(R.string.txt_t_quik_specs_table_pushability);
        tvTableFormatsTxtName = (TextView) this.findViewById(R.id.tv_table_formats_txt_name);
        tvTableFormatsTxtName.setText(R.string.txt_t_quik_specs_table_formats);

        txtTopBarName = (TextView) this.findViewById(R.id.txt_top_bar_name);
        txtTopBarName.setText(R.string.txt_film_detail);

        menuToSuperiorContents = (TextView) this.findViewById(R.id.menu_to_superior_contents);
        menuToSuperiorContents.setText(R.string.txt_bar_back);

        tvSampleImage = (TextView) this.findViewById(R.id.tv_sample_image);
        tvTechPublication = (TextView) this.findViewById(R.id.tv_tech_publication);

        ivTypeVlackPic = (ImageView) this.findViewById(R.id.iv_type_black_pic);
        // The header bitmap is requested from ImageUtil at 632 by 491, which differs from the size
        // the other film screens request for the same slot.
        ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.si_tmax_p3200_2x, 632, 491));
        tvTypeFilmTitleName = (TextView) this.findViewById(R.id.tv_type_film_title_name);
        tvTypeFilmTitleName.setText(getResources().getText(R.string.txt_t_max_p_3200));
        ivTMaxBlackWhite = (ImageView) this.findViewById(R.id.iv_t_max_black_white);
        // The box image goes in as a drawable at its resource size, with no requested dimensions.
        ivTMaxBlackWhite.setImageDrawable(getResources().getDrawable(R.drawable.fd_filmbox_p3200_bw_2x));

        txtDescriptionDetailFilm = (TextView) this.findViewById(R.id.txt_description_detail_film);
        txtDescriptionDetailFilm.setText(getResources().getText(R.string.txt_t_max_p_3200_pic_introduce));

        tvFilmDetailOverview = (TextView) this.findViewById(R.id.tv_film_detail_overview);
        // getString drops any styling in the overview string, whereas the getText calls on the
        // other cells keep spans.
        tvFilmDetailOverview.setText(getResources().getString(R.string.txt_t_max_p_3200_pic_overview));

        tvTableSpeedTxt = (TextView) this.findViewById(R.id.tv_table_speed_txt);
        tvTableSpeedTxt.setText(R.string.txt_t_max_p_3200_pic_quick_specs_speed);
        tvTableContrastTxt = (TextView) this.findViewById(R.id.tv_table_contrast_txt);
        tvTableContrastTxt.setText(getResources().getText(R.string.txt_t_max_p_3200_pic_quick_specs_contrast));
        // the grain and sharpness rows carry swapped labels, so their values are swapped too
        tvTableGrainTxt = (TextView) this.findViewById(R.id.tv_table_grain_txt);
        tvTableGrainTxt.setText(getResources().getText(R.string.txt_t_max_p_3200_pic_quick_specs_sharpness));
        tvTableSharpnessTxt = (TextView) this.findViewById(R.id.tv_table_sharpness_txt);
        tvTableSharpnessTxt.setText(getResources().getText(R.string.txt_t_max_p_3200_pic_quick_specs_grain));
        tvTablePushabilityTxt = (TextView) this.findViewById(R.id.tv_table_pushability_txt);
        tvTablePushabilityTxt.setText(getResources().getText(R.string.txt_t_max_p_3200_pic_quick_specs_pushability));
        tvTableFormatsTxt = (TextView) this.findViewById(R.id.tv_table_formats_txt);
        tvTableFormatsTxt.setText(getResources().getText(R.string.txt_t_max_p_3200_pic_quick_specs_formats));
    }

    @Override
    public void onClick(View v) {
        // The switch is keyed on the id of the clicked view; setEvent registers exactly three
        // views, so default is never reached by them.
        switch (v.getId()) {
        case R.id.menu_to_superior_contents:
            // Finishing without an override plays the default closing animation.
            this.finish();
            break;
        case R.id.tv_sample_image:
            Intent intent = new Intent();
            // Both targets receive the same extra key, and its value identifies this film.
            intent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_P_THIRTY_TWO_HUNDRED");
            intent.setClass(TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity.this, TypeFilmDetailSampleImageActivity.class);
            this.startActivity(intent);
            // Runs after startActivity so the slide pair replaces the default transition.
            this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
            break;
        case R.id.tv_tech_publication:
            Intent intentTechPublication = new Intent();
            // This extra is the same one used for the sample image screen, so both third-level
            // screens see the same film value.
            intentTechPublication.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_P_THIRTY_TWO_HUNDRED");
            intentTechPublication.setClass(TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity.this, TypeFilmTechPublicationActivity.class);
            this.startActivity(intentTechPublication);
            this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
            break;
        default:
            break;
        }
    }
}
