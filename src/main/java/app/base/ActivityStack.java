/*
 * Keeps a process-wide list of live activities; BaseActivity pushes itself in onCreate and removes
 * itself in onDestroy.
 */
package app.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    public List<Activity> activities = new LinkedList<Activity>();
    public static ActivityStack instance;

    // 单例模式
    public static ActivityStack getInstance() {
        if (null == instance) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity aty) {
        activities.add(aty);
    }

    public void remove(Activity aty) {
        activities.remove(aty);
    }

    // 退出
    public void finishAll() {
        // Entries are not removed here; each leaves the list when its own onDestroy calls remove.
        for (Activity activity : activities) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

}
