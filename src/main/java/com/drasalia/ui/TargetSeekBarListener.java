/*
 * Updates three time estimates as the step target dial moves. It reads the step from the seek bar
 * rather than the progress argument.
 */
package com.drasalia.ui;

import com.veltedor.util.AppUtils;
import com.veltedor.views.CircularSeekBar;

class TargetSeekBarListener implements CircularSeekBar.SeekBarListener {
	final TargetSetActivity targetActivity;

	TargetSeekBarListener(final TargetSetActivity targetActivity) {
		super();
		this.targetActivity = targetActivity;
	}

	@Override
	public void onProgressChanged(final CircularSeekBar circularSeekBar,
			final int progress) {

		// Walking uses 0.7, jogging 0.5 and running 0.3: 6000 steps gives 6000*0.7/60 = 70, 50 and
		// 30, each formatted from its string form.
		targetActivity.walkText
				.setText(AppUtils.formatDuration(
						(Float.parseFloat(targetActivity.seekBar.getStep()) * 0.7f / 60)
								+ "",
						targetActivity.getApplicationContext()));
		targetActivity.jogText
				.setText(AppUtils.formatDuration(
						(Float.parseFloat(targetActivity.seekBar.getStep()) * 0.5f / 60)
								+ "",
						targetActivity.getApplicationContext()));
		targetActivity.runText
				.setText(AppUtils.formatDuration(
						(Float.parseFloat(targetActivity.seekBar.getStep()) * 0.3f / 60)
								+ "",
						targetActivity.getApplicationContext()));
	}

}
