/*
 * Process-wide registry of live activities, kept in a synchronized list in creation order with the
 * newest at the end. OpenMerchantBaseActivity adds itself on create and removes itself on finish
 * and destroy. The lookup and pop methods search this list, and popping removes an activity before
 * finishing it. exit finishes every tracked activity and then ends the process.
 */
package com.torderel.openmerchantsdk.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private List<Activity> mActivityList;

    private static ActivityStack sStack = new ActivityStack();

    public static ActivityStack getInstance() {
        return sStack;
    }

    private ActivityStack() {
        mActivityList = Collections.synchronizedList(new LinkedList<Activity>());
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public boolean removeActivity(Activity activity) {
        return mActivityList.remove(activity);
    }

    public void exit(Context applicationContext) {
        popAllActivities();

        System.exit(0);
    }

    public void popAllActivities() {
        // Ends only because each finish() call removes the activity from the list, as
        // OpenMerchantBaseActivity.finish does; activities are finished from newest to oldest.
        while (mActivityList.size() > 0) {
            Activity activity = mActivityList.get(mActivityList.size() - 1);
            activity.finish();
        }
    }

    /**
     * 根据类名获得activity
     */
    public Activity getActivityByClassName(String activityName) {
        Activity targetActivity = null;
        for (Activity activity : mActivityList) {
            // Substring match on the fully qualified name, first hit in oldest-first order:
            // "Haoda" matches any activity whose class name contains it.
            if (activity.getClass().getName().contains(activityName)) {
                targetActivity = activity;
                break;
            }
        }

        return targetActivity;
    }

    public Activity getActivityByClass(Class activityClass) {
        Activity targetActivity = null;
        for (Activity activity : mActivityList) {
            // Exact class equality, so a subclass of activityClass does not match.
            if (activity.getClass().equals(activityClass)) {
                targetActivity = activity;
                break;
            }
        }

        return targetActivity;
    }

    public void popActivities(Class... excludeActivityClass) {
        for (Class activityClass : excludeActivityClass) {
            popActivity(activityClass);
        }
    }

    public void popActivity(Class activityClass) {
        Activity targetActivity = getActivityByClass(activityClass);
        popActivity(targetActivity);
    }

    public void popActivity(Activity activity) {
        // remove returns false for null or for an activity not in the list, so finish is called
        // only on activities this stack still held.
        boolean isFinishSuccess = removeActivity(activity);
        if (activity != null && isFinishSuccess) {
            activity.finish();
        }
    }

    /**
     * 从栈顶依次弹出Activity，直到遇到传入的类为止
     */
    public void popUntilActivity(Class... keptActivityClass) {
        List<Activity> finishList = new ArrayList<>();
        boolean keepFlag;
        // Scans from the newest entry: for [A, B, C, D] with B kept, D and C are collected and the
        // scan stops at B; with no match, or no classes given, everything is collected.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            keepFlag = false;
            Activity activity = mActivityList.get(i);
            for (Class clazz : keptActivityClass) {
                if (activity.getClass().equals(clazz)) {
                    keepFlag = true;
                    break;
                }
            }

            if (!keepFlag) {
                finishList.add(activity);
            } else {
                break;
            }
        }

        // Popping happens after the scan so removals do not shift the indices being read.
        for (Activity activity : finishList) {
            popActivity(activity);
        }
    }
}
