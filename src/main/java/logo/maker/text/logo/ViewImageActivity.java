/*
 * Shows one saved image with its recognized text and lets the user share that text or delete the
 * image. The File arrives as the serializable "file" extra set by start. The text is read from the
 * "text" group under the file's name, which is the key MainActivity writes. Each opening also
 * increments the "run" counter, which decides between creating a home shortcut and asking for a
 * review.
 */
package logo.maker.text.logo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.home.HomeActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import runnableapps.imagetotext.R;

public class ViewImageActivity extends HomeActivity {

    private SubsamplingScaleImageView imageView;
    private File imageFile;

    private void logSharePressed() {
        createHelper().increment("share_pressed");

    }


    /**
     * Callers pass the saved JPEG; onCreate finishes at once if the extra is missing.
     */
    public static void start(Activity sender, File file) {

        Intent intent = new Intent(sender, ViewImageActivity.class);
        intent.putExtra("file", file);
        sender.startActivity(intent);
    }

    public void shareText(String text) {

        try {

            // The text goes out as plain text through ACTION_SEND, with buildShareFooter's output
            // on a new line. Failures, such as no app being able to receive it, are printed and
            // not thrown.
            text = text + "\n" + buildShareFooter();

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(sharingIntent);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_logo);

        imageFile = (File) getIntent().getSerializableExtra("file");

        if (imageFile == null) {

            finish();
            return;
        }

        TextView textView = findViewById(R.id.text);

        // Falls back to an empty string when no text was stored under this file name.
        String text = createHelper().getString("text", imageFile.getName(), "");

        textView.setText(text);

        imageView=findViewById(R.id.image);
        imageView.setImage(ImageSource.uri(Uri.fromFile(imageFile)));

        findViewById(R.id.share_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logSharePressed();

                logEvent("share_whatsapp_text");

                shareText(text);

            }
        });

        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image file is removed before closing; the list screen drops it on its
                // next resume.
                imageFile.delete();
                finish();
            }
        });

        // Only the third run creates the home shortcut and skips the review; every other run asks
        // for a review.
        if (createHelper().increment("run") == 3) {
            createHomeShortcut();
        } else {
            requestReview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    public String buildShareFooter() {


        StringBuilder b = new StringBuilder();

        getPackageName();

        return b.toString();
    }

}
