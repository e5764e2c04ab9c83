/*
 * Maps an integer reader theme, 1 to 7, to the Android resources used to draw the text reader:
 * battery and lighting icons, the battery bar background, the text color and the page background.
 * Each method is a static switch with no shared state, so a caller passes the same theme value to
 * every lookup. Themes 1 and 2 share status icons, as do themes 4 to 6, while text colors and
 * backgrounds differ per theme and 7 selects the night resources. Values outside 1 to 7 get the
 * theme 1 icons, color_black for text, and either a blank bitmap or no background change.
 */
package com.soltetia.cartoon.module.txtread.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * Theme resource lookup for the text reader
 */
public class ThemeManager {

    /**
     * Theme ids are plain ints starting at 1, and no method checks the range. An out-of-range
     * value takes a switch's default branch, or matches no case where a switch has none.
     */
    public static final int THEME_1 = 1;
    public static final int THEME_2 = 2;
    public static final int THEME_3 = 3;
    public static final int THEME_4 = 4;
    public static final int THEME_5 = 5;
    public static final int THEME_6 = 6;
    public static final int THEME_7 = 7;

    /**
     * Get battery icon for current theme
     */
    public static int getBatteryIcon(int theme) {
        // Returns a resource id, not a Drawable, so the caller resolves it. For example, theme 5
        // gives icon_txt_read_bettery_3 and theme 0 gives the theme 1 icon.
        switch (theme) {
            case THEME_1:
            case THEME_2:
                return R.mipmap.icon_txt_read_bettery_1;
            case THEME_3:
                return R.mipmap.icon_txt_read_bettery_2;
            case THEME_4:
            case THEME_5:
            case THEME_6:
                return R.mipmap.icon_txt_read_bettery_3;
            case THEME_7:
                return R.mipmap.icon_txt_read_bettery_night;
            default:
                return R.mipmap.icon_txt_read_bettery_1;
        }
    }

    /**
     * Get battery bar background for current theme
     */
    public static int getBatteryBarBackground(int theme) {
        switch (theme) {
            case THEME_1:
            case THEME_2:
                return R.drawable.txtread_seekbar_battery_bg1;
            case THEME_3:
                return R.drawable.txtread_seekbar_battery_bg2;
            case THEME_4:
            case THEME_5:
            case THEME_6:
                return R.drawable.txtread_seekbar_battery_bg3;
            case THEME_7:
                return R.drawable.txtread_seekbar_battery_bg_night;
            default:
                return R.drawable.txtread_seekbar_battery_bg1;
        }
    }

    /**
     * Get lighting icon for current theme
     */
    public static int getLightingIcon(int theme) {
        switch (theme) {
            case THEME_1:
            case THEME_2:
                return R.mipmap.icon_txt_read_lighting_1;
            case THEME_3:
                return R.mipmap.icon_txt_read_lighting_2;
            case THEME_4:
            case THEME_5:
            case THEME_6:
                return R.mipmap.icon_txt_read_lighting_3;
            case THEME_7:
                return R.mipmap.icon_txt_read_lighting_night;
            default:
                return R.mipmap.icon_txt_read_lighting_1;
        }
    }

    /**
     * Get text color for current theme
     */
    public static int getTextColor(int theme) {
        // Returns a color resource id, which callers resolve, for example with
        // ContextCompat.getColor, before painting. Unlike the icon lookups, each of the seven
        // themes has its own color here.
        switch (theme) {
            case THEME_1:
                return R.color.color_txt_read_txt_1;
            case THEME_2:
                return R.color.color_txt_read_txt_2;
            case THEME_3:
                return R.color.color_txt_read_txt_3;
            case THEME_4:
                return R.color.color_txt_read_txt_4;
            case THEME_5:
                return R.color.color_txt_read_txt_5;
            case THEME_6:
                return R.color.color_txt_read_txt_6;
            case THEME_7:
                return R.color.color_txt_read_txt_night_text;
            default:
                return R.color.color_black; // fallback
        }
    }

    /**
     * Create background bitmap for theme
     */
    public static Bitmap createBackgroundBitmap(int theme) {
        // A new ARGB_8888 bitmap starts fully transparent. This screen-sized one is kept only for
        // theme 7 and for unknown themes, which get it back blank.
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);

        switch (theme) {
            case THEME_1:
                // Themes 1 to 6 return the decoded mipmap at its own decoded size, which need not
                // match the screen. Resources come from the application singleton, so no Context
                // parameter is needed.
                bitmap = BitmapFactory.decodeResource(
                        ManhuarenApplication.getInstance().getResources(),
                        R.mipmap.bg_txt_read_1);
                break;
            case THEME_2:
                bitmap = BitmapFactory.decodeResource(
                        ManhuarenApplication.getInstance().getResources(),
                        R.mipmap.bg_txt_read_2);
                break;
            case THEME_3:
                bitmap = BitmapFactory.decodeResource(
                        ManhuarenApplication.getInstance().getResources(),
                        R.mipmap.bg_txt_read_3);
                break;
            case THEME_4:
                bitmap = BitmapFactory.decodeResource(
                        ManhuarenApplication.getInstance().getResources(),
                        R.mipmap.bg_txt_read_4);
                break;
            case THEME_5:
                bitmap = BitmapFactory.decodeResource(
                        ManhuarenApplication.getInstance().getResources(),
                        R.mipmap.bg_txt_read_5);
                break;
            case THEME_6:
                bitmap = BitmapFactory.decodeResource(
                        ManhuarenApplication.getInstance().getResources(),
                        R.mipmap.bg_txt_read_6);
                break;
            case THEME_7:
                // The night theme fills the whole screen-sized bitmap with one color instead of
                // using an image.
                bitmap.eraseColor(ContextCompat.getColor(
                        ManhuarenApplication.getInstance(),
                        R.color.color_txt_read_txt_night_bg));
                break;
        }

        return bitmap;
    }

    /**
     * Apply background to a View
     */
    public static void applyBackground(int theme, View view) {
        // A null view is ignored. A theme outside 1 to 7 leaves the view's current background in
        // place.
        if (view == null)
            return;

        switch (theme) {
            case THEME_1:
                view.setBackgroundResource(R.mipmap.bg_txt_read_1);
                break;
            case THEME_2:
                view.setBackgroundResource(R.mipmap.bg_txt_read_2);
                break;
            case THEME_3:
                view.setBackgroundResource(R.mipmap.bg_txt_read_3);
                break;
            case THEME_4:
                view.setBackgroundResource(R.mipmap.bg_txt_read_4);
                break;
            case THEME_5:
                view.setBackgroundResource(R.mipmap.bg_txt_read_5);
                break;
            case THEME_6:
                view.setBackgroundResource(R.mipmap.bg_txt_read_6);
                break;
            case THEME_7:
                // The night theme uses a drawable here, where createBackgroundBitmap paints a flat
                // color.
                view.setBackgroundResource(R.drawable.theme_night_bg);
                break;
        }
    }
}
