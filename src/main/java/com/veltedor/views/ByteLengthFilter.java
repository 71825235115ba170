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
				// Once end reaches start the insertion is empty and the loop stops, even if the text
				// is still over the limit.
				over = bytes.length > this.editText.maxByteLength && end > start;
				if (over) {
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
