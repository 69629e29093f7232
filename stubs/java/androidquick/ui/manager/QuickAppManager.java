/*
 * Stand-in for AndroidQuick's QuickAppManager (the library is not served by any registry): tracks the
 * live QuickActivity screens; clear() finishes them all (used on logout).
 */
package androidquick.ui.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class QuickAppManager {

    private static final QuickAppManager INSTANCE = new QuickAppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static QuickAppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void clear() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
