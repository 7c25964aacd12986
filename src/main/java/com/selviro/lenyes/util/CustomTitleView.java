/*
 * Password field view that inflates its layout into itself, keeps the text field and an eye icon,
 * and starts the field as masked text. Tapping the icon switches between masked and visible
 * password input and swaps the icon. passwordVisible tracks which of the two states is current,
 * and taps do nothing while the field is empty.
 */
package com.selviro.lenyes.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.MiscIds;
import app.res.ViewIds;

public class CustomTitleView extends FrameLayout implements View.OnClickListener {

    /**
     * 输入框
     */
    public EditText editText;

    /**
     * 文本是否可见
     */
    public boolean passwordVisible = false;

    public ImageView visibilityIcon;

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to this frame, so the lookups below
        // search its children.
        View view = inflater.inflate(LayoutIds.view_custom_title, this);
        editText = view.findViewById(ViewIds.et_password);
        visibilityIcon = view.findViewById(ViewIds.iv_visibility);
        visibilityIcon.setImageResource(DrawableRes.ic_password_toggle);

        visibilityIcon.setOnClickListener(this);
        // 判断当前布局方向是否为从右到左
        if (isRtl()) {
            setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // Both branches give the field this same masked input type, so only the layout
            // direction depends on RTL.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 判断当前布局方向是否为从右到左
     * @return true or false
     */
    public final boolean isRtl() {
        Configuration config = getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public EditText getEditText() {
        return editText;
    }

    public int getEditTextLength() {
     return    editText.getText().length();
    }

    /**
     * Replaces only the reference, so the click handler and getEditTextLength then act on the new
     * field, while the inflated one stays in the layout.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (v == visibilityIcon) {

            String text = editText.getText().toString();
            // An empty field leaves both the state flag and the icon unchanged, so the first tap
            // with text always reveals the password.
            if (text.length() > 0) {
                // 切换密码可见性
                if (!passwordVisible) {
                    // 显示密码
                    passwordVisible = true;
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    visibilityIcon.setImageResource(MiscIds.ic_password_visible);
                } else {
                    // 隐藏密码
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                    // 设置图标
                    visibilityIcon.setImageResource(MiscIds.ic_password_hidden);
                }
            }
        }
    }
}
