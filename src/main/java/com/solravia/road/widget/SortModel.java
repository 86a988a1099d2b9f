package com.solravia.road.widget;

/**
 * A row that LetterSectionIndexer files under the letter its sort key starts with.
 */
public interface SortModel {
    /**
     * Its first letter picks the section. CityListAdapter needs it non-null in order to sort.
     */
    String getSortKey();
}
