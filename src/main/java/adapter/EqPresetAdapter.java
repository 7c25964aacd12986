/*
 * Lists equalizer presets from EqInfo entries by name and marks the one whose isSelect is true
 * through the row's selected state. A tapped row's preset goes to the listener. The adapter keeps
 * the caller's list itself, not a copy, so the caller's changes show once a notify method is
 * called.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lenyes.data.EqInfo;

import java.util.List;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.voice.EqualizerPreset;

/**
 * Equalizer presets by name, the chosen one marked; a tap on one goes to the listener.
 */
public class EqPresetAdapter extends RecyclerView.Adapter<EqPresetAdapter.Holder> {
    public interface OnPresetSelectListener {
        void onSelect(EqualizerPreset preset);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        /**
         * The row layout's root must be a TextView, because onCreateViewHolder casts it. The name
         * view is looked up inside that root.
         */
        Holder(TextView view) {
            super(view);
            name = view.findViewById(ViewIds.presetName);
        }
    }

    private final List<EqInfo> presets;
    private OnPresetSelectListener listener;

    public EqPresetAdapter(List<EqInfo> presets) {
        this.presets = presets;
    }

    public void setOnPresetSelectListener(OnPresetSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_eq_preset, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EqInfo info = presets.get(position);
        holder.name.setText(info.getName());
        // Set on every bind, so a recycled row does not keep the mark of an earlier preset.
        holder.itemView.setSelected(info.isSelect());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The listener gets the EqualizerPreset, not the EqInfo.
                listener.onSelect(info.getEqPreset());
            }
        });
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }
}
