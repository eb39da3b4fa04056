/*
 * Loads the picture named by the intent's data, sets up CropImageView from the builder's extras,
 * and on the crop button writes the selected area to a JPEG in the cache directory. The result
 * intent carries that file's Uri as data and the source Uri as an extra. Every path ends in
 * finish, and only a successful save calls setResult.
 */
package logo.maker.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import images.BitmapFiles;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import runnableapps.imagetotext.R;

/** Crops the picture in the intent's data; unreadable picture, failed save or back: cancelled. */
public class CropImageActivity extends AppCompatActivity {

    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        Intent intent = getIntent();
        Bitmap bitmap = null;
        // try-with-resources closes the stream even when decoding fails; a failure to open it and
        // a stream BitmapFactory can't decode both leave bitmap null.
        try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            // finish without setResult returns RESULT_CANCELED to the caller.
            finish();
            return;
        }
        cropView = findViewById(R.id.crop_image_view);
        cropView.setShowOverlay(intent.getBooleanExtra(CropImage.EXTRA_OVERLAY, true));
        cropView.setResizable(intent.getBooleanExtra(CropImage.EXTRA_RESIZE, true));
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            // The name must match a Guidelines constant, as ActivityBuilder.start writes it; any
            // other value makes valueOf throw.
            cropView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        // The bitmap goes in after the options so the first window is built from the fit flag; the
        // earlier setters only store flags.
        cropView.setImageBitmap(bitmap, intent.getBooleanExtra(CropImage.EXTRA_FIT, true));
        findViewById(R.id.crop).setOnClickListener(v -> crop());
    }

    private void crop() {
        // The name is fixed, so each crop overwrites the previous one in the cache directory.
        File file = new File(getCacheDir(), "cropped.jpg");
        try {
            BitmapFiles.save(cropView.getCroppedImage(), file, Bitmap.CompressFormat.JPEG);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file))
                    .putExtra(CropImage.EXTRA_SOURCE, getIntent().getData()));
        } catch (IOException e) {
            // After a failed save no result is set, so the caller sees a cancel.
            e.printStackTrace();
        }
        finish();
    }
}
