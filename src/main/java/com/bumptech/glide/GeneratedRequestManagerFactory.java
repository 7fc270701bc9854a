/*
 * Hands Glide the app's GlideRequests as its request manager, so GlideApp.with can cast what
 * Glide.with returns. GeneratedAppGlideModuleImpl returns it from getRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.resources.GlideRequests;

final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  public RequestManager build(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
