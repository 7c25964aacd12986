/*
 * Sets up process-wide state once at start and gives WorkManager a default configuration.
 */
package com.selviro.lenyes;

import android.app.Application;

import androidx.work.Configuration;

import com.selviro.lib.util.ContextUtil;

import app.audio.ActivityStack;
import app.audio.LoginManager;
import app.telviria.SkyCore;

/**
 * The app's process start: the context the utilities read, the activity stack, the saved session,
 * the player. WorkManager starts on its first use with the configuration given here (no manifest
 * merge brings in its start-up provider).
 */
public class App extends Application implements Configuration.Provider {
    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first, so every later step runs with the utility context already set.
        ContextUtil.init(this);
        // Registered before any activity exists, because Application.onCreate runs first, so the
        // stack sees every activity.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        LoginManager.getInstance().restoreSession();
        SkyCore.INSTANCE.init(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
