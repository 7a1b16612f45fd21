/*
 * Shows one sample photo chosen by the TO_SAMPLE_IMAGE_ACTIVITY intent extra, with a back control
 * in the top bar. getIntentValue can run before initView because it looks up the image view itself
 * rather than using a view that initView found.
 */
package com.ralrilin.mobile.film.activity.thirdlevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.util.ImageUtil;

/**
 * Registers itself as the click listener and tells views apart by id.
 */
public class TypeFilmDetailSampleImageActivity extends Activity implements View.OnClickListener {

	private TextView txtTopBarName;
	private TextView menuToSuperiorContents;

	private ImageView imgSampleImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_type_film_detail_sample_image);
		getIntentValue();
		initView();
		initEvent();
	}

	private void initEvent() {
		menuToSuperiorContents.setOnClickListener(this);
	}

	private void initView() {
		txtTopBarName = (TextView) this.findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.txt_sample_image);
		menuToSuperiorContents = (TextView) this.findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_back);
		// The title also routes its clicks here, but its id has no case in onClick, so tapping it
		// does nothing.
		txtTopBarName.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			// Back handling runs before finish, and the return transition then replaces the
			// default one.
			this.onBackPressed();
			TypeFilmDetailSampleImageActivity.this.finish();
			this.overridePendingTransition(R.anim.layout_activity_left_to_right,
					R.anim.layout_activity_right_to_left);
			break;
		default:
			break;
		}
	}

	public void getIntentValue() {
		Intent intent = getIntent();
		String value = intent.getStringExtra("TO_SAMPLE_IMAGE_ACTIVITY");
		imgSampleImage = (ImageView) this.findViewById(R.id.img_sample_image);

		// Each known value maps to one drawable; for a null or unknown value no branch matches and
		// the view keeps whatever the layout sets, and comparing on the literal avoids a null
		// dereference.
		if ("TMAX_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_t_max100_2x);
		} else if ("TXP_FOUR_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_trix_2x);
		} else if ("TMAX_FOUR_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_tmax_400_2x);
		} else if ("BW_FOUR_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_bw400_cn_2x);
		} else if ("E_KTAR_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_ektar100_2x);
		} else if ("PORTAR_EIGHT_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_portra800_2x);
		} else if ("PORTAR_FOUR_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_portra400_2x);
		} else if ("PORTAR_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_portra160_2x);
		} else if ("TMAX_P_THIRTY_TWO_HUNDRED".equals(value)) {
			// Only this case goes through ImageUtil, with a requested size of 632 by 491, instead
			// of setImageResource.
			imgSampleImage.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(this.getResources(),
					R.drawable.si_tmax_p3200_2x, 632, 491));
		} else if ("EKTA_CHROME_HUNDRED".equals(value)) {
			imgSampleImage.setImageResource(R.drawable.si_e100_e6_2x);
		}
	}

}
