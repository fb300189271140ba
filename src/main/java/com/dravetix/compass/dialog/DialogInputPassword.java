/*
 * Shows an input dialog titled for the account password, with the field masked. Confirm trims the
 * text, refuses an empty value and otherwise hands it and the dialog to the listener.
 */
package com.dravetix.compass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.dravetix.compass.R;
import com.dravetix.compass.util.T;

/**
 * Asks for the account's password. An empty one is refused here; the listener closes the dialog when done.
 */
public class DialogInputPassword extends Dialog {

    /**
     * The dialog is passed along so the listener can dismiss it once its own work ends.
     */
    public interface OnPasswordListener {
        void onPassword(String password, DialogInputPassword dialog);
    }

    private final EditText etInput;

    public DialogInputPassword(Context context) {
        super(context, R.style.mDialog);
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.tvTitle)).setText("请输入账号密码");
        etInput = findViewById(R.id.etInput);
        // The text class combined with the password variation makes the field hide its characters.
        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public DialogInputPassword setListener(OnPasswordListener listener) {
        // Each call replaces the earlier click handler on confirm.
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Trimming first makes input of only spaces count as empty; it is then refused and the
            // dialog stays open.
            String password = etInput.getText().toString().trim();
            if (password.isEmpty()) {
                T.s("请输入密码");
                return;
            }
            listener.onPassword(password, this);
        });
        // Returns this so the call can be chained after the constructor.
        return this;
    }
}
