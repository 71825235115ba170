/*
 * A RecyclerView adapter that shows one bar per label, with its height scaled from
 * values[position] and exactly one selected bar picked out by color. Selection is held in the
 * selections map, filled in the constructor with the last item selected. A tap goes through
 * BarClickListener, which sets selectedPosition, calls select to rewrite the map and rebind every
 * item, and then tells the listener. onBindViewHolder reads labels, values and selections by
 * position, so all three must cover 0 to labels.length - 1.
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
public class BarChartAdapter extends RecyclerView.Adapter<BarChartAdapter.BarViewHolder> {

    public float[] values;
    float maxBarHeight = 0;
    private String[] labels;
    static LinearLayout.LayoutParams layoutParams;
    public OnItemSelectListener listener;
    int selectedPosition = 0;
    /**
     * Each adapter keeps its own selection state; the constructor sets keys 0..n-1.
     */
    HashMap<Integer, Boolean> selections = new HashMap<Integer, Boolean>();
    Context context;

    public BarChartAdapter(Context context, String[] labels, float[] values) {
        // The usable bar height is the item height less the label height, so a value of 1.0 fills
        // the space above the label. For example, a 150px item with a 30px label gives 120px, and
        // a value of 0.5 then gives a 60px bar.
        maxBarHeight = context.getResources().getDimension(R.dimen.recyclerview_record_height) -
                context.getResources().getDimension(R.dimen.recyclerview_text_height);

        this.context = context;
        this.labels = labels;
        this.values = values;

        // With no labels, selectedPosition stays 0 and the map stays empty.
        if (labels.length > 0) {
            // 默认选中最后一项
            selectedPosition = labels.length - 1;

            for (int i = 0; i < labels.length; i++) {
                if (i == selectedPosition) {
                    selections.put(i, true);
                } else {
                    selections.put(i, false);
                }
            }

        }
    }

    @Override
    public BarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.sportitem, null);
        return new BarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BarViewHolder holder, final int position) {
        holder.label.setText(labels[position]);
        // The Boolean from the map is unboxed here, so every bound position needs a key. The
        // constructor and select write one key for each label.
        if (selections.get(position)) {
            holder.bar.setBackgroundColor(context.getResources().getColor(R.color.sport_light));
        } else {
            holder.bar.setBackgroundColor(context.getResources().getColor(R.color.sport_cicle));
        }

        // layoutParams is static and so shared by every adapter. It is reassigned from the holder
        // on each bind and only holds the params of the bar bound last.
        layoutParams = (LinearLayout.LayoutParams) holder.bar.getLayoutParams();
        // The cast truncates, so 0.5 times 120.0 gives 60px, and a very small value can round down
        // to 0px.
        layoutParams.height = (int) (values[position] * maxBarHeight);
        layoutParams.width = AppUtils.dipToPx(context, 20);

        holder.bar.setLayoutParams(layoutParams);

        // A new listener is made on each bind and captures the position being shown, so a recycled
        // holder always reports its current position.
        holder.itemView.setOnClickListener(new BarClickListener(this, position));
    }

    public class BarViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView bar;

        public BarViewHolder(View inflate) {
            super(inflate);
            label = (TextView) inflate.findViewById(R.id.text);
            bar = (ImageView) inflate.findViewById(R.id.view);
        }
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    /**
     * select sets every key, with true only at position, then rebinds all items. It does not
     * change selectedPosition, which BarClickListener sets first.
     */
    public void select(int position) {
        for (int i = 0; i < labels.length; i++) {
            if (i == position) {
                selections.put(i, true);
            } else {
                selections.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public float[] getValues() {
        return values;
    }

    /**
     * Neither setValues nor setLabels notifies the adapter, so the caller must trigger a refresh.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public OnItemSelectListener getListener() {
        return listener;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

}
