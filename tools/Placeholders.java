/*
 * Turns each pipe-separated ICONS entry into a PNG: main sizes a canvas at 2 px per dp, fills a
 * rounded shape in the entry's hex colour, picks black or white lettering from that colour's
 * brightness, shrinks the font until the word fits, centres it, then writes the xhdpi file and
 * deletes the unsuffixed one. All paths are relative to the working directory, so running it from
 * another folder writes to the wrong place.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageIO;

/**
 * Redraws the placeholder picture of each clickable image-only control (an ImageView or ImageButton the code
 * clicks, with no text of its own) as one solid rounded shape with a short word on it, so the button says what
 * it does. Drawn at xhdpi into res/FOLDER-xhdpi/NAME.png (the plain square in res/FOLDER/ goes), so each keeps
 * the dp size given below (40 x 24 dp unless named: it fits the title bars' 44 x 24 dp icon box with a gap). Decorative
 * placeholders stay as they are. Run from the project folder: java tools/Placeholders.java
 */
public class Placeholders {
    // folder/name | word | colour | optional width x height in dp
    static final String[] ICONS = {
        "drawable/icon_goback|Back|37474F", "drawable/icon_back_black|Back|37474F",
        "drawable/icon_back_brown|Back|37474F", "drawable/ic_back_gray|Back|37474F", "mipmap/icon_back|Back|37474F",
        "mipmap/icon_white_back|Back|37474F", "mipmap/d_icon_back|Back|37474F", "mipmap/d_icon_back2|Back|37474F",
        "mipmap/video_back|Back|37474F", "mipmap/ic_read_prev_section|Prev|455A64", "mipmap/ic_read_next_section|Next|455A64",
        "mipmap/ic_read_tip|Tip|E65100|56x32", "mipmap/ic_quick_read_detail|Detail|4527A0",
        "drawable/ic_short_video_report|Report|B71C1C|48x24",
        "mipmap/icon_web_close|Close|C62828", "mipmap/bullet_close|Close|C62828",
        "mipmap/btn_black_share|Share|2E7D32", "mipmap/btn_white_share|Share|2E7D32", "mipmap/btn_d_share|Share|2E7D32",
        "mipmap/h_icon_search_black|Search|00796B", "drawable/icon_search2|Search|00796B",
        "mipmap/icon_txt_home_search_black|Search|00796B", "mipmap/icon_txt_home_search_white|Search|00796B",
        "mipmap/d_icon_download|Download|1565C0|44x24", "mipmap/d_icon_download2|Download|1565C0|44x24",
        "mipmap/d_icon_more|More|4527A0", "mipmap/d_icon_more2|More|4527A0",
        "mipmap/upload_icon|Upload|6A1B9A", "mipmap/upload_icon2|Upload|6A1B9A",
        "mipmap/icon_delete_fu_post|Delete|B71C1C",
        "mipmap/btn_http_detection|Check|5D4037",
        "mipmap/txt_detail_setion_up|Sort \u2191|455A64", "mipmap/txt_detail_setion_down|Sort \u2193|455A64",
        "mipmap/icon_c_expression_normal|Emoji|F9A825", "mipmap/icon_c_keyboard_normal|Keys|546E7A",
        "mipmap/collect_list|List|00838F", "mipmap/collect_gird|Grid|00838F",
        "drawable/ic_video_play|Play|2E7D32", "drawable/ic_video_pause|Pause|EF6C00",
        "mipmap/icon_media_play|Play|2E7D32", "mipmap/icon_media_pause|Pause|EF6C00",
        "mipmap/icon_media_full|Full|283593", "mipmap/icon_media_skirt|Small|283593",
        "drawable/ic_video_mute|Mute|6A1B9A", "drawable/ic_video_unmute|Unmute|AD1457",
        "drawable/ic_short_video_mute|Mute|6A1B9A", "drawable/ic_short_video_unmute|Unmute|AD1457",
        "drawable/ic_video_collect|Save|0277BD", "drawable/ic_video_collected|Saved|558B2F",
        "drawable/ic_short_video_collect|Save|0277BD", "drawable/ic_short_video_collectted|Saved|558B2F",
        "mipmap/icon_collect_no_read|Save|0277BD", "mipmap/icon_collect_read|Saved|558B2F",
        "mipmap/icon_collect_no_h_read|Save|0277BD", "mipmap/icon_collect_h_read|Saved|558B2F",
        "mipmap/icon_switch_open|On|2E7D32", "mipmap/icon_switch_close|Off|9E9E9E",
        "mipmap/switch_open|On|2E7D32", "mipmap/switch_close|Off|9E9E9E",
        "mipmap/icon_s_switch_on|On|2E7D32", "mipmap/icon_s_switch_off|Off|9E9E9E",
        "drawable/switch_open_2|On|2E7D32", "drawable/switch_close_2|Off|9E9E9E",
        "mipmap/icon_oh_atteation_normal|Follow|D84315", "mipmap/icon_self_not_fans|Follow|D84315",
        "mipmap/icon_self_yes_fans|Following|8D6E63|56x24", "mipmap/icon_self_mutual_fans|Mutual|8D6E63",
        "mipmap/icon_txt_read_daytime|Day|FBC02D", "mipmap/icon_txt_read_night|Night|1A237E",
        "mipmap/icon_ranking_list_boy|Boys|1976D2", "mipmap/icon_ranking_list_girl|Girls|C2185B",
        "mipmap/icon_game_erection|Install|1565C0|64x28", "mipmap/icon_erection_down|Install|1565C0|64x28",
        "mipmap/icon_game_installations|Installing|78909C|64x28",
        "mipmap/icon_installations_down|Installing|78909C|64x28",
        "mipmap/icon_game_open|Open|2E7D32|64x28", "mipmap/icon_game_open_down|Open|2E7D32|64x28",
        "mipmap/img_add_pics|Add|00897B",
        "mipmap/status_receive|Claim|E65100", "mipmap/status_received|Claimed|9E9E9E", "mipmap/status_vip|VIP|6D4C41",
        "mipmap/icon_friend_read|Read|1565C0", "mipmap/icon_friend_read_goon|Resume|1565C0",
        "mipmap/icon_praise_off|Like|AD1457", "mipmap/icon_praise_on|Liked|558B2F",
        "drawable/icon_login_vip|Sign in|6D4C41|56x24",
    };

