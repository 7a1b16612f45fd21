package com.ralrilin.mobile.film.bean.process;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed processing JSON: chemical names and temperatures, list index i holding chemical
 * number i + 1, and the processing times by method.
 */
public class ProcessConfig {
    public List<String> chemicalNamesList;
    public List<String> temperatureList;
    public ProcessingTime processingTime;

    public ProcessConfig() {
        chemicalNamesList = new ArrayList<>();
        temperatureList = new ArrayList<>();
    }
}
