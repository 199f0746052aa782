/*
 * Subclasses Glide's RequestBuilder so that every configuration call returns a GlideRequest,
 * letting a chain keep this type and its TranscodeType. Each override forwards to the parent and
 * casts the result. The parent either changes and returns this same builder, or returns a clone
 * when auto-cloning is on; both keep the runtime class, so the cast holds. Builders are created by
 * GlideRequests.as through the four-argument constructor, or as a File-typed copy in
 * getDownloadOnlyRequest. Any state lives in the parent class.
 */
package com.rennotec.bottlesapp.application;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * The {@link com.bumptech.glide.RequestBuilder} sub class in my application module. Every
 * chained call returns a {@link GlideRequest} so that the typed API is kept along the chain.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements
    Cloneable {
  /**
   * Package-private, so new builders come from GlideRequests.as, which passes its Glide instance,
   * itself as the manager, the target class and its context.
   */
  GlideRequest(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Copies the other builder's settings but retypes the result to transcodeClass;
   * getDownloadOnlyRequest uses this to turn a builder into a File request.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // DOWNLOAD_ONLY_OPTIONS is applied after the copy, so its settings win over any conflicting
    // ones this builder already had.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Glide rejects values outside 0 to 1; for example, 0.5 on a 400x300 target loads at 200x150.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequest<TranscodeType>) super
        .useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // With true, the load fails instead of fetching from the source when the resource is not
    // already cached.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    // Shown when the model is null; without a fallback, Glide shows the error drawable, and
    // failing that the placeholder.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // A fixed pixel size replaces the target's own size, so 200, 100 decodes to fit 200 by 100
    // whatever the view measures.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Square shorthand: override(200) sets the same as override(200, 200).
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key key) {
    // The key becomes part of the cache key, so changing it makes Glide treat the same model as a
    // new resource and load it again.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(
      Option<Y> option, Y y) {
    // The shared Y makes the compiler check that the value's type matches the Option's type.
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  @Override
  public GlideRequest<TranscodeType> decode(
      Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @Override
  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(compressFormat);
  }

  @Override
  public GlideRequest<TranscodeType> encodeQuality(int encodeQuality) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(encodeQuality);
  }

  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // The time is in microseconds: 2000000 picks the video frame near the 2 second mark.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  public GlideRequest<TranscodeType> format(DecodeFormat decodeFormat) {
    return (GlideRequest<TranscodeType>) super.format(decodeFormat);
  }

  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> timeout(int timeout) {
    // Milliseconds for HTTP loads; 2500 allows 2.5 seconds before the request fails.
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional variants skip resource types that have no registered transformation; the plain
    // variants, such as centerCrop below, make the load fail in that case.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> transform(
      Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> transform(
      Transformation<Bitmap>... transformations) {
    // Several transformations run as one combined transformation in the given order; an empty
    // array leaves the builder unchanged.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      Transformation<Bitmap> transformation) {
    // Unlike transform, a resource type with no matching transformation is left as is instead of
    // failing the load.
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      Class<Y> clazz, Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> transform(Class<Y> clazz,
      Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
  }

  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes every transformation set on this builder so far, including the ones added by the
    // calls above.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Sets the option that stops animated GIFs from playing; it does not change the transition set
    // through transition().
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Merges the given options into this builder: settings they contain replace the same settings
    // made earlier, and the rest stay.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Sets the animation used when the loaded resource replaces whatever the target showed before.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  public GlideRequest<TranscodeType> listener(
      RequestListener<TranscodeType> requestListener) {
    // Replaces any listeners set earlier with this one, while addListener below appends, so the
    // order of these two calls matters.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(
      RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> error(
      RequestBuilder<TranscodeType> builder) {
    // A separate request that starts only when this one fails; its settings do not come from this
    // builder.
    return (GlideRequest<TranscodeType>) super.error(builder);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType> builder) {
    // Runs in parallel with the full request; its result shows until the full load arrives and is
    // ignored if the full load finishes first.
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType>... builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads the same model at a fraction of the target size as the thumbnail; the value must lie
    // in 0 to 1, so 0.25 on a 400x400 target gives 100x100.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    // Each load overload only records the model; nothing is fetched until the builder is passed to
    // into, submit or preload.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(String s) {
    return (GlideRequest<TranscodeType>) super.load(s);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer integer) {
    // The Integer is treated as an Android resource id.
    return (GlideRequest<TranscodeType>) super.load(integer);
  }

  @SuppressWarnings("deprecation")
  @Deprecated
  @Override
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(byte[] bytes) {
    // Unless cache options were already set, Glide skips the disk and memory caches for byte
    // arrays.
    return (GlideRequest<TranscodeType>) super.load(bytes);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Returns an independent copy, so a configured base builder can be reused; Object.clone keeps
    // the runtime class, which keeps the cast valid.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
