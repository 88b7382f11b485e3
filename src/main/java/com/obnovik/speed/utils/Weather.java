package com.obnovik.speed.utils;

import java.util.List;

// Declared so the tree builds; written by the issue "Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad".
public class Weather {

    public List forecasts;

    public String getTemperature() {
        throw new UnsupportedOperationException("Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad");
    }

    public String getDescription() {
        throw new UnsupportedOperationException("Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad");
    }
}
