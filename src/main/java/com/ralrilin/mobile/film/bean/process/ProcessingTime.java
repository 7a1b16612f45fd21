/*
 * Holds processing-time tables for two processing modes, tray and small tank, each a
 * ProcessingTimeData, plus a list of mode names that starts empty.
 */
package com.ralrilin.mobile.film.bean.process;

import java.util.ArrayList;
import java.util.List;

public class ProcessingTime {
    public static final String TRAY = "Tray";
    public static final String SMALLTANK = "Small Tank";

    public List<String> processingTimeNames;
    public ProcessingTimeData taryprocessingTimeData;
    public ProcessingTimeData smallTankProcessingTimeData;

    public ProcessingTime() {
        processingTimeNames = new ArrayList<>();
    }
}
