/*
 * Holds one processing-time table: entries keyed by name in a map, and a list of entry names, both
 * empty on creation. The tray and tank constants for the same film hold equal strings, so as map
 * keys they name the same entry.
 */
package com.ralrilin.mobile.film.bean.process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessingTimeData {
    public static final String TRAY_TRI_X_320 = "KODAK PRO. TRI-X 320";
    public static final String TRAY_T_MAX_100 = "KODAK PRO. T-MAX 100";
    public static final String TRAY_T_MAX_400 = "KODAK PRO. T-MAX 400";
    public static final String TANK_TRI_X_400 = "KODAK PRO. TRI-X 400";
    public static final String TANK_TRI_X_320 = "KODAK PRO. TRI-X 320";
    public static final String TANK_T_MAX_100 = "KODAK PRO. T-MAX 100";
    public static final String TANK_T_MAX_400 = "KODAK PRO. T-MAX 400";

    public Map<String, ProcessingTimeEntry> processingTimeEntryMap;
    public List<String> processingTimeEntryNamas;

    public ProcessingTimeData() {
        processingTimeEntryMap = new HashMap<>();
        processingTimeEntryNamas = new ArrayList<>();
    }
}
