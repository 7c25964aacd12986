/*
 * Wraps the home layout's root and looks up its ViewPager2 and BottomNavigationView once, in the
 * constructor. findViewById gives null for an absent id rather than throwing, so either field may
 * be null if the layout lacks it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 主页布局（页面与底部导航）
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final View root;
    public final ViewPager2 viewPager;
    public final BottomNavigationView bottomNav;

    public ActivityHomeBinding(View root) {
        this.root = root;
        viewPager = root.findViewById(ViewIds.viewPager);
        bottomNav = root.findViewById(ViewIds.bottomNav);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent, so it is not attached anywhere.
        return new ActivityHomeBinding(inflater.inflate(LayoutIds.activity_home, null, false));
    }
}
