/*
 * The app's Glide module as Glide finds it by name: it forwards to OkHttpLibraryModule and makes
 * Glide build GlideRequests through GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import ru.obterel.android.OkHttpLibraryModule;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Built once per module instance, and every callback below hands its arguments to it unchanged.
   */
  private final OkHttpLibraryModule appGlideModule;

  /**
   * The Context argument is neither stored nor passed to the delegate.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new OkHttpLibraryModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also loads modules listed in the manifest is the delegate's choice, not this
    // class's.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // Returning an empty set excludes none of the other modules Glide finds.
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Each call builds a fresh factory, which keeps no state of its own.
    return new GeneratedRequestManagerFactory();
  }
}
