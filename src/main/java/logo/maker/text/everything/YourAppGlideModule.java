/*
 * Glide module that replaces the default disk cache with one in the app's internal cache
 * directory, capped at 29,360,128 bytes.
 */
package logo.maker.text.everything;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class YourAppGlideModule extends AppGlideModule {

  // 28 MB disk cache
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 28 * 1024 * 1024));
  }
}
