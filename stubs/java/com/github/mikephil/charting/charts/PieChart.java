/*
 * Stand-in for MPAndroidChart's PieChart (not served; a chart renderer): keeps the data it is given
 * and draws it plainly, a ring of slices with the centre text inside.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart draws a no-data message in
        // the chart.
        if (data == null) {
            return;
        }
        float total = 0;
        for (PieEntry e : data.getDataSet().getValues()) {
            total += e.getValue();
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(10, 10, size - 10, size - 10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 8);
        float start = -90;
        int i = 0;
        // Only coloured arcs are drawn here. MPAndroidChart by default also draws each entry's
        // label and value on its slice, plus a legend.
        for (PieEntry e : data.getDataSet().getValues()) {
            float sweep = total == 0 ? 0 : e.getValue() / total * 360;
            paint.setColor(data.getDataSet().getColor(i++));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        canvas.drawText(centerText.toString(), size / 2, size / 2, paint);
    }
}
