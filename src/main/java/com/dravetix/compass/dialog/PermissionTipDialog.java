/*
 * Shows a centred dialog telling the user that the current page needs a named permission. It has a
 * confirm button and a secondary button. The constructor builds the views in init, so chained
 * setters called afterwards can overwrite the default message and button labels or hide the
 * secondary button. Button clicks go through onClick to an optional DialogListener, which receives
 * this dialog in onConfirm or onCancel.
 */
package com.dravetix.compass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravetix.compass.R;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.ScreenUtils;

/**
 * 权限声明弹窗
 */
public class PermissionTipDialog extends Dialog implements View.OnClickListener {

    /**
     * permissionName is read once, by init, to build the default message; the other strings hold
     * whatever the setters last received.
     */
    private String content,cancelText,confirm,secondary,permissionName;
    private DialogListener dialogListener;
    private Context context;
    private TextView tvTitle,tvContent,tvCancel,tvConfirm;
    private View viewSpace;

    public PermissionTipDialog setListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    /**
     * A null argument leaves that view's current text in place, so a null confirm keeps the
     * layout's label; a non-null content replaces the default permission message built in init.
     */
    public PermissionTipDialog setPermissionTipDialogContent(String content,String confirm,String secondary) {
        this.content=content;
        this.confirm=confirm;
        this.secondary=secondary;
        if (tvContent!=null&&content!=null){
            tvContent.setText(content);
        }
        if (tvConfirm!=null&&confirm!=null)tvConfirm.setText(confirm);
        if (tvCancel!=null&& secondary!=null)tvCancel.setText(secondary);
        return this;
    }

    /**
     * Both the secondary button and its spacer are set to GONE, so neither takes up space in the
     * layout.
     */
    public PermissionTipDialog setSecondaryGone(){
        if (tvCancel!=null)tvCancel.setVisibility(View.GONE);
        if (viewSpace!=null)viewSpace.setVisibility(View.GONE);
        return this;
    }
    public PermissionTipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (cancelText!=null&&tvCancel!=null){
            tvCancel.setText(cancelText);
        }
        return this;
    }

    /**
     * Wraps Dialog.setCancelable so the call can be chained; false means the back key does not
     * close the dialog.
     */
    public PermissionTipDialog setCancelables(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }


    /**
     * The layout is inflated and the views are found before the constructor returns, so the
     * setters can reach the views as soon as the dialog exists.
     */
    public PermissionTipDialog(Context context,String permissionName) {
        super(context, R.style.mDialog);
        this.context = context;
        this.permissionName = permissionName;
        init();
    }

    /**
     * Back-key cancel and outside-touch cancel both start off, so by default the dialog closes
     * only through its buttons or an explicit dismiss.
     */
    private void init() {
        setCancelables(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_permission_tip);
        WindowManager.LayoutParams params = null;
        Window mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setGravity(Gravity.CENTER);
            params = mWindow.getAttributes();
        }
        // The width is the screen width minus 50 dp, and the height wraps the content. For
        // example, on a 1080-pixel-wide screen where 50 dp is 150 pixels, the dialog is 930 pixels
        // wide.
        if (params != null) {

            //dialog宽占据屏幕
            params.width = ScreenUtils.getScreenWidth(context) - (ScreenUtils.dp2px(getContext(), 50));
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
        }

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvConfirm= findViewById(R.id.tvConfirm);
        viewSpace = findViewById(R.id.viewSpace);
        tvCancel = findViewById(R.id.tvReturn);

        PublicUtil.setTextViewBold(tvTitle);

        // The default message quotes permissionName; a name of 定位 gives 当前页面需要授予"定位"才能正常使用，请开启权限！.
        tvContent.setText("当前页面需要授予\""+permissionName+"\"才能正常使用，请开启权限！");

        // The secondary button is the view with id tvReturn, which onClick matches to the cancel
        // path.
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm notifies the listener and then dismisses, while tvReturn dismisses first and
        // then notifies; with no listener set, either button just closes the dialog.
        if (v.getId() == R.id.tvConfirm) {
            onListenerConfirm();
            dismiss();
        } else if (v.getId() == R.id.tvReturn) {
            dismiss();
            onListenerCancel();
        }
    }

    /**
     * 弹窗监听
     * */
    private void onListenerConfirm(){
        if (dialogListener!=null){
            dialogListener.onConfirm(this);
        }
    }
    private void onListenerCancel(){
        if (dialogListener!=null){
            dialogListener.onCancel(this);
        }
    }

    /**
     * Both callbacks receive the dialog itself and are called only from onClick, after the
     * matching button is pressed.
     */
    public interface DialogListener {
        void onConfirm(PermissionTipDialog dialog);
        void onCancel(PermissionTipDialog dialog);
    }
}
