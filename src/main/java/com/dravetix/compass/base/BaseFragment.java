/*
 * Base for fragments that use data binding. Subclasses call loadView when they build their view:
 * it inflates the layout into viewBinding and then runs initView with the root. onAttach keeps the
 * context used by loadView callers, jumpToActivity and the progress dialog. When useEventBus
 * returns true, the fragment is registered with the default EventBus in onCreate and unregistered
 * in onDestroy.
 */
package com.dravetix.compass.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dravetix.compass.R;
import com.dravetix.compass.dialog.ProgressDialogUtil;
import com.dravetix.compass.util.PublicUtil;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB viewBinding;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    private final ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil();
    /**
     * The charge type of this page ("Compass", "Map", ...).
     */
    protected String needChargeType;

    protected abstract void initView(View rootView);

    /**
     * True registers the fragment with EventBus from onCreate to onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering and unregistering both ask useEventBus, so an override should return the
        // same answer every time or the two calls will not pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching the fragment once it is destroyed.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected View loadView(int layoutId, ViewGroup container, Context context) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, container, false);
        View rootView = viewBinding.getRoot();
        // Runs after viewBinding is set, so subclasses can use viewBinding inside initView.
        initView(rootView);
        return rootView;
    }

    /**
     * Sets title_home_layout's title, in bold when asked.
     */
    protected void setTitle(String title, boolean bold) {
        // Looks in the fragment's own root, so call this only after loadView and only if the
        // layout has a tvTitle view.
        TextView tvTitle = viewBinding.getRoot().findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (bold) {
            PublicUtil.setTextViewBold(tvTitle);
        }
    }

    public void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void showProgress() {
        progressDialogUtil.showDialog(context, true);
    }

    public void hideProgress() {
        progressDialogUtil.dismissDialog();
    }

    protected void setNeedChargeType(String needChargeType) {
        this.needChargeType = needChargeType;
    }

    /**
     * Callback that asks the host to switch fragments by a string key.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentSwitchover(String fragmentKey);
    }
}
