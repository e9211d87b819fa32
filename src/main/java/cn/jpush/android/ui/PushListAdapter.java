/*
 * Builds the rows of the push-message list entirely in code, with no layout resource. The static
 * block fills a three-entry string table once, at class load, and getView reads its entries as
 * asset names and as an error message. getView makes a framed row for each item: an icon from the
 * message's local resource file, two single-line texts and three star images. It stores the icon
 * and both texts in the row's tag, so a recycled row is refilled from that tag without rebuilding
 * its layout.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.a.DownloadRequest;
import cn.jpush.android.a.RichPushMessage;
import cn.jpush.android.c.AppUtils;
import cn.jpush.android.c.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PushListAdapter extends ArrayAdapter {

	/**
	 * Filled once by the static block: entry 0 names the star asset, entry 1 is the message for a
	 * failed background decode, and entry 2 names the background asset.
	 */
	private static final String[] decodedStrings;

    // Decodes the obfuscated string table
    static {
        // strings and table refer to the same three-slot array, so every store through strings
        // lands in the array that is published at the end.
        String[] strings = new String[3];
        String encoded = "";
        String[] table = strings;
        // step records which slot was filled last: -1 before any, then 0, then 1. index is the
        // slot the current string goes to.
        int step = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoded;
            if (length <= 1) {
                pos = 0;
                decoded = 0;
            } else {
                pos = 0;
                decoded = 1;
            }
            while (true) {
                // Each pass through this branch transforms the one character at pos and advances
                // pos. The end test below then decides whether the string is complete.
                if (decoded == 0) {
                    char[] original = chars;
                    int charIndex = pos;
                    while (true) {
                        char ch = chars[charIndex];
                        int key;
                        // The key repeats every five positions, so characters at positions 0, 5,
                        // 10 and so on share one key.
                        switch (pos % 5) {
                            case 0:
                                key = 117;
                                break;
                            case 1:
                                key = 91;
                                break;
                            case 2:
                                key = 77;
                                break;
                            case 3:
                                key = 1;
                                break;
                            default:
                                key = 48;
                                break;
                        }
                        chars[charIndex] = (char) (ch ^ key);
                        pos++;
                        // Once a character has been read, length is not zero, so this break exits
                        // after one character and each outer pass handles exactly one position.
                        if (length != 0) {
                            break;
                        }
                        chars = original;
                        charIndex = length;
                    }
                    chars = original;
                    decoded = 1;
                    continue;
                }
                // When pos reaches length, every character has been transformed and the string is
                // stored.
                if (length <= pos) {
                    // Interning makes the table hold the canonical String instance for each value.
                    String value = new String(chars).intern();
                    // Routing by step: the first string (step -1) goes to slot 0, the next to slot
                    // 1, and the third to slot 2, after which the loop ends.
                    switch (step) {
                        case 0:
                            strings[index] = value;
                            encoded = "";
                            index = 2;
                            strings = table;
                            step = 1;
                            continue outer;
                        case 1:
                            strings[index] = value;
                            // getView sees the array only through this assignment, made after all
                            // three slots are filled.
                            decodedStrings = table;
                            break outer;
                        default:
                            strings[index] = value;
                            encoded = "";
                            index = 1;
                            strings = table;
                            step = 0;
                            continue outer;
                    }
                }
                decoded = 0;
            }
        }
    }
    
	/**
	 * Used by getView to build views and to read assets, resources and the display density.
	 */
	private Context context = null;
	
	public PushListAdapter(Context context, int resourceId, List objects) {
		// The resourceId argument is ignored and Integer.MIN_VALUE is passed instead. This works
		// because the getView below builds every row itself and never asks ArrayAdapter to inflate
		// a layout.
		super(context, Integer.MIN_VALUE, objects);
		this.context = context;
	}

	/**
	 * Builds a new row when there is nothing to recycle; otherwise it refills a recycled row
	 * through its tag. The recycle branch assumes every convertView came from this method, because
	 * it reads the tag as the three-view array set below.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View resultView = null;
		if (convertView == null) {
			
			DownloadRequest item = (DownloadRequest) getItem(position);
			// 5 dp converted by AppUtils for this device. It pads all four sides of the content
			// column.
			int padding = AppUtils.dipToPx(context, 5);
			
			// Layout
            FrameLayout view = new FrameLayout(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setPadding(padding, padding, padding, padding); // L T R B.
            layout.setOrientation(LinearLayout.VERTICAL);
            
            // Nine-patch background loaded from the assets
            try {
	            // The background image is the asset named by entry 2. A failure to open or read it
	            // raises an IOException, which the empty catch below swallows, and the row is left
	            // with no background.
	            InputStream is = context.getResources().getAssets().open(decodedStrings[2]);
	            Bitmap bmp = BitmapFactory.decodeStream(is);
	            // A stream that decodes to no bitmap throws a RuntimeException carrying entry 1.
	            // It is not an IOException, so it propagates out of getView.
	            if (bmp == null) {
	            	throw new RuntimeException(decodedStrings[1]);
	            }
	            view.setBackgroundDrawable(
	            		new NinePatchDrawable(context.getResources(),new NinePatch(bmp, bmp.getNinePatchChunk(), null)));
	            is.close();
            } catch (IOException e) {
            }
            
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            		ViewGroup.LayoutParams.WRAP_CONTENT, 
            		ViewGroup.LayoutParams.WRAP_CONTENT);
            
            // Horizontal strip with the icon on the left and the two text lines beside it.
            LinearLayout titleArea = new LinearLayout(context);
            titleArea.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(titleArea, layoutParams);
            
            ImageView imgIcon = new ImageView(context);
            // The solid green shows behind the icon and fills the whole square when no bitmap
            // loads.
            imgIcon.setBackgroundColor(0xFF00FF00);
            imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Items must be RichPushMessage instances for this cast. decodeFile returns null when
            // the file at localPath is missing or cannot be decoded, and the icon is then left
            // empty.
            Bitmap bmp = BitmapFactory.decodeFile(((RichPushMessage) item).resource.localPath);
            if (bmp != null) {
            	imgIcon.setImageBitmap(bmp);
            }
            // The icon is a 45 dp square. dip is reused below for the 18 dp star size.
            int dip = AppUtils.dipToPx(context, 45);
            titleArea.addView(imgIcon, new LinearLayout.LayoutParams(dip, dip));

            LinearLayout txtsArea = new LinearLayout(context);
            txtsArea.setOrientation(LinearLayout.VERTICAL);

            TextView abstraction = new TextView(context);
            abstraction.setTextSize(22);
            abstraction.setSingleLine();
            abstraction.setEllipsize(TextUtils.TruncateAt.END);
            // Both text lines show the message id. This one differs only in its 22 sp size, since
            // setTextSize takes scaled pixels by default.
            abstraction.setText(item.messageId);
            txtsArea.addView(abstraction);
            
            TextView content = new TextView(context);
            content.setSingleLine();
            content.setEllipsize(TextUtils.TruncateAt.END);
            content.setText(item.messageId);
            txtsArea.addView(content);
            
            LinearLayout.LayoutParams contentTxtParams = new LinearLayout.LayoutParams(
            		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the text column against the taller 45 dp icon, with 5 dp gaps on either
            // side.
            contentTxtParams.gravity = Gravity.CENTER_VERTICAL;
            contentTxtParams.leftMargin = AppUtils.dipToPx(context, 5);
            contentTxtParams.rightMargin = AppUtils.dipToPx(context, 5);
            titleArea.addView(txtsArea, contentTxtParams);

            RelativeLayout starsArea = new RelativeLayout(context);
            
            dip = AppUtils.dipToPx(context, 18);
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(dip, dip);
            
            LinearLayout startLayout = new LinearLayout(context);
            startLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Three stars, each decoded afresh from the asset named by entry 0 for every new row.
            // A failed open only logs, and that star stays blank.
            for (int i=0; i<3; i++) {
            	ImageView star = new ImageView(context);
                try {
					star.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(decodedStrings[0])));
				} catch (IOException e) {
					PushListAdapter.class.getSimpleName();
					e.getMessage();
					Logger.logError();
				}
                startLayout.addView(star, starParams);	
            }
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
            		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, which turns the rule on: the stars sit against the left
            // edge, centred vertically.
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            starsArea.addView(startLayout, layoutParams2);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
            		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            // An empty TextView occupies the right edge of the same row.
            starsArea.addView(new TextView(context), layoutParams1);

            // FILL_PARENT lets the star row span the full width so the right-aligned view reaches
            // the far edge; it sits 5 dp below the title strip.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
            		ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.topMargin = AppUtils.dipToPx(context, 5);
            
            layout.addView(starsArea, layoutParams3);
            
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
            		ViewGroup.LayoutParams.FILL_PARENT,
            		ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.CENTER;
            // One 2 dp margin is copied to all four sides, so the nine-patch background shows
            // around the content.
            frameParams.topMargin = AppUtils.dipToPx(context, 2);
            frameParams.leftMargin = frameParams.topMargin;
            frameParams.bottomMargin = frameParams.topMargin;
            frameParams.rightMargin = frameParams.topMargin;
            view.addView(layout, frameParams);
            // The tag order is fixed: 0 is the icon, 1 the larger text, 2 the smaller text. The
            // recycle branch reads them in that order.
            view.setTag(new View[] {imgIcon, abstraction, content});
            resultView = view;
            
		} else {
			// A recycled row shows this position's item.
			DownloadRequest item = (DownloadRequest) getItem(position);
			// convertView must be a row built by the branch above, or this cast fails.
			View[] views = (View[]) convertView.getTag();
			((ImageView) views[0]).setImageBitmap(BitmapFactory.decodeFile(((RichPushMessage) item).resource.localPath));
			((TextView) views[1]).setText(item.messageId);
			((TextView) views[2]).setText(item.messageId);
			// The layout and the stars are kept as they are; only the icon and both texts change
			// per position.
			resultView = convertView;
		}
		
		return resultView;
	}

}
