/*
 * Scans for nearby Bluetooth devices, lists those whose names match, and forwards connection and
 * data callbacks to tasks run on the UI thread. loadData builds the list and starts a scan at once
 * when Bluetooth is on. When it is off, a tap on the search button first asks to turn it on. Each
 * scan clears earlier results, restarts scanning on MainApplication.serviceManager and arms a
 * 15-second stop timer. onDeviceFound fills devices, which DeviceListAdapter reads each time the
 * list redraws.
 */
package com.drasalia.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.data.RssiDevice;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SearchBluetooth extends BaseActivity {
    Button backButton;

    TextView titleText, searchText;
    ListView deviceList;
    DeviceListAdapter adapter;

    TimeoutProgressDialog loadingDialog;

    LinearLayout searchButtonLayout;
    Animation rotateAnimation;
    ImageView animImage;

    /**
     * Holds accepted devices in sorted order. The adapter reads this field on every call, so
     * loadData can replace the list after the adapter is set.
     */
    public List<RssiDevice> devices = new ArrayList<RssiDevice>();
    /**
     * A signal strength is appended for each accepted device, and the list is cleared together
     * with devices at each scan start.
     */
    public ArrayList<Integer> rssiList = new ArrayList<Integer>();

    BluetoothDevice lastDevice = null;

    /**
     * Posted 15 seconds after each scan start and removed at the next start, so only the newest
     * scan's timer can fire.
     */
    Runnable stopScanTask = new StopScanTask(this);
    boolean scanning = false;
    Handler handler = new SearchHandler(this);

    @Override
    public void initViews() {
        setContentView(R.layout.bluetooth);

        backButton = (Button) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.title_txt);
        searchText = (TextView) findViewById(R.id.search_click);
        deviceList = (ListView) findViewById(R.id.bluetooth);
        animImage = (ImageView) findViewById(R.id.anim);
        searchButtonLayout = (LinearLayout) findViewById(R.id.searchbtn);
    }

    @Override
    public void loadData() {
        adapter = new DeviceListAdapter();
        deviceList.setAdapter(adapter);
        devices = new ArrayList<RssiDevice>();

        loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.binding);

        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        // With Bluetooth off, only the closed background is shown, and scanning waits until the
        // user taps the search button.
        if (AppUtils.isBluetoothEnabled()) {
            searchButtonLayout.setBackgroundResource(R.drawable.search_anim_open);
            animImage.startAnimation(rotateAnimation);
            startScan();
        } else {
            searchButtonLayout.setBackgroundResource(R.drawable.search_anim_close);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;

            case R.id.searchbtn:
                // With Bluetooth off, the tap only asks for it to be enabled; no scan starts until
                // a later tap.
                if (!AppUtils.isBluetoothEnabled()) {
                    // 如果蓝牙未打开则提示用户打开蓝牙
                    AppUtils.requestBluetoothEnable(this);
                } else {
                    animImage.startAnimation(rotateAnimation);
                    startScan();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void bindClickListeners() {
        backButton.setOnClickListener(this);
        searchButtonLayout.setOnClickListener(this);
        deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
    }

    // 搜索新设备
    @SuppressLint("NewApi")
    void startScan() {
        // Dropping the old timer first keeps a stop from an earlier scan from cutting the new one
        // short.
        handler.removeCallbacks(stopScanTask);
        devices.clear();
        rssiList.clear();
        handler.sendEmptyMessage(6);

        // Stopping before starting means a tap during a scan begins a fresh one.
        MainApplication.serviceManager.stopScan();
        MainApplication.serviceManager.startScan();
        searchText.setText(R.string.searching);
        // 搜索15秒超时时间
        handler.postDelayed(stopScanTask, 15000);
    }

    // 搜索到新的手表
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
        // Devices with no name or an empty name are skipped before the name is lowercased.
        if (device != null && device.getName() != null && device.getName().length() > 0) {
            // Matching ignores case. A name such as "PAPA-01" lowercases to "papa-01" and passes,
            // as does any name containing "ntl025".
            if (device.getName().toLowerCase().contains("papa") || device.getName().toLowerCase().contains("ntl025")) {
                RssiDevice rssiDevice = new RssiDevice(device, rssi);
                // Duplicates are found with RssiDevice.equals. A repeated report is ignored, so
                // the first rssi stays in the list.
                if (!devices.contains(rssiDevice)) {
                    devices.add(rssiDevice);
                    rssiList.add(rssi);
                    // The list is re-sorted by RssiDevice's natural ordering on each new device,
                    // then the ListView redraws.
                    Collections.sort(devices);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // Connection state changes go to BindResultTask on the main thread, where views may be
        // changed.
        runOnUiThread(new BindResultTask(this, newState));
    }

    public void startBindUpload(String result) {
        new BindBandThread(this).start();
    }

    @Override
    public void onDataReceived(Map<String, String> data) {
        // Incoming device data is processed by DeviceMessageTask on the main thread.
        runOnUiThread(new DeviceMessageTask(this, data));
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and closes this screen, whatever screen came before.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 关闭加载条
        if (loadingDialog.isShowing()) {
            // Dismissing here keeps the dialog window from staying attached to an activity that is
            // being destroyed.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void bindFonts() {
        TextView nihaoText = (TextView) findViewById(R.id.nihao);
        TextView helpText = (TextView) findViewById(R.id.search_help1);
        AppUtils.setTypefaceForTextViews(getApplicationContext(), titleText, searchText, nihaoText, helpText);
    }

    // 适配器
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    class DeviceListAdapter extends BaseAdapter {
        /**
         * Built once from the application context and reused for every row inflation.
         */
        private LayoutInflater inflater;

        public DeviceListAdapter() {
            inflater = LayoutInflater.from(SearchBluetooth.this.getApplicationContext());
        }

        @Override
        public int getCount() {
            // The row count follows devices, so calling notifyDataSetChanged after each add shows
            // the new row.
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 绘制Item的布局
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new row is inflated and its child views are cached in a
            // ViewHolder tag only when no old row is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.bluetoothitem, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.bluetitle);
                holder.idView = (TextView) convertView.findViewById(R.id.blueid);
                holder.iconView = (ImageView) convertView.findViewById(R.id.blooth_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                BluetoothDevice device = devices.get(position).getDevice();
                // Every row shows the same fixed title, so only the address line tells devices
                // apart.
                holder.titleView.setText("PaPa");
                holder.idView.setText(device.getAddress());
                holder.iconView.setBackgroundResource(R.drawable.watch_blue);
            } catch (Exception e) {

            }
            return convertView;
        }

    }

    // 搜索结果View Holder
    private class ViewHolder {
        /**
         * Caches the three child views of one row so that recycled rows skip findViewById.
         */
        TextView titleView;
        TextView idView;
        ImageView iconView;
    }
}
