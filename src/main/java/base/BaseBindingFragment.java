/*
 * Base fragment that inflates a ViewBinding in onCreateView. Once the view exists, it runs three
 * overridable setup hooks in a fixed order. It clears the binding when the view is destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment twin of BaseActivity: the binding made by createBinding is the fragment's view and is
 * released with it. Hooks run in onViewCreated: views first, then data / view models, then
 * listeners.
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends Fragment {

    /**
     * The concrete subclass's simple name, fixed for each instance.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Null before onCreateView and after onDestroyView, so code that runs later, such as a late
     * callback, must check it.
     */
    public B binding;

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are set up first, so initData and setListeners can rely on them.
        setupViews();
        initData();
        setListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public void setListeners() {
    }
}
