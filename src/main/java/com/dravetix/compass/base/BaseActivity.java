/*
 * Base for activities that use data binding. onCreate sets context, creates an ADControl, makes
 * layoutId() the content view and stores its binding in viewBinding, then calls initView.
 * Subclasses can therefore use viewBinding and context inside initView. Helpers wire a shared
 * title bar, show or hide one progress dialog, and store a charge type for subclasses to read.
 */
package com.dravetix.compass.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.dravetix.compass.R;
import com.dravetix.compass.databinding.TitleLayoutBinding;
import com.dravetix.compass.dialog.ProgressDialogUtil;
import com.yingyongduoduo.ad.ADControl;

/**
 * Sets the layout's binding as viewBinding, then calls initView.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends FragmentActivity {
    /**
     * Null until onCreate sets it, so subclasses may use it from initView onwards.
     */
    protected VB viewBinding;
    protected Context context;
    protected ADControl adControl;
    private final ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil();
    /**
     * The charge type of this page ("Steps", ...).
     */
    protected String needChargeType;

    protected abstract int layoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        adControl = new ADControl();
        // Must come before initView, which subclasses use to reach their views through
        // viewBinding.
        viewBinding = DataBindingUtil.setContentView(this, layoutId());
        initView();
    }

    public void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * Needs title_layout included in the page: shows the centre title, and the return area finishes the page.
     */
    protected void setTitleCenter(String title) {
        // The page's layout must contain a view with id titleRoot, which is bound here as the
        // title bar.
        TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(findViewById(R.id.titleRoot));
        titleBinding.tvTitleCenter.setText(title);
        titleBinding.llReturn.setOnClickListener(v -> finish());
    }

    /**
     * Both helpers use the same ProgressDialogUtil, so hideProgress closes the dialog that
     * showProgress opened.
     */
    public void showProgress() {
        progressDialogUtil.showDialog(context, true);
    }

    public void hideProgress() {
        progressDialogUtil.dismissDialog();
    }

    /**
     * Only stores the value; subclasses read needChargeType themselves.
     */
    protected void setNeedChargeType(String needChargeType) {
        this.needChargeType = needChargeType;
    }
}
