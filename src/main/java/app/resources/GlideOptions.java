/*
 * Narrows the return type of the parent option builder's chainable methods to GlideOptions, so a
 * chain of calls keeps this type. Every override forwards its arguments unchanged to the parent
 * and casts the result. It adds no state or logic of its own.
 */
package app.resources;

import S0.o_2;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

public final class GlideOptions extends b1.f_2 implements Cloneable {
  @Override
  public GlideOptions j(o_2 arg) {
    // The cast holds only while the parent returns an instance of this class; any other result
    // throws ClassCastException here, and the same holds for every override below.
    return (GlideOptions) super.j(arg);
  }

  @Override
  public GlideOptions k(int value) {
    return (GlideOptions) super.k(value);
  }

  @Override
  public GlideOptions S() {
    return (GlideOptions) super.S();
  }

  @Override
  public GlideOptions T() {
    return (GlideOptions) super.T();
  }

  @Override
  public GlideOptions U() {
    return (GlideOptions) super.U();
  }

  @Override
  public GlideOptions X() {
    return (GlideOptions) super.X();
  }

  @Override
  public GlideOptions a0(int arg0, int arg1) {
    return (GlideOptions) super.a0(arg0, arg1);
  }

  @Override
  public GlideOptions b0(int value) {
    return (GlideOptions) super.b0(value);
  }

  @Override
  public GlideOptions c0(Priority arg) {
    return (GlideOptions) super.c0(arg);
  }

  @Override
  public <T> GlideOptions h0(J0.h_2<T> arg0, T arg1) {
    return (GlideOptions) super.h0(arg0, arg1);
  }

  @Override
  public GlideOptions i0(J0.f_2 arg) {
    return (GlideOptions) super.i0(arg);
  }

  @Override
  public GlideOptions j0(float arg0) {
    return (GlideOptions) super.j0(arg0);
  }

  @Override
  public GlideOptions k0(boolean arg) {
    return (GlideOptions) super.k0(arg);
  }

  @Override
  public GlideOptions l0(J0.m_2<Bitmap> arg) {
    return (GlideOptions) super.l0(arg);
  }

  @Override
  public GlideOptions q0(boolean arg) {
    return (GlideOptions) super.q0(arg);
  }

  @Override
  public GlideOptions a(b1.a_2<?> arg) {
    return (GlideOptions) super.a(arg);
  }

  @Override
  public GlideOptions c() {
    return (GlideOptions) super.c();
  }

  @Override
  public GlideOptions clone() {
    // Whatever the parent's clone returns is cast back to GlideOptions, so a clone can be chained
    // like the original.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions h(Class<?> arg) {
    return (GlideOptions) super.h(arg);
  }

  @Override
  public GlideOptions i(L0.j_2 arg) {
    return (GlideOptions) super.i(arg);
  }
}
