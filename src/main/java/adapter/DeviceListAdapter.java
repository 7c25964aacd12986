/*
 * Shows the bound devices with the same row binding as DeviceAdapter, plus a remove icon on each
 * row. Each row routes two taps: the row itself goes to the item listener, and the icon goes to
 * the setting listener, both with the row's item. Either listener may be unset, which makes that
 * tap do nothing. setDevices replaces the whole list and redraws.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lenyes.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds;
import ui.binding.DeviceItemBinding;

/**
 * The bound devices: a tap on a row, and a tap on its remove icon, go to their listeners.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(DeviceListItem item);
    }

    /**
     * Keeps the binding so onBindViewHolder can set the item without looking up views.
     * DeviceAdapter uses this holder too.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final DeviceItemBinding binding;

        Holder(DeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<DeviceListItem> devices = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Receives taps on a row's remove icon.
     */
    private OnItemClickListener settingClickListener;

    /**
     * Copies the list, so the caller may change its own list afterwards without affecting the
     * rows.
     */
    public void setDevices(List<DeviceListItem> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSettingClickListener(OnItemClickListener listener) {
        settingClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DeviceListItem item = devices.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
        // The icon is made visible on every bind. The id must exist in the row layout, or
        // findViewById returns null and the next line throws.
        View remove = holder.itemView.findViewById(ViewIds.removeIcon);
        remove.setVisibility(View.VISIBLE);
        remove.setOnClickListener(v -> {
            if (settingClickListener != null) {
                settingClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
