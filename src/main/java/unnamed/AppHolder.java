/*
 * A single eager instance records the Application as its context on attach and registers itself
 * for activity lifecycle callbacks. It tracks the latest created or resumed activity and clears it
 * when that activity is destroyed. Before attach runs, the getters return null and the package
 * lookups throw.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Holds the app's context and the activity in front, handed over by the Application at start. */
public class AppHolder implements Application.ActivityLifecycleCallbacks {

    private static final AppHolder instance = new AppHolder();

    private Context context;
    private Activity activity;

    /**
     * The instance exists from class load, and attach must be called once to fill it.
     */
    public static AppHolder getInstance() {
        return instance;
    }

    public void attach(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public PackageManager getHostPackageManager() {
        // Returns the same package manager as getPackageManager, because the app itself runs on
        // the host.
        return context.getPackageManager();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public boolean isTestMode() {
        return false;
    }

    // the app itself runs on the host, never inside the container
    public boolean isVirtualized() {
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A resume overwrites the tracked activity, so the last resumed activity wins over one
        // that was only created.
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one, so destroying a background
        // activity keeps the front one.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * Started, paused, stopped and save-state events leave the tracked activity as it is, so a
     * paused activity stays current until another is created or resumed or it is destroyed.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
