/*
 * Narrows the return type of the parent option builder's chainable methods to GlideOptions, so a
 * chain of calls keeps this type. Every override forwards its arguments unchanged to the parent
 * and casts the result. It adds no state or logic of its own.
 */
package app.resources;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Transformation;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideOptions downsample(DownsampleStrategy arg) {
    // The cast holds only while the parent returns an instance of this class; any other result
    // throws ClassCastException here, and the same holds for every override below.
    return (GlideOptions) super.downsample(arg);
  }

  @Override
  public GlideOptions error(int value) {
    return (GlideOptions) super.error(value);
  }

  @Override
  public GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public GlideOptions override(int arg0, int arg1) {
    return (GlideOptions) super.override(arg0, arg1);
  }

  @Override
  public GlideOptions placeholder(int value) {
    return (GlideOptions) super.placeholder(value);
  }

  @Override
  public GlideOptions priority(Priority arg) {
    return (GlideOptions) super.priority(arg);
  }

  @Override
  public <T> GlideOptions set(Option<T> arg0, T arg1) {
    return (GlideOptions) super.set(arg0, arg1);
  }

  @Override
  public GlideOptions signature(Key arg) {
    return (GlideOptions) super.signature(arg);
  }

  @Override
  public GlideOptions sizeMultiplier(float arg0) {
    return (GlideOptions) super.sizeMultiplier(arg0);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean arg) {
    return (GlideOptions) super.skipMemoryCache(arg);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> arg) {
    return (GlideOptions) super.transform(arg);
  }

  @Override
  public GlideOptions useAnimationPool(boolean arg) {
    return (GlideOptions) super.useAnimationPool(arg);
  }

  @Override
  public GlideOptions apply(BaseRequestOptions<?> arg) {
    return (GlideOptions) super.apply(arg);
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  public GlideOptions clone() {
    // Whatever the parent's clone returns is cast back to GlideOptions, so a clone can be chained
    // like the original.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions decode(Class<?> arg) {
    return (GlideOptions) super.decode(arg);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy arg) {
    return (GlideOptions) super.diskCacheStrategy(arg);
  }
}
