package com.priritra.landevia.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import g3.a_2

/**
 * The override only calls the superclass, so it behaves exactly like a_2.
 */
class LandeviaGlideModule : a_2() {
  override fun a(context: Context, glide: Glide, registry: Registry) {
    super.a(context, glide, registry)
  }
}
