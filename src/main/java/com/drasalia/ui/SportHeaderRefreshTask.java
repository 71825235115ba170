/*
 * Ends the sport list's pull-down animation without loading anything. It is posted 100 ms after
 * the pull.
 */
package com.drasalia.ui;

class SportHeaderRefreshTask implements Runnable {
	final SportFragment sportFragment;

	SportHeaderRefreshTask(final SportFragment sportFragment) {
		super();
		this.sportFragment = sportFragment;
	}

	@Override
	public void run() {
		sportFragment.refreshLayout.onHeaderRefreshComplete();
	}
}
