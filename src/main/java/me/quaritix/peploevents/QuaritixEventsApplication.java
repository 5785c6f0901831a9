package me.quaritix.peploevents;

import android.app.Application;
import android.content.Context;

import io.branch.referral.Branch;

/**
 * Keeps the running application, so that code without a context of its own can reach it.
 */
public class QuaritixEventsApplication extends Application {

    private static QuaritixEventsApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        Branch.getAutoInstance(this);
    }

    public static QuaritixEventsApplication getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication.getApplicationContext();
    }
}
