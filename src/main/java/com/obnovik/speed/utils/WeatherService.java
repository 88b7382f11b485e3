/*
 * Fetches weather for a place from a configurable server and runs weather work on one shared
 * background thread. update wraps a caller's task in a WeatherTask so the callback runs after that
 * task on the same worker, in submission order. fetchWeather does the blocking HTTP GET, parses
 * the JSON into a Weather with its forecasts, and turns every failure into null.
 */
package com.obnovik.speed.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Asks the weather server named by the setting sp_weather_server for a place:
 * GET {server}weather?place=NAME answers
 * {"temperature": "64", "description": "Fog", "forecasts": [{"day": "Tue", "temperature": "66", "description": "Sunny"}]}
 * and 404 for a place it doesn't know.
 */
public class WeatherService {

    /**
     * Milliseconds, used for both connecting and reading, so a stalled server fails a fetch after
     * about ten seconds per phase.
     */
    static final int TIMEOUT = 10000;

    final WeatherCallback callback;
    /**
     * One worker for the app, so a refresh can't be overwritten by an earlier load finishing after
     * it, and a new activity doesn't leave another idle thread behind.
     */
    static final Executor executor = Executors.newSingleThreadExecutor();

    public WeatherService(WeatherCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs a task that fetches and stores the weather (WeatherLoadRunnable)
     * on the worker, then calls onWeatherReady there, so the callback reads the stored result.
     */
    public void update(Runnable task) {
        executor.execute(new WeatherTask(task, callback));
    }

    /**
     * Blocks on the network: call it off the UI thread. Null when the server can't be reached,
     * doesn't know the place or answers something else.
     */
    public Weather fetchWeather(Context context, String location) {
        String server = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.sp_weather_server), context.getString(R.string.weather_server_default));
        HttpURLConnection connection = null;
        try {
            // The path is resolved against the server URL: a server ending in /api/ gives
            // /api/weather, but without the trailing slash the last segment is replaced.
            // URLEncoder turns a space into +, so New York is sent as New+York.
            URL url = new URL(new URL(server), "weather?place=" + URLEncoder.encode(location, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any non-200 status, including 404 for an unknown place, yields null without reading
            // the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.logInfo("WeatherService", location + ": " + connection.getResponseCode());
                return null;
            }
            StringBuilder answer = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                answer.append(line);
            }
            reader.close();
            JSONObject json = new JSONObject(answer.toString());
            // A missing key throws JSONException, which the catch below turns into null; the
            // current reading gets a null day.
            Weather weather = new Weather(null, json.getString("temperature"), json.getString("description"));
            JSONArray forecasts = json.getJSONArray("forecasts");
            for (int i = 0; i < forecasts.length(); i++) {
                JSONObject day = forecasts.getJSONObject(i);
                weather.forecasts.add(new Weather(day.getString("day"), day.getString("temperature"), day.getString("description")));
            }
            return weather;
        } catch (IOException | JSONException e) {
            Logger.logInfo("WeatherService", location + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and failure alike, releasing the connection.
                connection.disconnect();
            }
        }
    }
}
