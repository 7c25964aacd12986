/*
 * Inflates the settings page and exposes the avatar, the user name, a switch, and six tappable
 * rows: language, privacy, user agreement, about, and log out. The binding only resolves and holds
 * these views; reading or saving the switch state is left to the code that owns it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 设置页布局
 */
public final class FragmentSettingsBinding implements ViewBinding {
    public final View root;
    public final ImageView avatar;
    public final TextView userName;
    /**
     * popSwitch is typed CompoundButton, so any checkable widget in the layout fits, and callers
     * read isChecked() or set a change listener on it.
     */
    public final CompoundButton popSwitch;
    public final View language;
    public final View privacy;
    public final View userAgreement;
    public final View about;
    public final View logout;

    /**
     * The rows are plain Views because only their clicks are used; avatar and userName are typed
     * so that an image and text can be set on them.
     */
    public FragmentSettingsBinding(View root) {
        this.root = root;
        avatar = root.findViewById(ViewIds.avatar);
        userName = root.findViewById(ViewIds.userName);
        popSwitch = root.findViewById(ViewIds.popSwitch);
        language = root.findViewById(ViewIds.language);
        privacy = root.findViewById(ViewIds.privacy);
        userAgreement = root.findViewById(ViewIds.userAgreement);
        about = root.findViewById(ViewIds.about);
        logout = root.findViewById(ViewIds.logout);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        // Only the inflater is taken and the parent is null, so the root comes back detached and
        // its layout parameters stay unresolved until something adds it.
        return new FragmentSettingsBinding(inflater.inflate(LayoutIds.fragment_settings, null, false));
    }
}
