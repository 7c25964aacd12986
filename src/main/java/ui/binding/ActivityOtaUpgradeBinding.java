/*
 * Holds an upgrade screen's root and the views that show version, status, progress and
 * description, each looked up by id once in the constructor. Fields typed as View accept any view
 * class. The others are cast implicitly, so another class under an id throws ClassCastException. A
 * missing id gives a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 固件升级布局
 */
public final class ActivityOtaUpgradeBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    /**
     * btnUpgrade is typed as ProgressBar, so the view under that id must be a ProgressBar or a
     * subclass of it.
     */
    public final ProgressBar btnUpgrade;
    public final TextView tvCurrentVersion;
    public final TextView tvUpgradeStatus;
    public final TextView tvProgress;
    public final TextView tvUpgradeDesc;
    public final View newVersionLabel;
    public final View newVersionIcon;
    public final View newVersionDivider;
    public final View upgradeDescLabel;

    public ActivityOtaUpgradeBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(ViewIds.ivBack);
        btnUpgrade = root.findViewById(ViewIds.btnUpgrade);
        tvCurrentVersion = root.findViewById(ViewIds.tvCurrentVersion);
        tvUpgradeStatus = root.findViewById(ViewIds.tvUpgradeStatus);
        tvProgress = root.findViewById(ViewIds.tvProgress);
        tvUpgradeDesc = root.findViewById(ViewIds.tvUpgradeDesc);
        newVersionLabel = root.findViewById(ViewIds.newVersionLabel);
        newVersionIcon = root.findViewById(ViewIds.newVersionIcon);
        newVersionDivider = root.findViewById(ViewIds.newVersionDivider);
        upgradeDescLabel = root.findViewById(ViewIds.upgradeDescLabel);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityOtaUpgradeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attached nowhere.
        return new ActivityOtaUpgradeBinding(inflater.inflate(LayoutIds.activity_ota_upgrade, null, false));
    }
}
