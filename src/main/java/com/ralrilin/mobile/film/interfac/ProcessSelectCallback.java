package com.ralrilin.mobile.film.interfac;

/**
 * Callbacks for a chosen processing type, a chosen time as minutes and seconds, or a chosen date.
 */
public interface ProcessSelectCallback {
    void callback(String processingType);

    void callbackTime(String min, String sec);

    void callbackData(String year, String month, String day);
}
