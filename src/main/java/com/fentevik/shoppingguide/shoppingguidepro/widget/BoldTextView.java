/*
 * Fakes bold through the text paint, so any typeface draws bold; only the XML-inflation
 * constructor exists.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn bold.
 */
public class BoldTextView extends TextView {
    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
