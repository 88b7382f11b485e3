package com.obnovik.speed.activity;

import android.os.Message;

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
        Message obtain = Message.obtain();
        obtain.what = 100;
        activity.handler.sendMessage(obtain);
    }
}
