/*
 * Binds the media_control layout to typed fields for its root, four images, five buttons and a
 * title. The images and title reuse the panel_image and title ids of the control panel bindings,
 * while the buttons use media_button ids. inflate creates the tree, optionally attaches it, and
 * calls bind. bind checks the images first, then the buttons, then the title, and throws naming
 * the first id it cannot find, so a returned object always has every field set.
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

public final class MediaControlBinding implements ViewBinding {
    /**
     * Set from the view given to bind and cast to ConstraintLayout; any other root class makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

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
    public final TextView title;

    /**
     * The parameter order puts the images before the buttons, matching the order bind finds them
     * in; the constructor does no checks of its own.
     */
    public MediaControlBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image1,
            @NonNull ImageView image2,
            @NonNull ImageView image3,
            @NonNull ImageView image4,
            @NonNull AppCompatButton button1,
            @NonNull AppCompatButton button2,
            @NonNull AppCompatButton button3,
            @NonNull AppCompatButton button4,
            @NonNull AppCompatButton button5,
            @NonNull TextView title) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.title = title;
    }

    /**
     * Returns the stored root, the view built by inflate or passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so no container layout params apply and nothing is attached.
     */
    @NonNull
    public static MediaControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaControlBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; parent only sets the root's layout params,
        // and the explicit addView below does the attaching.
        View root = inflater.inflate(LayoutIds.media_control, parent, false);
        // In this branch parent is used directly, so it must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if it throws, the view stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static MediaControlBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the nesting exits early it holds the first
        // id that came back null. If all four images resolve but media_button_1 does not, for
        // example, the exception names media_button_1.
        int id = ViewIds.panel_image_1;
        // Searches the children of rootView only; a view of an unexpected class fails at the cast
        // with ClassCastException, not with a null.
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
                        id = ViewIds.media_button_1;
                        AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                        if (button1 != null) {
                            id = ViewIds.media_button_2;
                            AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                            if (button2 != null) {
                                id = ViewIds.media_button_3;
                                AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                if (button3 != null) {
                                    id = ViewIds.media_button_4;
                                    AppCompatButton button4 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                    if (button4 != null) {
                                        id = ViewIds.media_button_5;
                                        AppCompatButton button5 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                        if (button5 != null) {
                                            id = ViewIds.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                return new MediaControlBinding((ConstraintLayout) rootView, image1, image2, image3,
                                                        image4, button1, button2, button3, button4, button5, title);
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
        // Resolves the failing id to its package:type/entry name for the message; an id unknown to
        // the resources makes this throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
