/*
 * A RequestOptions subclass whose fluent setters return GlideRequestOptions, so chains of calls
 * stay typed to it. Each override delegates and casts, which holds because the superclass returns
 * this instance or a clone of it. GlideRequestManager uses it to wrap plain options.
 */
package billing;

import android.graphics.Bitmap;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int p0, int p1) {
        // Width and height in pixels.
        return (GlideRequestOptions) super.override(p0, p1);
    }

    @Override
    public GlideRequestOptions priority(com.bumptech.glide.Priority p0) {
        return (GlideRequestOptions) super.priority(p0);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> p0) {
        // Copies the values set in p0 onto these options; GlideRequestManager uses it to convert
        // plain RequestOptions.
        return (GlideRequestOptions) super.apply(p0);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // After this call, further changes act on a clone instead of this instance.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy keeps the runtime class, so the cast holds.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> p0) {
        return (GlideRequestOptions) super.decode(p0);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy p0) {
        // Chooses which resource forms are cached on disk.
        return (GlideRequestOptions) super.diskCacheStrategy(p0);
    }

    @Override
    public GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy p0) {
        return (GlideRequestOptions) super.downsample(p0);
    }

    @Override
    public <Y> GlideRequestOptions set(com.bumptech.glide.load.Option<Y> p0, Y p1) {
        return (GlideRequestOptions) super.set(p0, p1);
    }

    @Override
    public GlideRequestOptions signature(com.bumptech.glide.load.Key p0) {
        return (GlideRequestOptions) super.signature(p0);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float p0) {
        // Must be between 0 and 1.
        return (GlideRequestOptions) super.sizeMultiplier(p0);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean p0) {
        return (GlideRequestOptions) super.skipMemoryCache(p0);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> p0) {
        return (GlideRequestOptions) super.transform(p0);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean p0) {
        return (GlideRequestOptions) super.useAnimationPool(p0);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        // The optional transforms skip resource types that have no matching transformation instead
        // of failing.
        return (GlideRequestOptions) super.optionalCircleCrop();
    }
}
