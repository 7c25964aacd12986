/*
 * Inflates the personal-profile screen and holds its tappable rows for phone, password, email, and
 * log out, along with the back button. It also holds the avatar image and the account and email
 * texts the screen fills in. All references are fixed once the constructor has run.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 个人资料布局
 */
public final class PersonalBinding implements ViewBinding {
    public final View root;
    /**
     * The rows are plain Views because only their clicks are needed, while the avatar and the two
     * texts are typed so that content can be set.
     */
    public final View backButton;
    public final View logoutItem;
    public final View phoneItem;
    public final View passwordItem;
    public final View emailItem;
    public final ImageView avatarImage;
    public final TextView accountText;
    public final TextView emailText;

    /**
     * The lookups run once against root; a missing id gives a null field, which later use would
     * then have to handle.
     */
    public PersonalBinding(View root) {
        this.root = root;
        backButton = root.findViewById(ViewIds.backButton);
        logoutItem = root.findViewById(ViewIds.logoutItem);
        phoneItem = root.findViewById(ViewIds.phoneItem);
        passwordItem = root.findViewById(ViewIds.passwordItem);
        emailItem = root.findViewById(ViewIds.emailItem);
        avatarImage = root.findViewById(ViewIds.avatarImage);
        accountText = root.findViewById(ViewIds.accountText);
        emailText = root.findViewById(ViewIds.emailText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PersonalBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller attaches the returned root.
        return new PersonalBinding(inflater.inflate(LayoutIds.activity_personal, null, false));
    }
}
