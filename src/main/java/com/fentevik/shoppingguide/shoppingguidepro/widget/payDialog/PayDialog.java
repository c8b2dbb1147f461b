/*
 * Bottom-sheet dialog with a six-box password field. The field's finish listener is the one passed
 * to the constructor, so the caller gets the code when the sixth digit is typed. The close icon
 * dismisses the dialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget.payDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fentevik.shoppingguide.shoppingguidepro.R;

/**
 * Asks for the six-digit pay password; the listener gets it once the sixth digit is typed.
 */
public class PayDialog extends BaseDialog {
    private final PayPwdEditText.OnTextFinishListener listener;

    public PayDialog(Activity activity, PayPwdEditText.OnTextFinishListener listener) {
        super(activity);
        this.listener = listener;
        // create runs onCreate at once, so the layout and the listener are in place before the
        // first show and clearText can find the field.
        create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        PayPwdEditText input = findViewById(R.id.ppet);
        // Six boxes with gaps about a third of a box wide. The colour arguments are resource ids.
        input.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.color_dbdbdb, R.color.colorBlack, 20);
        input.setOnTextFinishListener(listener);
        findViewById(R.id.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
