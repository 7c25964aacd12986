/*
 * Base for screens built on a view binding. The base context is wrapped for the app language
 * before the activity attaches it. onCreate then fixes portrait, sets the subclass binding's root
 * as content, and runs the set-up hooks in a fixed order. Last, it makes the status bar
 * transparent and picks the layout direction. Subclasses supply the binding, the views and the
 * data, and the four listener hooks are optional.
 */
package com.selviro.lenyes.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;

import java.util.Locale;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public final String tag = getClass().getSimpleName();
    public boolean resumed;
    public T binding;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping happens here, before super, so resources read later resolve in the language the
        // wrapper picks.
        Context context = MultiLanguageUtils.attachBaseContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // createBinding must not return null, because getRoot is read at once.
        binding = createBinding();
        setContentView(binding.getRoot());
        initView();
        initData();
        initListener();
        initListeners();
        setListeners();
        bindEvents();
        ThemeUtil.setStatusBarTransparent(this.getWindow());
        // Only the Arabic language code turns the window right-to-left, and every other locale is
        // forced left-to-right.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public abstract T createBinding();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    /** The other names subclasses give their listener set-up; each runs after initData. */
    public void initListeners() {
    }

    public void setListeners() {
    }

    public void bindEvents() {
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
