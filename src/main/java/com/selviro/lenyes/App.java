package com.selviro.lenyes;

import android.app.Application;

import com.selviro.lib.util.ContextUtil;

import app.audio.ActivityStack;
import app.audio.LoginManager;

/**
 * The app's process start: the context the utilities read, the activity stack, the saved session.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        LoginManager.getInstance().restoreSession();
    }
}
