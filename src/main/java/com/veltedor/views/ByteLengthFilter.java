package com.veltedor.views;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

/**
 * Trims the inserted text from its end, one char at a time, until the result fits the byte limit.
 */
class ByteLengthFilter implements InputFilter {
	final ByteLimitEditText editText;

	ByteLengthFilter(ByteLimitEditText editText) {
		this.editText = editText;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		CharSequence tmpSource = source;
		try {
			boolean over;
			do {
				String tmp = new SpannableStringBuilder(dest).replace(dstart, dend, tmpSource.subSequence(start, end)).toString();
				byte[] bytes = tmp.getBytes(this.editText.encoding);
				over = bytes.length > this.editText.maxByteLength;
				if (over) {
					// If even an empty insertion is over the limit, end reaches start and the
					// insertion becomes empty.
					end--;
					tmpSource = tmpSource.subSequence(start, end);
				}
			} while (over);
		} catch (UnsupportedEncodingException e) {
			// The literal text is inserted in place of the input.
			return "Exception";
		}

		return tmpSource;
	}
}
