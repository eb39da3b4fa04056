/*
 * Runs ML Kit's Latin-script text recognizer on a bitmap and waits for its answer.
 */
package ocr;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

/**
 * Recognises the text of a picture; blocks, so it must run off the main thread.
 */
public class OcrHelper {
    private final Context context;

    public OcrHelper(Context context) {
        this.context = context;
    }

    public String recognizeText(Bitmap bitmap) throws Exception {
        // ML Kit has to be initialised before a client is fetched; calls after the first one do
        // nothing.
        MlKitContext.initializeIfNeeded(context);
        // Tasks.await throws if it is called on the main thread, and it wraps a recognition
        // failure in an ExecutionException. The bitmap is passed with rotation 0.
        Text text = Tasks.await(TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                .process(InputImage.fromBitmap(bitmap, 0)));
        return text.getText();
    }
}
