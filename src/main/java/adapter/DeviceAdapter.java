/*
 * Shows scan results as rows, each bound through a DeviceItemBinding, and reports a tapped row's
 * item to one listener. setData replaces the whole list and redraws every row. The row holder is
 * DeviceListAdapter's Holder, so both adapters build their rows the same way.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lenyes.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import ui.binding.DeviceItemBinding;

/**
 * The devices a scan found; a tap on a row goes to the listener.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(DeviceListItem item);
    }

    private final List<DeviceListItem> data = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Copies the given list, so later changes to the caller's list show only after the next call;
     * addAll throws on a null list.
     */
    public void setData(List<DeviceListItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeviceListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceListAdapter.Holder(DeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceListAdapter.Holder holder, int position) {
        DeviceListItem item = data.get(position);
        holder.binding.setItem(item);
        // Applies the binding now, so the row shows this item before it is drawn rather than on a
        // later frame.
        holder.binding.executePendingBindings();
        // Each bind replaces the click listener with one that captures this position's item. The
        // listener field is read at tap time, so one set later still applies, and a null listener
        // makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
