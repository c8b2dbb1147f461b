/*
 * Collects a fixed-length numeric code through an invisible EditText that sits under a row of
 * boxes. initStyle builds the boxes and caps the input length at their count. As the field's
 * TextWatcher, this class redraws the dots after each change and calls the listener once the text
 * length equals the box count. Until initStyle runs there are no boxes, and the listener is never
 * called.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget.payDialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevik.shoppingguide.shoppingguidepro.R;

/**
 * Entry of a fixed number of digits shown as a row of boxes, each with a dot once typed. The
 * digits go into a hidden field (id ppet_input); the listener hears the whole code once the last
 * box is filled.
 */
public class PayPwdEditText extends RelativeLayout implements TextWatcher {
    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    /**
     * The real input. It holds the text and the keyboard focus, and its zero alpha keeps it
     * hidden.
     */
    private final EditText input;
    private final LinearLayout boxes;
    /**
     * Starts empty, so afterTextChanged has nothing to draw before initStyle.
     */
    private TextView[] cells = new TextView[0];
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setId(R.id.ppet_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setAlpha(0f);
        input.addTextChangedListener(this);
        // Added before the boxes, so the boxes are drawn on top of it.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boxes = new LinearLayout(context);
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Boxes on bgResId, count of them, gaps of spacing times a box, and the text's colour and size. */
    public void initStyle(int bgResId, int count, float spacing, int borderColorRes, int textColorRes, int textSizeSp) {
        // The length filter drops any digit typed past count, so the text never has more
        // characters than there are boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        boxes.removeAllViews();
        cells = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView cell = new TextView(getContext());
            cell.setBackgroundResource(bgResId);
            cell.setGravity(Gravity.CENTER);
            // getColor resolves a resource id, so textColorRes must be a colour resource, not a
            // colour value.
            cell.setTextColor(getResources().getColor(textColorRes));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // Boxes share the width equally with weight 1. A spacer of weight spacing sits between
            // neighbours, so each gap is spacing times a box width; 6 boxes at 0.33 give a total
            // weight of 7.65.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) {
                boxes.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, spacing));
            }
            boxes.addView(cell, params);
            cells[i] = cell;
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public void setFocus() {
        input.requestFocus();
    }

    public void clearText() {
        // Setting empty text runs afterTextChanged, so every box is blanked as well.
        input.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < cells.length; i++) {
            // Boxes below the current length show a dot and the rest are blank. With 3 of 6 digits
            // typed, boxes 0 to 2 have dots.
            cells[i].setText(i < s.length() ? "●" : "");
        }
        // Fires each time the text reaches full length. Deleting the last digit and typing it
        // again fires it a second time.
        if (cells.length > 0 && s.length() == cells.length && listener != null) {
            listener.onFinish(s.toString());
        }
    }
}
