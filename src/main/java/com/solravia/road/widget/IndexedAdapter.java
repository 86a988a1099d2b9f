package com.solravia.road.widget;

import android.widget.SectionIndexer;

/**
 * An adapter whose sections SideIndexBar shows: they come from its indexer.
 */
public interface IndexedAdapter {
    /**
     * Its sections must follow the adapter's row order; CityListAdapter sorts its rows before
     * building its indexer.
     */
    SectionIndexer getSectionIndexer();
}
