/*
 * Collects a title, a text and one or two button labels in a Builder, then build creates and shows
 * a new dialog from them. Each button first dismisses the dialog, then calls the matching listener
 * method. ListenerRealize is the default, so build works even when no listener was set.
 */
package com.dravetix.compass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dravetix.compass.R;

/**
 * A dialog with a title, a text and two buttons. A button click closes the dialog and calls its method.
 */
public class DialogTextViewBuilder {

    /**
     * oneClick answers the first button (tvConfirm); twoClick answers the second (tvCancel).
     */
    public interface DialogOnClickListener {
        void oneClick();

        void twoClick();
    }

    /**
     * Both methods do nothing. Subclass it to override only the button you need.
     */
    public static class ListenerRealize implements DialogOnClickListener {
        @Override
        public void oneClick() {
        }

        @Override
        public void twoClick() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title, content, firstButton;
        /**
         * Stays null unless twoButton is called; build sets it on tvCancel either way.
         */
        private String secondButton;
        /**
         * Starts as the no-op listener, so a click never meets a null listener.
         */
        private DialogOnClickListener listener = new ListenerRealize();

        public Builder(Context context, String title, String content, String firstButton) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.firstButton = firstButton;
        }

        public Builder twoButton(String secondButton) {
            this.secondButton = secondButton;
            return this;
        }

        public Builder listener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds and shows a fresh dialog. With cancelable false, the back key cannot
         * close it; only a button can.
         */
        public void build(boolean cancelable) {
            Dialog dialog = new Dialog(context, R.style.mDialog);
            dialog.setContentView(R.layout.dialog_text_view);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
            ((TextView) dialog.findViewById(R.id.tvContent)).setText(content);
            TextView tvConfirm = dialog.findViewById(R.id.tvConfirm);
            tvConfirm.setText(firstButton);
            tvConfirm.setOnClickListener(v -> {
                // The dialog is closed before the listener runs, so the listener may open another
                // dialog in its place.
                dialog.dismiss();
                listener.oneClick();
            });
            TextView tvCancel = dialog.findViewById(R.id.tvCancel);
            tvCancel.setText(secondButton);
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
                listener.twoClick();
            });
            dialog.show();
        }
    }
}
