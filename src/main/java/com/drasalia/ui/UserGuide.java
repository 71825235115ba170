/*
 * Lists help topics. loadData pairs the guide title and message string arrays into GuideItem
 * objects, and GuideAdapter turns each item into a row of the list view.
 */
package com.drasalia.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.xinruizhi.yitu.R;
import com.veltedor.views.MTextView;

import java.util.ArrayList;

public class UserGuide extends BaseActivity {
	/**
	 * Filled once in loadData; the adapter reads it live, so its size sets the row count.
	 */
	ArrayList<GuideItem> guideItems = new ArrayList<GuideItem>();
	ImageView backButton;
	ListView listView;

	@Override
	void initViews() {
		setContentView(R.layout.userguide);
		backButton = (ImageView) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	void loadData() {
		String[] titles = getResources().getStringArray(R.array.guide_title);
		String[] messages = getResources().getStringArray(R.array.guide_msg);
		// Items are paired by index over the titles. The messages array must be at least as long
		// or indexing throws, and extra messages are ignored.
		for (int i = 0; i < titles.length; ++i) {
			guideItems.add(new GuideItem(titles[i], messages[i]));
		}
		listView.setAdapter(new GuideAdapter());
	}

	@Override
	void bindClickListeners() {
		// The back button uses a separate listener class rather than onClick.
		backButton.setOnClickListener(new UserGuideClickListener(this));
	}

	/**
	 * Left empty; no custom typeface is applied on this screen.
	 */
	@Override
	void bindFonts() {

	}

	class GuideItem {
		String title;
		String message;

		public GuideItem(String title, String message) {
			super();
			this.title = title;
			this.message = message;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

	class GuideAdapter extends BaseAdapter {
		LayoutInflater inflater;

		public GuideAdapter() {
			inflater = LayoutInflater.from(getApplicationContext());
		}

		@Override
		public int getCount() {
			return guideItems.size();
		}

		@Override
		public Object getItem(int position) {
			return guideItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing convertView, so no state
			// carries over between rows.
			View layout = inflater.inflate(R.layout.userguide_item, null);
			MTextView titleTextView = (MTextView) layout
					.findViewById(R.id.title);
			MTextView msgTextView = (MTextView) layout.findViewById(R.id.msg);
			GuideItem item = guideItems.get(position);
			titleTextView.setText(item.getTitle());
			msgTextView.setText(item.getMessage());
			return layout;
		}
	}
}
