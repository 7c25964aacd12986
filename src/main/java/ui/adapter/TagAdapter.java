/*
 * Shows MusicListData2 items as centred, padded text tags and passes a tapped item to one optional
 * listener. setItems swaps the whole list and redraws every row. onCreateViewHolder builds each
 * tag as a bare TextView, and onBindViewHolder sets its name and a click handler for that row's
 * item.
 */
package ui.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lenyes.data.MusicListData2;
import com.selviro.lib.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import app.res.ColorRes;
import app.res.DrawableRes;

/**
 * The track picker's list: one tag per track with its name; a tap hands the track to the listener.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setItems is called. The list must not be null,
     * because getItemCount calls size on it.
     */
    private List<MusicListData2> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(MusicListData2 item);
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TagHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public void setItems(List<MusicListData2> items) {
        // The caller's own list is kept, not copied. The adapter learns of later edits to it only
        // through another setItems or notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = DisplayUtil.dpToPx(parent.getContext(), 12);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(parent.getContext().getColorStateList(ColorRes.textColor));
        text.setBackgroundResource(DrawableRes.tagBackground);
        return new TagHolder(text);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        MusicListData2 item = items.get(position);
        holder.text.setText(item.getName());
        // The handler captures this bind's item and reads listener when tapped. A recycled view
        // therefore reports its newly bound item, and a listener set after binding still fires.
        holder.text.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
