package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The form field of the address screen: one line of text.
 */
public class XEditText extends EditText {
    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}
