package com.drasalia.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;
import com.veltedor.views.PullToRefreshView;
import com.veltedor.views.TimeoutProgressDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Card pack: the card balance and the last records, read from the band on each pull down.
 */
public class MyCardPack extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener {

	PullToRefreshView refreshView;
	TextView moneyView;
	ListView listView;
	ImageView backButton;
	TimeoutProgressDialog loadingDialog;

	/** One row per record: type, amount, date. */
	ArrayList<String[]> records = new ArrayList<String[]>();
	RecordAdapter adapter;

	@Override
	void initViews() {
		setContentView(R.layout.cardpack);
		refreshView = (PullToRefreshView) findViewById(R.id.pulltorefreshview);
		moneyView = (TextView) findViewById(R.id.money);
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageView) findViewById(R.id.back);
	}

	@Override
	void loadData() {
		loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
		adapter = new RecordAdapter();
		// The adapter reads records directly, so the adapter must be told whenever that list
		// changes.
		listView.setAdapter(adapter);
		// The first load runs as if the user had pulled down.
		refreshView.post(new CardRefreshTask(this));
	}

	@Override
	void bindClickListeners() {
		refreshView.setOnHeaderRefreshListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	void bindFonts() {
		AppUtils.setTypefaceForTextViews(getApplicationContext(), (TextView) findViewById(R.id.cardPack), moneyView);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Loads 100 ms later instead of inside the refresh callback.
		refreshView.postDelayed(new CardLoadTask(this), 100);
	}

	@Override
	public void onDataReceived(Map<String, String> data) {
		// Moved to the UI thread because records and the views are changed.
		runOnUiThread(new CardBalanceTask(this, data));
	}

	/** A balance such as "100.0": digits with an optional decimal part. */
	static boolean isNumeric(String str) {
		// Null gives false. "100" and "10.5" pass, while "-1", ".5" and "1." fail.
		return str != null && str.matches("\\d+(\\.\\d+)?");
	}

	/** Adds one row from a record "TT AAAAAAAA YYYY-MM-DD HH:MM:SS" (type, hex amount in cents). */
	void parseRecord(String recond) {
		// The record needs at least four space-separated parts, or indexing throws. A non-hex
		// amount makes parseLong throw.
		String[] parts = recond.split(" ");
		// Type 02 is a top-up; the others are payments.
		String type = getString(parts[0].equals("02") ? R.string.chongzhi : R.string.xiaofei);
		// Example: "000003E8" is 1000 cents, shown as "¥10.0". 1050 is shown as "¥10.5".
		String money = "¥" + Long.parseLong(parts[1], 16) / 100f;
		// Date and time were split by the space above, so they are joined again.
		records.add(new String[] { type, money, parts[2] + " " + parts[3] });
	}

	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list passes one in, and inflates a new row only when
			// none is given.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyCardPack.this).inflate(R.layout.chargeitem, parent, false);
			}
			String[] record = records.get(position);
			((TextView) convertView.findViewById(R.id.chongzhi)).setText(record[0]);
			((TextView) convertView.findViewById(R.id.chongzhimoney)).setText(record[1]);
			((TextView) convertView.findViewById(R.id.date)).setText(record[2]);
			return convertView;
		}
	}
}
