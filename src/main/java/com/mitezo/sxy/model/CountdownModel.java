package com.mitezo.sxy.model;

/**
 * A countdown event: type 0 is a tick showing the time left as mm:ss, type 1 is time up.
 */
public class CountdownModel {
    private final int type;
    private final String formatTime;

    public CountdownModel(int type, String formatTime) {
        this.type = type;
        this.formatTime = formatTime;
    }

    public int getType() {
        return type;
    }

    public String getFormatTime() {
        return formatTime;
    }
}
