/*
 * Keeps process-wide lists of open activities and fragment activities so that finishAll can close
 * them all at once. The lists and every method are static, so the instance from getInstance holds
 * no state of its own.
 */
package com.veltedor.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

public class ActivityStack {
	private static ActivityStack instance;

    private static ArrayList<Activity> activities = new ArrayList<>();
    private static ArrayList<FragmentActivity> fragments = new ArrayList<>();

	private ActivityStack() {}

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void addFragment(FragmentActivity fragment) {
        fragments.add(fragment);
    }

    public static synchronized void finishAll() {
        for (Activity activity : activities) {
            if (activity != null)
                activity.finish();
        }
        // Clearing after the loop drops the references, so finished activities are not finished
        // again by a later call.
        activities.clear();

        for (FragmentActivity fragment : fragments) {
            if (fragment != null)
                fragment.finish();
        }
        fragments.clear();
    }
}
