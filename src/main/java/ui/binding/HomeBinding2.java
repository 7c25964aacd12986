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
public final class HomeBinding2 implements ViewBinding {
    public final View root;
    public final ViewPager2 viewPager;
    public final BottomNavigationView bottomNav;

    public HomeBinding2(View root) {
        this.root = root;
        viewPager = root.findViewById(ViewIds.viewPager);
        bottomNav = root.findViewById(ViewIds.bottomNav);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HomeBinding2 inflate(LayoutInflater inflater) {
        return new HomeBinding2(inflater.inflate(LayoutIds.activity_home, null, false));
    }
}
