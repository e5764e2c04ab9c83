/*
 * Supplies fallback values for the OverlaySettings getters as static methods that take the
 * settings instance and ignore it. Each returns a fixed neutral value, such as full alpha, no
 * rotation or a luminance multiplier of one.
 */
package androidx.media3.common;

import android.util.Pair;

public final class OverlaySettings$_CC {
   public static float $default$getAlphaScale(OverlaySettings settings) {
      return 1.0F;
   }

   /**
    * The anchors and the scale come from shared constants on OverlaySettings rather than from
    * literals.
    */
   public static Pair $default$getBackgroundFrameAnchor(OverlaySettings settings) {
      return OverlaySettings.DEFAULT_BACKGROUND_FRAME_ANCHOR;
   }

   public static Pair $default$getOverlayFrameAnchor(OverlaySettings settings) {
      return OverlaySettings.DEFAULT_OVERLAY_FRAME_ANCHOR;
   }

   public static Pair $default$getScale(OverlaySettings settings) {
      return OverlaySettings.DEFAULT_SCALE;
   }

   public static float $default$getRotationDegrees(OverlaySettings settings) {
      return 0.0F;
   }

   public static float $default$getHdrLuminanceMultiplier(OverlaySettings settings) {
      return 1.0F;
   }
}
