/*
 * Background thread that decodes all 41 entries of the packed drawable file in one sequential pass
 * and stores each scaled result in its owner's shared map under its index. It reads the whole
 * index table first and then the entries back to back in index order, so it relies on the data
 * following the table in that order. An index already stored, for example by loadDrawable, keeps
 * its drawable and the newly decoded bitmap is recycled.
 */
package com.unionpay.uppay.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.unionpay.uppay.resource.DrawableDataReader;
import com.unionpay.uppay.resource.ResourceAnchor;

import java.io.InputStream;

final class DrawablePreloader extends Thread {
    final DrawableCache owner;

    DrawablePreloader(DrawableCache owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        int[] entryLengths = new int[41];
        try {
            InputStream resourceStream = null;
            DrawableDataReader reader = null;
            try {
                String path;
                if(ScreenMetrics.isWideScreen) {
                    path = "res/drawable/data_high.bin";
                }
                else {
                    path = "res/drawable/data_low.bin";
                }

                resourceStream = ResourceAnchor.class.getClassLoader().getResourceAsStream(path);
                reader = new DrawableDataReader(resourceStream);
                // Read the length of each of the 41 entries from the index table.
                int index;
                for(index = 0; index < 41; ++index) {
                    // The offset half of each table entry is read and dropped; only the length is
                    // kept.
                    reader.readNextInt();
                    entryLengths[index] = reader.readNextInt();
                }

                for(index = 0; index < 41; ++index) {
                    // sleep(0) is the interruption point: once release interrupts this thread it
                    // throws and ends the pass.
                    Thread.sleep(0L);
                    reader.beginEntry(entryLengths[index]);
                    // The reader itself is the stream given to the decoder, framed by beginEntry
                    // with the entry's length and by endEntry.
                    Drawable drawable = DrawableCache.createDrawableFromStream(reader);
                    if(this.owner.drawableCache.get(index) != null) {
                        ((BitmapDrawable)drawable).getBitmap().recycle();
                    }
                    else {
                        drawable = DrawableCache.scaleDrawable(drawable, index + 1000);
                        this.owner.drawableCache.put(index, drawable);
                    }

                    reader.endEntry();
                }

            }
            catch(InterruptedException interrupted) {
                // Interrupted by release(); stop preloading.
            }
            finally {
                try {
                    if(reader != null) {
                        reader.close();
                    }
                }
                finally {
                    if(resourceStream != null) {
                        resourceStream.close();
                    }
                }
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
