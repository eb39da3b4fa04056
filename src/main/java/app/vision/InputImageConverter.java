package app.vision;

import android.graphics.ImageFormat;
import android.graphics.Matrix;

import k3.i_2;
import k3.q_2;

public class InputImageConverter {
    private static final i_2 LOGGER = new i_2("MLKitImageUtils", "");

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
    public t3.a_2 convert(k7.a_2 image) throws e7.a_2 {
        switch (image.e()) {
            // Any value not listed throws with code 3, so new formats must be added here and in
            // getSize.
            case -1:
                // bitmap
                return t3.b_2.r0(q_2.l(image.b()));
            // NV21 and YV12 go through the same call on the image.
            case ImageFormat.NV21:
                return t3.b_2.r0(q_2.l(image.c()));
            case ImageFormat.YUV_420_888:
                return t3.b_2.r0(image.g());
            case ImageFormat.YV12:
                return t3.b_2.r0(q_2.l(image.c()));
            default:
                throw new e7.a_2("Unsupported image format: " + image.e(), 3);
        }
    }

    public int getFormat(k7.a_2 image) {
        return image.e();
    }

    /**
     * Returns the number of bytes of the image data.
     */
    public int getSize(k7.a_2 image) {
        // Formats not handled below leave the size at 0 rather than failing.
        int size = 0;
        if (image.e() == -1) {
            size = q_2.l(image.b()).getAllocationByteCount();
        } else if (image.e() == ImageFormat.NV21 || image.e() == ImageFormat.YV12) {
            size = q_2.l(image.c()).limit();
        } else if (image.e() == ImageFormat.YUV_420_888) {
            // Three halves of the first element's buffer limit: 1000 gives 1500, and 1001 gives
            // 1501 because multiplication comes first.
            size = q_2.l(image.h())[0].getBuffer().limit() * 3 / 2;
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
