/*
 * Makes regions of a bitmap transparent by flood filling from seed points. floodFill copies the
 * bitmap and handles each CutParams in order. For each one it sets the target and sensitivity
 * fields, then runs a scanline fill that writes replacement into every connected pixel
 * isReplacement accepts.
 */
package com.talroza.app.constructor.bitmap_control;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.talroza.app.constructor.cart.CutParams;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;

public class BitmapFloodFill {
    private int target;
    /**
     * 0 as an ARGB int is fully transparent, and the copy has alpha enabled so that transparency
     * is kept.
     */
    private int replacement = 0;
    private int sensitivity;

    public BitmapFloodFill() {
    }

    public Bitmap floodFill(Bitmap bmp, ArrayList<CutParams> cutPoints) {
        // A null list returns the input itself, while an empty list returns an unchanged copy.
        if (cutPoints == null) return bmp;
        Bitmap copyBmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        copyBmp.setHasAlpha(true);
        for (int i = 0; i < cutPoints.size(); i++) {
            CutParams params = cutPoints.get(i);
            Point point = new Point((int)params.getX(), (int)params.getY());
            target = params.getColor();
            sensitivity = params.getSensitivity();
            copyBmp = replaceColor(copyBmp, point);
        }
        return copyBmp;
    }


    private Bitmap replaceColor(Bitmap bmp,Point node){
        boolean spanUp = false;
        boolean spanDown = false;
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        if ( target == replacement) return bmp;

        Deque<Point> aux = new LinkedList<>();
        do{
            int x = node.x;
            int y = node.y;
            // Walk left to the start of the matching run, then fill rightward. spanUp and spanDown
            // push one seed for each contiguous matching run in the rows above and below.
            while(x > 0 && isReplacement(bmp.getPixel(x - 1,y)))
                x--;
            spanUp = spanDown = false;
            while(x < width && isReplacement(bmp.getPixel(x,y))) {
                bmp.setPixel(x, y, replacement);
                if(!spanUp && y > 0 && isReplacement(bmp.getPixel(x,y - 1))){
                    aux.add(new Point(x, y - 1));
                    spanUp = true;
                } else if(spanUp && y > 0 && !isReplacement(bmp.getPixel(x,y - 1))){
                    spanUp = false;
                }
                if(!spanDown && y < height - 1 && isReplacement(bmp.getPixel(x,y + 1))){
                    aux.add(new Point(x, y + 1));
                    spanDown = true;
                } else if(spanDown && y < height - 1 && !isReplacement(bmp.getPixel(x,y + 1))){
                    spanDown = false;
                }
                x++;
            }
            // Seeds come off the queue first-in first-out, and the loop ends when the queue is
            // empty. A seed whose pixel no longer matches fills nothing.
            node = aux.pollFirst();
        }while(node != null);
        return bmp;
    }


    public boolean isReplacement(int color) {
        boolean b = Math.abs(Color.blue(color) - Color.blue(target)) <= sensitivity;
        boolean g = Math.abs(Color.green(color) - Color.green(target)) <= sensitivity;
        boolean r = Math.abs(Color.red(color) - Color.red(target)) <= sensitivity;
        // Alpha is ignored. Example: target red 200 with sensitivity 10 accepts red 190 to 210, if
        // green and blue are also within 10. Excluding replacement keeps filled pixels from being
        // visited again.
        return b && g && r && color != replacement;
    }
}
