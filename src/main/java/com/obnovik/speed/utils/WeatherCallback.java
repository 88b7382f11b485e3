/*
 * Invoked on the weather worker thread, not the UI thread.
 */
package com.obnovik.speed.utils;

/**
 * Told when a weather fetch has finished.
 */
public interface WeatherCallback {
    void onWeatherReady();
}
