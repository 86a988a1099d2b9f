package com.solravia.road.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item in the middle line, with offset items above and below
 * it. A drag up or down turns the wheel by whole lines and reports the new selection.
 */
public class WheelView extends TextView {

	List<String> items = new ArrayList<String>();
	int offset = 0, selected = 0;
	float downY;
	OnSelectListener listener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * selected is kept; if it lies past the end of the new list, the middle line stays blank until
	 * the next drag.
	 */
	public void setItems(List<String> items) {
		this.items = items;
		show();
	}

	public void setOffset(int offset) {
		this.offset = offset;
		show();
	}

	public void setVisibleItems(int count) {
		// An odd count shows exactly that many lines: 5 gives offset 2. An even count shows one
		// more: 4 also gives 5 lines.
		setOffset(count / 2);
	}

	public void setOnWheelSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	private void show() {
		StringBuilder lines = new StringBuilder();
		for (int i = selected - offset; i <= selected + offset; i++) {
			// Lines before the first item or after the last one stay blank, so item 0 with offset
			// 2 has two empty lines above it. The last line gets no newline.
			lines.append(i >= 0 && i < items.size() ? items.get(i) : "").append(i < selected + offset ? "\n" : "");
		}
		setLines(2 * offset + 1);
		setText(lines);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only the lift counts; the wheel does not move during the drag. A finger moving up
			// turns to later items: three line heights up from item 2 gives item 5.
			int to = selected + Math.round((downY - event.getY()) / getLineHeight());
			// With an empty list this clamps to 0, so the selection is unchanged and nothing is
			// reported.
			to = Math.max(0, Math.min(items.size() - 1, to));
			if (to != selected) {
				selected = to;
				show();
				if (listener != null) {
					listener.onSelect(to, items.get(to));
				}
			}
		}
		// Every touch is consumed, so no click or long click reaches this view.
		return true;
	}

	public static abstract class OnSelectListener {
		public abstract void onSelect(int index, String item);
	}
}
