/*
 * Ends the sleep list's pull-down animation without loading anything. It is posted 100 ms after
 * the pull.
 */
package com.drasalia.ui;

class SleepHeaderRefreshTask implements Runnable {
	final SleepFragment sleepFragment;

	SleepHeaderRefreshTask(final SleepFragment sleepFragment) {
		super();
		this.sleepFragment = sleepFragment;
	}

	@Override
	public void run() {
		sleepFragment.refreshLayout.onHeaderRefreshComplete();
	}
}
