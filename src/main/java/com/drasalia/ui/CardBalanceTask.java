/*
 * Handles two card reply maps on the card screen: a balance reply shows the balance, saves it in
 * the background when the network is up, then asks the device for records; a records reply parses
 * the entries and closes the load.
 */
package com.drasalia.ui;

import com.veltedor.util.AppUtils;

import java.util.Map;

class CardBalanceTask implements Runnable {

	private final Map data;
	private final MyCardPack owner;

	CardBalanceTask(MyCardPack owner, Map data) {
		this.data = data;
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (((String) data.get("head")).equals("SEQueryBalances")) {
				// A Fail result or a non-numeric balance shows ¥0.0 instead, and nothing is saved.
				if (!((String) data.get("result")).equals("Fail") && MyCardPack.isNumeric((String) data.get("balances"))) {
					owner.moneyView.setText("¥" + (String) data.get("balances"));
					if (AppUtils.isNetworkAvailable(owner.getApplicationContext())) {
						new BalanceSaveThread(this, data).start();
					}
				} else {
					owner.moneyView.setText("¥0.0");
				}
				if (MainApplication.serviceManager.isConnected()) {
					MainApplication.serviceManager.queryRecords();
				}
			} else if (((String) data.get("head")).equals("SEQueryRecond")) {
				// Keys recond0 through recond9 are read; missing entries and those of 10
				// characters or fewer are skipped.
				for (int i = 0; i <= 9; i++) {
					String key = "recond" + i;
					String recond = (String) data.get(key);
					if (recond != null) {
						if (recond.length() > 10) {
							owner.parseRecord(recond);
						}
					}
				}
				owner.adapter.notifyDataSetChanged();
				owner.loadingDialog.dismiss();
			}
		} catch (Exception e) {
			// A reply that can't be read ends the load as a records reply does.
			owner.adapter.notifyDataSetChanged();
			owner.loadingDialog.dismiss();
		}
	}

}
