/*
 * Tests fetch weather from a local HTTP server started from stubs/weather.csv and check that
 * ObnoVikActivity shows it. One test starts the whole activity and reads the views of its current
 * home page. The others use showWeather to wire the activity's weather fields, handler and
 * WeatherService by hand, then poll the main looper until the layout leaves INVISIBLE. The server
 * field is shared with the @After hook, which stops it after each test unless a test has already
 * stopped it and set it to null.
 */
package com.obnovik.speed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.stub.WeatherServer;
import com.obnovik.speed.utils.Weather;
import com.obnovik.speed.utils.WeatherService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Home page weather views, filled for the place as the app does it; the stand-in serves. */
    private ObnoVikActivity showWeather(String place) throws Exception {
        serve(place);
        ObnoVikActivity activity = Robolectric.buildActivity(ObnoVikActivity.class).setup().get();
        // Each weather field is replaced with a bare view, so results can be read without the home
        // page layout.
        activity.location = place;
        activity.weatherLayout = new View(activity);
        // Starts INVISIBLE so the loop below can tell whether the handler has answered yet.
        activity.weatherLayout.setVisibility(View.INVISIBLE);
        activity.locationView = new TextView(activity);
        activity.conditionView = new TextView(activity);
        activity.temperatureView = new TextView(activity);
        activity.handler = new WeatherHandler(activity);
        activity.weatherService = new WeatherService(new WeatherUpdateCallback(activity));
        // Starts the fetch; results come back through the handler, which runs only when the main
        // looper is idled below.
        activity.weatherService.update(new WeatherLoadRunnable(activity));
        // message 100 turns the layout VISIBLE or GONE
        for (int i = 0; i < 1000 && activity.weatherLayout.getVisibility() == View.INVISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The stand-in serves, and the settings show the weather of the place. */
    private void serve(String place) throws Exception {
        // Port 0 gives a free port; the server answers from the CSV file.
        server = WeatherServer.start(0, "stubs/weather.csv");
        Context app = RuntimeEnvironment.getApplication();
        // Enables weather and writes the server URL and the place; commit() writes synchronously,
        // so the activity created next reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sp_weather", true)
                .putString(app.getString(R.string.sp_weather_server), "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .putString(app.getString(R.string.sp_weather_location), place).commit();
    }

    private static String weatherShown(ObnoVikActivity a) {
        // currentView is the page on screen; the result is empty unless layout_weather is visible,
        // so an empty string means nothing is shown yet.
        View home = (View) a.currentView;
        return home.findViewById(R.id.layout_weather).getVisibility() == View.VISIBLE
                ? ((TextView) home.findViewById(R.id.tv_temp)).getText() + " " + ((TextView) home.findViewById(R.id.tv_text)).getText()
                + " " + ((TextView) home.findViewById(R.id.tv_city)).getText() : "";
    }

    @Test
    public void browserStartShowsWeatherOnItsHomePageAndOnLaterOnes() throws Exception {
        serve("San Francisco");
        ObnoVikActivity a = Robolectric.buildActivity(ObnoVikActivity.class).setup().get();
        for (int i = 0; i < 1000 && weatherShown(a).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Temperature, condition and city, joined by spaces in the order weatherShown builds them.
        assertEquals("64℉ Fog San Francisco", weatherShown(a));
        // a new home page shows what was fetched at once
        BrowserScreen.go(a, "example.com");
        a.findViewById(R.id.btn_home).performClick();
        BrowserScreen.idle();
        // The home page opened after browsing shows the earlier result at once.
        assertEquals("64℉ Fog San Francisco", weatherShown(a));
    }

    @Test
    public void homePageShowsWeatherAndForecastsOfThePlace() throws Exception {
        ObnoVikActivity activity = showWeather("San Francisco");
        assertEquals(View.VISIBLE, activity.weatherLayout.getVisibility());
        assertEquals("San Francisco", activity.locationView.getText().toString());
        assertEquals("Fog", activity.conditionView.getText().toString());
        assertEquals("64℉", activity.temperatureView.getText().toString());
        // copied by the callback, so only there when it ran after the result was stored
        assertEquals(3, activity.forecasts.size());
        // Index 2 is the third forecast day.
        Weather thursday = (Weather) activity.forecasts.get(2);
        assertEquals("Thu 63 Light rain", thursday.day + " " + thursday.getTemperature() + " " + thursday.getDescription());
    }

    @Test
    public void unknownPlaceOrNoServerGivesNoWeather() throws Exception {
        ObnoVikActivity activity = showWeather("Atlantis");
        // An unknown place leaves weather null and hides the layout.
        assertNull(activity.weather);
        assertEquals(View.GONE, activity.weatherLayout.getVisibility());

        // Set to null so the @After hook skips the server already stopped; a direct fetch then
        // returns null instead of throwing.
        server.stop(0);
        server = null;
        assertNull(activity.weatherService.fetchWeather(activity, "San Francisco"));
    }
}
