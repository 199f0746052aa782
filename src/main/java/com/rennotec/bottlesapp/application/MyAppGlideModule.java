/*
 * An empty application-level Glide module that adds no options or components.
 */
package com.rennotec.bottlesapp.application;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
