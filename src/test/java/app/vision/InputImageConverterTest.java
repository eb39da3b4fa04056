/*
 * Checks InputImageConverter and MatrixUtils against ML Kit InputImage objects under Robolectric:
 * which object is unwrapped, the reported format and byte size per image kind, the error for an
 * unsupported format, and the matrices and point, rect and rotation helpers.
 */
package app.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import modelfiles.ModelFileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputImageConverterTest {
    private final InputImageConverter converter = InputImageConverter.getInstance();

    @Test
    public void convertsBitmapAndByteBufferByFormat() throws Exception {
        // ML Kit is initialised before any InputImage is built.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        InputImage fromBitmap = InputImage.fromBitmap(bitmap, 0);
        assertSame(bitmap, ObjectWrapper.unwrap(converter.convert(fromBitmap)));
        // A bitmap-backed image reports format -1.
        assertEquals(-1, converter.getFormat(fromBitmap));
        // 4 x 2 ARGB_8888 pixels at 4 bytes each give 32 bytes.
        assertEquals(32, converter.getSize(fromBitmap));

        // An NV21 frame takes width x height x 3 / 2 bytes: 4 x 2 x 3 / 2 = 12.
        ByteBuffer buffer = ByteBuffer.allocate(4 * 2 * 3 / 2);
        InputImage nv21 = InputImage.fromByteBuffer(buffer, 4, 2, 0, ImageFormat.NV21);
        assertSame(buffer, ObjectWrapper.unwrap(converter.convert(nv21)));
        assertEquals(12, converter.getSize(nv21));
    }

    @Test
    public void unsupportedFormatThrowsCodeThreeAndHasNoSize() throws Exception {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        // The image is built as NV21 so the factory accepts it; reflection then overwrites the
        // stored format with RGB_565.
        InputImage rgb565 = InputImage.fromByteBuffer(ByteBuffer.allocate(16), 4, 2, 0, ImageFormat.NV21);
        Field format = InputImage.class.getDeclaredField("zzg");
        format.setAccessible(true);
        format.setInt(rgb565, ImageFormat.RGB_565);
        MlKitException e = assertThrows(MlKitException.class, () -> converter.convert(rgb565));
        // An unsupported format is rejected with error code 3.
        assertEquals(3, e.getErrorCode());
        // The same image reports a size of 0 instead of throwing.
        assertEquals(0, converter.getSize(rgb565));
    }

    @Test
    public void rotationMatrixAndMatrixUtils() {
        // Zero quarter turns gives no matrix rather than an identity matrix.
        assertNull(converter.createRotationMatrix(100, 50, 0));
        Matrix quarter = converter.createRotationMatrix(100, 50, MatrixUtils.rotationToQuarterTurns(90));
        Point[] corners = {new Point(0, 0), new Point(100, 50)};
        MatrixUtils.mapPoints(corners, quarter);
        // A quarter turn maps the 100x50 image into a 50-wide, 100-tall frame: (0, 0) goes to (50,
        // 0) and (100, 50) goes to (0, 100).
        assertEquals(new Point(50, 0), corners[0]);
        assertEquals(new Point(0, 100), corners[1]);
        Rect rect = new Rect(0, 0, 100, 50);
        MatrixUtils.mapRect(rect, quarter);
        assertEquals(new Rect(0, 0, 50, 100), rect);
        // 270 degrees is three quarter turns; 360 and -90 are rejected.
        assertEquals(3, MatrixUtils.rotationToQuarterTurns(270));
        assertThrows(IllegalArgumentException.class, () -> MatrixUtils.rotationToQuarterTurns(360));
        assertThrows(IllegalArgumentException.class, () -> MatrixUtils.rotationToQuarterTurns(-90));
    }

    @Test
    public void nullCallableAndModelPackages() throws Exception {
        assertNull(NullCallable.INSTANCE.call());
        // The two model package names are fixed strings.
        assertEquals("com.google.mlkit.custom.models", ModelFileHelper.customModelsPackage);
        assertEquals("com.google.mlkit.translate.models", ModelFileHelper.translateModelsPackage);
    }
}
