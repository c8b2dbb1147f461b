/*
 * Stand-in for android-gif-drawable (served, but it needs Android-only native code): shows the
 * GIF's first frame; start, stop, isRunning, loopCount and recycle behave as a GIF's would.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running = true;
    private boolean recycled;
    private int loopCount;

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    @Override
    public void start() {
        running = !recycled;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void recycle() {
        running = false;
        recycled = true;
        if (getBitmap() != null) {
            getBitmap().recycle();
        }
    }

    public boolean isRecycled() {
        return recycled;
    }
}
