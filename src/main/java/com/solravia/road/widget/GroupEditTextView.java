/*
 * Wraps one EditText, built in code and limited to six characters, in a LinearLayout. It passes
 * the whole text to a single OnTextChangeListener after each edit. Because the text is sent from
 * afterTextChanged, the listener gets the finished string, including text set through setText.
 */
package com.solravia.road.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input of a 6-character code; each change of the text is handed to the listener.
 */
public class GroupEditTextView extends LinearLayout implements TextWatcher {

	private final EditText editText;
	private OnTextChangeListener listener;

	public GroupEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		editText = new EditText(context);
		// The filter also applies to setText, so the listener's string never exceeds six
		// characters.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setHint("六位泊位编号");
		editText.addTextChangedListener(this);
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(new GroupEditTextClickListener(this));
	}

	public EditText getEditText() {
		return editText;
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only one listener is held. A later setter call replaces it, and null stops forwarding.
		if (listener != null) {
			listener.onTextChanged(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public interface OnTextChangeListener {
		void onTextChanged(String text);
	}
}
