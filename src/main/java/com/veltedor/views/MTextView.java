package com.veltedor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the user guide rows.
 */
public class MTextView extends TextView {

	/**
	 * Only the inflation constructor exists, so this view is built from layout XML.
	 */
	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
