package billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.l_2;

import h2.q_2;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends l_2 {
    @Override
    protected void A(k2.g_2 p0) {
        k2.g_2 options;
        if (p0 instanceof GlideRequestOptions) {
            options = p0;
        } else {
            options = new GlideRequestOptions().d(p0);
        }
        super.A(options);
    }

    public GlideRequestManager(c_2 glide, h2.l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> l(Class<ResourceType> cls) {
        return new GlideRequestBuilder<>(this.l, this, cls, this.m);
    }

    @Override
    public GlideRequestBuilder<Bitmap> m() {
        return (GlideRequestBuilder<Bitmap>) (GlideRequestBuilder) super.m();
    }

    @Override
    public GlideRequestBuilder<Drawable> n() {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.n();
    }

    @Override
    public GlideRequestBuilder<f2.c_2> o() {
        return (GlideRequestBuilder<f2.c_2>) (GlideRequestBuilder) super.o();
    }

    @Override
    public GlideRequestBuilder<Drawable> t(Uri p0) {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.t(p0);
    }

    @Override
    public GlideRequestBuilder<Drawable> u(File p0) {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.u(p0);
    }

    @Override
    @Deprecated
    public GlideRequestBuilder<Drawable> v(URL p0) {
        return (GlideRequestBuilder<Drawable>) (GlideRequestBuilder) super.v(p0);
    }
}
