package com.drasalia.ui;

import java.util.TimerTask;

/**
 * One countdown tick, run once per period.
 */
class CodeCountdownTask extends TimerTask {

	private final RegisterActivity owner;

	CodeCountdownTask(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The count is also reset on the main thread, so each tick holds the activity.
		synchronized (owner) {
			// A negative count is raised to the maximum so it cannot reach zero by mistake.
			if (owner.countdown < 0) {
				owner.countdown = Integer.MAX_VALUE;
			}
			if (owner.codeSent) {
				owner.handler.sendEmptyMessage(5);
			}
			owner.countdown--;
			// Sends message 6 only on the tick that moves 1 to 0.
			if (owner.countdown == 0) {
				owner.handler.sendEmptyMessage(6);
			}
		}
	}

}
