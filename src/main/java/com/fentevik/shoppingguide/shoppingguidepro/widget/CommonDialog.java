/*
 * The setters only store text and flags and return the dialog for chaining. The views are found in
 * onCreate, which Dialog runs during the first show, and refresh copies the stored values into
 * them after each show. Values set before show therefore appear, while values set while the dialog
 * is showing wait for the next show.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentevik.shoppingguide.shoppingguidepro.R;

/**
 * The app's two-button prompt: a title, a message, and a negative and a positive button (only the
 * negative one when single). The listener hears which button was pressed; it closes the dialog
 * itself.
 */
public class CommonDialog extends Dialog {
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private String title;
    private String message;
    private String positive;
    private String negtive;
    private boolean single;
    private OnClickBottomListener listener;
    private TextView titleView;
    private TextView messageView;
    private Button positiveView;
    private Button negtiveView;

    /** The callers' 0, 1 or 2 names no theme: the dialog takes the context's dialog theme. */
    public CommonDialog(Context context, int theme) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Touches outside do not close it, but the back key still cancels it unless a caller turns
        // that off with setCancelable(false).
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        positiveView = findViewById(R.id.btn_dialog_positive);
        negtiveView = findViewById(R.id.btn_dialog_negtive);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a press does nothing, and the dialog stays open.
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        negtiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // refresh must follow super.show(), because on the first show the views are only found in
        // onCreate and are null before it.
        refresh();
    }

    private void refresh() {
        titleView.setText(title);
        // A null or empty title removes the title view from the layout.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        // Empty or null labels fall back to 确定 and 取消.
        positiveView.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        negtiveView.setText(TextUtils.isEmpty(negtive) ? "取消" : negtive);
        // single hides only the positive button; the negative one always shows.
        positiveView.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it, so an argument whose
     * static type is CharSequence goes to Dialog's own title instead.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }
}
