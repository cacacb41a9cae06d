package com.priritra.landevia.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule

/**
 * The override only calls the superclass, so it behaves exactly like AppGlideModule.
 */
class LandeviaGlideModule : AppGlideModule() {
  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    super.registerComponents(context, glide, registry)
  }
}
