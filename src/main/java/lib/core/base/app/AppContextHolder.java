package lib.core.base.app;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Base Application: holds the application for code that has no Context at hand, and builds Hawk
 * before subclasses read it.
 */
public class AppContextHolder extends Application {

    public static Application application;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Hawk.init(this).build();
    }
}