    public static void main(String[] args) throws Exception {
        // Set before any image or graphics object is made, so drawing works on a machine with no
        // display.
        System.setProperty("java.awt.headless", "true");
        Path res = Paths.get("src/main/res");
        File ttf = new File("/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf");
        // A font from createFont has size 1 and the fallback has size 12; neither size is used,
        // because deriveFont below always sets the real size.
        Font base = ttf.exists() ? Font.createFont(Font.TRUETYPE_FONT, ttf) : new Font(Font.SANS_SERIF, Font.BOLD, 12);
        int s = 2; // xhdpi: 2 px a dp
        for (String line : ICONS) {
            String[] f = line.split("\\|");
            // The fourth field is optional; a missing one falls back to 40x24, and "56x32" splits
            // into 56 and 32.
            String[] wh = (f.length > 3 ? f[3] : "40x24").split("x");
            // With the default, 40x24 dp becomes an 80 x 48 px canvas.
            int w = Integer.parseInt(wh[0]) * s, h = Integer.parseInt(wh[1]) * s;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            // Six hex digits carry no alpha bits, so Color(int) yields an opaque colour; for
            // example 37474F gives red 55, green 71, blue 79.
            Color bg = new Color(Integer.parseInt(f[2], 16));
            g.setColor(bg);
            // Arc width and height of 16 px round each corner over 8 dp.
            g.fillRoundRect(0, 0, w, h, 8 * s, 8 * s);
            // Weighted brightness on a 0 to 255 scale: 37474F gives about 16.4 + 41.7 + 9.0 =
            // 67.1, so white lettering, while FBC02D gives about 75.0 + 112.7 + 5.1 = 192.9, so
            // black.
            double lum = 0.299 * bg.getRed() + 0.587 * bg.getGreen() + 0.114 * bg.getBlue();
            g.setColor(lum > 150 ? Color.BLACK : Color.WHITE);
            // Caps the text at 14 dp or 60% of the height; for a 48 px canvas that is min(28,
            // 28.8) = 28 px.
            float size = Math.min(14f * s, h * 0.6f);
            // The loop that follows drops the size by 0.5 px until the word fits within the width
            // less a 4 px margin per side, stopping once the size is no longer above 6, so a long
            // word may still overflow.
            g.setFont(base.deriveFont(size));
            while (g.getFontMetrics().stringWidth(f[1]) > w - 4 * s && size > 6) g.setFont(base.deriveFont(size -= 0.5f));
            // Integer centring; if the word still overflows after shrinking, x goes negative and
            // both ends are clipped.
            int x = (w - g.getFontMetrics().stringWidth(f[1])) / 2;
            // Centres the ascent-plus-descent box and moves to its baseline: with h 48, ascent 26
            // and descent 7, y is 7 + 26 = 33.
            int y = (h - g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2 + g.getFontMetrics().getAscent();
            g.drawString(f[1], x, y);
            g.dispose();
            // "drawable/icon_goback" splits into folder and name, giving
            // src/main/res/drawable-xhdpi/icon_goback.png.
            String[] p = f[0].split("/");
            Path out = res.resolve(p[0] + "-xhdpi/" + p[1] + ".png");
            // Creates the density folder when it is not there yet.
            Files.createDirectories(out.getParent());
            ImageIO.write(img, "png", out.toFile());
            // The old square is deleted only after the new file is written; deleteIfExists keeps
            // reruns and already-removed originals from failing.
            Files.deleteIfExists(res.resolve(f[0] + ".png"));
        }
        // The count is the table size, reached only when no entry threw, since any error ends the
        // run part way.
        System.out.println(ICONS.length + " worded placeholders");
    }
}
