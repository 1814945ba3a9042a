package app.assets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A photo background is judged dark or light from its palette, or from the backup pixel when the palette is empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaletteDarknessTest {

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void solidBitmapsAreJudgedByTheirColour() {
        assertTrue(PaletteDarkness.INSTANCE.isDarkBitmap(solid(0xFF1A237E), 0, 0));
        assertFalse(PaletteDarkness.INSTANCE.isDarkBitmap(solid(0xFFFFEB3B), 0, 0));
        // pure black and white are filtered out of the palette: the backup pixel decides
        assertTrue(PaletteDarkness.INSTANCE.isDarkBitmap(solid(0xFF000000), 0, 0));
        assertFalse(PaletteDarkness.INSTANCE.isDarkBitmap(solid(0xFFFFFFFF), 0, 0));
    }
}
