/*
 * Loads numbered drawables (ids from 1000) from one packed resource file chosen by screen width,
 * scales them to the screen and keeps them in a map keyed by id minus 1000. loadDrawable reads a
 * single entry on demand, while startPreloading runs a DrawablePreloader thread that fills the
 * same map and skips indexes already stored. The static helpers pass the id pairs below to
 * StateDrawableFactory. release stops the preloader and recycles every cached bitmap.
 */
package com.unionpay.uppay.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;

import com.unionpay.uppay.resource.ResourceAnchor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

public final class DrawableCache {
    /**
     * Each pair is used as drawableIds by StateDrawableFactory: the first id is the normal image
     * and the second the highlighted or checked one; 1028 uses one image for both.
     */
    public static final int[] bitmapIdPair1036 = {1036, 1037};
    public static final int[] bitmapIdPair1020 = {1020, 1021};
    public static final int[] bitmapIdPair1024 = {1024, 1025};
    public static final int[] bitmapIdPair1028 = {1028, 1028};
    public static final int[] bitmapIdPair1015 = {1015, 1014};
    public static final int[] bitmapIdPair1009 = {1009, 1008};
    public static final int[] bitmapIdPair1011 = {1011, 1010};
    public static final int[] bitmapIdPair1001 = {1001, 1000};
    public static final int[] bitmapIdPair1007 = {1007, 1006};
    public static final int[] bitmapIdPair1005 = {1005, 1004};
    public static final int[] bitmapIdPair1018 = {1018, 1016};
    public static final int[] bitmapIdPair1019 = {1019, 1017};
    public static final int[] bitmapIdPair1002 = {1002, 1003};
    public static final int[] bitmapIdPair1034 = {1034, 1033};
    public static final int[] bitmapIdPair1030 = {1030, 1029};
    public static final int[] bitmapIdPair1032 = {1032, 1031};
    /**
     * Opaque white (-1) is the normal color and opaque black (-16777216) the focused or pressed
     * color, in the order createColorStateList reads them.
     */
    public static final int[] blackWhiteColors = new int[]{-1, -16777216};
    /**
     * Package-private so DrawablePreloader can fill it from its own thread; keys are Integer
     * indexes (id - 1000).
     */
    HashMap drawableCache;
    private BitmapDrawable holdedDrawable;
    private Thread loaderThread;

    public DrawableCache() {
        super();
        this.drawableCache = new HashMap();
        this.holdedDrawable = null;
        this.loaderThread = null;
    }

    public static ColorStateList getColorStateList(int[] colors) {
        return StateDrawableFactory.createColorStateList(colors);
    }

    public static StateListDrawable getCheckableStateListDrawable(Context context, int[] drawableIds) {
        return StateDrawableFactory.createCheckableStateListDrawable(context, drawableIds);
    }

    /**
     * Returns the cached drawable, or reads, scales and caches it; on an I/O error it returns null
     * and caches nothing, so a later call retries.
     */
    public final Drawable loadDrawable(int id) {
        String path;
        if(ScreenMetrics.isWideScreen) {
            path = "res/drawable/data_high.bin";
        }
        else {
            path = "res/drawable/data_low.bin";
        }

        int index = id - 1000;
        Drawable drawable = (Drawable) this.drawableCache.get(index);
        // A stored null from a failed decode reads back as a miss, so that id is loaded again.
        if(drawable == null) {
            InputStream resourceStream = ResourceAnchor.class.getClassLoader().getResourceAsStream(path);
            DataInputStream stream = new DataInputStream(resourceStream);
            // The file starts with a table of 8-byte entries: data offset and data length per drawable.
            int remaining = 8 * index;
            while(true) {
                try {
                    long toSkip = ((long)remaining);
                    // skip may move fewer bytes than asked, so the loop retries with the
                    // remainder.
                    long skipped = stream.skip(toSkip);
                    if(skipped < toSkip) {
                        remaining = ((int)(((long)remaining) - skipped));
                        continue;
                    }

                    int offset = stream.readInt();
                    int length = stream.readInt();
                    // After the two ints the stream sits just past this table entry, so the gap to
                    // the data is offset minus that. Example: id 1005 gives index 5, 40 bytes
                    // skipped, 8 read, position 48; an offset of 400 leaves 352 bytes to skip.
                    int tableEnd = index * 8 + 8;
                    int dataSkip = offset - tableEnd;
                    while(true) {
                        long toSkipData = ((long)dataSkip);
                        long skippedData = stream.skip(toSkipData);
                        if(skippedData >= toSkipData) {
                            break;
                        }

                        dataSkip = ((int)(((long)dataSkip) - skippedData));
                    }

                    stream.mark(length);
                    drawable = DrawableCache.createDrawableFromStream(stream);
                    // The id is rebuilt as index + 1000 because the height rule in scaleDrawable
                    // is keyed on ids.
                    drawable = DrawableCache.scaleDrawable(drawable, index + 1000);
                    this.drawableCache.put(index, drawable);
                    stream.close();
                    resourceStream.close();
                    return drawable;
                }
                catch(IOException exception) {
                    exception.printStackTrace();
                    try {
                        stream.close();
                    }
                    catch(IOException closeException) {
                        closeException.printStackTrace();
                    }
                    return null;
                }
            }
        }

        return drawable;
    }

