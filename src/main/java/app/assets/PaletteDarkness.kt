package app.assets

import android.graphics.Bitmap
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

/**
 * Utility class to determine things about the palette of a Bitmap, or if a Bitmap is dark or light
 * as a whole
 */
object PaletteDarkness {
  private const val LIGHT = 0
  private const val DARK = 1
  private const val UNKNOWN = 2

  val darkValue: Int
    get() = DARK

  val unknownValue: Int
    get() = UNKNOWN

  /**
   * Returns the swatch with the largest population; ties keep the earlier one, and a null palette gives
   * null.
   */
  fun findDominantSwatch(palette: Palette?): Palette.Swatch? {
    var dominantSwatch: Palette.Swatch? = null
    if (palette != null) {
      for (swatch in palette.swatches) {
        if (dominantSwatch == null || swatch.population > dominantSwatch.population) dominantSwatch = swatch
      }
    }

    return dominantSwatch
  }

  /**
   * Tries to determine if a palette is dark or light
   *
   * @param palette to check
   * @return LIGHT, DARK or UNKNOWN
   */
  fun classifyPalette(palette: Palette?): Int {
    val dominantSwatch = findDominantSwatch(palette)
    // UNKNOWN only when there is no swatch at all.
    return if (dominantSwatch == null) UNKNOWN else if (isDarkColor(dominantSwatch.rgb)) DARK else LIGHT
  }

  /**
   * Check if this color is "dark."
   *
   * @param color to check
   * @return darkness
   */
  fun isDarkColor(color: Int): Boolean {
    // Values below 0.5 count as dark; exactly 0.5 counts as light.
    return ColorUtils.calculateLuminance(color) < .5
  }

  /**
   * This will compute the palette of the bitmap, reporting whether it is dark or light (based on the
   * palette) or failing that the color of the pixel which `backupPixelX` and `backupPixelY` define.
   *
   * @param bitmap        to check
   * @param backupPixelX if we have to use pixels
   * @param backupPixelY if we have to use pixels
   * @return darkness
   */
  fun isDarkBitmap(bitmap: Bitmap, backupPixelX: Int, backupPixelY: Int): Boolean {
    val palette = Palette.from(bitmap).maximumColorCount(3).generate()
    // The pixel is used only for an empty palette; its coordinates must lie inside the bitmap or
    // getPixel throws.
    return if (palette.swatches.size > 0) classifyPalette(palette) == DARK else isDarkColor(
      bitmap.getPixel(backupPixelX, backupPixelY)
    )
  }
}
