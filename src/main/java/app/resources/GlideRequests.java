/*
 * A request manager whose factory and convenience methods return GlideRequest instead of the base
 * builder type. as is where builders are made: it constructs a GlideRequest bound to this manager.
 * The casts in asBitmap, asDrawable, asFile and load succeed only if the parent builds its requests through as.
 * setRequestOptions makes sure the options handed to the parent are always a GlideOptions.
 */
package app.resources;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class GlideRequests extends RequestManager {
  /**
   * All four arguments go unchanged to RequestManager.
   */
  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Passes the inherited fields glide and context along with this manager, and creates a fresh builder on
    // every call.
    return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public GlideRequest<Drawable> load(Uri arg) {
    return (GlideRequest<Drawable>) super.load(arg);
  }

  @Override
  public GlideRequest<Drawable> load(File arg) {
    return (GlideRequest<Drawable>) super.load(arg);
  }

  public GlideRequest<Drawable> load(Integer arg) {
    // load(Integer) is a named wrapper over the parent's load(Integer).
    return (GlideRequest<Drawable>) super.load(arg);
  }

  @Override
  public GlideRequest<Drawable> load(String arg) {
    return (GlideRequest<Drawable>) super.load(arg);
  }

  // Options that are not GlideOptions yet are copied into a new GlideOptions first
  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // A GlideOptions is passed on as the same object. A plain RequestOptions, or null, which fails
    // instanceof, is first merged through apply into a new GlideOptions.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
