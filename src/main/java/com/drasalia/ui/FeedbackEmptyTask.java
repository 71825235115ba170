/*
 * Runnable that holds a FeedbackActivity and has an empty run body, so running it changes nothing.
 */
package com.drasalia.ui;

/**
 *  空任务(无实际用途！！)
 *
 */

class FeedbackEmptyTask implements Runnable{
	
	final FeedbackActivity activity;

    FeedbackEmptyTask(FeedbackActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		
	}

}
