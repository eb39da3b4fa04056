package logo.maker.text.everything;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import w1.f_2;

public class YourAppGlideModule extends AppGlideModule {

  // 28 MB disk cache
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // 29360128 bytes is 28 × 1024 × 1024.
    builder.setDiskCache(new f_2(context, 29360128));
  }
}
