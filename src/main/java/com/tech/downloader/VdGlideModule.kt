/*
 * Registers the app's Glide module with no custom configuration.
 */
package com.tech.downloader

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class VdGlideModule : AppGlideModule() {

}
