package tint;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import attrs.ThemeAttrs;
import colors.ColorMath;

public class ElevationTint {

  /** Alpha applied to the accent color layer. */
  private static final int overlayAlpha = (int) Math.round(5.1000000000000005);
  private final boolean enabled;
  private final int overlayColor;
  private final int accentColor;
  private final int surfaceColor;
  private final float density;

  public ElevationTint(Context context) {
    this(
        ThemeAttrs.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        ColorMath.resolveColor(context, R.attr.elevationOverlayColor, 0),
        ColorMath.resolveColor(context, R.attr.elevationOverlayAccentColor, 0),
        ColorMath.resolveColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationTint(
      boolean enabled,
      int overlayColor,
      int accentColor,
      int surfaceColor,
      float density) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }


  /**
   * Returns the color with the elevation overlay applied when the overlay is enabled and the
   * color is the surface color; otherwise returns the color unchanged.
   */
  public int overlayIfSurface(int backgroundColor, float elevation) {
    if (enabled && isSurfaceColor(backgroundColor)) {
      return applyOverlay(backgroundColor, elevation);
    }
    return backgroundColor;
  }

  /** Returns the surface color as it appears at the given elevation. */
  public int surfaceAtElevation(float elevation) {
    return overlayIfSurface(surfaceColor, elevation);
  }

  private boolean isSurfaceColor(int backgroundColor) {
    // The input's alpha is ignored, so a translucent surface color still counts as surface.
    return ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor;
  }

  /** Layers the overlay color, and the accent color if set, over the opaque background color. */
  public int applyOverlay(int backgroundColor, float elevation) {

    float overlayAlphaFraction = alphaForElevation(elevation);

    int backgroundAlpha = Color.alpha(backgroundColor);
    // Blending runs on the opaque color, and the original alpha is put back at the end.
    int overlidingAlpha =
        ColorUtils.setAlphaComponent(backgroundColor, 255);
    int compositeColor = ColorMath.blend(overlidingAlpha,
        overlayColor, overlayAlphaFraction);
    // The accent layer is skipped at zero elevation and when the accent is fully transparent.
    if (overlayAlphaFraction > 0 && accentColor != Color.TRANSPARENT) {
      compositeColor =
          ColorMath.composite(
              compositeColor, ColorUtils.setAlphaComponent(accentColor, overlayAlpha));
    }
    return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
  }

  /** Overlay opacity for an elevation in dp, growing logarithmically and capped at 1. */
  public float alphaForElevation(float elevation) {
    // Zero or negative density or elevation means no overlay.
    if (density <= 0 || elevation <= 0) {
      return 0;
    }
    // Elevation is divided by density first. Example: elevation 8, density 2 gives log1p(4) ≈
    // 1.609; times 4.5 ≈ 7.24; plus 2 ≈ 9.24; divided by 100 ≈ 0.092.
    return Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2) / 100, 1f);
  }

  /** Returns true if the overlay is enabled. */
  public boolean isEnabled() {
    return enabled;
  }
}
