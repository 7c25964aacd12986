/*
 * A static privacy screen whose only behaviour is a back button that finishes the activity. Its
 * data and view setup are empty.
 */
package com.selviro.lenyes.ui;

import android.view.View;

import com.selviro.lenyes.ui.base.BaseActivity;

import ui.binding.PrivacyBinding;

public class PrivacyActivity extends BaseActivity<PrivacyBinding> {

    @Override
    public void initData() {

    }

    @Override
    public void bindEvents() {
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {

    }

    @Override
    public PrivacyBinding createBinding() {
        return PrivacyBinding.inflate(getLayoutInflater());
    }

    // 处理点击事件
    private void onBackClick(View v) {
        this.finish();
    }
}
