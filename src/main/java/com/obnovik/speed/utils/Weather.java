/*
 * Holds one weather reading as strings; the current reading has a null day and its forecasts list
 * holds further Weather objects, one per coming day.
 */
package com.obnovik.speed.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather at a place as the weather server tells it: temperature in °F and a description,
 * with the coming days' forecasts, each a Weather of its own that names its day.
 */
public class Weather {

    /**
     * A raw List filled by WeatherService.fetchWeather; entries are Weather objects and must be
     * cast on reading.
     */
    public List forecasts = new ArrayList();
    public final String day;
    private final String temperature;
    private final String description;

    public Weather(String day, String temperature, String description) {
        this.day = day;
        this.temperature = temperature;
        this.description = description;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getDescription() {
        return description;
    }
}
