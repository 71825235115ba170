/*
 * Feeds a RecyclerView one row per entry in hours, each with a label and two bars whose heights
 * split barMaxHeight by that entry's deep and light share. One row is selected at a time, starting
 * with the last, and its bars use the highlight colors. A click goes through ItemClickListener,
 * which sets selectedPosition, calls selectItem to rebuild selectionStates and redraw all rows,
 * then calls itemSelectListener.
 */
package com.veltedor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class SleepAdapter extends RecyclerView.Adapter {

    public float[] deepHours;
    public float[] lightHours;
    private String[] hours;
    float barMaxHeight = 0;
    /**
     * Static and reused as a scratch holder for whichever bar bindItem is sizing; it is
     * overwritten before each use.
     */
    static LinearLayout.LayoutParams layoutParams;
    public OnItemSelectListener itemSelectListener;
    int selectedPosition = 0;
    /**
     * Maps each row index to whether it is selected; bindItem unboxes the entry for every bound
     * row, so it needs keys 0 to hours.length - 1.
     */
    HashMap<Integer, Boolean> selectionStates = new HashMap<>();
    Context context;

    public class SleepItemHolder extends RecyclerView.ViewHolder {

        // view一项中的所有想展现的内容

        public TextView hoursText;         //显示睡眠时间
        public ImageView deepBar;          //显示深睡进度
        public ImageView lightBar;         //显示浅睡进度
        public SleepItemHolder(View itemView) {
            super(itemView);
            hoursText = (TextView) itemView.findViewById(R.id.text);
            deepBar = (ImageView) itemView.findViewById(R.id.deepsleep);
            lightBar = (ImageView) itemView.findViewById(R.id.lightsleep);
        }

    }

    public SleepAdapter(Context context,String[] times, float[] deepHours, float[] lightHours) {
        // Bars share the item height minus the label height; for example a 120 px item and a 20 px
        // label leave 100 px.
        barMaxHeight = context.getResources().getDimension(R.dimen.recyclerview_record_height) - context.getResources().getDimension(R.dimen.recyclerview_text_height);
        this.context = context;
        this.hours = times;
        this.deepHours = deepHours;
        this.lightHours = lightHours;

        // With no entries the map stays empty and selectedPosition stays 0.
        if (hours.length > 0) {
            selectedPosition = hours.length - 1;
            for (int i = 0; i < hours.length; i++) {
                selectionStates.put(i, i == selectedPosition);
            }
        }
    }


    public SleepItemHolder createItemHolder(ViewGroup parent,
                                            int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.sleepitem, null);
        return new SleepItemHolder(v);
    }

    public void bindItem(SleepItemHolder holder,
                         final int position) {
        holder.hoursText.setText(hours[position]);
        if (selectionStates.get(position)) {
            holder.lightBar.setBackgroundColor(context.getResources().getColor(R.color.sleep_light_click));
            holder.deepBar.setBackgroundColor(context.getResources().getColor(R.color.sleep_deep_click));
        } else {
            holder.lightBar.setBackgroundColor(context.getResources().getColor(R.color.lightsleep));
            holder.deepBar.setBackgroundColor(context.getResources().getColor(R.color.deepsleep));
        }
        layoutParams = (LinearLayout.LayoutParams) holder.deepBar.getLayoutParams();
        // Deep 2.0 and light 6.0 with barMaxHeight 100 give 25 px and 75 px. When both are 0 the
        // ratio is NaN, which the int cast turns into 0, so both bars are flat.
        layoutParams.height = (int) ((deepHours[position] / (deepHours[position] + lightHours[position])) * barMaxHeight);
        layoutParams.width = AppUtils.dipToPx(context, 20);
        holder.deepBar.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) holder.lightBar.getLayoutParams();
        layoutParams.height = (int) ((lightHours[position] / (deepHours[position] + lightHours[position])) * barMaxHeight);
        layoutParams.width = AppUtils.dipToPx(context, 20);
        holder.lightBar.setLayoutParams(layoutParams);

        // A fresh listener per bind captures this row's position, so a recycled view responds as
        // the row it currently shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SleepItemHolder) holder, position);
    }

    void selectItem(int position) {
        for (int i = 0; i < hours.length; i++) {
            selectionStates.put(i, i == position);
        }
        // notifyDataSetChanged rebinds every row, since both the old and the new selection change
        // color.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.hours.length;
    }

    public OnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    /**
     * Register a callback to be invoked when another item of this adapter
     * has been selected.
     *
     * @param listener The OnItemSelectListener to attach.
     */
    public void setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /**
     * Only the labels change: getItemCount follows the new length, while the bar arrays and
     * selectionStates keep theirs, and no change is notified.
     */
    public void setHours(String[] hours) {
        this.hours = hours;
    }


}
