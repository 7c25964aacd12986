/*
 * Wraps the inflated control_panel layout in an object holding direct references to its root, six
 * buttons, four images and a title, so callers need not look views up again. The inflate overloads
 * build the view tree, attach it to a parent if asked, and hand it to bind. bind resolves each
 * child by id in a fixed order. It returns a fully populated instance or throws an exception
 * naming the first id it could not find, so every field of a returned object is set.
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

public final class ControlPanelBinding implements ViewBinding {
    /**
     * This is the same view object that bind received, cast to ConstraintLayout, so the layout's
     * top element must be of that type or bind throws ClassCastException.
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
     * Only stores the references it is given and checks none of them; bind is the path that
     * ensures each view was actually found.
     */
    public ControlPanelBinding(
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
     * Returns the root stored at construction, which is the view inflate created or the view bind
     * was handed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the inflater itself never attaches; parent is used only to build
        // the root's layout params, and attaching is done separately below.
        View root = inflater.inflate(LayoutIds.control_panel, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before binding, so if bind throws, the view is already in the parent.
        return bind(root);
    }

    @NonNull
    public static ControlPanelBinding bind(@NonNull View rootView) {
        // Every lookup reassigns id, so when the nesting stops at the first null, id still holds
        // the id that failed. For example, if all six buttons and panel_image_1 are found but
        // panel_image_2 is not, control falls out with id equal to panel_image_2 and the message
        // names it.
        int id = ViewIds.panel_button_1;
        // findChildViewById searches only the children of rootView, not rootView itself; a view of
        // the wrong class makes the cast throw ClassCastException rather than returning null.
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
                                                    return new ControlPanelBinding((ConstraintLayout) rootView, button1, button2,
                                                            button3, button4, button5, button6, image1, image2, image3, image4,
                                                            title);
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
        // getResourceName turns the numeric id into its full package, type and entry name for the
        // message; it throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
