/*
 * Fetches weather for the activity's location and stores the result in activity.weather; nothing
 * is drawn here.
 */
package com.obnovik.speed.activity;

class WeatherLoadRunnable implements Runnable {
    final ObnoVikActivity activity;

    WeatherLoadRunnable(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.weather = activity.weatherService.fetchWeather(activity.context, activity.location);
    }
}
