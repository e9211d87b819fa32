/*
 * Builds drawables from numeric ids and caches them per id through weak references to their
 * ConstantState, so a repeat request gets a fresh Drawable sharing that state while it is still
 * reachable. The thousands part of an id picks the builder: 2000s make state lists from
 * recursively loaded ids, 3000s make shapes and 4000s make compounds, all from DrawableTables
 * rows. Any id whose result is still null is decoded as an image from res/drawable/data.bin. The
 * single instance keeps the Context from its first getInstance call until clearCache resets it.
 */
package com.unionpay.mpay.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.unionpay.mpay.utils.DrawableFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class DrawableCache {

	/**
	 * Maps an Integer id to a WeakReference of a ConstantState. A cleared reference is removed the
	 * next time it is looked up.
	 */
	private HashMap drawableCache = new HashMap();
	private Context context = null;
	private static DrawableCache instance;

	private DrawableCache(Context context) {
		this.context = context;
	}

	/**
	 * Later calls ignore their context argument and reuse the first one.
	 */
	public static DrawableCache getInstance(Context context) {
		if (instance == null)
			instance = new DrawableCache(context);
		return instance;
	}

	/**
	 * Id 1035 is decoded from data.bin. If it is a bitmap, it repeats horizontally and mirrors
	 * vertically.
	 */
	public final Drawable getTiledDrawable() {
		Drawable drawable = loadDrawable(1035, -1, -1);
		if (drawable != null && (drawable instanceof BitmapDrawable)) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmapDrawable.setTileModeXY(android.graphics.Shader.TileMode.REPEAT,
					android.graphics.Shader.TileMode.MIRROR);
			bitmapDrawable.setDither(true);
		}
		return drawable;
	}

	public final Drawable getDrawable(int drawableIndex) {
		return loadDrawable(drawableIndex, -1, -1);
	}

	public final Drawable loadDrawable(int drawableIndex, int specifiedWidth,
			int specifiedHeight) {
		// A negative id, including one inside a state-list row, gives null without touching the
		// cache or the file.
		if (drawableIndex < 0)
			return null;
		Drawable result = null;
		WeakReference refer = (WeakReference) drawableCache
				.get(drawableIndex);
		if (refer != null) {
			android.graphics.drawable.Drawable.ConstantState state = (android.graphics.drawable.Drawable.ConstantState) refer
					.get();
			if (state != null)
				return state.newDrawable();
			drawableCache.remove(drawableIndex);
		}
		// Integer division splits the id. For example, 2035 gives resourceType 2000 and
		// targetIndex 35, the DrawableTables row used.
		int resourceType = (drawableIndex / 1000) * 1000;
		int targetIndex = drawableIndex - resourceType;

		switch (resourceType) {
		case 2000:
			int index[] = DrawableTables.stateDrawableIds[targetIndex];
			// Each of the four row entries is a full id, loaded recursively with the same size
			// request.
			result = DrawableFactory.createStateList(
					loadDrawable(index[0], specifiedWidth, specifiedHeight),
					loadDrawable(index[1], specifiedWidth, specifiedHeight),
					loadDrawable(index[2], specifiedWidth, specifiedHeight),
					loadDrawable(index[3], specifiedWidth, specifiedHeight));
			break;

		case 3000:
			int gradientColor = DrawableTables.shapeColors[targetIndex];
			result = DrawableFactory.createShape(gradientColor,
					DrawableTables.gradientColors[targetIndex],
					DrawableTables.cornerRadii[targetIndex],
					DrawableTables.shapeMetrics[targetIndex][0],
					DrawableTables.shapeMetrics[targetIndex][1],
					DrawableTables.shapeMetrics[targetIndex][2],
					DrawableTables.shapeMetrics[targetIndex][3]);
			break;

		case 4000:
			result = DrawableFactory.createCompound(DrawableTables.compoundFirstParts[targetIndex],
					DrawableTables.compoundSecondParts[targetIndex],
					DrawableTables.compoundThirdParts[targetIndex]);
			break;

		case 1000:
		default:

			result = null;
			break;
		}

		if (result == null) {
			InputStream is = ResourceHolder.class.getClassLoader()
					.getResourceAsStream("res/drawable/data.bin");
			DataInputStream input = new DataInputStream(is);
			// data.bin begins with an index of 8-byte (offset, length) entries, one per drawable
			long skiplen = (drawableIndex - 1000) * 8;
			try {
				for (; skiplen > 0L;) {
					long s = input.skip(skiplen);
					if (s < skiplen)
						skiplen -= s;
					else
						break;
				}

				int bitmapOffset = input.readInt();
				int bitmapLength = input.readInt();

				// the offset is absolute, so skip from the end of the entry just read
				skiplen = bitmapOffset - ((drawableIndex - 1000) * 8 + 8);
				long s;
				for (; skiplen > 0L; skiplen -= s) {
					s = input.skip(skiplen);
					if (s >= skiplen)
						break;
				}

				input.mark(bitmapLength);
				Bitmap bmp = BitmapFactory.decodeStream(input);
				Rect rect = new Rect();
				Resources r = context.getResources();
				if (bmp.getNinePatchChunk() == null) {
					// With both sizes -1 the bitmap keeps its decoded size. With only one given,
					// the other follows the aspect ratio, so a 200x100 bitmap asked for height 50
					// gets width 2.0*50=100.
					if (-1 == specifiedWidth && -1 == specifiedHeight) {
						result = new BitmapDrawable(r, bmp);
					} else {
						if (-1 == specifiedWidth && -1 != specifiedHeight) {
							float scale = (float) bmp.getWidth()
									/ bmp.getHeight();
							specifiedWidth = (int) (scale * specifiedHeight);
						} else if (-1 != specifiedWidth && -1 == specifiedHeight) {
							float scale = (float) bmp.getHeight()
									/ bmp.getWidth();
							specifiedHeight = (int) (scale * specifiedWidth);
						}
						Bitmap newBmp = Bitmap.createScaledBitmap(bmp,
								specifiedWidth, specifiedHeight, true);
						// createScaledBitmap can return the source itself when the size already
						// matches, so only a distinct source is recycled.
						if (newBmp != bmp)
							bmp.recycle();
						result = new BitmapDrawable(r, newBmp);
					}
				} else {
					// Nine-patch images keep their chunk and are never scaled. The all-zero Rect
					// gives zero padding.
					result = new NinePatchDrawable(r,
							bmp,
							bmp.getNinePatchChunk(),
							rect,
							null);
				}
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} finally {
				try {
					input.close();
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Caching the ConstantState rather than the Drawable lets later hits hand out separate
		// drawables that share one bitmap.
		if (result != null)
			drawableCache
					.put(drawableIndex, new WeakReference(
							result.getConstantState()));
		return result;
	}

	/**
	 * Recycles the bitmap behind each still-live bitmap entry, so drawables already handed out for
	 * those ids must not be drawn afterwards. Clearing instance makes the next getInstance build a
	 * new cache with a new context.
	 */
	public final void clearCache() {
		Collection cacheValues = drawableCache.values();
		for (Iterator i = cacheValues.iterator(); i.hasNext();) {
			android.graphics.drawable.Drawable.ConstantState state = (android.graphics.drawable.Drawable.ConstantState) ((WeakReference) i
					.next()).get();
			if (state != null) {
				Drawable drawable = state.newDrawable();
				if (drawable instanceof BitmapDrawable)
					((BitmapDrawable) drawable).getBitmap().recycle();
			}
		}

		drawableCache.clear();
		instance = null;
	}

}
