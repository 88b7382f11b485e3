/*
 * Runs the fetch, then the callback, in order on one thread; if the fetch throws, the callback is
 * not called.
 */
package com.obnovik.speed.utils;

/**
 * Runs a weather fetch, then tells the callback on the same thread, after the result is stored.
 */
class WeatherTask implements Runnable {
    final Runnable fetch;
    final WeatherCallback callback;

    WeatherTask(Runnable fetch, WeatherCallback callback) {
        this.fetch = fetch;
        this.callback = callback;
    }

    @Override
    public void run() {
        fetch.run();
        callback.onWeatherReady();
    }
}
