/*
 * Walks the user through a four-step choice of processing method, film, developer chemical and
 * fixer, then opens the timer screen with the result. An embedded JSON table is parsed once in
 * onCreate into processConfig. Each selector tap opens a wheel popup whose list comes from that
 * config and from the rows already chosen above it. Picking an entry writes it back, and
 * showTextViewOrHide reveals rows by the tag of the tapped view, held in the static wheelView.
 * Choosing a step resets the prompts of every later step, and the start button packs the choices
 * into a StepInfo for TimeClockActivity.
 */
package com.ralrilin.mobile.film.activity.rotateselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.bean.StepInfo;
import com.ralrilin.mobile.film.bean.parse.ProcessParse;
import com.ralrilin.mobile.film.bean.process.ProcessConfig;
import com.ralrilin.mobile.film.bean.process.ProcessingTimeEntry;
import com.ralrilin.mobile.film.interfac.ProcessSelectCallback;
import com.ralrilin.mobile.film.view.WheelPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so one handler serves the four selector rows, while the buttons get
 * their own anonymous listeners.
 */
public class ProcessingFilmSelectActivity extends Activity implements
		OnClickListener {
	private RelativeLayout linearLyProcessFilm;
	private TextView txtTopBarName;
	private TextView menuToSuperiorContents;
	private TextView ivProcessingPelectMethod;
	private TextView ivProcessingSelectFilm;
	private TextView ivProcessingSelectChemical;
	private TextView ivProcessingSelectFixer;
	/**
	 * The wheel last shown; setPopoWindown dismisses it if it is still showing before a new one
	 * replaces it.
	 */
	private WheelPopupWindow menuWindow = null;
	/**
	 * Static so the popup callback path can reach the last tapped selector; its String tag, parsed
	 * as an integer, drives which rows showTextViewOrHide reveals.
	 */
	public static View wheelView;
	private List<String> datas;
	/**
	 * Set to indexOf(chemical text) + 1 when the fixer wheel opens, so a name not found in
	 * chemicalNamesList gives 0, and the start button then leaves developer time and temperature
	 * untouched.
	 */
	private int customStepKey; // 记录从1.XTOL Developer。。。  6.D-76 Developer 
								//很明显当用户选择SelectChemical时get到其代表的数字
	private Map<Integer, Integer> timesMap;
	/**
	 * Film name to entry map for the chosen method; the chemical branch of onClick copies the
	 * matching film's times into timesMap, keyed by chemical number.
	 */
	private Map<String, ProcessingTimeEntry> processingTimeEntryMaps;
	/**
	 * The same instance is reused on every start, so developer time and temperature from an
	 * earlier start stay if the current key is 0.
	 */
	private StepInfo mStepInfo = new StepInfo();
	/**
	 * Index order is row order for the tag checks: method row at index 0, fixer line at index 3.
	 */
	public static int[] viewButn = { R.id.iv_processing_select_method,
			R.id.line_process_select_film, R.id.line_process_select_chemical,
			R.id.line_process_select_fixer };
	private ProcessConfig processConfig;
	private Button btnSelectProcessStart;
	private Button btnSelectProcessAdvanceSetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_processing_film_select);
		// Starts empty so the chemical wheel lists nothing until some film entry has been matched.
		timesMap = new HashMap<Integer, Integer>();
		// Placeholder with no tag; onClick replaces it before any popup exists, and
		// showTextViewOrHide, which parses the tag, is only reached from popup callbacks.
		wheelView = new View(this);
		// init must run before setEvent, which puts listeners on the views it looks up, and
		// initData before any tap, since every branch of onClick reads processConfig.
		init();
		initData();
		setEvent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static view is let go unless a newer selection screen has already taken it.
		if (wheelView != null && wheelView.getContext() == this)
			wheelView = null;
	}

	private void init() {
		linearLyProcessFilm = (RelativeLayout) findViewById(R.id.process_film);
		txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.str_contents_select_process_film);
		menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_back);
		ivProcessingPelectMethod = (TextView) findViewById(R.id.iv_processing_select_method);
		ivProcessingSelectFilm = (TextView) findViewById(R.id.iv_processing_select_film);
		ivProcessingSelectChemical = (TextView) findViewById(R.id.iv_processing_select_chemical);
		ivProcessingSelectFixer = (TextView) findViewById(R.id.iv_processing_select_fixer);
		btnSelectProcessStart = (Button) findViewById(R.id.btn_select_process_start);
		btnSelectProcessAdvanceSetting = (Button) findViewById(R.id.btn_select_process_advance_set);
	}

	/**
	 * Turns the embedded JSON from getJson into processConfig through ProcessParse; the method,
	 * film and chemical wheels all read from the result.
	 */
	private void initData() {
		ProcessParse processParse = new ProcessParse();
		String json = getJson();
		processConfig = processParse.parseProcess(json);

	}

	private void setEvent() {
		ivProcessingPelectMethod.setOnClickListener(this);
		ivProcessingSelectFilm.setOnClickListener(this);
		ivProcessingSelectChemical.setOnClickListener(this);
		ivProcessingSelectFixer.setOnClickListener(this);
		ivProcessingPelectMethod.setOnClickListener(this);
		btnSelectProcessStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row holds whatever the fixer wheel last wrote, so only this exact first
				// wheel entry sets the rapid flag; any other text, including the untouched prompt,
				// clears it.
				if ("KODAK Rapid Fixer".equals(ivProcessingSelectFixer.getText())) {
					mStepInfo.isRepidFixer = true;
				} else {
					mStepInfo.isRepidFixer = false;
				}
				mStepInfo.isCustom = true;
				// Example: the third name in chemicalNamesList gives key 3, which reads timesMap
				// key 3 and temperatureList index 2.
				if (customStepKey != 0) {
				mStepInfo.developerTime=timesMap.get(customStepKey);
				mStepInfo.customTemperature=processConfig.temperatureList.get(customStepKey-1);
				}
				Intent intent = new Intent(ProcessingFilmSelectActivity.this, TimeClockActivity.class);
				Bundle extras = new Bundle();
				// TimeClockActivity reads the StepInfo under this key; SetCustomProcessActivity
				// sends its own under the same key.
				extras.putSerializable("STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES", mStepInfo);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});

		menuToSuperiorContents.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btnSelectProcessAdvanceSetting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProcessingFilmSelectActivity.this, SetCustomProcessActivity.class);
				ProcessingFilmSelectActivity.this.startActivity(intent);
				// Called right after startActivity so the slide animation applies to this
				// transition.
				ProcessingFilmSelectActivity.this.overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
			}
		});
	}

	/**
	 * Shows rows 0 to n and hides the rest, n being the tapped view's tag, which reveals the row
	 * after the one just chosen. Example: tag "2" gives tag 1 here; indexes 0, 1 and 2 are shown,
	 * since none is greater than tag + 1, and index 3 is hidden. Tag "4" shows all four rows.
	 */
	public void showTextViewOrHide() {
		int tag = Integer.parseInt((String) wheelView.getTag()) - 1;
		for (int i = 0; i < viewButn.length; i++) {
			if (tag == i + 1) {
				findViewById(viewButn[i]).setVisibility(View.VISIBLE);
			} else {
				if (i > tag + 1) {
					findViewById(viewButn[i]).setVisibility(View.INVISIBLE);
				} else {
					findViewById(viewButn[i]).setVisibility(View.VISIBLE);
				}
			}
		}
		Log.i("tag", "///" + tag);
	}

	@Override
	public void onClick(View v) {
		wheelView = v;
		int tag = Integer.parseInt((String) wheelView.getTag());
		// Rows whose index is not less than the tag stay hidden while the wheel is open; with tag
		// "2", indexes 2 and 3 disappear.
		for (int i = 0; i < viewButn.length; i++) {
			if (tag < i + 1) {
				findViewById(viewButn[i]).setVisibility(View.INVISIBLE);
			}
		}
		int id = v.getId();
		// The black background lasts until an entry is picked, when the callback restores the
		// grain drawable.
		linearLyProcessFilm.setBackgroundDrawable(getResources().getDrawable(
				R.color.black));
		// Hidden on every row tap; only the fixer branch shows it again.
		btnSelectProcessStart.setVisibility(View.INVISIBLE);
		if (id == R.id.iv_processing_select_method) {// method

			// A new method invalidates the later choices, so those rows go back to their prompt
			// strings.
			ivProcessingSelectFilm
					.setText(R.string.txt_processing_select_film);
			ivProcessingSelectChemical
					.setText(R.string.txt_processing_select_chemical);
			ivProcessingSelectFixer
					.setText(R.string.txt_processing_select_fixer);
			datas = processConfig.processingTime.processingTimeNames;
			ivProcessingPelectMethod.setTextColor(getResources().getColor(
					R.color.contents_text_color));
			setPopoWindown(ivProcessingPelectMethod, datas);

		} else if (id == R.id.iv_processing_select_film) {// film
			ivProcessingSelectChemical
					.setText(R.string.txt_processing_select_chemical);
			ivProcessingSelectFixer
					.setText(R.string.txt_processing_select_fixer);
			ivProcessingSelectFilm.setTextColor(getResources().getColor(
					R.color.contents_text_color));

			// Exactly "Tray", ignoring case, selects the tray table; any other text, including the
			// prompt when no method was picked, selects the small tank table.
			if (ivProcessingPelectMethod.getText().toString().equalsIgnoreCase("Tray")) {
				datas = processConfig.processingTime.taryprocessingTimeData.processingTimeEntryNamas;
			} else {
				datas = processConfig.processingTime.smallTankProcessingTimeData.processingTimeEntryNamas;
			}
			setPopoWindown(ivProcessingSelectFilm, datas);

		} else if (id == R.id.iv_processing_select_chemical) {// Chemical
			ivProcessingSelectFixer
					.setText(R.string.txt_processing_select_fixer);
			ivProcessingSelectChemical.setTextColor(getResources().getColor(
					R.color.contents_text_color));
			datas = new ArrayList<String>();
			if (ivProcessingPelectMethod.getText().toString().equalsIgnoreCase("Tray")) {
				 processingTimeEntryMaps = processConfig.processingTime.taryprocessingTimeData.processingTimeEntryMap;
				} else {
					processingTimeEntryMaps = processConfig.processingTime.smallTankProcessingTimeData.processingTimeEntryMap;
				}
			
			// If no key equals the film row's text, timesMap keeps its previous contents.
			for (String key : processingTimeEntryMaps.keySet()) {
				if (ivProcessingSelectFilm.getText().toString().equals(key)) {
					ProcessingTimeEntry timeEntry = processingTimeEntryMaps.get(key);
					timesMap = timeEntry.times;
				}
			}
			// Each times key is a 1-based chemical number turned into a 0-based index. Example:
			// keys 3, 1, 2 and 7 list the names at indexes 2, 0, 1 and 6, in the map's iteration
			// order.
			for (int key : timesMap.keySet()) {
				datas.add(processConfig.chemicalNamesList.get(key - 1));
			}
			setPopoWindown(ivProcessingSelectChemical, datas);

		} else if (id == R.id.iv_processing_select_fixer) {// Fixer
			// Inverse of the key - 1 lookup above: the name's position plus one recovers its
			// chemical key.
			customStepKey = processConfig.chemicalNamesList.indexOf(ivProcessingSelectChemical.getText())+1;
			ivProcessingSelectFixer.setTextColor(getResources().getColor(
					R.color.contents_text_color));
			datas = new ArrayList<String>();
			datas.add("KODAK Rapid Fixer");
			datas.add("Other Fixer");
			setPopoWindown(ivProcessingSelectFixer, datas);
			// The start button appears as soon as the fixer wheel opens, before a fixer is picked.
			btnSelectProcessStart.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only the string callback is used; the time and date callbacks are left empty.
	 */
	private void setPopoWindown(final TextView textView, List<String> data) {
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
		initPopoWindown(data, new ProcessSelectCallback() {
			@Override
			public void callback(String string) {
				textView.setText(string);
				textView.postInvalidate();
				// Restores the background darkened in onClick and reshows the fixer line before
				// showTextViewOrHide sets the final visibility of every row.
				linearLyProcessFilm.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grain_plain_2x));
				ivProcessingSelectChemical.setTextColor(getResources().getColor(R.color.contents_text_color));
				findViewById(R.id.line_process_select_fixer).setVisibility(View.VISIBLE);
				showTextViewOrHide();
			}

			@Override
			public void callbackTime(String min, String sec) {
			}

			@Override
			public void callbackData(String year, String month,
					String day) {
			}
		});
	}

	/**
	 * Anchors the wheel at the bottom centre of the process_film root view.
	 */
	private void initPopoWindown(List<String> datas,
			ProcessSelectCallback callback) {
		menuWindow = new WheelPopupWindow(ProcessingFilmSelectActivity.this,
				ProcessingFilmSelectActivity.this, datas, callback);
		menuWindow.showAtLocation(
				(View) ProcessingFilmSelectActivity.this
						.findViewById(R.id.process_film), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOutsideTouchable(false);
	}

	/**
	 * Under ProcessingTime each method holds films, and each film's Times object is keyed by the
	 * same numbers as Temperature and ChemicalNames; those shared keys let names, times and
	 * temperatures be looked up from one another.
	 */
	private String getJson() {
		return "{\n"+
			  "  \"FinalSteps\" : {\n"+
			    "    \"Fix\" : {\n"+
			      "      \"min\" : 0,\n"+
			      "      \"OtherFixer\" : {\n"+
			      "\n"+
			      "      },\n"+
			      "      \"RapidFixer\" : {\n"+
			      "\n"+
			      "      }\n"+
			    "    },\n"+
			    "    \"RinseStopBath\" : 0.3,\n"+
			    "    \"Rinse\" : 0.3,\n"+
			    "    \"WashAid\" : 1\n"+
			  "  },\n"+
			  "  \"ProcessingTime\" : {\n"+
			    "    \"Tray\" : {\n"+
			      "      \"KODAK PRO. TRI-X 320\" : {\n"+
			        "        \"Times\" : {\n"+
			          "          \"3\" : \"195\",\n"+
			          "          \"1\" : \"360\",\n"+
			          "          \"2\" : \"360\",\n"+
			          "          \"7\" : \"300\"\n"+
			        "        },\n"+
			        "        \"Additional_Steps\" : {\n"+
			          "          \"Comments\" : \"Also DK-50 Developer (1:1) for 5 minutes at 20°C (68°F)\",\n"+
			          "          \"Time\" : \"300\"\n"+
			        "        }\n"+
			      "      },\n"+
			      "      \"KODAK PRO. T-MAX 400\" : {\n"+
			        "        \"Times\" : {\n"+
			          "          \"3\" : \"315\",\n"+
			          "          \"1\" : \"360\",\n"+
			          "          \"2\" : \"405\",\n"+
			          "          \"5\" : \"240\"\n"+
			        "        },\n"+
			        "        \"Additional_Steps\" : {\n"+
			          "          \"Comments\" : \"N/A\",\n"+
			          "          \"Time\" : \"0\"\n"+
			        "        }\n"+
			      "      },\n"+
			      "      \"KODAK PRO. T-MAX 100\" : {\n"+
			        "        \"Times\" : {\n"+
			          "          \"3\" : \"330\",\n"+
			          "          \"1\" : \"405\",\n"+
			          "          \"2\" : \"345\",\n"+
			          "          \"5\" : \"345\"\n"+
			        "        },\n"+
			        "        \"Additional_Steps\" : {\n"+
			          "          \"Comments\" : \"N/A\",\n"+
			          "          \"Time\" : \"0\"\n"+
			        "        }\n"+
			      "      }\n"+
			    "    },\n"+
			    "    \"Small Tank\" : {\n"+
			      "      \"KODAK PRO. TRI-X 320\" : {\n"+
			        "        \"Times\" : {\n"+
			          "          \"3\" : \"285\",\n"+
			          "          \"1\" : \"465\",\n"+
			          "          \"4\" : \"315\",\n"+
			          "          \"2\" : \"540\"\n"+
			        "        },\n"+
			        "        \"Additional_Steps\" : {\n"+
			          "          \"Comments\" : \"Also T-MAX Developer for 7 1/4 minutes at 20°C (68°F)\",\n"+
			          "          \"Time\" : \"435\"\n"+
			        "        }\n"+
			      "      },\n"+
			      "      \"KODAK PRO. T-MAX 100\" : {\n"+
			        "        \"Times\" : {\n"+
			          "          \"3\" : \"360\",\n"+
			          "          \"1\" : \"450\",\n"+
			          "          \"4\" : \"375\",\n"+
			          "          \"2\" : \"390\"\n"+
			        "        },\n"+
			        "        \"Additional_Steps\" : {\n"+
			          "          \"Comments\" : \"N/A\",\n"+
			          "          \"Time\" : \"0\"\n"+
			        "        }\n"+
			      "      },\n"+
			      "      \"KODAK PRO. T-MAX 400\" : {\n"+
			        "        \"Times\" : {\n"+
			          "          \"3\" : \"330\",\n"+
			          "          \"1\" : \"390\",\n"+
			          "          \"4\" : \"330\",\n"+
			          "          \"2\" : \"435\"\n"+
			        "        },\n"+
			        "        \"Additional_Steps\" : {\n"+
			          "          \"Comments\" : \"N/A\",\n"+
			          "          \"Time\" : \"0\"\n"+
			        "        }\n"+
			      "      },\n"+
			      "      \"KODAK PRO. TRI-X 400\" : {\n"+
			        "        \"Times\" : {\n"+
			          "          \"3\" : \"225\",\n"+
			          "          \"1\" : \"420\",\n"+
			          "          \"6\" : \"585\",\n"+
			          "          \"4\" : \"285\",\n"+
			          "          \"2\" : \"405\"\n"+
			        "        },\n"+
			        "        \"Additional_Steps\" : {\n"+
			          "          \"Comments\" : \"Also D-76 Developer (1:1) for 9 3/4 minutes at 20°C (68°F)\",\n"+
			          "          \"Time\" : \"9.75\"\n"+
			        "        }\n"+
			      "      }\n"+
			    "    }\n"+
			  "  },\n"+
			  "  \"Temperature\" : {\n"+
			    "    \"7\" : \"20°C (68°F)\",\n"+
			    "    \"3\" : \"20°C (68°F)\",\n"+
			    "    \"4\" : \"24°C (75°F)\",\n"+
			    "    \"5\" : \"24°C (75°F)\",\n"+
			    "    \"1\" : \"20°C (68°F)\",\n"+
			    "    \"6\" : \"20°C (68°F)\",\n"+
			    "    \"2\" : \"20°C (68°F)\"\n"+
			  "  },\n"+
			  "  \"ChemicalNames\" : {\n"+
			    "    \"7\" : \"DK-50 Developer (1:1)\",\n"+
			    "    \"3\" : \"KODAK HC-110 Dev. (Dil. B)\",\n"+
			    "    \"4\" : \"KODAK T-MAX Dev. (1:4)\",\n"+
			    "    \"5\" : \"KODAK T-MAX RS Dev. & Replenisher\",\n"+
			    "    \"1\" : \"KODAK XTOL Developer\",\n"+
			    "    \"6\" : \"D-76 Developer (1:1)\",\n"+
			    "    \"2\" : \"KODAK D-76 Developer\"\n"+
			  "  }\n"+
			"}";
	}

}
