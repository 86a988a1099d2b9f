package com.solravia.road.widget;

/**
 * A city with the pinyin of its name, which the list sorts and indexes it by.
 */
public class CityListEntry implements CityEntry {
    private final String name;
    private final String pinyin;
    private final double longitude;
    private final double latitude;

    /**
     * Longitude comes before latitude here, the reverse of the getter order in CityEntry.
     */
    public CityListEntry(String name, String pinyin, double longitude, double latitude) {
        this.name = name;
        this.pinyin = pinyin;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Sorting and lettering use the pinyin, not the shown name.
     */
    public String getSortKey() {
        return pinyin;
    }
}
