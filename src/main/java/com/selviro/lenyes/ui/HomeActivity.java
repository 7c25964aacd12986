/*
 * Hosts the main pager and its bottom navigation. Swiping is turned off, so pages change only
 * through nav taps, selectPage or the back key. Page 1 is used for the device tab when the current
 * device is connected, and page 0 when it is not. The back key goes from page 1 to page 0, and
 * from page 0 it opens the home screen instead of finishing.
 */
package com.selviro.lenyes.ui;

import android.content.Intent;
import android.view.MenuItem;

import adapter.HomePagerAdapter;

import com.google.android.material.navigation.NavigationBarView;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.ThemeUtil;

import ui.binding.ActivityHomeBinding;

import app.audio.DeviceManager;

import app.res.ViewIds;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    @Override
    public ActivityHomeBinding createBinding() {
        return ActivityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

        // The first page is chosen from the device state at creation: 1 if a connected device
        // exists, otherwise 0.
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if(deviceInfo!=null && deviceInfo.isConnected()){

            binding.viewPager.setCurrentItem(1);

        }else{

            binding.viewPager.setCurrentItem(0);

        }

        binding.viewPager.setUserInputEnabled(false); // 禁用滑动

        binding.bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
                // The device tab is checked for a missing or disconnected device first, so in that
                // case it shows page 0.
                if((deviceInfo==null || !deviceInfo.isConnected()) && item.getItemId()==ViewIds.nav_device){

                    binding.viewPager.setCurrentItem(0, false);

                    return true;

                }
                if(item.getItemId()==ViewIds.nav_device && DeviceManager.getInstance().getCurrentDevice().isConnected()){

                    binding.viewPager.setCurrentItem(1, false);

                    return true;

                }

                if(item.getItemId()==ViewIds.nav_second_tab){

                    binding.viewPager.setCurrentItem(2, false);
                }

                if(item.getItemId()==ViewIds.nav_third_tab){

                    binding.viewPager.setCurrentItem(3, false);

                }

                // Returns true for every item, so the tapped tab is always marked selected, even
                // for an id that matches none of the branches.
                return true;
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initView() {

        ThemeUtil.setStatusBarTransparent(getWindow());

        // Keeps up to five pages on each side of the current one, so they are not recreated when
        // tabs switch.
        binding.viewPager.setOffscreenPageLimit(5);

        binding.viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle()));

    }

    /**
     * Acts only while page 0 or 1 is showing and the activity is resumed; otherwise the request is
     * ignored.
     */
    public void selectPage(int index){

        int current = binding.viewPager.getCurrentItem();

        if(current==1 || current==0){

            if(resumed){

                binding.viewPager.setCurrentItem(index);

            }

        }

    }

    /**
     * 拦截返回键：第 1 页回到第 0 页，第 0 页回到桌面而不退出
     */
    @Override
    public void onBackPressed() {
        if (binding.viewPager.getCurrentItem()==1) {
            binding.viewPager.setCurrentItem(0);
        }else if (binding.viewPager.getCurrentItem()==0) {

            // Sends the user to the launcher, so this activity stays in the back stack instead of
            // being finished.
            Intent intent = new Intent(Intent.ACTION_MAIN);

            intent.addCategory(Intent.CATEGORY_HOME);

            startActivity(intent);


        }else {
            super.onBackPressed();
        }
    }
}
