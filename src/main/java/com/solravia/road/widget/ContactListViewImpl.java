/*
 * Extends ListView so that a SideIndexBar, made only when fast scroll is enabled, receives the
 * list's adapter, size changes, drawing and touches. The bar is drawn after the list's own
 * content, so it appears on top. It also gets the first chance at each touch. Search mode hides
 * the bar and hands touches straight to the list. ListView's own fast scroller is never switched
 * on, because the override does not call super.
 */
package com.solravia.road.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list with the side letter bar (SideIndexBar) as its fast scroll: the list hands the bar its
 * adapter, size, drawing and touches. A filtered list (search mode) has no bar.
 */
public class ContactListViewImpl extends ListView {
    private SideIndexBar indexBar;
    private boolean inSearchMode = false;

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        // Each call replaces the bar, so enabling again makes a fresh one. Passing false sets it
        // to null, and every forward below checks for that.
        indexBar = enabled ? new SideIndexBar(getContext(), this) : null;
        if (indexBar != null) {
            indexBar.show();
        }
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Setting the adapter before the bar exists leaves the bar without it.
        if (indexBar != null) {
            indexBar.setAdapter(adapter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indexBar != null) {
            indexBar.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Search mode only skips drawing and touches. The bar still receives adapter and size
        // updates meanwhile, so it is current when search mode ends.
        if (indexBar != null && !inSearchMode) {
            indexBar.drawBackground(canvas);
            indexBar.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The bar sees the event first. The list scrolls or clicks only when the bar returns false
        // or is hidden.
        if (indexBar != null && !inSearchMode && indexBar.handleTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
