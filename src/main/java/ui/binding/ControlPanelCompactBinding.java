/*
 * Gives typed access to the control_panel_compact layout: a root, six buttons, four images and a
 * title, looked up with the same view ids and in the same order as the regular control panel
 * binding. inflate creates the tree, optionally attaches it, then calls bind, which walks the ids
 * one by one. bind yields an instance only when every view is present; otherwise it throws naming
 * the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ControlPanelCompactBinding implements ViewBinding {
    /**
     * Holds the view handed to bind, cast to ConstraintLayout; a compact layout whose top element
     * is any other class makes bind fail with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    @NonNull
    public final AppCompatButton button4;

    @NonNull
    public final AppCompatButton button5;

    @NonNull
    public final AppCompatButton button6;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final TextView title;

    /**
     * Assigns the twelve references as given without validating them; only bind guarantees that
     * none of them is null.
     */
    public ControlPanelCompactBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton button1,
            @NonNull AppCompatButton button2,
            @NonNull AppCompatButton button3,
            @NonNull AppCompatButton button4,
            @NonNull AppCompatButton button5,
            @NonNull AppCompatButton button6,
            @NonNull ImageView image1,
            @NonNull ImageView image2,
            @NonNull ImageView image3,
            @NonNull ImageView image4,
            @NonNull TextView title) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.title = title;
    }

    /**
     * Returns the stored root, the same object that inflate produced or that bind was called with.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent, so the root's own layout_ attributes get no container params
     * and the view stays detached.
     */
    @NonNull
    public static ControlPanelCompactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlPanelCompactBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false; parent only supplies layout params here, and the
        // explicit addView below does any attaching.
        View root = inflater.inflate(LayoutIds.control_panel_compact, parent, false);
        // addView is called on parent unconditionally in this branch, so a null parent with
        // attachToParent true is not allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added to parent before bind runs, so a bind failure leaves it attached.
        return bind(root);
    }

    @NonNull
    public static ControlPanelCompactBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and is left unchanged when a lookup returns null.
        // For instance, if panel_button_1 through panel_button_4 resolve but panel_button_5 does
        // not, id ends as panel_button_5 and that name goes into the exception.
        int id = ViewIds.panel_button_1;
        // The search covers rootView's descendants, not rootView itself; if the view found has an
        // unexpected class, the cast throws before the null check.
        AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (button1 != null) {
            id = ViewIds.panel_button_2;
            AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button2 != null) {
                id = ViewIds.panel_button_3;
                AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                if (button3 != null) {
                    id = ViewIds.panel_button_4;
                    AppCompatButton button4 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                    if (button4 != null) {
                        id = ViewIds.panel_button_5;
                        AppCompatButton button5 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                        if (button5 != null) {
                            id = ViewIds.panel_button_6;
                            AppCompatButton button6 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                            if (button6 != null) {
                                id = ViewIds.panel_image_1;
                                ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (image1 != null) {
                                    id = ViewIds.panel_image_2;
                                    ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (image2 != null) {
                                        id = ViewIds.panel_image_3;
                                        ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (image3 != null) {
                                            id = ViewIds.panel_image_4;
                                            ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (image4 != null) {
                                                id = ViewIds.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    return new ControlPanelCompactBinding((ConstraintLayout) rootView, button1,
                                                            button2, button3, button4, button5, button6, image1, image2, image3,
                                                            image4, title);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing numeric id to its package:type/entry name; an id with no matching
        // resource makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
