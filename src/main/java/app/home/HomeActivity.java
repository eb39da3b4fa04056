/*
 * Android activity on top of the billing base class that gathers helpers for the app: permission
 * sets, image file filters, a launcher shortcut, bitmap and font loading, app-private file paths,
 * analytics, sharing, toasts and an in-app review flow. The review flow creates one ReviewManager
 * lazily, requests review info once and caches it in reviewInfo, so later requests launch straight
 * away. The lifecycle and billing overrides add nothing to the base class. Work posted to the UI
 * thread is skipped once the activity is finishing.
 */
package app.home;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import billing.BaseBillingActivity;
import billing.PreferenceHelper;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.List;

import runnableapps.imagetotext.R;

public class HomeActivity extends BaseBillingActivity {

    /**
     * Read and write permissions for shared external storage under the older storage model.
     */
    public static String[] LEGACY_STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Image-read and notification permissions, which exist only from Android 13 (API 33).
     */
    public static String[] MEDIA_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Same as MEDIA_PERMISSIONS plus the API 34 permission that lets the user grant access to a
     * chosen subset of photos.
     */
    public static String[] MEDIA_PERMISSIONS_SELECTED = {Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS};

    public FileFilter webpFileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // Matches on the suffix alone, so "photo.WEBP" passes, and so would a name ending in
            // "xwebp" with no dot; directories fail isFile.
            return file.isFile() && file.getName().toLowerCase().endsWith("webp");
        }
    };

    public FileFilter imageFileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // Any exception is treated as a non-match, so a listing that uses this filter skips
            // the file instead of failing.
            try {
                String s = file.getName().toLowerCase();
                // Lower-casing first lets "IMG.JPG" match "jpg"; webp is accepted here but not by
                // jpegPngFileFilter.
                return file.isFile() && (s.endsWith("jpg") || s.endsWith("jpeg") || s.endsWith("png") || s.endsWith("webp"));
            } catch (Exception e) {
                return false;
            }
        }
    };

    public FileFilter jpegPngFileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            try {
                String s = file.getName().toLowerCase();
                return file.isFile() && (s.endsWith("jpg") || s.endsWith("jpeg") || s.endsWith("png"));
            } catch (Exception e) {
                return false;
            }
        }
    };

    /**
     * Created on first use by getReviewManager and reused afterwards.
     */
    private ReviewManager reviewManager;
    /**
     * Null until a requestReviewFlow call succeeds; requestReview branches on it.
     */
    private ReviewInfo reviewInfo;

    public void createHomeShortcut() {
        // Below API 26 the legacy launcher broadcast installs the shortcut; from API 26 the user
        // is asked to pin it, and nothing happens if the launcher cannot pin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(getApplicationContext(), HomeActivity.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);

            Intent intent = new Intent();
            // The launcher reads the target intent, the label and the icon from these extras.
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(intent);
        } else {
            ShortcutManager shortcutManager = this.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {

                // getClass() instead of HomeActivity.class, so on a subclass the shortcut opens
                // that subclass.
                Intent shortcutIntent = new Intent(getApplicationContext(), getClass());
                shortcutIntent.setAction(Intent.ACTION_MAIN);

                // A fixed id, so every request names the same shortcut.
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(this, "pinned-shortcut")
                        .setIcon(Icon.createWithResource(this, R.mipmap.ic_launcher))
                        .setIntent(shortcutIntent)
                        .setShortLabel(getString(R.string.app_name))
                        .build();

                Intent pinnedShortcutCallbackIntent =
                        shortcutManager.createShortcutResultIntent(pinShortcutInfo);

                // The system sends this broadcast after a successful pin; FLAG_IMMUTABLE stops the
                // sender from changing the intent.
                PendingIntent successCallback = PendingIntent.getBroadcast(this, 0,
                        pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);

                shortcutManager.requestPinShortcut(pinShortcutInfo,
                        successCallback.getIntentSender());
            }
        }
    }

    /**
     * Accepts null, so a finally block can call it even when opening the stream failed; close
     * errors are printed and dropped.
     */
    private void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the full-size image as ARGB_8888 at four bytes per pixel, so a 4000x3000 photo takes
     * 48,000,000 bytes; returns null if opening or decoding fails.
     */
    public Bitmap loadBitmap(Uri uri) {
        InputStream stream = null;
        try {
            stream = getContentResolver().openInputStream(uri);

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, o);

            stream.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(stream);
        }
    }

    public PreferenceHelper createHelper() {
        return new PreferenceHelper(this);
    }

    public File getResultsDir() {
        // mkdir makes one level under the files directory and returns false if it already exists;
        // the same File is returned either way.
        File dir = new File(getFilesDir(), "my_results");
        dir.mkdir();
        return dir;
    }

    public File getTempFile() {
        // Every call gives the same path, so all callers share one temporary file.
        return new File(getFilesDir(), "tmp.webp");
    }

    public boolean isSdkAtLeast(int lowest) {
        // For example, isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) is true on API 33 and above.
        return Build.VERSION.SDK_INT >= lowest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the superclass setup runs here.
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty hooks from the billing base class, so connection, startup and purchase updates have no
     * effect in this class.
     */
    @Override
    public void onBillingConnected(com.android.billingclient.api.BillingResult result) {

    }

    @Override
    public void onStartupComplete() {

    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

    }

    public void logEvent(String eventName) {
        // Logs the event name with no parameters through the app-wide analytics instance.
        FirebaseAnalytics
                .getInstance(getApplicationContext())
                .logEvent(eventName, null);
    }

    public Typeface loadTypeface(String path) {
        // The path is relative to the assets folder; createFromAsset throws if the font cannot be
        // loaded.
        return Typeface.createFromAsset(getAssets(), path);
    }


    public void requestReview() {
        ReviewManager reviewManager = getReviewManager();
        // With no cached review info, the result of reviewManager.requestReviewFlow() goes to onReviewInfoReady;
        // otherwise reviewManager.launchReviewFlow runs at once with the cached info.
        if (this.reviewInfo == null) {
            Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
            reviewInfoTask.addOnCompleteListener(task -> {
                // The same manager is passed on, so the launch uses the instance that produced the
                // review info.
                HomeActivity.this.onReviewInfoReady(reviewManager, task);
            });
        } else {
            // The completion result is ignored, since the review API does not report whether the
            // user left a review.
            Task<Void> launchTask = reviewManager.launchReviewFlow(this, this.reviewInfo);
            launchTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                }
            });
        }
    }

    private ReviewManager getReviewManager() {
        // Creates the manager on first call, and later calls reuse it.
        if (this.reviewManager == null) {
            this.reviewManager = ReviewManagerFactory.create(this);
        }
        return this.reviewManager;
    }

    private void onReviewInfoReady(ReviewManager reviewManager, Task<ReviewInfo> reviewInfoTask) {
        // When isSuccessful() is false nothing is cached or launched, so the next requestReview call starts
        // over.
        if (reviewInfoTask.isSuccessful()) {
            ReviewInfo reviewInfo = reviewInfoTask.getResult();
            // Cached before launching so that later requestReview calls skip straight to launching.
            this.reviewInfo = reviewInfo;
            // Both listeners are attached, and neither acts on the outcome.
            Task<Void> launchTask = reviewManager.launchReviewFlow(this, reviewInfo);
            launchTask.addOnFailureListener(new FailureListener(this));
            launchTask.addOnCompleteListener(new CompleteListener(this));
        }
    }

    public void runIfAlive(Runnable runnable) {
        // The state is checked when posting, not when the runnable runs; runOnUiThread runs it at
        // once on the UI thread and queues it from any other thread.
        if (isFinishing() || isDestroyed()) return;
        runOnUiThread(runnable);
    }

    public void shareApp() {
        // The shared text is a store-listing link built from getPackageName(), so it follows the
        // installed app id.
        new ShareCompat.IntentBuilder(this)
                .setType("text/plain")
                .setChooserTitle("Chooser title")
                .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                .startChooser();
    }

    public void showToast(final String message) {
        // Skipped while finishing; the toast is built on the UI thread and any exception from it
        // is printed and dropped, so callers on any thread see no error.
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
