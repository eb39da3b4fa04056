/*
 * Loads the image at a URI string into a view through Glide, tied to the activity's lifecycle.
 */
package images;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageViewLoader {
    public static void load(Activity activity, ImageView view, String url) {
        Glide.with(activity).load(Uri.parse(url)).into(view);
    }
}
