package com.solravia.road.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solravia.road.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The cities of the city list, each under the letter of its pinyin; a filtered list shows no
 * letters.
 */
public class CityListAdapter extends ArrayAdapter<CityEntry> implements IndexedAdapter {
    private final int resource;
    private final LetterSectionIndexer indexer;
    private boolean inSearchMode = false;

    public CityListAdapter(Context context, int resource, List<CityEntry> items) {
        super(context, resource, items);
        this.resource = resource;
        // The indexer needs the rows grouped by letter. The list is sorted in place, so the
        // screen's own list, which a click reads, keeps the rows' order.
        items.sort(Comparator.comparing(CityEntry::getSortKey));
        // The indexer gets its own copy, so its section positions match the adapter only while the
        // adapter's list keeps this sorted order.
        indexer = new LetterSectionIndexer(new ArrayList<SortModel>(items));
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public SectionIndexer getSectionIndexer() {
        return indexer;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Rows are recycled, so both branches below must set the letter's visibility.
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        CityEntry city = getItem(position);
        TextView letter = (TextView) view.findViewById(R.id.city_item_letter);
        // A letter heads only the first row of each section. In search mode the positions no
        // longer match the indexer, so no letters are shown.
        if (!inSearchMode && indexer.isSectionStart(position)) {
            letter.setText(indexer.getLetterFor(city.getSortKey()));
            letter.setVisibility(View.VISIBLE);
        } else {
            letter.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.city_item_name)).setText(city.getName());
        return view;
    }
}
