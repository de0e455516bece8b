/*
 * Keeps a shared list of open activities so groups of them can be finished together, plus weak
 * references to the last created and last resumed activity. push both records the created activity
 * and adds it to the list; setResumedActivity feeds getCurrentActivity. All list access locks the
 * list itself, while getInstance creates the instance without locking.
 */
package app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

// Activity管理类
public class ActivityStack {
    public static ActivityStack instance;
    /**
     * Strong references: an activity stays listed until remove or a finish method takes it out.
     */
    public final List<Activity> activities = new LinkedList<Activity>();
    public WeakReference<Activity> resumedActivity;
    public WeakReference<Activity> createdActivity;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        setCreatedActivity(activity);
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public void finishAll() {
        synchronized (activities) {
            while (activities.size() > 0) {
                Activity activity = activities.get(0);
                // Removed before finish is called, so each pass shortens the list and the loop
                // ends.
                activities.remove(activity);
                if (activity != null)
                    activity.finish();
            }
        }
    }

    /**
     * 传入的类型为 TestActivity.class 并不是TestActivity
     */
    public void finishOthers(Class<?> clazz) {
        synchronized (activities) {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                // Compares exact classes, so subclasses of clazz are finished as well; i--
                // compensates for the shift after remove so no entry is skipped.
                if (!activity.getClass().equals(clazz)) {
                    activities.remove(activity);
                    i--;

                    activity.finish();
                }
            }
        }
    }

    public void finishAllOf(Class<?> clazz) {
        try {
            synchronized (activities) {
                for (int i = 0; i < activities.size(); i++) {
                    Activity activity = activities.get(i);
                    // isInstance also matches subclasses, so those are finished too; any
                    // exception, such as from a null clazz, is swallowed.
                    if (clazz.isInstance(activity)) {
                        activities.remove(activity);
                        i--;

                        activity.finish();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public Activity getCurrentActivity() {
        // Null when no activity was set or the one set has been garbage collected.
        return resumedActivity != null ? resumedActivity.get() : null;
    }

    public boolean hasActivity(Class<?> clazz) {
        try {
            synchronized (activities) {
                for (Activity activity : activities)
                    if (clazz.isInstance(activity))
                        return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void remove(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    public void setResumedActivity(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    public void setCreatedActivity(Activity activity) {
        createdActivity = new WeakReference<>(activity);
    }
}
