package com.dravetix.compass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dravetix.compass.R;

/**
 * Asks for the user ID whose paid orders are to be regained; the listener closes the dialog when done.
 */
public class DialogRegainVip extends Dialog {

    public interface OnUserIdListener {
        void onUserId(String userId, DialogRegainVip dialog);
    }

    private final EditText etInput;

    public DialogRegainVip(Context context) {
        super(context, R.style.mDialog);
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.tvTitle)).setText("找回VIP");
        etInput = findViewById(R.id.etInput);
        etInput.setHint("请输入原账号ID");
    }

    public void setListener(OnUserIdListener listener) {
        findViewById(R.id.tvConfirm).setOnClickListener(v -> listener.onUserId(etInput.getText().toString().trim(), this));
    }
}
