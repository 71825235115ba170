/*
 * Caps an EditText's content by encoded byte count instead of characters: each constructor
 * installs a ByteLengthFilter, which reads maxByteLength and encoding from this view on every
 * edit, so a setter's new value governs the next input but leaves existing text alone.
 */
package com.veltedor.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class ByteLimitEditText extends EditText {
	private InputFilter lengthFilter;
	int maxByteLength = 10;
	String encoding = "GBK";

	public ByteLimitEditText(Context context) {
		super(context);
		this.lengthFilter = new ByteLengthFilter(this);
		installFilter();
	}

	public ByteLimitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.lengthFilter = new ByteLengthFilter(this);
		installFilter();
	}

	private void installFilter() {
		// setFilters replaces the whole filter array, so this byte filter is the only one
		// installed.
		setFilters(new InputFilter[] { this.lengthFilter });
	}

	public int getMaxByteLength() {
		return maxByteLength;
	}

	public void setMaxByteLength(int maxByteLength) {
		this.maxByteLength = maxByteLength;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
}
