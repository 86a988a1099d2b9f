/*
 * Draws a letter index bar along the right edge of a ListView and turns touches on it into jumps
 * through the list. onSizeChanged must run before draw or handleTouch, since it builds the
 * rectangle they use for drawing and hit tests. A press on the bar picks a section from the touch
 * height, asks the section indexer for that section's position and selects that row; moves keep
 * doing so while dragging. Visibility passes through four states, and FadeHandler steps
 * fadeProgress between them on a timer.
 */
package com.solravia.road.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SideIndexBar {
	private int height;
	private RectF overlayRect;
	private float bubblePadding;
	private float downX = -1;
	private float downY = -1;
	boolean hidePending = false;

	private Paint bgPaint = new Paint();
	private Paint textPaint = new Paint();
	private boolean active = false;
	private int backgroundColor = 0xff000000;
	private int textColor = 0xffffffff;

	private int width;

	/**
	 * Holds one of the STATE_ constants; FadeHandler reads it and changes it through setState.
	 */
	int state = 0;

	static final int STATE_HIDDEN = 0;
	static final int STATE_FADING_IN = 1;
	static final int STATE_SHOWN = 2;
	static final int STATE_FADING_OUT = 3;

	private int currentSection = -1;
	private boolean dragging = false;
	ListView listView = null;
	private SectionIndexer sectionIndexer = null;
	/**
	 * Labels from the indexer's getSections, cast to String[]. Drawing and getSectionAt divide the
	 * bar height by their count.
	 */
	private String[] sections = null;
	private Handler handler = new FadeHandler(this);
	/**
	 * 0 when hidden and 1 when shown. FadeHandler eases it between the two, and drawBackground
	 * scales an alpha of 64 by it.
	 */
	float fadeProgress;
	private float scaledDensity;
	private float density;
	private float barWidth;
	private float padding;

	public SideIndexBar(Context context, ListView list) {
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		this.listView = list;
		// Takes the indexer from the list's current adapter if it provides one; the three-argument
		// constructor then replaces it with the given indexer.
		setAdapter(this.listView.getAdapter());

		// Sizes are in dp converted to pixels: at density 2 the bar is 60 px wide and the bubble
		// padding is 10 px.
		barWidth = 30 * density;
		padding = 0 * density;
		bubblePadding = 5 * density;

		bgPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(12 * scaledDensity);

	}

	public SideIndexBar(Context context, ListView list, SectionIndexer indexer) {
		this(context, list);
		this.sectionIndexer = indexer;
	}

	public void drawBackground(Canvas canvas) {
		bgPaint.setColor(backgroundColor);

		int alpha = (int) (64 * fadeProgress);
		bgPaint.setAlpha(alpha);
		canvas.drawRoundRect(overlayRect, 5 * density, 5 * density, bgPaint);
	}

	public void drawLetters(Canvas canvas) {
		textPaint.setColor(textColor);
		// Splits the bar evenly: a 540 px bar with 27 sections gives 20 px rows, and textY centres
		// each label's text height within its row.
		float sectionHeight = (overlayRect.height() - 2 * padding)
				/ sections.length;
		float textY = (sectionHeight - (textPaint.descent() - textPaint
				.ascent())) / 2;

		for (int i = 0; i < sections.length; i++) {
			float paddingX = (barWidth - textPaint.measureText(sections[i])) / 2;
			canvas.drawText(sections[i],
					paddingX + overlayRect.left,
					overlayRect.top + padding + i * sectionHeight + textY
							- textPaint.ascent(), textPaint);
		}
	}

	public void drawPreview(Canvas canvas) {

		// currentSection is -1 except during a drag, so the bubble shows only while a finger holds
		// the bar.
		if (currentSection >= 0) {
			Paint previewPaint = new Paint();
			previewPaint.setColor(0xff000000);
			previewPaint.setAlpha(96);
			previewPaint.setAntiAlias(true);
			previewPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

			Paint previewTextPaint = new Paint();
			previewTextPaint.setColor(0xffffffff);
			previewTextPaint.setAntiAlias(true);
			previewTextPaint.setTextSize(50 * scaledDensity);

			float previewTextWidth = previewTextPaint
					.measureText(sections[currentSection]);
			// The bubble is square: its side is the text height plus padding on both sides, and it
			// is centred in the whole view.
			float previewSize = 2 * bubblePadding
					+ previewTextPaint.descent() - previewTextPaint.ascent();
			RectF previewRect = new RectF((width - previewSize) / 2,
					(height - previewSize) / 2, (width - previewSize) / 2
							+ previewSize, (height - previewSize) / 2
							+ previewSize);

			canvas.drawRoundRect(previewRect, 5 * density, 5 * density,
					previewPaint);
			canvas.drawText(
					sections[currentSection],
					previewRect.left + (previewSize - previewTextWidth) / 2 - 1,
					previewRect.top + bubblePadding - previewTextPaint.ascent()
							+ 1, previewTextPaint);
		}

	}

	public void draw(Canvas canvas) {
		if (state == STATE_HIDDEN)
			return;
		// only draw if there are sections
		if (sections != null && sections.length > 0) {
			// draw the preview bubble
			drawPreview(canvas);
			// now draw the text
			drawLetters(canvas);
		}

	}

	public boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// A down press is claimed only when the bar is visible, has an indexer and the touch
			// lands on it.
			if (state != STATE_HIDDEN && sectionIndexer != null && isInsideBar(event.getX(), event.getY())) {
				setState(STATE_SHOWN);
				dragging = true;
				// calculate current section
				currentSection = getSectionAt(event.getY());

				// Indexer positions count only adapter rows, so the header count is added to get
				// the ListView position.
				listView.setSelection(sectionIndexer
						.getPositionForSection(currentSection) + listView.getHeaderViewsCount());
				return true;
			}

			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				currentSection = -1;

			}

			// A hide requested while the bar is shown begins its fade-out when the finger lifts.
			if (hidePending && state == STATE_SHOWN) {
				setState(STATE_FADING_OUT);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				if (isInsideBar(event.getX(), event.getY())) {
					currentSection = getSectionAt(event.getY());
					listView.setSelection(sectionIndexer
							.getPositionForSection(currentSection) + listView.getHeaderViewsCount());
				}
				// While dragging, moves are consumed even outside the bar, but the section only
				// updates inside it.
				return true;
			}
		}
		return false;

	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.width = w;
		this.height = h;
		// The bar is barWidth wide against the right edge and spans the full height, inset by
		// padding.
		overlayRect = new RectF(w - padding - barWidth, padding, w - padding, h
				- padding);
	}

	public void show() {
		if (state == STATE_HIDDEN) {
			setState(STATE_FADING_IN);
		} else if (state == STATE_FADING_OUT) {
			setState(STATE_FADING_OUT);
		}

	}

	public void hide() {
		if (state == STATE_SHOWN) {
			setState(STATE_FADING_OUT);
		}
	}

	public void setAdapter(Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			this.sectionIndexer = (SectionIndexer) adapter;
			this.sections = (String[]) sectionIndexer.getSections();
		} else if (adapter instanceof IndexedAdapter) {
			this.sectionIndexer = ((IndexedAdapter)adapter).getSectionIndexer();
			this.sections = (String[]) sectionIndexer.getSections();
		}
	}

	void setState(int state) {
		// Values outside 0 to 3 are ignored and leave the state unchanged.
		if (state < STATE_HIDDEN || state > STATE_FADING_OUT)
			return;

		this.state = state;
		switch (this.state) {
		case STATE_HIDDEN:
			// stop the handler
			handler.removeMessages(0);
			break;
		case STATE_FADING_IN:
			this.fadeProgress = 0f;
			scheduleFade(0);
			break;
		case STATE_SHOWN:
			// stop the handler
			handler.removeMessages(0);
			break;
		case STATE_FADING_OUT:
			this.fadeProgress = 1f;
			// Fading out waits 3000 ms before FadeHandler's first step.
			scheduleFade(3000);
			break;
		}
	}

	private boolean isInsideBar(float x, float y) {
		// Only the left, top and bottom edges are tested, so any x to the right of the bar's left
		// edge counts as inside.
		return !(x < this.overlayRect.left || y < this.overlayRect.top || y > this.overlayRect.top
				+ this.overlayRect.height());
	}

	private int getSectionAt(float y) {
		if (sections == null || sections.length == 0)
			return 0;
		if (y < overlayRect.top + padding)
			return 0;
		if (y >= overlayRect.top + overlayRect.height() - padding)
			return sections.length - 1;
		// Row index from the offset: with top 0, no padding and 20 px rows, y 45 gives section 2.
		// A y past the bottom is clamped to the last section.
		return (int) ((y - overlayRect.top - padding) / ((overlayRect.height() - 2 * padding) / sections.length));
	}

	void scheduleFade(long delay) {
		// Removing pending messages first keeps only one fade tick scheduled at a time.
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
	}

	public float getDownX() {
		return downX;
	}

	public void setDownX(float downX) {
		this.downX = downX;
	}

	public float getDownY() {
		return downY;
	}

	public void setDownY(float downY) {
		this.downY = downY;
	}

	public boolean isHidePending() {
		return hidePending;
	}

	public void setHidePending(boolean hidePending) {
		this.hidePending = hidePending;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
