/*
 * Shows a film's technical publication PDF inside a WebView by handing its address to the Google
 * Docs viewer. onCreate inflates the layout, and initView finds the views and configures the
 * WebView. getIntentValue then asks getValue for the PDF address matching the
 * TO_SAMPLE_IMAGE_ACTIVITY extra, which also sets the bar title, and loads the viewer page.
 * initView must come first, since getValue writes the title view and getIntentValue uses the
 * WebView that initView found.
 */
package com.ralrilin.mobile.film.activity.thirdlevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;

public class TypeFilmTechPublicationActivity extends Activity  implements View.OnClickListener {
	private TextView txtTopBarName;
	private TextView menuToSuperiorContents;
	
	private WebView webViewTechPublic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_film_tech_public);
		
		initView();
		getIntentValue();
	}
	
	private void initView() {
			txtTopBarName = (TextView)this.findViewById(R.id.txt_top_bar_name);
			menuToSuperiorContents = (TextView)this.findViewById(R.id.menu_to_superior_contents);
			menuToSuperiorContents.setText(R.string.txt_bar_back);
			// The title is registered too, but onClick handles only the back control's id.
			txtTopBarName.setOnClickListener(this);
			menuToSuperiorContents.setOnClickListener(this);
			webViewTechPublic = (WebView)this.findViewById(R.id.webview_tech_public);
			// A wide view port with overview mode loads the page zoomed out to fit the screen
			// width, and the zoom settings let the user pinch in.
			WebSettings settings = webViewTechPublic.getSettings();
			settings.setUseWideViewPort(true);
	        settings.setLoadWithOverviewMode(true);
	        settings.setJavaScriptEnabled(true);
	        settings.setBuiltInZoomControls(true);
	        settings.setSupportZoom(true);
	        
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			this.onBackPressed();
			TypeFilmTechPublicationActivity.this.finish();
			this.overridePendingTransition(R.anim.layout_activity_left_to_right, R.anim.layout_activity_right_to_left);
			break;
		default:
			break;
		}
	}
	
	public void getIntentValue() {
		String value = getValue();
		// Several of these settings repeat those from initView; the added one turns off the cache
		// so the page is fetched from the network on each load.
		WebSettings settings = webViewTechPublic.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webViewTechPublic.setWebViewClient(new WebViewClient() {

             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 view.loadUrl(url); 
            
                 return super.shouldOverrideUrlLoading(view, url);
             }
         
        });
        // The PDF is shown through the Google Docs viewer
        webViewTechPublic.loadUrl("http://docs.google.com/gview?embedded=true&url="+value);
	}
	
	/**
	 * Maps the extra to a PDF address and sets the bar title as a side effect: most cases use one
	 * title string, the TMAX_P_THIRTY_TWO_HUNDRED and PORTAR_EIGHT_HUNDRED cases use another, and
	 * the last case sets a literal. When the extra is null or matches no case, value is returned
	 * as initialised and the title keeps its layout text.
	 */
	public String getValue() {
		String value = "";
		Intent intent = getIntent();
		// The key is the one the sample-image screen reads, so a detail screen can send one extra
		// to both screens.
		String getTeach = intent.getStringExtra("TO_SAMPLE_IMAGE_ACTIVITY");
		if("TMAX_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.txt_t_tech_publication);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/f4016_tmax_100.pdf";
		}else if ("TXP_FOUR_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.txt_t_tech_publication);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/f4017_trix_320400.pdf";
		}else if ("TMAX_FOUR_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.txt_t_tech_publication);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/f4043_tmax_400.pdf";
		}else if("BW_FOUR_HUNDRED".equals(getTeach)){
			txtTopBarName.setText(R.string.txt_t_tech_publication);
			value="http://www.filmbrand.example/global/en/professional/support/techPubs/f4036/f4036.pdf";
		}else if("E_KTAR_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.txt_t_tech_publication);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/e4046_ektar_100.pdf";
		} else if ("PORTAR_FOUR_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.txt_t_tech_publication);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/e4050_portra_400.pdf";
		}else if ("PORTAR_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.txt_t_tech_publication);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/e4051_portra_160.pdf";
		}else if("TMAX_P_THIRTY_TWO_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.title_activity_set_tech_Pub_pdf);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/f4001_tmax_3200.pdf";
		}else if("PORTAR_EIGHT_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText(R.string.title_activity_set_tech_Pub_pdf);
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/e4040_portra_800.pdf";
		}else if ("EKTA_CHROME_HUNDRED".equals(getTeach)) {
			txtTopBarName.setText("Tech Pub PDF");
			value="http://pubs.filmvendor.example/sites/prod/files/files/products/e4000_ektachrome_100.pdf";
		}
		return value;
	}
}
