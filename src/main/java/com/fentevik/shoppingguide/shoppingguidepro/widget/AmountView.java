/*
 * Every change of the amount passes through the text field. The buttons only write amount minus or
 * plus one into etAmount, and afterTextChanged parses the text, clamps it, stores it in amount and
 * calls the listener. A clamp rewrites the text, which runs afterTextChanged again with the
 * clamped value, so each accepted value reaches the listener once.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentevik.shoppingguide.shoppingguidepro.R;

/**
 * A quantity stepper: minus, the amount, plus. The amount stays between 1 and the stock set by
 * setGoods_storage; the listener hears every change.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public final EditText etAmount;
    public final Button btnDecrease;
    public final Button btnIncrease;
    /**
     * The last accepted value; it starts at 1 whatever etAmount first shows.
     */
    private int amount = 1;
    /**
     * At the default of 1 the plus button does nothing until setGoods_storage raises it.
     */
    private int goodsStorage = 1;
    private OnAmountChangeListener listener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.et_amount);
        btnDecrease = findViewById(R.id.btn_decrease);
        btnIncrease = findViewById(R.id.btn_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public void setGoods_storage(int goodsStorage) {
        // The current amount is not clamped again here, so a lower stock takes effect at the next
        // edit.
        this.goodsStorage = goodsStorage;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_decrease && amount > 1) {
            etAmount.setText(String.valueOf(amount - 1));
        } else if (v.getId() == R.id.btn_increase && amount < goodsStorage) {
            etAmount.setText(String.valueOf(amount + 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, as while the field is being cleared, keeps the last amount and calls no
        // listener.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // parseInt throws NumberFormatException for text that is not an int, such as eleven
        // digits.
        int value = Integer.parseInt(s.toString());
        if (value < 1) {
            etAmount.setText(String.valueOf(1));
            return;
        }
        // Example: with stock 5, a typed 9 is rewritten to 5. A stock of 0 or less turns this
        // upper clamp off, while the plus button then does nothing.
        if (value > goodsStorage && goodsStorage > 0) {
            etAmount.setText(String.valueOf(goodsStorage));
            return;
        }
        amount = value;
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }
}
