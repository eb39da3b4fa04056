/*
 * Drives CropImageView inside a real CropImageActivity. The intent that MainActivity starts
 * through CropImage is captured and replayed, and touches are sent in screen pixels converted from
 * picture pixels. The asserted numbers assume a 600x160 picture that fills the view's width.
 */
package logo.maker.cropper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.MotionEvent;

import logo.maker.text.logo.MainActivity;
import logo.maker.text.logo.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import runnableapps.imagetotext.R;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    private static CropImageView cropView(boolean whole, boolean resizable) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CropImage.activity(MainActivityTest.picture("CROP")).setAutoFit(whole).setResizable(resizable).start(main);
        // The shadow records the intent that MainActivity started, so the crop activity gets
        // exactly the extras the builder wrote.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        return crop.findViewById(R.id.crop_image_view);
    }

    private static Rect window(CropImageView view) {
        Rect rounded = new Rect();
        view.getCropRect().round(rounded);
        return rounded;
    }

    /** Drags from a point of the picture, in picture pixels, by a distance in picture pixels. */
    private static void drag(CropImageView view, float x, float y, float dx, float dy) {
        // Assumes the picture fills the view's width, so scale = width / 600 and the picture is
        // centred vertically below a top gap.
        float s = view.getWidth() / 600f, top = (view.getHeight() - 160 * s) / 2;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * s, y * s + top, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (x + dx) * s, (y + dy) * s + top, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (x + dx) * s, (y + dy) * s + top, 0));
    }

    @Test
    public void windowMovesWithinPictureAndResizesFromCorner() throws Exception {
        CropImageView view = cropView(false, true);
        // An 80% window: 600 / 10 = 60 and 160 / 10 = 16 cut off each side.
        assertEquals(new Rect(60, 16, 540, 144), window(view));
        drag(view, 300, 80, 200, 0);
        // Moving right by 200 from the centre stops after 60, when the right edge reaches 600.
        assertEquals(new Rect(120, 16, 600, 144), window(view));
        // Grabbing the bottom-right corner sets RIGHT|BOTTOM, so right becomes 600 - 100 = 500 and
        // bottom becomes 144 - 40 = 104.
        drag(view, 600, 144, -100, -40);
        assertEquals(new Rect(120, 16, 500, 104), window(view));
        // 500 - 120 = 380 pixels wide.
        assertEquals(380, view.getCroppedImage().getWidth());
    }

    @Test
    public void notResizableWindowOnlyMoves() throws Exception {
        CropImageView view = cropView(true, false);
        // With resizing off, the corner can't be grabbed as an edge, and a full-picture window
        // can't move because every offset is clamped to 0.
        drag(view, 600, 160, -100, -40);
        assertEquals(new Rect(0, 0, 600, 160), window(view));
    }
}
