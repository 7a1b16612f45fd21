/*
 * Supplies fixed menu data for film processing: the two processing methods, the film names for a
 * chosen method, an extra-step note with its time in seconds for a method and film, and a
 * developer name and temperature for positions 1 to 7. No state is kept, so every call builds a
 * fresh list or map from the constants. A film string has to be paired with a method string,
 * because the same film text is valid under both methods.
 */
package com.ralrilin.mobile.film.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessChemicalsInfo implements Serializable{
	public static final String CHEMICALNAMES = "ChemicalNames";
	public static final String FINALSTEPS = "FinalSteps";
	public static final String PROCESSINGTIME = "ProcessingTime";
	public static final String TEMPERATURE = "Temperature";
	public static final String TIME = "Time";
	public static final String TIMES = "Times";
	public static final String COMMENTS = "Comments";
	public static final String ADDITIONAL_STEPS = "Additional_Steps";
	public static final String OTHERFIXER = "OtherFixer";
	public static final String RAPIDFIXER = "RapidFixer";
	public static final String RINSE = "Rinse";
	public static final String WASHAID = "WashAid";
	public static final String RINSESTOPBATH = "RinseStopBath";
	public static final String MIN = "min";

	public static final String NUM1 = "1";
	public static final String NUM2 = "2";
	public static final String NUM3 = "3";
	public static final String NUM4 = "4";
	public static final String NUM5 = "5";
	public static final String NUM6 = "6";
	public static final String NUM7 = "7";
	public static final String TRAY = "Tray";
	public static final String SMALLTANK = "Small Tank";

	/**
	 * Each TRAY_ constant holds the same text as the TANK_ constant with the same suffix, so an
	 * equals check cannot tell which method a film string came from; only the separate method
	 * argument does.
	 */
	public static final String TRAY_TRI_X_320 = "KODAK PRO. TRI-X 320";
	public static final String TRAY_T_MAX_100 = "KODAK PRO. T-MAX 100";
	public static final String TRAY_T_MAX_400 = "KODAK PRO. T-MAX 400";
	public static final String TANK_TRI_X_320 = "KODAK PRO. TRI-X 320";
	public static final String TANK_T_MAX_100 = "KODAK PRO. T-MAX 100";
	public static final String TANK_T_MAX_400 = "KODAK PRO. T-MAX 400";
	public static final String TANK_TRI_X_400 = "KODAK PRO. TRI-X 400";
	// 处理方式
	public List<String> getProcessTime(){
		List<String> list = new ArrayList<String>();
		list.add(TRAY);
		list.add(SMALLTANK);
		return list;
	}

	/**
	 * The tray and tank lists put the films in different orders, and any other method value, null
	 * included, yields an empty list.
	 */
	public List<String> getProcessTimeType(String processTimeStyle) {
		List<String> list = new ArrayList<String>();
		if( TRAY.equals(processTimeStyle) ) {
			list.add(TRAY_TRI_X_320);
			list.add(TRAY_T_MAX_400);
			list.add(TRAY_T_MAX_100);
		} else if (SMALLTANK.equals(processTimeStyle)){
			list.add(TANK_TRI_X_320);
			list.add(TANK_T_MAX_100);
			list.add(TANK_T_MAX_400);
			list.add(TANK_TRI_X_400);
		}
		return list;
	}

	// Additional_Steps, time values in seconds
	public HashMap<String, Float> getAdditionalSteps(String processTimeStyle, String processTimeType) {
		// The outer branch picks the method and the inner branch the film; the first tray film
		// gives 5*60 = 300 seconds, the same film string under tank gives 7.25*60 = 435, and the
		// last tank film gives 9.75*60 = 585. Films with no extra step map "N/A" to 0, and pairs
		// that match nothing return an empty map.
		HashMap<String, Float> hashMap = new HashMap<String, Float>();
		if ( TRAY.equals(processTimeStyle) ) {
			if ( TRAY_TRI_X_320.equals(processTimeType) ) {
				hashMap.put("Also DK-50 Developer (1:1) for 5 minutes at 20°C (68°F)", 5 * 60f);
			}else if ( TRAY_T_MAX_400.equals(processTimeType) ) {
				hashMap.put("N/A" , 0f);
			}else if ( TRAY_T_MAX_100.equals(processTimeType) ) {
				hashMap.put("N/A" , 0f);
			}
		} else if ( SMALLTANK.equals(processTimeStyle) ) {
			if ( TANK_TRI_X_320.equals(processTimeType) ) {
				hashMap.put("Also T-MAX Developer for 7 1/4 minutes at 20°C (68°F)" , 7.25f * 60);
			}else if ( TANK_T_MAX_100.equals(processTimeType) ) {
				hashMap.put("N/A" , 0f);
			}else if ( TANK_T_MAX_400.equals(processTimeType) ) {
				hashMap.put("N/A" , 0f);
			}else if (TANK_TRI_X_400.equals(processTimeType)) {
				hashMap.put("Also D-76 Developer (1:1) for 9 3/4 minutes at 20°C (68°F)" , 9.75f * 60);
			}
		}
		return hashMap;
	}

	public List<String> getFinalSteps() {
		List<String> list = new ArrayList<String>();
		list.add(OTHERFIXER);
		list.add(RAPIDFIXER);
		return list;
	}

	public String getChemicalnames(int index) {
		// Index 1, and any value outside 2 to 7 such as 0 or 8, falls through to this default
		// name; ProcessParse reads the same 1-to-7 numbering as string keys.
		String name = "KODAK XTOL Developer";
		switch (index) {
		case 2:
			name = "KODAK D-76 Developer";
			break;
		case 3:
			name = "KODAK HC-110 Dev. (Dil. B)";
			break;
		case 4:
			name = "KODAK T-MAX Dev. (1:4)";
			break;
		case 5:
			name = "KODAK T-MAX RS Dev. & Replenisher";
			break;
		case 6:
			name = "D-76 Developer (1:1)";
			break;
		case 7:
			name = "DK-50 Developer (1:1)";
			break;
		default:
			break;
		}
		return name;
	}

	public String getTemperature(int index) {
		String name = "20°C (68°F)";
		// Only positions 4 and 5 get the warmer text; every other value, out-of-range ones
		// included, returns the 20°C text.
		if (index == 4 || index == 5) {
			name = "24°C (75°F)";
		}
		return name;
	}

}
