/*
 * Shows a dialog with eight option buttons and a cancel button, pinned to the bottom of the
 * screen. onCreateView inflates the layout, looks up the buttons and gives each option its own
 * listener holding all eight, so a successful request for any option can select that button and
 * clear the rest. onStart runs once the dialog window exists and sets its position and size.
 */
package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.res.LayoutIds;
import app.res.ViewIds;

public class OptionSelectFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        View view = inflater.inflate(LayoutIds.optionSelect, container, false);
        // findViewById returns null when an id is absent from the inflated layout, and the
        // setOnClickListener calls below would then throw.
        Button option1 = view.findViewById(ViewIds.option1);
        Button option2 = view.findViewById(ViewIds.option2);
        Button option3 = view.findViewById(ViewIds.option3);
        Button option4 = view.findViewById(ViewIds.option4);
        Button option5 = view.findViewById(ViewIds.option5);
        Button option6 = view.findViewById(ViewIds.option6);
        Button option7 = view.findViewById(ViewIds.option7);
        Button option8 = view.findViewById(ViewIds.option8);
        Button cancel = view.findViewById(ViewIds.cancel);
        // Every listener receives the buttons in the same order, option1 through option8, and each
        // callback relies on that order to pick its own button.
        option1.setOnClickListener(new FirstOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        option2.setOnClickListener(new SecondOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        option3.setOnClickListener(new ThirdOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        option4.setOnClickListener(new FourthOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        option5.setOnClickListener(new FifthOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        option6.setOnClickListener(new SixthOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        option7.setOnClickListener(new SeventhOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        option8.setOnClickListener(new EighthOptionListener(this, option1, option2, option3, option4, option5, option6, option7, option8));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request is sent.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog and getWindow can both return null, so the window is changed only when both
        // exist.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width and content height, combined with bottom gravity, make the dialog
                // span the bottom edge of the screen.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                // A transparent background removes the default window frame, so the layout's own
                // background is what shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}
