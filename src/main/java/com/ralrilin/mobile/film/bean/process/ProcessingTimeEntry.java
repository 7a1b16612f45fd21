package com.ralrilin.mobile.film.bean.process;

import java.util.HashMap;
import java.util.Map;

/**
 * One film's developer times in seconds by chemical number, with its additional step.
 */
public class ProcessingTimeEntry {
    public Map<Integer, Integer> times;
    public String Comments;
    public String Time;

    public ProcessingTimeEntry() {
        times = new HashMap<>();
    }
}
