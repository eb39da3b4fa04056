/*
 * A RequestManager that hands out GlideRequestBuilder instances and keeps its default options as
 * GlideRequestOptions. The superclass's asBitmap, asDrawable, asGif and load methods all build
 * through as(), so the downcasts in the overrides hold.
 */
package billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions p0) {
        com.bumptech.glide.request.RequestOptions options;
        // Options that are already the subclass are kept as they are; others are copied onto a
        // fresh GlideRequestOptions, so the stored options are always the subclass.
        if (p0 instanceof GlideRequestOptions) {
            options = p0;
        } else {
            options = new GlideRequestOptions().apply(p0);
        }
        super.setRequestOptions(options);
    }

    public GlideRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> cls) {
        // Every builder this manager returns is created here.
        return new GlideRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) (GlideRequestBuilder) super.asGif();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri p0) {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.load(p0);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(File p0) {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.load(p0);
    }

    @Override
    @Deprecated
    public GlideRequestBuilder<Drawable> load(URL p0) {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.load(p0);
    }
}
