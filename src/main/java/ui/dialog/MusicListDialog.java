/*
 * Shows a bottom dialog with a row of tag labels above a three-column grid of music-list items,
 * and reports the item the user picks. onCreateDialog builds the view through bindContent, so
 * setMusicList must be called before the dialog is created. Tapping a tag marks only that tag
 * selected and reloads the adapter with the whole list. Picking an item in the adapter closes the
 * dialog and then passes the item to the listener, if one is set.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.res.ColorRes;
import app.res.DrawableRes;

import com.selviro.lenyes.data.MusicListData2;
import com.selviro.lib.util.DisplayUtil;

import java.util.List;

import ui.adapter.TagAdapter;
import ui.binding.GridBinding;

public class MusicListDialog extends DialogFragment {

    public TagAdapter adapter = new TagAdapter();

    public OnMusicListSelectedListener listener;
    /**
     * Read once in bindContent. A null or empty list leaves the grid with no items and adds no
     * tags.
     */
    public List<MusicListData2>        list;

    public interface OnMusicListSelectedListener {
        void onSelected(MusicListData2 item);
    }

    public final void bindContent(GridBinding binding) {
        // The layout manager and adapter are attached before the empty check, so the list view is
        // set up even when there is nothing to show.
        binding.listView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.listView.setAdapter(adapter);
        if (list == null || list.isEmpty()) {
            return;
        }
        adapter.setItems(list);
        // Every tag is kept in this array so that a click can clear the selection on all of them
        // before selecting its own.
        TextView[] arr = new TextView[list.size()];
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(binding.gridLayout.getContext());
            arr[i] = textView;
            // set styles
            int padding = DisplayUtil.dpToPx(requireContext(), 8.0f);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(requireContext().getColorStateList(ColorRes.textColor));
            textView.setBackground(requireContext().getDrawable(DrawableRes.tagBackground));
            // set texts
            String title = list.get(i).getName();
            arr[i].setText(title);
            // select first
            if (i == 0) {
                textView.setSelected(true);
            }
            // Copies the loop counter into a final local so the lambda can capture it.
            final int index = i;
            textView.setOnClickListener(view -> this.selectTag(arr, arr[index], view));
            binding.gridLayout.addView(textView);
        }

        // Registered once, after all tags have been added; item selection in the adapter drives
        // notifySelected.
        adapter.setOnItemSelectedListener(this::notifySelected);
    }

    private void selectTag(TextView[] arr, TextView target, View view) {
        for (TextView textView : arr) {
            textView.setSelected(false);
        }
        target.setSelected(true);
        this.adapter.setItems(list);
    }

    private void notifySelected(MusicListData2 item) {
        // Dismisses first, so the dialog closes even when no listener is set.
        this.dismiss();
        if (this.listener == null) {
            return;
        }
        this.listener.onSelected(item);
    }

    public void setMusicList(List<MusicListData2> list) {
        this.list = list;
    }

    public void setListener(OnMusicListSelectedListener listener) {
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener == null) {
            return;
        }
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog;
        if ((dialog = this.getDialog()) == null) {
            return;
        }
        Window window;
        if ((window = dialog.getWindow()) != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width   = WindowManager.LayoutParams.MATCH_PARENT;
            params.height  = WindowManager.LayoutParams.WRAP_CONTENT;
            // Removes the decor view's padding so the MATCH_PARENT width reaches both screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder  builder = new AlertDialog.Builder(this.requireActivity());
        GridBinding          binding = GridBinding.inflate(this.requireActivity().getLayoutInflater());
        this.bindContent(binding);
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window window;
        if ((window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setDimAmount(0.4f);
        }
        return dialog;
    }

}
