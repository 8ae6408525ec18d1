package com.fentero.mybike.core.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Marks the app's Glide module so Glide's annotation processor generates the app-wide API.
 */
@GlideModule
public class BaseGlideModule extends AppGlideModule {

}
