/*
 * Writes a bitmap to a file in a given compression format, and treats a refused compress as an I/O
 * failure.
 */
package images;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapFiles {

    private BitmapFiles() {
    }

    public static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 matters only for lossy formats; PNG ignores it. The stream is closed by
            // try-with-resources whether compress succeeds or throws.
            if (!bitmap.compress(format, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        }
    }
}
