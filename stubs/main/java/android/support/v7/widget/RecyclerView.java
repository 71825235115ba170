// Stand-in for recyclerview-v7's RecyclerView: the adapter's items in one row that scrolls sideways.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class RecyclerView extends HorizontalScrollView {
	LinearLayoutManager row;
	Adapter adapter;
	final ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutManager(LinearLayoutManager layout) {
		removeAllViews();
		addView(layout);
		row = layout;
		holders.clear();
		bind();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.view = this;
		holders.clear();
		if (row != null)
			row.removeAllViews();
		bind();
	}

	// Makes one row per item (reusing the rows made before) and binds every one.
	@SuppressWarnings("unchecked")
	void bind() {
		if (row == null || adapter == null)
			return;
		int count = adapter.getItemCount();
		while (holders.size() > count)
			row.removeView(holders.remove(holders.size() - 1).itemView);
		// Makes a holder for every item, unlike RecyclerView, which makes only those in view.
		while (holders.size() < count) {
			ViewHolder holder = adapter.onCreateViewHolder(row, 0);
			holders.add(holder);
			row.addView(holder.itemView);
		}
		for (int i = 0; i < count; i++)
			adapter.onBindViewHolder(holders.get(i), i);
	}

	public static abstract class Adapter<VH extends ViewHolder> {
		RecyclerView view;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void notifyDataSetChanged() {
			if (view != null && view.adapter == this)
				view.bind();
		}
	}

	public static abstract class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}
}
