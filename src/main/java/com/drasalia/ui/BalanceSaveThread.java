/*
 * Uploads a card balance off the UI thread, sending the current user's uid and card number with
 * the balances string from the reply map.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

import java.util.Map;

class BalanceSaveThread extends Thread {

	private final Map data;
	private final CardBalanceTask owner;

	BalanceSaveThread(CardBalanceTask owner, Map data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		ApiClient.updateCitizencardBalance(UserSettings.uid, UserSettings.cardno,
				(String) data.get("balances"));
	}

}
