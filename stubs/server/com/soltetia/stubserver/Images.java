/*
 * Stand-in for the vendor's backend (replacement server, test side): draws the images the server
 * serves (covers, chapter pages, banners, avatars, icons) as PNG with Java2D, headless. Colours
 * come from the id, the text from the catalog, so the same URL always gives the same picture.
 */
package com.soltetia.stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Images {
    private Images() {}

    /** What to draw: size, colour seed and text lines. */
    static final class Spec {
        final int w;
        final int h;
        final long seed;
        final String[] lines;

        Spec(int w, int h, long seed, String... lines) {
            this.w = w;
            this.h = h;
            this.seed = seed;
            this.lines = lines;
        }
    }

    static byte[] render(int w, int h, long colourSeed, String... lines) throws IOException {
        w = Math.max(16, Math.min(w, 2048));
        h = Math.max(16, Math.min(h, 4096));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        float hue = (float) ((colourSeed * 0.61803398875) % 1.0);
        Color top = Color.getHSBColor(hue, 0.45f, 0.95f);
        Color bottom = Color.getHSBColor((hue + 0.15f) % 1f, 0.65f, 0.55f);
        g.setPaint(new GradientPaint(0, 0, top, 0, h, bottom));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 60));
        for (int i = 0; i < 6; i++) {
            int d = (int) (Math.min(w, h) * (0.2 + 0.1 * ((colourSeed + i) % 5)));
            g.fillOval((int) ((colourSeed * (i + 3) * 37) % w) - d / 2, (int) ((colourSeed * (i + 7) * 53) % h) - d / 2, d, d);
        }
        g.setColor(Color.WHITE);
        int size = Math.max(10, Math.min(w / 12, 48));
        int y = h / 3;
        for (String line : lines) {
            if (line == null || line.isEmpty()) continue;
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            int tw = g.getFontMetrics().stringWidth(line);
            while (tw > w - 8 && size > 8) {
                size--;
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
                tw = g.getFontMetrics().stringWidth(line);
            }
            g.drawString(line, Math.max(4, (w - tw) / 2), y);
            y += size + size / 2;
            size = Math.max(10, size * 3 / 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
