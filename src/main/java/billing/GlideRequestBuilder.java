package billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;

import java.io.File;
import java.net.URL;

import k2.a_2;

import u1.j_2;

public class GlideRequestBuilder<TranscodeType> extends k_2<TranscodeType> {
    GlideRequestBuilder(c_2 glide, l_2 requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o0(k2.f_2<TranscodeType> p0) {
        return (GlideRequestBuilder<TranscodeType>) super.o0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d(a_2<?> p0) {
        return (GlideRequestBuilder<TranscodeType>) super.d(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(Class<?> p0) {
        return (GlideRequestBuilder<TranscodeType>) super.h(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(j_2 p0) {
        return (GlideRequestBuilder<TranscodeType>) super.j(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p(b2.l_2 p0) {
        return (GlideRequestBuilder<TranscodeType>) super.p(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> B0(Uri p0) {
        return (GlideRequestBuilder<TranscodeType>) super.B0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> C0(File p0) {
        return (GlideRequestBuilder<TranscodeType>) super.C0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D0(Object p0) {
        return (GlideRequestBuilder<TranscodeType>) super.D0(p0);
    }

    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> E0(URL p0) {
        return (GlideRequestBuilder<TranscodeType>) super.E0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U() {
        return (GlideRequestBuilder<TranscodeType>) super.U();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder<TranscodeType>) super.V();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W() {
        return (GlideRequestBuilder<TranscodeType>) super.W();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X() {
        return (GlideRequestBuilder<TranscodeType>) super.X();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(int p0, int p1) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(p0, p1);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(com.bumptech.glide.h_2 p0) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(p0);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> f0(s1.g_2<Y> p0, Y p1) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(p0, p1);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(s1.f_2 p0) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(float p0) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(boolean p0) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l0(s1.l_2<Bitmap> p0) {
        return (GlideRequestBuilder<TranscodeType>) super.l0(p0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n0(boolean p0) {
        return (GlideRequestBuilder<TranscodeType>) super.n0(p0);
    }
}
