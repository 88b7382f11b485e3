/*
 * Shows the latest weather on the home page when message 100 arrives, after first passing every
 * message to ObnoVikHandler.
 */
package com.obnovik.speed.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

/**
 * Message 100 fills the home page's weather; the offline bar's -1 and -2 go on to ObnoVikHandler,
 * since both are the activity's one handler.
 */
class WeatherHandler extends ObnoVikHandler {
    final ObnoVikActivity activity;

    WeatherHandler(ObnoVikActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.context);
                // Dropping any other queued 100 messages means a burst of updates redraws only
                // once.
                activity.handler.removeMessages(100);
                // If there is no weather, an empty temperature or no layout, the block is hidden
                // when the layout exists, and nothing else is touched.
                if (activity.weather == null || TextUtils.isEmpty(activity.weather.getTemperature()) || activity.weatherLayout == null) {
                    if (activity.weatherLayout != null) {
                        activity.weatherLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // The sp_weather preference, false by default, decides visibility, but the texts
                // below are filled either way.
                if (sharedPreferences.getBoolean("sp_weather", false)) {
                    activity.weatherLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.weatherLayout.setVisibility(View.GONE);
                }
                activity.locationView.setText(activity.location);
                activity.conditionView.setText(activity.weather.getDescription());
                // The temperature string gets a Fahrenheit sign appended, with no conversion.
                activity.temperatureView.setText(activity.weather.getTemperature() + "℉");
                return;
            default:
        }
    }
}
