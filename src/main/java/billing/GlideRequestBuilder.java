/*
 * Narrows the fluent methods of Glide's RequestBuilder so that each returns GlideRequestBuilder,
 * which keeps chained calls typed to this class. Every override delegates to the superclass and
 * casts the result. The cast holds because those methods return this builder or a clone of it, and
 * a clone keeps the runtime class. GlideRequestManager.as creates the instances.
 */
package billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private; GlideRequestManager.as is where instances are built.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> p0) {
        // addListener adds to any listeners already set instead of replacing them.
        return (GlideRequestBuilder<TranscodeType>) super.addListener(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> p0) {
        // Merges the given options over the ones this builder already holds.
        return (GlideRequestBuilder<TranscodeType>) super.apply(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returns an independent copy, so later changes to one do not affect the other.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> p0) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy p0) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy p0) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri p0) {
        return (GlideRequestBuilder<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(File p0) {
        return (GlideRequestBuilder<TranscodeType>) super.load(p0);
    }

    /**
     * Accepts any model type Glide has a registered loader for.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object p0) {
        return (GlideRequestBuilder<TranscodeType>) super.load(p0);
    }

    /**
     * Keeps the superclass's deprecation of URL loading.
     */
    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> load(URL p0) {
        return (GlideRequestBuilder<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int p0, int p1) {
        // Sets the target width and height in pixels, in that order.
        return (GlideRequestBuilder<TranscodeType>) super.override(p0, p1);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority p0) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(p0);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> p0, Y p1) {
        // Stores a typed option value under its Option key.
        return (GlideRequestBuilder<TranscodeType>) super.set(p0, p1);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key p0) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float p0) {
        // Scales the target size; Glide requires a value from 0 to 1, e.g. 0.5 on a 200x100 target
        // loads 100x50.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean p0) {
        // True bypasses the in-memory cache for this request.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> p0) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean p0) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(p0);
    }
}
