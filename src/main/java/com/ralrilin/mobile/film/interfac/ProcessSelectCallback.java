package com.ralrilin.mobile.film.interfac;

/**
 * Callbacks for a chosen processing type, its time text, or its name and description.
 */
public interface ProcessSelectCallback {
    void callback(String processingType);

    void callbackTime(String processingType, String descriptionTime);

    void callbackData(String processingType, String name, String describe);
}
