/*
 * Triggers the card screen's pull-to-refresh view to refresh when run.
 */
package com.drasalia.ui;

class CardRefreshTask implements Runnable {

	private final MyCardPack owner;

	CardRefreshTask(MyCardPack owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshView.refresh();
	}

}
