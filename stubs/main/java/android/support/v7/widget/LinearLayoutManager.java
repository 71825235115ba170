// Stand-in for recyclerview-v7's LinearLayoutManager: the row RecyclerView lays its items in
// (HORIZONTAL and setOrientation come from LinearLayout).
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends LinearLayout {

	public LinearLayoutManager(Context context) {
		super(context);
	}

	// Items are inflated without a parent: each gets its own width and the row's full height.
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}
}
