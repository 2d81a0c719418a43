/*
 * Draws a string as white text on a fixed light background into a new bitmap sized for four
 * characters, with each character on a slightly random baseline. One lazily created instance holds
 * the drawing position and the Random between calls. createCaptchaBitmap resets the position at
 * the start of each call.
 */
package com.torlelia.licai.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {
    private static CaptchaGenerator instance;
    private StringBuilder textBuilder = new StringBuilder();
    private Random random = new Random();

    private static final int TEXT_SIZE = 70;
    private static final int START_X = 0;
    /**
     * These constants give 40 px steps between characters in a 200 by 100 px bitmap.
     */
    private static final int CHAR_SPACING = TEXT_SIZE - 30;
    private static final int MARGIN = 30;
    private static final int BASE_Y = TEXT_SIZE;
    private static final int Y_JITTER = 15;
    private static final int WIDTH = TEXT_SIZE * 4 - MARGIN * 2 -20;
    private static final int HEIGHT = TEXT_SIZE + Y_JITTER * 2;

    private int currentX;
    private int currentY;

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    public Bitmap createCaptchaBitmap(String origin) {
        currentX = START_X;
        currentY = 0;

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // background color
        canvas.drawColor(Color.rgb(255, 202, 184));

        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(Color.WHITE);

        for (int index = 0; index < origin.length(); index++){
            // The first character is pinned at x = 20 and each later one moves 40 px to the right,
            // so four characters sit at 20, 60, 100 and 140. nextInt(15) yields 0 to 14, which
            // puts baselines between 70 and 84.
            currentX += CHAR_SPACING;
            currentY = BASE_Y + random.nextInt(Y_JITTER);
            if(index == 0){
                currentX = 20;
            }
            canvas.drawText(origin.charAt(index) + "", currentX, currentY, paint);
        }

        // save & restore
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

}
