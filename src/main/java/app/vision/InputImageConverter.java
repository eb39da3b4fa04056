package app.vision;

import android.graphics.ImageFormat;
import android.graphics.Matrix;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

public class InputImageConverter {
    private static final GmsLogger LOGGER = new GmsLogger("MLKitImageUtils", "");

    /**
     * The constructor is private, so getInstance returns this one shared instance.
     */
    private static final InputImageConverter INSTANCE = new InputImageConverter();

    private InputImageConverter() {
    }

    public static InputImageConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Wraps the image's bitmap, byte buffer or media image, depending on its format.
     */
    public IObjectWrapper convert(InputImage image) throws MlKitException {
        switch (image.getFormat()) {
            // Any value not listed throws with code 3, so new formats must be added here and in
            // getSize.
            case InputImage.IMAGE_FORMAT_BITMAP:
                return ObjectWrapper.wrap(Preconditions.checkNotNull(image.getBitmapInternal()));
            // NV21 and YV12 go through the same call on the image.
            case ImageFormat.NV21:
                return ObjectWrapper.wrap(Preconditions.checkNotNull(image.getByteBuffer()));
            case ImageFormat.YUV_420_888:
                return ObjectWrapper.wrap(image.getMediaImage());
            case ImageFormat.YV12:
                return ObjectWrapper.wrap(Preconditions.checkNotNull(image.getByteBuffer()));
            default:
                throw new MlKitException("Unsupported image format: " + image.getFormat(), MlKitException.INVALID_ARGUMENT);
        }
    }

    public int getFormat(InputImage image) {
        return image.getFormat();
    }

    /**
     * Returns the number of bytes of the image data.
     */
    public int getSize(InputImage image) {
        // Formats not handled below leave the size at 0 rather than failing.
        int size = 0;
        if (image.getFormat() == InputImage.IMAGE_FORMAT_BITMAP) {
            size = Preconditions.checkNotNull(image.getBitmapInternal()).getAllocationByteCount();
        } else if (image.getFormat() == ImageFormat.NV21 || image.getFormat() == ImageFormat.YV12) {
            size = Preconditions.checkNotNull(image.getByteBuffer()).limit();
        } else if (image.getFormat() == ImageFormat.YUV_420_888) {
            // Three halves of the first element's buffer limit: 1000 gives 1500, and 1001 gives
            // 1501 because multiplication comes first.
            size = Preconditions.checkNotNull(image.getPlanes())[0].getBuffer().limit() * 3 / 2;
        }

        return size;
    }

    /**
     * Returns the matrix rotating a frame of the given size by the given number of quarter
     * turns around its centre, or null when there is no rotation.
     */
    public Matrix createRotationMatrix(int width, int height, int quarterTurns) {
        // Callers must handle null here; any nonzero value, including 4, builds a matrix.
        if (quarterTurns == 0) {
            return null;
        }
        Matrix result = new Matrix();
        // Translate the image by half the rotation frame size to center the image on the origin
        result.postTranslate(-width / 2.0f, -height / 2.0f);
        // Rotate the image by the given number of quarter turns
        result.postRotate(quarterTurns * 90f);
        // Translate the image on the new frame by half the target size
        result.postTranslate(
                (quarterTurns % 2 != 0 ? height : width) / 2.0f,
                (quarterTurns % 2 != 0 ? width : height) / 2.0f);
        return result;
    }
}
