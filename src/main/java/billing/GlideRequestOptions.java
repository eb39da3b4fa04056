package billing;

import android.graphics.Bitmap;

import k2.a_2;

import s1.l_2;

import u1.j_2;

public final class GlideRequestOptions extends k2.g_2 {
    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions a0(int p0, int p1) {
        return (GlideRequestOptions) super.a0(p0, p1);
    }

    @Override
    public GlideRequestOptions b0(com.bumptech.glide.h_2 p0) {
        return (GlideRequestOptions) super.b0(p0);
    }

    @Override
    public GlideRequestOptions d(a_2<?> p0) {
        return (GlideRequestOptions) super.d(p0);
    }

    @Override
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions h(Class<?> p0) {
        return (GlideRequestOptions) super.h(p0);
    }

    @Override
    public GlideRequestOptions j(j_2 p0) {
        return (GlideRequestOptions) super.j(p0);
    }

    @Override
    public GlideRequestOptions p(b2.l_2 p0) {
        return (GlideRequestOptions) super.p(p0);
    }

    @Override
    public <Y> GlideRequestOptions f0(s1.g_2<Y> p0, Y p1) {
        return (GlideRequestOptions) super.f0(p0, p1);
    }

    @Override
    public GlideRequestOptions g0(s1.f_2 p0) {
        return (GlideRequestOptions) super.g0(p0);
    }

    @Override
    public GlideRequestOptions h0(float p0) {
        return (GlideRequestOptions) super.h0(p0);
    }

    @Override
    public GlideRequestOptions i0(boolean p0) {
        return (GlideRequestOptions) super.i0(p0);
    }

    @Override
    public GlideRequestOptions l0(l_2<Bitmap> p0) {
        return (GlideRequestOptions) super.l0(p0);
    }

    @Override
    public GlideRequestOptions n0(boolean p0) {
        return (GlideRequestOptions) super.n0(p0);
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }
}
