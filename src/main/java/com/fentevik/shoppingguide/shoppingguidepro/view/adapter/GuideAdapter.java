/*
 * Supplies ConvenientBanner pages that each show a drawable resource: createView builds a centred,
 * unscaled ImageView on a white background and keeps it, and UpdateUI sets the page's Integer as
 * that view's image, so UpdateUI relies on createView having run first on the same instance.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fentevik.shoppingguide.shoppingguidepro.R;
import com.bigkoo.convenientbanner.holder.Holder;

public class GuideAdapter implements Holder<Integer> {
    private ImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
