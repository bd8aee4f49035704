package com.sybetor.electrombile.model;

/**
 * The weather of a city: its description (for example "晴", "多云") and the PM2.5 value.
 */
public class Weather {

    private String description;
    private int pm25;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }
}
