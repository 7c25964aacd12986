/*
 * Supplies the fragments of home's ViewPager2 and creates a new one whenever a page is needed. The
 * FragmentStateAdapter base keeps and restores their state through the given manager and
 * lifecycle.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.device.DeviceControlFragment;
import app.device.DeviceListFragment;
import app.device.SettingsFragment;
import app.device.WhiteNoiseFragment;

/**
 * Home's four pages: 0 device list, 1 device control, 2 white noise, 3 settings.
 */
public class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new DeviceListFragment();
            case 2:
                return new WhiteNoiseFragment();
            case 3:
                return new SettingsFragment();
            // Position 1 and any position outside 0 to 3 fall to the device control page.
            // getItemCount keeps positions within 0 to 3.
            default:
                return new DeviceControlFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
