/*
 * Runnable built with a device reply map. When the map's "head" is "setAlarm", it dismisses the
 * loading dialog and finishes ClockDetailActivity; any other head is ignored.
 */
package com.drasalia.ui;

import java.util.Map;

/**
 * 设定闹钟返回消息
 */

class SetAlarmResultTask implements Runnable{
	private final Map params;
	
	final ClockDetailActivity activity;

    SetAlarmResultTask(ClockDetailActivity activity,Map params) {
        this.activity = activity;
		this.params = params;
    }

	@Override
	public void run() {
		if(((String)params.get("head")).equals("setAlarm")){
            activity.loadingDialog.dismiss();
			activity.finish();
		}
	}

}
