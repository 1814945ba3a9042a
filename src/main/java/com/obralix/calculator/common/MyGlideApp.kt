/*
 * Registers the app's Glide module so Glide's annotation processor generates its app-level API.
 */
package com.obralix.calculator.common

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideApp : AppGlideModule()
