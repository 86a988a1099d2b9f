package com.solravia.road.widget;

/**
 * A city of the city list: its name and centre.
 */
public interface CityEntry extends SortModel {
    /**
     * The shown name; the sorting uses getSortKey instead.
     */
    String getName();

    double getLatitude();

    double getLongitude();
}
