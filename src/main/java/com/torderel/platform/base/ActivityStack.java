/*
 * Process-wide registry of live activities, kept as one eagerly created singleton over a
 * synchronized list in push order. Activities are added with pushActivity and taken out with
 * removeActivity, and the finish helpers look up, remove and finish them. finishAll works from the
 * newest entry backwards, and exitApp finishes everything and then ends the process.
 */
package com.torderel.platform.base;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义Activity堆栈管理类
 */

public class ActivityStack {
    private ActivityStack() {
    }
    private static ActivityStack instance=new ActivityStack();
    public static ActivityStack getInstance(){
        return instance;
    }

    private List<Activity> activities=Collections.synchronizedList(new LinkedList<Activity>());

    public void pushActivity(Activity activity){
        activities.add(activity);
    }

    public boolean removeActivity(Activity activity){
        return activities.remove(activity);
    }

    public void exitApp(Context context) {
        finishAll();
        System.exit(0);
    }

    public void finishAll(){
        // The loop removes nothing itself and ends only once the list shrinks, so each finished
        // activity has to leave the list through removeActivity.
        while (activities.size() > 0) {
            Activity a = activities.get(activities.size()-1);
            a.finish();
        }
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the oldest match or null.
     */
    public Activity findActivity(Class AClass){
        for(Activity a: activities){
            if(a.getClass().equals(AClass)){
                return a;
            }
        }
        return null;
    }

    public void finishActivities(Class... classes) {
        for (Class clazz : classes) {
            finishActivityByClass(clazz);
        }
    }

    public void finishActivityByClass(Class AClass) {
        Activity activity = findActivity(AClass);
        finishActivity(activity);
    }

    public void finishActivity(Activity a){
        // Removing first means an activity is finished only if it was still listed, so a null from
        // findActivity or a repeated call does nothing.
        boolean exist = removeActivity(a);
        if(a!=null&&exist){
            a.finish();
        }
    }
}
