package com.obnovik.speed.activity;

class WeatherRefreshRunnable implements Runnable {
    final ObnoVikActivity activity;

    WeatherRefreshRunnable(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.weather = activity.weatherService.fetchWeather(activity.context, activity.location);
    }
}
