package com.fentevik.shoppingguide.shoppingguidepro.widget.payDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fentevik.shoppingguide.shoppingguidepro.R;

/**
 * Base of the six-digit entry dialogs: a sheet at the bottom of the screen whose PayPwdEditText
 * (id ppet) clearText() empties.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void clearText() {
        PayPwdEditText input = findViewById(R.id.ppet);
        if (input != null) {
            input.clearText();
        }
    }
}
