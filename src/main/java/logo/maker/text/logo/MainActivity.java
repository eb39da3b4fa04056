/*
 * Home screen that turns an image into text. A picked or shared image is cropped, and the crop
 * result is handed to ProductDetailsHolder.execute, where OcrHelper reads it. Non-empty text is
 * saved alongside a JPEG copy in the results directory, and then ViewImageActivity opens. The text
 * is stored in the "text" group under the JPEG's file name, which ViewImageActivity uses to read
 * it back. Saved images fill a two-column grid that reloads on every resume.
 */
package logo.maker.text.logo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeActivity;
import billing.ProductDetailsHolder;

import gallery.SavedImagesAdapter;

import java.io.File;

import logo.maker.cropper.CropImage;
import logo.maker.cropper.CropImageView;

import runnableapps.imagetotext.R;

public class MainActivity extends HomeActivity {

    /**
     * Lets onActivityResult tell the picker's result apart from the crop screen's 203.
     */
    private static int REQUEST_PICK_IMAGE = 3552;

    /**
     * Stays true for two seconds after the first back press; a second press within that window
     * exits.
     */
    boolean exitPending = false;

    private SavedImagesAdapter adapter;


    private void openImagePicker(int requestCode) {

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");

        // The chooser offers any app that returns image content, and its result comes back with
        // the given request code.
        Intent i = Intent.createChooser(pickIntent, "Select Picture");

        startActivityForResult(i, requestCode);

    }

    /**
     * Only ACTION_SEND with a URI in EXTRA_STREAM starts cropping; other actions, such as a normal
     * launch, are ignored. Errors are printed rather than thrown.
     */
    private void handleSharedIntent(Intent intent) {

        try {

            String action = intent.getAction();

            if (Intent.ACTION_SEND.equals(action) ) {

                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                if (imageUri != null) {
                    startCrop(imageUri);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and crops are ignored entirely.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_PICK_IMAGE) {

                Uri sel = data.getData();

                startCrop(sel);
            }

            // request code of the crop screen
            if (requestCode == 203) {

                final CropImage.ActivityResult result = CropImage.getActivityResult(data);


                System.out.println(result.getOriginalUri());

                // Recognition and saving are handed to the holder's execute; the toasts go
                // through runIfAlive and showToast.
                ProductDetailsHolder.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap bitmap = loadBitmap(result.getUri());

                        try {

                            String text = new ocr.OcrHelper(MainActivity.this).recognizeText(bitmap);

                            // Empty text saves nothing and only shows a toast through runIfAlive.
                            if (!util.TextHelper.isEmpty(text)) {

                                // The name is the current time in milliseconds, and it doubles as
                                // the key under which the text is stored.
                                final File imageFile = new File(getResultsDir(), System.currentTimeMillis() + ".jpg");
                                images.BitmapFiles.save(bitmap, imageFile, Bitmap.CompressFormat.JPEG);
                                createHelper().putString("text", imageFile.getName(), text);
                                ViewImageActivity.start(MainActivity.this, imageFile);

                            } else {

                                runIfAlive(new Runnable() {
                                    @Override
                                    public void run() {

                                        showToast("No text");

                                    }
                                });

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("Could not read the text");
                        }

                    }
                });
            }

        }
    }
    @Override
    public void onBackPressed() {

        // The first press sets the flag and posts a reset 2000 ms later on the main looper. A
        // second press at 1.5 s exits, while one at 2.5 s only sets the flag again.
        if (exitPending) {

            super.onBackPressed();

        } else {

            exitPending = true;

            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logEvent("share_pressed");

                shareApp();
            }
        });

        adapter = new SavedImagesAdapter(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Two columns, so saved images appear as a grid rather than a single list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.pick_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openImagePicker(REQUEST_PICK_IMAGE);

            }
        });

        // Handles a share that launched the activity; onNewIntent covers shares delivered to an
        // already running instance.
        handleSharedIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleSharedIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here picks up images saved by the OCR flow or deleted in ViewImageActivity.
        // The empty view shows only when the adapter holds no items.
        if (adapter != null) {
            adapter.loadFiles();
            adapter.notifyChanged();

            findViewById(R.id.empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Opens a crop screen with a resizable frame, overlay and guidelines, and its result returns
     * to onActivityResult as request code 203.
     */
    public void startCrop(Uri sel) {
        CropImage.activity(sel).setAutoFit(true).setShowOverlay(true).setResizable(true).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }
}