    // Scales a bitmap drawable by the screen scale; ids 1029 to 1034 get a smaller height on 240x320 and 640x960 screens.
    static Drawable scaleDrawable(Drawable drawable, int id) {
        float heightScale;
        // Null and non-bitmap drawables pass through unchanged.
        if(drawable != null && drawable instanceof BitmapDrawable) {
            float scale = ScreenMetrics.scale;
            if(scale == 1f) {
                return drawable;
            }

            if(id != 1034 && id != 1033 && id != 1032 && id != 1031 && id != 1030 && id != 1029) {
                heightScale = scale;
            }
            else if(ScreenMetrics.screenWidth == 240 && ScreenMetrics.screenHeight == 320) {
                heightScale = scale * 0.8f;
            }
            else if(ScreenMetrics.screenWidth == 640 && ScreenMetrics.screenHeight == 960) {
                heightScale = scale * 0.9f;
            }
            else {
                heightScale = scale;
            }

            Bitmap original = ((BitmapDrawable)drawable).getBitmap();
            // Width uses scale and height uses heightScale, truncated by the int casts. Example:
            // scale 0.75 on a 240x320 screen for id 1030 gives heightScale 0.6, so a 100x50 bitmap
            // becomes 75x30.
            Bitmap scaled = Bitmap.createScaledBitmap(original, ((int)(scale * ((float)((BitmapDrawable)drawable).getIntrinsicWidth()))), ((int)(heightScale * ((float)((BitmapDrawable)drawable).getIntrinsicHeight()))), true);
            drawable = new BitmapDrawable(scaled);
            // The source bitmap is recycled, so the drawable passed in must not be drawn
            // afterwards.
            original.recycle();
        }

        return drawable;
    }

    // Above SDK 3, createFromResourceStream is called by reflection with a TypedValue whose density is 0.
    static Drawable createDrawableFromStream(InputStream stream) {
        Drawable drawable;
        // Build.VERSION.SDK holds the API level as a string; levels up to 3 use
        // Drawable.createFromStream.
        if(Integer.parseInt(Build.VERSION.SDK) > 3) {
            TypedValue value = new TypedValue();
            try {
                Field densityField = TypedValue.class.getField("density");
                densityField.setAccessible(true);
                // The TypedValue with density 0 is passed with a null Resources and a null source
                // name.
                densityField.set(value, Integer.valueOf(0));
                Class[] parameterTypes = new Class[]{Resources.class, TypedValue.class, InputStream.class, String.class};
                Method method = BitmapDrawable.class.getMethod("createFromResourceStream", parameterTypes);
                Object[] arguments = new Object[]{null, value, stream, null};
                drawable = (Drawable) method.invoke(null, arguments);
            }
            catch(Exception exception) {
                drawable = null;
                exception.printStackTrace();
            }
        }
        else {
            drawable = Drawable.createFromStream(stream, null);
        }

        return drawable;
    }

    public static StateListDrawable getStateListDrawable(Context context, int[] drawableIds) {
        return StateDrawableFactory.createStateListDrawable(context, drawableIds);
    }

    public final void release() {
        Thread thread;
        // The preloader is interrupted, then polled every 50 ms until it ends, so the map is not
        // recycled while it is still being filled.
        if(this.loaderThread != null) {
            if(this.loaderThread.isAlive()) {
                this.loaderThread.interrupt();
            }

            for(thread = this.loaderThread; thread.isAlive(); thread = this.loaderThread) {
                try {
                    Thread.sleep(50);
                }
                catch(InterruptedException exception) {
                    exception.printStackTrace();
                }
            }

            this.loaderThread = null;
        }

        Iterator iterator = this.drawableCache.values().iterator();
        while(iterator.hasNext()) {
            // Every cached value is cast to BitmapDrawable and its bitmap recycled, so drawables
            // handed out earlier must not be drawn after release.
            BitmapDrawable cached = ((BitmapDrawable)iterator.next());
            cached.getBitmap().recycle();
        }

        this.drawableCache.clear();
        if(this.holdedDrawable != null) {
            this.holdedDrawable.getBitmap().recycle();
            this.holdedDrawable = null;
        }
    }

    public final void startPreloading() {
        // release is what interrupts and waits for this thread.
        this.loaderThread = new DrawablePreloader(this);
        this.loaderThread.start();
    }
}
