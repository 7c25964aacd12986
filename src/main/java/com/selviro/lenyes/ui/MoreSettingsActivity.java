/*
 * Settings menu with three entries: open HomeActivity, open DeviceFindActivity, or choose the app
 * language from a list dialog. initData builds languageOptions in a fixed order: follow system,
 * Chinese, English. showLanguageDialog relies on that order to preselect the current language.
 * onLanguageSelected matches the chosen text against the same strings, changes the language and
 * then calls recreateAll.
 */
package com.selviro.lenyes.ui;

import android.content.Intent;
import android.view.View;

import app.audio.ActivityStack;
import app.res.StringIds;

import java.util.Arrays;

import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.MultiLanguageUtils;

import java.util.List;
import java.util.Locale;

import ui.binding.ActivityMoreSettingsBinding;
import ui.dialog.ListPickerDialogFragment;

/**
 * 更多设置页面，管理设备查找、多语言与首页跳转。
 */
public class MoreSettingsActivity extends BaseActivity<ActivityMoreSettingsBinding> {
    /**
     * 语言选择弹窗实例。
     */
    public final ListPickerDialogFragment languageDialog = new ListPickerDialogFragment();
    /**
     * 语言选项列表。
     */
    public List<String> languageOptions;

    @Override
    public void initData() {
        // Arrays.asList gives a fixed-size list. Its indexes 0, 1 and 2 are what the
        // defaultPosition values in showLanguageDialog point at, so any reordering here must be
        // matched there.
        languageOptions = Arrays.asList(
                getString(StringIds.languageFollowSystem),
                getString(StringIds.languageChinese),
                getString(StringIds.languageEnglish)
        );
    }

    @Override
    public void setListeners() {
        binding.itemHome.setOnClickListener(this::onHomeClick);
        binding.itemDeviceFind.setOnClickListener(this::onDeviceClick);
        binding.itemLanguage.setOnClickListener(this::onLanguageClick);
    }

    @Override
    public void initView() {

    }


    @Override
    public ActivityMoreSettingsBinding createBinding() {
        return ActivityMoreSettingsBinding.inflate(getLayoutInflater());
    }

    /**
     * 点击跳转首页按钮。
     *
     * @param view 触发点击的首页按钮
     */
    private void onHomeClick(View view) {
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * 点击打开设备查找按钮。
     *
     * @param view 触发点击的设备查找入口
     */
    private void onDeviceClick(View view) {
        openDeviceFind();
    }

    /**
     * 打开设备查找页面。
     */
    public final void openDeviceFind() {
        startActivity(new Intent(this, DeviceFindActivity.class));
    }

    /**
     * 点击语言设置入口并显示语言列表。
     *
     * @param view 触发点击的语言设置入口
     */
    private void onLanguageClick(View view) {
        showLanguageDialog();
    }

    /**
     * 展示语言选择弹窗。
     */
    public final void showLanguageDialog() {
        // The one dialog instance is reused. A second tap while it is already added returns here,
        // as does any call made while the inherited resumed flag is false.
        if (languageDialog.isAdded() || !resumed) {
            return;
        }
        languageDialog.setItems(languageOptions);
        languageDialog.setListener(this::onLanguageSelected);
        Locale locale = MultiLanguageUtils.getLanguageSetting();
        int defaultPosition = 0;
        // Only the language part of the saved locale is compared. A zh_CN setting has language zh,
        // equal to that of Locale.CHINESE, so position 1 (Chinese) is preselected. Any language
        // other than zh or en keeps position 0.
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            defaultPosition = 1;
        } else if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            defaultPosition = 2;
        }
        languageDialog.setDefaultPosition(defaultPosition);
        languageDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 处理用户在语言弹窗里的选择结果。
     *
     * @param position 当前选中项下标
     * @param text     当前选中项文本
     */
    public final void onLanguageSelected(int position, String text) {
        // The choice is found by comparing text, and position is not used. recreateAll runs after
        // the three checks whatever matched.
        if (text.equals(getString(StringIds.languageChinese))) {
            MultiLanguageUtils.changeLanguage(this, Locale.CHINESE.getLanguage(), Locale.CHINESE.getCountry());
        }
        if (text.equals(getString(StringIds.languageEnglish))) {
            MultiLanguageUtils.changeLanguage(this, Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
        }
        if (text.equals(getString(StringIds.languageFollowSystem))) {
            MultiLanguageUtils.changeLanguage(this, "", "");
        }
        ActivityStack.getInstance().recreateAll();
    }
}
