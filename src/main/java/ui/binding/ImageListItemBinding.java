/*
 * Holds typed references to the image_list_item layout's root, six images and a label. inflate
 * creates the tree, optionally attaches it, and passes it to bind. bind resolves the item_image
 * ids and then the label in sequence. The first id that cannot be found ends the walk with an
 * exception naming it; otherwise every field is set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageListItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, so the layout's top element must be of
     * that class.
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
    public final ImageView image5;

    @NonNull
    public final ImageView image6;

    @NonNull
    public final TextView label;

    /**
     * Stores the eight references unchecked; bind is the path that ensures each one was found.
     */
    public ImageListItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image1,
            @NonNull ImageView image2,
            @NonNull ImageView image3,
            @NonNull ImageView image4,
            @NonNull ImageView image5,
            @NonNull ImageView image6,
            @NonNull TextView label) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so no container layout params apply and the view is not attached.
     */
    @NonNull
    public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never left to the inflater; parent only provides layout params, and the
        // code below attaches if asked.
        View root = inflater.inflate(LayoutIds.image_list_item, parent, false);
        // parent is dereferenced in this branch, so it must not be null when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageListItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup and left as is on a miss. For example, if item_image_1
        // through item_image_3 resolve but item_image_4 does not, id stays item_image_4 for the
        // message.
        int id = ViewIds.item_image_1;
        // Only rootView's descendants are searched; a child of another class makes this cast throw
        // ClassCastException.
        ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image1 != null) {
            id = ViewIds.item_image_2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 != null) {
                id = ViewIds.item_image_3;
                ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image3 != null) {
                    id = ViewIds.item_image_4;
                    ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image4 != null) {
                        id = ViewIds.item_image_5;
                        ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image5 != null) {
                            id = ViewIds.item_image_6;
                            ImageView image6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (image6 != null) {
                                id = ViewIds.item_label;
                                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (label != null) {
                                    return new ImageListItemBinding((ConstraintLayout) rootView, image1, image2, image3, image4,
                                            image5, image6, label);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the failing id; this call throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
