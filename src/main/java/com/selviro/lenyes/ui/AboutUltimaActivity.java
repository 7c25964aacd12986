/*
 * Shows the about screen by inflating its layout binding; the data, listener and view setup hooks
 * are empty, so nothing else happens.
 */
package com.selviro.lenyes.ui;

import com.selviro.lenyes.ui.base.BaseActivity;

import binding.AboutBinding;

public class AboutUltimaActivity extends BaseActivity<AboutBinding> {

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {


    }

    @Override
    public AboutBinding createBinding() {
        return AboutBinding.inflate(getLayoutInflater());
    }
}
