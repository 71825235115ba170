/*
 * Starts a card reload: without a connection it only ends the pull-to-refresh, otherwise it clears
 * records, shows the loading dialog and queries the balance.
 */
package com.drasalia.ui;

class CardLoadTask implements Runnable {

	private final MyCardPack owner;

	CardLoadTask(MyCardPack owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!MainApplication.serviceManager.isConnected()) {
			owner.refreshView.onRefreshComplete();
		} else {
			owner.records.clear();
			owner.adapter.notifyDataSetChanged();
			owner.refreshView.onRefreshComplete();
			owner.loadingDialog.show();
			MainApplication.serviceManager.queryBalance();
		}
	}

}
