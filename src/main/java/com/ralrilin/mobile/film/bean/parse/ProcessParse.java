/*
 * Turns a JSON text into a ProcessConfig through nested calls: parseProcess reads the top-level
 * object, parseProcessingTime splits it into the two methods, parseProcessingTimeData reads each
 * film under a method, and parseProcessingTimeEntry reads one film's times and extra step. Each
 * level catches JSONException itself, prints it and returns what it has built so far, so a bad
 * inner entry never aborts its parents and the caller always gets an object, possibly only partly
 * filled. The key names and film lists are fixed in code rather than read from the input.
 */
package com.ralrilin.mobile.film.bean.parse;

import com.ralrilin.mobile.film.bean.process.ProcessConfig;
import com.ralrilin.mobile.film.bean.process.ProcessingTime;
import com.ralrilin.mobile.film.bean.process.ProcessingTimeData;
import com.ralrilin.mobile.film.bean.process.ProcessingTimeEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessParse {
	public ProcessConfig parseProcess(String JSONObjectString) {
		ProcessConfig newProcessConfig = new ProcessConfig();
		try {
			// Unparseable text throws here, before anything is added, so the config is returned
			// exactly as newly constructed.
			JSONObject jsonObj = new JSONObject(JSONObjectString);
			// ChemicalNames
			JSONObject ChemicalNames_Jsonobj = jsonObj.getJSONObject("ChemicalNames");
			// FinalSteps must be present, its content is not used
			jsonObj.getJSONObject("FinalSteps");
			// All four top-level objects are fetched before either list is touched, so if any one
			// of them is missing, both lists stay empty and processingTime is never assigned.
			JSONObject ProcessingTime_Jsonobj = jsonObj.getJSONObject("ProcessingTime");
			JSONObject Temperature_Jsonobj = jsonObj.getJSONObject("Temperature");
			// Keys "1" to "7" are read in order, so list index 0 holds key "1"; if key "5" is
			// missing, this list stops at four names and the temperature list and processingTime
			// are never filled.
			newProcessConfig.chemicalNamesList.add(ChemicalNames_Jsonobj.getString("1"));
			newProcessConfig.chemicalNamesList.add(ChemicalNames_Jsonobj.getString("2"));
			newProcessConfig.chemicalNamesList.add(ChemicalNames_Jsonobj.getString("3"));
			newProcessConfig.chemicalNamesList.add(ChemicalNames_Jsonobj.getString("4"));
			newProcessConfig.chemicalNamesList.add(ChemicalNames_Jsonobj.getString("5"));
			newProcessConfig.chemicalNamesList.add(ChemicalNames_Jsonobj.getString("6"));
			newProcessConfig.chemicalNamesList.add(ChemicalNames_Jsonobj.getString("7"));

			newProcessConfig.temperatureList.add(Temperature_Jsonobj.getString("1"));
			newProcessConfig.temperatureList.add(Temperature_Jsonobj.getString("2"));
			newProcessConfig.temperatureList.add(Temperature_Jsonobj.getString("3"));
			newProcessConfig.temperatureList.add(Temperature_Jsonobj.getString("4"));
			newProcessConfig.temperatureList.add(Temperature_Jsonobj.getString("5"));
			newProcessConfig.temperatureList.add(Temperature_Jsonobj.getString("6"));
			newProcessConfig.temperatureList.add(Temperature_Jsonobj.getString("7"));
			// ProcessingTime
			newProcessConfig.processingTime = parseProcessingTime(ProcessingTime_Jsonobj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newProcessConfig;
	}

	private ProcessingTime parseProcessingTime(JSONObject ProcessingTime_Jsonobj) {
		ProcessingTime newProcessingTime = new ProcessingTime();
		try {
			// Both method objects are parsed before any field is assigned, so a missing "Small
			// Tank" discards the tray data already parsed and leaves the name list empty.
			JSONObject Tray_jsonobj = ProcessingTime_Jsonobj.getJSONObject("Tray");
			ProcessingTimeData taryprocessingTimeData = parseProcessingTimeData(Tray_jsonobj, "Tray");
			JSONObject SmallTank_Jsonobj = ProcessingTime_Jsonobj.getJSONObject("Small Tank");
			ProcessingTimeData smallTankProcessingTimeData = parseProcessingTimeData(SmallTank_Jsonobj, "Small Tank");
			newProcessingTime.taryprocessingTimeData = taryprocessingTimeData;
			newProcessingTime.smallTankProcessingTimeData = smallTankProcessingTimeData;
			newProcessingTime.processingTimeNames.add("Tray");
			newProcessingTime.processingTimeNames.add("Small Tank");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newProcessingTime;
	}

	private ProcessingTimeData parseProcessingTimeData(JSONObject jsonObj, String proccessName) {
		ProcessingTimeData processingTimeData  = new ProcessingTimeData();
		try {
			// The method name picks the expected films: three under "Tray", four under "Small
			// Tank", and any other name returns empty data.
			if ("Tray".equals(proccessName)) {
				JSONObject KODAK_PRO_T_MAX_100 = jsonObj.getJSONObject("KODAK PRO. T-MAX 100");
				ProcessingTimeEntry processingTimeEntry_KODAK_PRO_T_MAX_100 = parseProcessingTimeEntry(KODAK_PRO_T_MAX_100);
				// Each entry is stored as soon as it is parsed, but names are added only after the
				// last film, so a missing later film leaves earlier map entries with no names
				// recorded.
				processingTimeData.processingTimeEntryMap.put("KODAK PRO. T-MAX 100",	processingTimeEntry_KODAK_PRO_T_MAX_100);
				JSONObject KODAK_PRO_T_MAX_400 = jsonObj.getJSONObject("KODAK PRO. T-MAX 400");
				ProcessingTimeEntry processingTimeEntry_KODAK_PRO_T_MAX_400 = parseProcessingTimeEntry(KODAK_PRO_T_MAX_400);
				processingTimeData.processingTimeEntryMap.put("KODAK PRO. T-MAX 400",	processingTimeEntry_KODAK_PRO_T_MAX_400);
				JSONObject KODAK_PRO_TRI_X_320 = jsonObj.getJSONObject("KODAK PRO. TRI-X 320");
				ProcessingTimeEntry processingTimeEntry_KODAK_PRO_TRI_X_320 = parseProcessingTimeEntry(KODAK_PRO_TRI_X_320);
				processingTimeData.processingTimeEntryMap.put("KODAK PRO. TRI-X 320",	processingTimeEntry_KODAK_PRO_TRI_X_320);
				processingTimeData.processingTimeEntryNamas.add("KODAK PRO. T-MAX 100");
				processingTimeData.processingTimeEntryNamas.add("KODAK PRO. T-MAX 400");
				processingTimeData.processingTimeEntryNamas.add("KODAK PRO. TRI-X 320");
			} else if ("Small Tank".equals(proccessName)) {
				// 先取得数据
				JSONObject KODAK_PRO_T_MAX_100 = jsonObj.getJSONObject("KODAK PRO. T-MAX 100");
				ProcessingTimeEntry processingTimeEntry_KODAK_PRO_T_MAX_100 = parseProcessingTimeEntry(KODAK_PRO_T_MAX_100);
				processingTimeData.processingTimeEntryMap.put("KODAK PRO. T-MAX 100",	processingTimeEntry_KODAK_PRO_T_MAX_100);
				JSONObject KODAK_PRO_T_MAX_400 = jsonObj.getJSONObject("KODAK PRO. T-MAX 400");
				ProcessingTimeEntry processingTimeEntry_KODAK_PRO_T_MAX_400 = parseProcessingTimeEntry(KODAK_PRO_T_MAX_400);
				processingTimeData.processingTimeEntryMap.put("KODAK PRO. T-MAX 400",	processingTimeEntry_KODAK_PRO_T_MAX_400);
				JSONObject KODAK_PRO_TRI_X_320 = jsonObj.getJSONObject("KODAK PRO. TRI-X 320");
				ProcessingTimeEntry processingTimeEntry_KODAK_PRO_TRI_X_320 = parseProcessingTimeEntry(KODAK_PRO_TRI_X_320);
				processingTimeData.processingTimeEntryMap.put("KODAK PRO. TRI-X 320",	processingTimeEntry_KODAK_PRO_TRI_X_320);
				JSONObject KODAK_PRO_TRI_X_400 = jsonObj.getJSONObject("KODAK PRO. TRI-X 400");
				ProcessingTimeEntry processingTimeEntry_KODAK_PRO_TRI_X_400 = parseProcessingTimeEntry(KODAK_PRO_TRI_X_400);
				processingTimeData.processingTimeEntryMap.put("KODAK PRO. TRI-X 400",	processingTimeEntry_KODAK_PRO_TRI_X_400);
				processingTimeData.processingTimeEntryNamas.add("KODAK PRO. T-MAX 100");
				processingTimeData.processingTimeEntryNamas.add("KODAK PRO. T-MAX 400");
				processingTimeData.processingTimeEntryNamas.add("KODAK PRO. TRI-X 320");
				processingTimeData.processingTimeEntryNamas.add("KODAK PRO. TRI-X 400");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return processingTimeData;
	}

	private ProcessingTimeEntry parseProcessingTimeEntry(JSONObject jsonObj) {
		ProcessingTimeEntry	processingTimeEntry  = new ProcessingTimeEntry();
		try {
			// A missing "Times" object throws before anything is stored, and the caller still puts
			// that empty entry into its map.
			JSONObject Times = jsonObj.getJSONObject("Times");
			// Keys "1" to "7" are optional, so times holds only the ones present; for example
			// {"1":6,"3":9} gives 1→6 and 3→9 with no entry for 2. A value that getInt cannot turn
			// into an int throws and skips every later key and the extra step.
			if (Times.has("1")) 
				processingTimeEntry.times.put(1, Times.getInt("1"));
			if (Times.has("2")) 
				processingTimeEntry.times.put(2, Times.getInt("2"));
			if (Times.has("3")) 
				processingTimeEntry.times.put(3, Times.getInt("3"));
			if (Times.has("4")) 
				processingTimeEntry.times.put(4, Times.getInt("4"));
			if (Times.has("5")) 
				processingTimeEntry.times.put(5, Times.getInt("5"));
			if (Times.has("6")) 
				processingTimeEntry.times.put(6, Times.getInt("6"));
			if (Times.has("7")) 
				processingTimeEntry.times.put(7, Times.getInt("7"));
			// Comments is read before Time, so if Comments is missing neither is set; if only Time
			// is missing, Comments is kept along with the times already read.
			JSONObject Additional_Steps = jsonObj.getJSONObject("Additional_Steps");
			processingTimeEntry.Comments = Additional_Steps.getString("Comments");
			processingTimeEntry.Time = Additional_Steps.getString("Time");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return processingTimeEntry;
	}
}
