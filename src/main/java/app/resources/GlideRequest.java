/*
 * A typed request builder that wraps each chainable RequestBuilder method so it returns
 * GlideRequest with the same TranscodeType. Most methods forward to the parent method of the same
 * name and cast the result. asBitmap, asGif and transform give readable names to the parent
 * methods d, e and p0. GlideRequests.c builds instances through the package-private constructor,
 * which code outside app.resources cannot call.
 */
package app.resources;

import S0.o_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.io.File;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so only classes in app.resources can create a request; all four arguments go
   * unchanged to RequestBuilder.
   */
  GlideRequest(Glide arg0, RequestManager arg1,
      Class<TranscodeType> arg2, Context arg3) {
    super(arg0, arg1, arg2, arg3);
  }

  @Override
  public GlideRequest<TranscodeType> r0(b1.e_2<TranscodeType> arg) {
    // Each cast is checked at runtime only against the raw class GlideRequest; TranscodeType is
    // erased, so a wrong type argument would surface later, where the result is used.
    return (GlideRequest<TranscodeType>) super.r0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> a(b1.a_2<?> arg) {
    return (GlideRequest<TranscodeType>) super.a(arg);
  }

  public GlideRequest<TranscodeType> asBitmap() {
    // asBitmap forwards to the parent's d but keeps the static type GlideRequest<TranscodeType>;
    // unlike GlideRequests.d, it does not change the type argument to Bitmap.
    return (GlideRequest<TranscodeType>) super.d();
  }

  public GlideRequest<TranscodeType> asGif() {
    // asGif likewise forwards to e without changing the type argument.
    return (GlideRequest<TranscodeType>) super.e();
  }

  @Override
  public GlideRequest<TranscodeType> f() {
    return (GlideRequest<TranscodeType>) super.f();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The parent's clone result is cast back, so a cloned request keeps this subclass type and
    // stays chainable.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> h(Class<?> arg) {
    return (GlideRequest<TranscodeType>) super.h(arg);
  }

  @Override
  public GlideRequest<TranscodeType> i(L0.j_2 arg) {
    return (GlideRequest<TranscodeType>) super.i(arg);
  }

  @Override
  public GlideRequest<TranscodeType> j(o_2 arg) {
    return (GlideRequest<TranscodeType>) super.j(arg);
  }

  @Override
  public GlideRequest<TranscodeType> k(int value) {
    return (GlideRequest<TranscodeType>) super.k(value);
  }

  @Override
  public GlideRequest<TranscodeType> E0(b1.e_2<TranscodeType> arg) {
    return (GlideRequest<TranscodeType>) super.E0(arg);
  }

  /**
   * The load variants F0 to J0 each take one source type (Uri, File, Integer, Object, String) and
   * forward it unchanged. The overload is chosen at compile time from the argument's static type,
   * so a String held in an Object variable goes to I0, not J0.
   */
  @Override
  public GlideRequest<TranscodeType> F0(Uri arg) {
    return (GlideRequest<TranscodeType>) super.F0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> G0(File arg) {
    return (GlideRequest<TranscodeType>) super.G0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> H0(Integer arg) {
    return (GlideRequest<TranscodeType>) super.H0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> I0(Object arg) {
    return (GlideRequest<TranscodeType>) super.I0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> J0(String arg) {
    return (GlideRequest<TranscodeType>) super.J0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> S() {
    return (GlideRequest<TranscodeType>) super.S();
  }

  @Override
  public GlideRequest<TranscodeType> T() {
    return (GlideRequest<TranscodeType>) super.T();
  }

  @Override
  public GlideRequest<TranscodeType> U() {
    return (GlideRequest<TranscodeType>) super.U();
  }

  @Override
  public GlideRequest<TranscodeType> X() {
    return (GlideRequest<TranscodeType>) super.X();
  }

  @Override
  public GlideRequest<TranscodeType> a0(int arg0, int arg1) {
    return (GlideRequest<TranscodeType>) super.a0(arg0, arg1);
  }

  @Override
  public GlideRequest<TranscodeType> b0(int value) {
    return (GlideRequest<TranscodeType>) super.b0(value);
  }

  @Override
  public GlideRequest<TranscodeType> c0(Priority arg) {
    return (GlideRequest<TranscodeType>) super.c0(arg);
  }

  /**
   * Binding the key J0.h_2<T> to a value of the same T means a mismatched pair does not compile.
   */
  @Override
  public <T> GlideRequest<TranscodeType> h0(J0.h_2<T> arg0, T arg1) {
    return (GlideRequest<TranscodeType>) super.h0(arg0, arg1);
  }

  @Override
  public GlideRequest<TranscodeType> i0(J0.f_2 arg) {
    return (GlideRequest<TranscodeType>) super.i0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> j0(float arg0) {
    return (GlideRequest<TranscodeType>) super.j0(arg0);
  }

  @Override
  public GlideRequest<TranscodeType> k0(boolean arg) {
    return (GlideRequest<TranscodeType>) super.k0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> l0(J0.m_2<Bitmap> arg) {
    return (GlideRequest<TranscodeType>) super.l0(arg);
  }

  /**
   * The whole varargs array goes to p0; with no arguments an empty array, not null, is passed.
   */
  public GlideRequest<TranscodeType> transform(J0.m_2<Bitmap>... args) {
    return (GlideRequest<TranscodeType>) super.p0(args);
  }

  @Override
  public GlideRequest<TranscodeType> N0(
      TransitionOptions<?, ? super TranscodeType> arg) {
    return (GlideRequest<TranscodeType>) super.N0(arg);
  }

  @Override
  public GlideRequest<TranscodeType> q0(boolean arg) {
    return (GlideRequest<TranscodeType>) super.q0(arg);
  }
}
