/*
 * Declares an AppGlideModule subclass that overrides nothing, so Glide's default module settings
 * apply.
 */
package com.gallario.dailycafe.base.glide;

import com.bumptech.glide.module.AppGlideModule;

public final class BaseGlideModule extends AppGlideModule {
}
