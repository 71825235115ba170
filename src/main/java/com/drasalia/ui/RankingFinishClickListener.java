/*
 * Click handler that closes the ranking screen by finishing its activity.
 */
package com.drasalia.ui;

import android.view.View;

class RankingFinishClickListener implements View.OnClickListener {

	private final RankingActivity owner;

	RankingFinishClickListener(RankingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
