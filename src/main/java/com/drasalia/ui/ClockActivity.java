/*
 * Lists the device's three alarm clocks. onStart asks the shared service manager for alarm data
 * when it is ready, or shows the device dialog when it is not. Replies arrive through
 * onDataReceived, which hands the map to an AlarmResultTask. updateAlarms saves the three alarms
 * in LocalDataStore, reloads the list from there and has AlarmAdapter redraw its rows.
 */
package com.drasalia.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.data.AlarmClock;
import com.veltedor.util.AppUtils;
import com.veltedor.util.LocalDataStore;
import com.veltedor.views.TimeoutProgressDialog;

import java.util.ArrayList;
import java.util.Map;

public class ClockActivity extends BaseActivity {

    ListView listView;
    ImageView backButton;
    TimeoutProgressDialog loadingDialog;

    /**
     * AlarmAdapter reads this outer field on every call, so reassigning it in updateAlarms is
     * enough for the adapter to see the new list.
     */
    ArrayList<AlarmClock> alarms = new ArrayList<AlarmClock>();
    AlarmAdapter adapter;

    /**
     * Set by getView once the row at position 2, the third alarm, has been bound.
     */
    boolean thirdAlarmShown = false;

    @Override
    void initViews() {
        setContentView(R.layout.clocks);

        listView = (ListView) findViewById(R.id.list);
        backButton = (ImageView) findViewById(R.id.back);
    }

    @Override
    void loadData() {
        // onStart shows this dialog, so it relies on the dialog having been created here first.
        loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
        adapter = new AlarmAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With the service ready, the dialog is shown while the activity registers as a listener
        // and requests the alarms. The answer comes back through onDataReceived.
        if (MainApplication.serviceManager.isReady()) {
            loadingDialog.show();
            MainApplication.serviceManager.addListener(this);
            MainApplication.serviceManager.requestAlarms();
        } else {
            // The isShowing check skips the dialog when it is already visible, for example when
            // onStart runs again.
            if (!deviceDialog.isShowing())
                deviceDialog.show();
        }
    }

    @Override
    void bindClickListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onDataReceived(Map<String, String> values) {
        super.onDataReceived(values);
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the task can touch views either way.
        this.runOnUiThread(new AlarmResultTask(this, values));
    }

    /**
     * Left-pads one-digit numbers with a zero, so "5" becomes "05" while "12" stays as it is. The
     * input must parse as an int, so a missing or non-numeric value throws NumberFormatException.
     */
    String padTwoDigits(String input) {
        if (Integer.parseInt(input) <= 9) {
            input = "0" + input;
        }
        return input;
    }

