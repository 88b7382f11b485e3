/*
 * When weather is ready, copies its forecasts to the activity if any weather exists. It then
 * always posts message 100, so the handler either fills in or hides the weather block.
 */
package com.obnovik.speed.activity;


import com.obnovik.speed.utils.WeatherCallback;

class WeatherUpdateCallback implements WeatherCallback {
    final ObnoVikActivity activity;

    WeatherUpdateCallback(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeatherReady() {
        if (activity.weather != null) {
            activity.forecasts = activity.weather.forecasts;
        }
        activity.handler.sendEmptyMessage(100);
    }
}
