package com.soltetia.cartoon.common.view.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.soltetia.cartoon.R;

/**
 * The game detail's download buttons (in the head and at the foot). GameDetailActivity shows each state of the game
 * (install, installing, open) by the image it sets, with the same word on its text button; the images are plain
 * placeholders, so this button writes beside its image the word of the state that image stands for.
 */
public class GameStateButton extends ImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String word;

    public GameStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(getResources().getColor(R.color.text_default));
        word = getResources().getString(R.string.str_g_erection);
        setContentDescription(word);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        word = getResources().getString(resId == R.mipmap.icon_game_open || resId == R.mipmap.icon_game_open_down ? R.string.str_g_open
                : resId == R.mipmap.icon_game_installations || resId == R.mipmap.icon_installations_down ? R.string.str_g_erection_ing
                : R.string.str_g_erection);
        setContentDescription(word);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // the image stands at the start (fitStart, a square as high as the padded button), the word in the rest
        float x = (getHeight() - getPaddingBottom() + getWidth()) / 2f;
        canvas.drawText(word, x, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
