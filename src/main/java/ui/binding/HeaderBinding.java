/*
 * Binds the ten equalizer band sliders inside a view that has already been inflated, such as an
 * included block in a larger layout. Unlike the other bindings, this one has no inflate method;
 * bind wraps whatever root it is given.
 */
package ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.res.ViewIds;

/**
 * View 绑定控制器 - 均衡器的十个频段（ActivityEqBinding 的 headerInclude）
 */
public final class HeaderBinding implements ViewBinding {
    public final View root;
    /**
     * The bands are ten separate fields in order, not an array, so code that handles a band by
     * index has to map each number to its field itself.
     */
    public final SeekBar band1SeekBar;
    public final SeekBar band2SeekBar;
    public final SeekBar band3SeekBar;
    public final SeekBar band4SeekBar;
    public final SeekBar band5SeekBar;
    public final SeekBar band6SeekBar;
    public final SeekBar band7SeekBar;
    public final SeekBar band8SeekBar;
    public final SeekBar band9SeekBar;
    public final SeekBar band10SeekBar;

    /**
     * Every id is looked up under this root only; a root that does not hold a given slider leaves
     * that field null.
     */
    public HeaderBinding(View root) {
        this.root = root;
        band1SeekBar = root.findViewById(ViewIds.band1SeekBar);
        band2SeekBar = root.findViewById(ViewIds.band2SeekBar);
        band3SeekBar = root.findViewById(ViewIds.band3SeekBar);
        band4SeekBar = root.findViewById(ViewIds.band4SeekBar);
        band5SeekBar = root.findViewById(ViewIds.band5SeekBar);
        band6SeekBar = root.findViewById(ViewIds.band6SeekBar);
        band7SeekBar = root.findViewById(ViewIds.band7SeekBar);
        band8SeekBar = root.findViewById(ViewIds.band8SeekBar);
        band9SeekBar = root.findViewById(ViewIds.band9SeekBar);
        band10SeekBar = root.findViewById(ViewIds.band10SeekBar);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Creates no views and inflates nothing; it just runs the constructor lookups on the given
     * root, so it can be called on the included view of a parent binding.
     */
    public static HeaderBinding bind(View root) {
        return new HeaderBinding(root);
    }
}
