package com.rennotec.bottlesapp.application;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} sub class in my application module, in which GlideRequests keeps its
 * default options. Chained calls keep the GlideOptions type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    // The cast holds because super.apply returns this same object, so chained calls keep the
    // GlideOptions type.
    return (GlideOptions) super.apply(options);
  }
}
