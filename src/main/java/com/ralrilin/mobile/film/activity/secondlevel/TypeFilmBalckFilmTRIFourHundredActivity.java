/*
 * Fills the shared film detail layout with Tri-X 400 text, a header picture and a film box image,
 * then handles taps that either go back or open the sample image or technical publication screen.
 * onCreate inflates the layout, init looks up each view and sets its content, and setEvent
 * registers this activity as the click listener, so the three steps must run in that order.
 * onClick tells the three clickable views apart by id and passes the film key "TXP_FOUR_HUNDRED"
 * to whichever third-level screen it opens.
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
 * Show the Tri-X 400 information.
 */
public class TypeFilmBalckFilmTRIFourHundredActivity extends Activity implements View.OnClickListener {

    /**
     * Label cells of the quick specs table, plus the top bar title, the back control and the small
     * subtitle; init looks up and fills each one once.
     */
    private TextView menuToSuperiorContents, txtTopBarName, tvTypeFilmTitleNameSmall, tvTableSpeedTxtName, tvTableContrastTxtName,
    tvTableGrainTxtName, tvTableSharpnessTxtName, tvTablePushabilityTxtName, tvTableFormatsTxtName;
    /**
     * These two links open the third-level screens; init must assign them before setEvent can
     * register them.
     */
    private TextView tvSampleImage, tvTechPublication; // second line textView
    /**
     * These hold the header picture and the film box image; the names follow the shared layout ids
     * rather than this film.
     */
    private ImageView ivTypeVlackPic, ivTMaxBlackWhite;
    /**
     * Value cells that pair with the labels above, plus the title, description and overview texts.
     */
    private TextView tvTypeFilmTitleName, txtDescriptionDetailFilm, tvFilmDetailOverview, tvTableSpeedTxt, tvTableContrastTxt,
    tvTableGrainTxt, tvTableSharpnessTxt, tvTablePushabilityTxt, tvTableFormatsTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the other film detail screens, so init supplies all
        // film-specific text and images; it must be set first because findViewById only searches
        // inflated content.
        setContentView(R.layout.activity_type_film_detail);
        init();
        // setEvent uses fields that init assigns, so calling it earlier would throw a
        // NullPointerException on null views.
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
        // The grain row gets the sharpness label and the sharpness row gets the grain label; the
        // value cells below use the same pairing, so a change to one side needs the matching
        // change on the other.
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
        // Asks ImageUtil for the header bitmap with a requested width of 300 and height of 150
        // rather than loading the full drawable.
        ivTypeVlackPic.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.filmheader_trix_400_2x, 300, 150));
        tvTypeFilmTitleName = (TextView) this.findViewById(R.id.tv_type_film_title_name);
        tvTypeFilmTitleName.setText(getResources().getText(R.string.txt_t_tri_400));
        ivTMaxBlackWhite = (ImageView) this.findViewById(R.id.iv_t_max_black_white);
        // The film box image is loaded as a plain drawable, with no requested size.
        ivTMaxBlackWhite.setImageDrawable(getResources().getDrawable(R.drawable.fd_filmbox_320_trix_2x));

        txtDescriptionDetailFilm = (TextView) this.findViewById(R.id.txt_description_detail_film);
        txtDescriptionDetailFilm.setText(getResources().getText(R.string.txt_t_tri_400_pic_introduce));

        tvFilmDetailOverview = (TextView) this.findViewById(R.id.tv_film_detail_overview);
        // getString returns a plain String, so any styled markup in this resource is lost, while
        // the getText calls used for the other cells keep it.
        tvFilmDetailOverview.setText(getResources().getString(R.string.txt_t_tri_400_pic_overview));
        tvTableSpeedTxt = (TextView) this.findViewById(R.id.tv_table_speed_txt);
        tvTableSpeedTxt.setText(R.string.txt_t_tri_400_pic_quick_specs_speed);
        tvTableContrastTxt = (TextView) this.findViewById(R.id.tv_table_contrast_txt);
        tvTableContrastTxt.setText(getResources().getText(R.string.txt_t_max_100_pic_quick_specs_contrast));
        tvTableGrainTxt = (TextView) this.findViewById(R.id.tv_table_grain_txt);
        tvTableGrainTxt.setText(getResources().getText(R.string.txt_t_tri_400_pic_quick_specs_sharpness));
        tvTableSharpnessTxt = (TextView) this.findViewById(R.id.tv_table_sharpness_txt);
        tvTableSharpnessTxt.setText(getResources().getText(R.string.txt_t_tri_400_pic_quick_specs_grain));
        tvTablePushabilityTxt = (TextView) this.findViewById(R.id.tv_table_pushability_txt);
        tvTablePushabilityTxt.setText(getResources().getText(R.string.txt_t_tri_400_pic_quick_specs_pushability));
        tvTableFormatsTxt = (TextView) this.findViewById(R.id.tv_table_formats_txt);
        tvTableFormatsTxt.setText(getResources().getText(R.string.txt_t_tri_400_pic_quick_specs_formats));
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in setEvent reach this listener, so the default branch
        // does nothing.
        switch (v.getId()) {
        case R.id.menu_to_superior_contents:
            // The back control closes this screen, which returns to the activity underneath it on
            // the back stack.
            this.finish();
            break;
        case R.id.tv_sample_image:
            Intent intent = new Intent();
            // Both third-level screens receive the same extra key, and its value names this film.
            intent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TXP_FOUR_HUNDRED");
            intent.setClass(TypeFilmBalckFilmTRIFourHundredActivity.this, TypeFilmDetailSampleImageActivity.class);
            this.startActivity(intent);
            // Called right after startActivity so this transition uses these slide animations in
            // place of the default one.
            this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
            break;
        case R.id.tv_tech_publication:
            Intent intentTechPublication = new Intent();
            intentTechPublication.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TXP_FOUR_HUNDRED");
            intentTechPublication.setClass(TypeFilmBalckFilmTRIFourHundredActivity.this, TypeFilmTechPublicationActivity.class);
            this.startActivity(intentTechPublication);
            this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
        default:
            break;
        }
    }
}
