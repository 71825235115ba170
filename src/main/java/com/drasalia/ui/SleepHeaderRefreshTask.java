package com.drasalia.ui;

/**
 * Ends the header refresh animation without loading anything.
 */
class SleepHeaderRefreshTask implements Runnable {
	final SleepFragment sleepFragment;

	SleepHeaderRefreshTask(final SleepFragment sleepfragment) {
		super();
		sleepFragment = sleepfragment;
	}

	@Override
	public void run() {
		sleepFragment.refreshLayout.onHeaderRefreshComplete();
	}
}
