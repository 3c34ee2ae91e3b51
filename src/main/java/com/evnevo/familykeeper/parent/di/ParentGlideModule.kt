package com.evnevo.familykeeper.parent.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The unused warning is suppressed here. The class has no body and takes everything from
 * AppGlideModule.
 */
@Suppress("unused")
@GlideModule
class ParentGlideModule : AppGlideModule()
