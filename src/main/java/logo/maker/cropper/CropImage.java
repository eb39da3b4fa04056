/*
 * Builds and decodes the intents that run CropImageActivity. ActivityBuilder gathers four view
 * options, puts the source Uri in the intent's data and the options in extras, then starts the
 * activity for a result. getActivityResult reads the returned intent back into the original and
 * cropped Uris. The extra keys are shared with CropImageActivity, which reads each boolean with a
 * default of true.
 */
package logo.maker.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    private static final int REQUEST_CODE = 203;

    /** The result's source Uri; the result intent's data is the crop's. */
    static final String EXTRA_SOURCE = "crop.SOURCE";

    /**
     * CropImageActivity reads these keys. When a boolean is missing it falls back to true, which
     * matches the builder's defaults.
     */
    static final String EXTRA_FIT = "crop.FIT";
    static final String EXTRA_OVERLAY = "crop.OVERLAY";
    static final String EXTRA_RESIZE = "crop.RESIZE";
    static final String EXTRA_GUIDELINES = "crop.GUIDELINES";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static ActivityResult getActivityResult(Intent data) {
        // A null intent, as when the crop was cancelled without a result, gives null; otherwise
        // either Uri can still be null if the intent lacks it.
        return data == null ? null : new ActivityResult(data.getParcelableExtra(EXTRA_SOURCE), data.getData());
    }

    public static final class ActivityBuilder {

        private final Uri source;
        private boolean fit = true;
        private boolean overlay = true;
        private boolean resize = true;
        /**
         * By default the grid shows only while the window is being dragged.
         */
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Auto fit: the first crop window covers the whole picture (false: a centred 80% window). */
        public ActivityBuilder setAutoFit(boolean fit) {
            this.fit = fit;
            return this;
        }

        /** Shade the picture outside the crop window (false: only the border marks it). */
        public ActivityBuilder setShowOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        /** Let edges and corners be dragged to resize the window (false: it can only be moved). */
        public ActivityBuilder setResizable(boolean resize) {
            this.resize = resize;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * Guidelines travels as the enum's name, because CropImageActivity turns it back with
         * valueOf; renaming a constant changes what is sent.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .setData(source)
                    .putExtra(EXTRA_FIT, fit)
                    .putExtra(EXTRA_OVERLAY, overlay)
                    .putExtra(EXTRA_RESIZE, resize)
                    .putExtra(EXTRA_GUIDELINES, guidelines.name());
            // The result comes to the caller's onActivityResult; decode it with getActivityResult.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Holds both Uris so a caller can tell which picture a crop came from.
     */
    public static final class ActivityResult {

        private final Uri source;
        private final Uri cropped;

        private ActivityResult(Uri source, Uri cropped) {
            this.source = source;
            this.cropped = cropped;
        }

        public Uri getOriginalUri() {
            return source;
        }

        public Uri getUri() {
            return cropped;
        }
    }
}
