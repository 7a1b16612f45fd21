/*
 * Shows a warning page for one film format, chosen by the TO_WARN_PAGE intent extra. onCreate
 * inflates the layout, initView finds the views and sets their fonts and the back handler, and
 * getIntentValue then fills the title and body for the 35, 120 or sheet film case. getIntentValue
 * must run after initView because it writes to the views found there.
 */
package com.ralrilin.mobile.film.activity.thirdlevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.util.FontUtils;

public class FormatWarnIconActivity extends Activity {
	private TextView menuToSuperiorContents;
	private TextView txtTopBarName;

	private TextView tvWarnIconTitle;

	private TextView tvWarnIconTitleContext;

	/**
	 * Looks up the same view id as tvWarnIconTitleContext, so both fields reference one view, and
	 * the font set through this one applies to the text getIntentValue writes through the other.
	 */
	private TextView tv_warn_icon_title_context;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_format_warn_icon);
		initView();
		getIntentValue();
	}

	private void initView() {
		menuToSuperiorContents = (TextView) this.findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_menu);
		txtTopBarName = (TextView) this.findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.title_format_film_warn_icon);

		tvWarnIconTitle = (TextView) this.findViewById(R.id.tv_warn_icon_title);
		FontUtils.setFontStyle(this, tvWarnIconTitle, "WhitneyK-Medium.otf");

		tvWarnIconTitleContext = (TextView) this.findViewById(R.id.tv_warn_icon_title_context);

		tv_warn_icon_title_context = (TextView) this.findViewById(R.id.tv_warn_icon_title_context);
		FontUtils.setFontStyle(this, tv_warn_icon_title_context, "WhitneyK-Medium.otf");
		
		menuToSuperiorContents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FormatWarnIconActivity.this.onBackPressed();
				FormatWarnIconActivity.this.finish();
			}

		});
	}

	/**
	 * For a missing or unknown extra no branch matches and both views keep their layout text;
	 * equals is called on the literal, so a null extra does not throw.
	 */
	public void getIntentValue() {
		Intent intent = getIntent();
		String value = intent.getStringExtra("TO_WARN_PAGE");
		if ("FILM_FORMATS_35".equals(value)) {
			tvWarnIconTitle.setText(R.string.txt_format_film_warn_icon_35);
			tvWarnIconTitleContext.setText(R.string.txt_format_film_warn_icon_35_context);
		} else if ("FILM_FORMATS_SIZE_120".equals(value)) {
			tvWarnIconTitle.setText(R.string.txt_format_film_warn_icon_size_120);
			tvWarnIconTitleContext.setText(R.string.txt_format_film_warn_icon_size_120_context);
		} else if ("SHEET_FILM".equals(value)) {
			tvWarnIconTitle.setText(R.string.txt_format_film_warn_icon_sheet_film);
			tvWarnIconTitleContext.setText(R.string.txt_format_film_warn_icon_sheet_film_context);
		}
	}
}
