/*
 * When the repeat-days popup closes, reads the seven day checkboxes of ClockDetailActivity into
 * the activity's weekBits as a seven-character string of '1' and '0', then sets the repeat label
 * from that string. The string runs from Sunday to Saturday, so checking Monday and Friday gives
 * "0100010". After the label is set, the window alpha goes back to 1.0.
 */
package com.drasalia.ui;

import android.widget.PopupWindow;

import com.xinruizhi.yitu.R;

/**
 *  闹钟重复日期pop弹出框取消事件
 */

class ClockDetailDismissListener implements PopupWindow.OnDismissListener {

    final ClockDetailActivity activity;

    ClockDetailDismissListener(ClockDetailActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onDismiss() {
        activity.weekPopup.setFocusable(false);
        // weekBits is rebuilt from empty on each dismiss, so only the current checkbox states
        // count and an earlier mask never carries over.
        activity.weekBits="";
        if(activity.sundayCheck.isChecked()){
            activity.weekBits+="1"; //从星期天开始
        }else{
            activity.weekBits+="0";
        }
        if(activity.mondayCheck.isChecked()){
            activity.weekBits+="1";
        }else{
            activity.weekBits+="0";
        }
        if(activity.tuesdayCheck.isChecked()){
            activity.weekBits+="1";
        }else{
            activity.weekBits+="0";
        }
        if(activity.wednesdayCheck.isChecked()){
            activity.weekBits+="1";
        }else{
            activity.weekBits+="0";
        }
        if(activity.thursdayCheck.isChecked()){
            activity.weekBits+="1";
        }else{
            activity.weekBits+="0";
        }
        if(activity.fridayCheck.isChecked()){
            activity.weekBits+="1";
        }else{
            activity.weekBits+="0";
        }
        if(activity.saturdayCheck.isChecked()){
            activity.weekBits+="1";
        }else{
            activity.weekBits+="0";
        }
        if(activity.weekBits.length()==0){
            activity.weekBits="0000000";
        } else if(activity.weekBits.equals("1111111")){
            // This branch is taken only for "1111111"; any other mask, "0000000" included, is
            // passed to formatWeekDays in the branch below.
            activity.repeatDetailText.setText(activity.getString(R.string.everyday));
        }else{
            activity.repeatDetailText.setText(activity.formatWeekDays(activity.weekBits));
        }
        // Runs on every dismiss, whatever days were chosen.
        activity.setWindowAlpha(1.0f);
    }

}
