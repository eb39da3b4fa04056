/*
 * Robolectric tests that drive MainActivity from end to end: picking a picture through a chooser,
 * cropping it in CropImageActivity, recognising its text and saving it, pictures shared in at
 * launch or while running, blank, lost and cancelled crops, sharing the app, and the two-press
 * exit. The helpers render a line of text into a PNG, pop the records of started activities, run
 * the crop screen and hand its result back to main, and poll the main looper. The polling is
 * needed because the saved file, the toast or the next screen only appear after later looper work.
 */
package logo.maker.text.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import logo.maker.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import runnableapps.imagetotext.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Draws the text in the default black paint on a white 600x160 bitmap, at size 64 with its
     * baseline at (30, 100), and writes it as a lossless PNG. The file is named by text length, so
     * "HELLO WORLD" gives picked11.png, and "GONE" and "BACK" both give picked4.png, with the
     * later call replacing the earlier picture.
     */
    public static Uri picture(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText(text, 30, 100, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + text.length() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Tries up to 400 times, sleeping 25 ms and running due main-looper tasks each round, which is
     * about ten seconds of sleep in all. The final assert turns a timeout into a test failure
     * instead of a silent pass.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Started activities are listed once for results and once plainly: takes both. */
    static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        // Gives null once no started activity is left. The tests use this both to drain the queue
        // and to assert that nothing was started.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Runs the crop screen that main started, presses its button and hands the result back. */
    private static void cropAndReturn(MainActivity main) {
        ShadowActivity.IntentForResult crop = nextForResult(main);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // 203 is the request code that main must use for the crop screen; any other value fails
        // here.
        assertEquals(203, crop.requestCode);
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Clicking crop sets the crop screen's own result code and intent, and the next line
        // delivers them to main as the answer to the original request.
        cropScreen.findViewById(R.id.crop).performClick();
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    private static File[] saved(MainActivity main) {
        return main.getResultsDir().listFiles();
    }

    @Test
    public void startShowsEmptyViewAndTwoColumnGrid() {
        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void pickCropRecogniseAndSave() throws Exception {
        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        // The pick button starts a chooser for a result, and the GET_CONTENT intent inside it must
        // ask for any image type.
        main.findViewById(R.id.pick_image).performClick();
        ShadowActivity.IntentForResult chooser = nextForResult(main);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answering the chooser with RESULT_OK and the rendered picture as data leads main to
        // start the crop screen.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture("HELLO WORLD")));

        cropAndReturn(main);
        // Recognition ends by starting the result screen, so a new entry in the started list marks
        // the end of the background work.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent view = shadowOf(main).getNextStartedActivity();
        File file = (File) view.getSerializableExtra("file");
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        // The saved name must be digits plus .jpg inside main's results dir, and the recognised
        // text is read back from the helper under "text" and that name.
        assertTrue(file.getName().matches("\\d+\\.jpg") && file.getParentFile().equals(main.getResultsDir()));
        assertEquals("HELLO WORLD", main.createHelper().getString("text", file.getName(), ""));
    }

    @Test
    public void sharedPictureAtLaunchAndWhileRunningOpensCrop() throws Exception {
        // An image stream sent as the launch intent goes straight to the crop screen, with no pick
        // step.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture("SHARED"));
        MainActivity main = start(share);
        cropAndReturn(main);
        // One saved file shows that the crop went through recognition and saving. The loop then
        // pops the records left over, so they cannot leak into the checks below.
        await(() -> saved(main).length == 1);
        while (nextForResult(main) != null) {
        }

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // A second activity, built without an intent, gets shares through newIntent. A VIEW intent
        // with a stream starts nothing; only SEND with an image starts the crop, with request code
        // 203.
        running.newIntent(new Intent(Intent.ACTION_VIEW).putExtra(Intent.EXTRA_STREAM, picture("IGNORED")));
        assertNull(nextForResult(running.get()));
        running.newIntent(share);
        assertEquals(203, nextForResult(running.get()).requestCode);
    }

    @Test
    public void blankOrUnreadablePictureShowsToastAndCancelledCropSavesNothing() throws Exception {
        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        // An empty string draws nothing, so the crop hands back a plain white picture with no text
        // to find.
        main.startCrop(picture(""));
        cropAndReturn(main);
        await(() -> "No text".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, saved(main).length);

        main.startCrop(picture("GONE"));
        ShadowActivity.IntentForResult lost = nextForResult(main);
        Activity lostScreen = Robolectric.buildActivity(CropImageActivity.class, lost.intent).setup().get();
        lostScreen.findViewById(R.id.crop).performClick();
        Intent lostResult = shadowOf(lostScreen).getResultIntent();
        // Deleting the cropped file before main gets the result leaves recognition nothing to
        // read, which gives a different toast from the blank case.
        assertTrue(new File(lostResult.getData().getPath()).delete());
        shadowOf(main).receiveResult(lost.intent, Activity.RESULT_OK, lostResult);
        await(() -> "Could not read the text".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, saved(main).length);

        main.startCrop(picture("BACK"));
        ShadowActivity.IntentForResult crop = nextForResult(main);
        ActivityController<CropImageActivity> cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup();
        // Back on the crop screen finishes it without pressing crop, so its result stays
        // RESULT_CANCELED; main must then save nothing and start nothing.
        cropScreen.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(cropScreen.get().isFinishing());
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropScreen.get()).getResultCode(), shadowOf(cropScreen.get()).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropScreen.get()).getResultCode());
        assertEquals(0, saved(main).length);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareAppOpensChooserWithStoreLinkAndLogs() {
        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=runnableapps.imagetotext", send.getStringExtra(Intent.EXTRA_TEXT));
        // The analytics event is written to the Android log, where ShadowLog can find its name.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("share_pressed")));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the two-second window lapse, so the next press only re-arms the exit,
        // and the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
