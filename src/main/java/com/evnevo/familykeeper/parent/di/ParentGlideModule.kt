package com.evnevo.familykeeper.parent.di

import a4.a_2

/**
 * The unused warning is suppressed here. The class has no body and takes everything from a_2.
 */
@Suppress("unused")
class ParentGlideModule : a_2()