    /**
     * Each alarm arrives as four keys: switch, week, hour and minutes. The week value is a decimal
     * integer turned into a binary string of day bits, so "5" becomes "101". Hour and minutes are
     * padded, so "7" and "5" give "07:05".
     */
    void updateAlarms(Map<String, String> values) {
        String oneAlarmSwitch = values.get("oneAlarmSwitch");
        String oneAlarmWeek = Integer.toBinaryString(Integer.parseInt(values.get("oneAlarmWeek")));
        String oneAlarmHour = values.get("oneAlarmHour");
        oneAlarmHour = padTwoDigits(oneAlarmHour);
        String oneAlarmMinutes = values.get("oneAlarmMinutes");
        oneAlarmMinutes = padTwoDigits(oneAlarmMinutes);


        String twoAlarmSwitch = values.get("twoAlarmSwitch");
        String twoAlarmWeek = Integer.toBinaryString(Integer.parseInt(values.get("twoAlarmWeek")));
        String twoAlarmHour = values.get("twoAlarmHour");
        twoAlarmHour = padTwoDigits(twoAlarmHour);
        String twoAlarmMinutes = values.get("twoAlarmMinutes");
        twoAlarmMinutes = padTwoDigits(twoAlarmMinutes);


        String threeAlarmSwitch = values.get("threeAlarmSwitch");
        String threeAlarmWeek = Integer.toBinaryString(Integer.parseInt(values.get("threeAlarmWeek")));
        String threeAlarmHour = values.get("threeAlarmHour");
        threeAlarmHour = padTwoDigits(threeAlarmHour);
        String threeAlarmMinutes = values.get("threeAlarmMinutes");
        threeAlarmMinutes = padTwoDigits(threeAlarmMinutes);


        // The three records get ids "1", "2" and "3" with the time, week bits and switch, and the
        // three middle fields are left empty.
        LocalDataStore.getInstance().updateClock(new AlarmClock("1", oneAlarmHour + ":" + oneAlarmMinutes,
                oneAlarmWeek, "", "", "", oneAlarmSwitch));

        LocalDataStore.getInstance().updateClock(new AlarmClock("2", twoAlarmHour + ":" + twoAlarmMinutes,
                twoAlarmWeek, "", "", "", twoAlarmSwitch));

        LocalDataStore.getInstance().updateClock(new AlarmClock("3", threeAlarmHour + ":" + threeAlarmMinutes,
                threeAlarmWeek, "", "", "", threeAlarmSwitch));


        // The list is reread from the store, so it holds whatever the store keeps after the three
        // updates.
        alarms = LocalDataStore.getInstance().getAllClocks();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    void bindFonts() {
        TextView title = (TextView) findViewById(R.id.title);
        AppUtils.setTypefaceForTextViews(getApplicationContext(), title);
    }

    class AlarmAdapter extends BaseAdapter {

        final ClockActivity activity = ClockActivity.this;

        private LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        public AlarmAdapter() {
        }

        @Override
        public int getCount() {
            return alarms.size();
        }

        @Override
        public Object getItem(int position) {
            return alarms.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Turns a week bit string into a list of day names, each followed by a comma. The string
         * is zero-padded on the left and cut to its last seven characters, so any higher bits are
         * dropped. The leftmost of the seven is Sunday and the rightmost is Saturday. For example,
         * "101" becomes "0000101", which gives the Thursday and Saturday strings.
         */
        String describeWeekdays(String binaryString) {
            String summary = "";
            binaryString = binaryString + "0000000" + binaryString;
            binaryString = binaryString.substring(binaryString.length() - 7,
                    binaryString.length());
            if (binaryString.length() == 7) {
                // A pad in front puts Sunday, the first of the 7 days, at index 1.
                String[] days = ("0" + binaryString).split("");
                for (int i = 1; i < days.length; i++) {
                    if (days[i].equals("1")) {
                        if (i == 1) {
                            summary += getString(R.string.Sunday1) + ",";
                        } else if (i == 2) {
                            summary += getString(R.string.Monday1) + ",";
                        } else if (i == 3) {
                            summary += getString(R.string.Tuesday1) + ",";
                        } else if (i == 4) {
                            summary += getString(R.string.Wednesday1) + ",";
                        } else if (i == 5) {
                            summary += getString(R.string.Thursday1) + ",";
                        } else if (i == 6) {
                            summary += getString(R.string.Friday1) + ",";
                        } else if (i == 7) {
                            summary += getString(R.string.Saturday1) + ",";
                        }
                    }
                }
            }
            return summary;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given. Its views go into a
            // ViewHolder stored as the tag, and the typeface is set only at this point because a
            // recycled row keeps it.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.clockitem, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.time);
                holder.detailText = (TextView) convertView.findViewById(R.id.detail);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
                holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.layout);

                convertView.setTag(holder);
                AppUtils.setTypefaceForTextViews(getApplicationContext(), holder.detailText);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AlarmClock alarm = (AlarmClock) getItem(position);
            holder.timeText.setText(alarm.getClocktime());
            String info = "";

            // The detail line is the tag plus two spaces, then the weekday list. Either part is
            // left out when empty, so an alarm with neither shows a blank line.
            if (!alarm.getTag().isEmpty()) {
                info += (alarm.getTag() + "  ");
            }
            if (!alarm.getWeek().isEmpty()) {
                info += describeWeekdays(alarm.getWeek());
            }
            holder.detailText.setText(info);
            // The listener is replaced on every bind so a recycled row reports changes for this
            // row's alarm, not the one it showed before.
            holder.checkBox.setOnCheckedChangeListener(new ClockSwitchListener(this, alarm, position));
            // A switch value of "0" means off, and any other value checks the box.
            if (alarm.getSwitchs().equals("0")) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            if (position == 2) {
                thirdAlarmShown = true;
            }

            holder.rowLayout.setOnClickListener(new ClockItemClickListener(this, alarm));

            return convertView;
        }


    }

    /**
     * Keeps the four views of one clockitem row so getView skips findViewById when a row is
     * reused.
     */
    private class ViewHolder {
        TextView timeText, detailText;
        CheckBox checkBox;
        RelativeLayout rowLayout;
    }

}
