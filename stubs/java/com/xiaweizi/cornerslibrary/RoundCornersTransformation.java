/*
 * Stand-in for the cornerslibrary (com.xiaweizi, not served): a Glide 3 transformation that rounds
 * the corners that the CornersProperty names.
 */
package com.xiaweizi.cornerslibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundCornersTransformation extends BitmapTransformation {
    private final CornersProperty property;

    public RoundCornersTransformation(Context context, CornersProperty property) {
        super(Glide.get(context).getBitmapPool());
        this.property = property;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = property.radius;
        float w = source.getWidth();
        float h = source.getHeight();
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        CornersProperty.CornerType type = property.type;
        // square off the corners that stay sharp
        if (type == CornersProperty.CornerType.TOP) {
            canvas.drawRect(0, h - r, w, h, paint);
        } else if (type == CornersProperty.CornerType.BOTTOM) {
            canvas.drawRect(0, 0, w, r, paint);
        } else if (type == CornersProperty.CornerType.LEFT) {
            canvas.drawRect(w - r, 0, w, h, paint);
        } else if (type == CornersProperty.CornerType.RIGHT) {
            canvas.drawRect(0, 0, r, h, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "RoundCornersTransformation(" + property.radius + "," + property.type + ")";
    }
}
