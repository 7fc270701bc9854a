/*
 * A typed request builder that wraps each chainable RequestBuilder method so it returns
 * GlideRequest with the same TranscodeType. Most methods forward to the parent method of the same
 * name and cast the result. f repeats clone under its shrunk name. GlideRequests.as builds
 * instances through the package-private constructor,
 * which code outside app.resources cannot call.
 */
package app.resources;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.Transformation;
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
  public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> arg) {
    // Each cast is checked at runtime only against the raw class GlideRequest; TranscodeType is
    // erased, so a wrong type argument would surface later, where the result is used.
    return (GlideRequest<TranscodeType>) super.addListener(arg);
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> arg) {
    return (GlideRequest<TranscodeType>) super.apply(arg);
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    // centerInside keeps the static type GlideRequest<TranscodeType> and its type argument.
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    // circleCrop likewise keeps the type argument.
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  public GlideRequest<TranscodeType> f() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The parent's clone result is cast back, so a cloned request keeps this subclass type and
    // stays chainable.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> arg) {
    return (GlideRequest<TranscodeType>) super.decode(arg);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy arg) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(arg);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy arg) {
    return (GlideRequest<TranscodeType>) super.downsample(arg);
  }

  @Override
  public GlideRequest<TranscodeType> error(int value) {
    return (GlideRequest<TranscodeType>) super.error(value);
  }

  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> arg) {
    return (GlideRequest<TranscodeType>) super.listener(arg);
  }

  /**
   * The load variants F0 to J0 each take one source type (Uri, File, Integer, Object, String) and
   * forward it unchanged. The overload is chosen at compile time from the argument's static type,
   * so a String held in an Object variable goes to I0, not J0.
   */
  @Override
  public GlideRequest<TranscodeType> load(Uri arg) {
    return (GlideRequest<TranscodeType>) super.load(arg);
  }

  @Override
  public GlideRequest<TranscodeType> load(File arg) {
    return (GlideRequest<TranscodeType>) super.load(arg);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer arg) {
    return (GlideRequest<TranscodeType>) super.load(arg);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object arg) {
    return (GlideRequest<TranscodeType>) super.load(arg);
  }

  @Override
  public GlideRequest<TranscodeType> load(String arg) {
    return (GlideRequest<TranscodeType>) super.load(arg);
  }

  @Override
  public GlideRequest<TranscodeType> lock() {
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> override(int arg0, int arg1) {
    return (GlideRequest<TranscodeType>) super.override(arg0, arg1);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int value) {
    return (GlideRequest<TranscodeType>) super.placeholder(value);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority arg) {
    return (GlideRequest<TranscodeType>) super.priority(arg);
  }

  /**
   * Binding the key Option<T> to a value of the same T means a mismatched pair does not compile.
   */
  @Override
  public <T> GlideRequest<TranscodeType> set(Option<T> arg0, T arg1) {
    return (GlideRequest<TranscodeType>) super.set(arg0, arg1);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key arg) {
    return (GlideRequest<TranscodeType>) super.signature(arg);
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float arg0) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(arg0);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean arg) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(arg);
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> arg) {
    return (GlideRequest<TranscodeType>) super.transform(arg);
  }

  /**
   * The whole varargs array goes to the parent's transform; with no arguments an empty array, not null, is passed.
   */
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... args) {
    return (GlideRequest<TranscodeType>) super.transform(args);
  }

  @Override
  public GlideRequest<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> arg) {
    return (GlideRequest<TranscodeType>) super.transition(arg);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean arg) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(arg);
  }
}
