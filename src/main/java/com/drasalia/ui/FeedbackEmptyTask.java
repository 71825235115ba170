package com.drasalia.ui;

/**
 *  空任务(无实际用途！！)
 *
 */

class FeedbackEmptyTask implements Runnable{
	
	/**
	 * Does nothing when run.
	 */
	final FeedbackActivity activity;

    /**
     * Keeps a reference to the activity, though run never uses it.
     */
    FeedbackEmptyTask(FeedbackActivity tactivity) {
        activity = tactivity;
    }

	@Override
	public void run() {
		
	}

}
