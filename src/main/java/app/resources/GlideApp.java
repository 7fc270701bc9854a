/*
 * Entry points that return a Glide request manager, typed as GlideRequests, for a Context or a
 * View.
 */
package app.resources;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideApp {
  /**
   * @see Glide#with(Context)
   */
  public static GlideRequests with(Context context) {
    // The cast succeeds only if Glide hands back a GlideRequests; any other manager throws
    // ClassCastException here.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(View)
   */
  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
