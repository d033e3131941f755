/*
 * Holds one lookup table per resource kind, keyed by name, and exposes each as a read-only
 * extension property on Res. Each private map is created empty on the first read of its matching
 * property, and that same instance is returned afterwards.
 */
package io.github.dravetra.libphonenumber_kotlin.libphonenumber.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Lazy delegation defers creating the map until first access, and the default lazy mode
 * synchronizes that creation so concurrent readers share one map.
 */
@ExperimentalResourceApi
private val allDrawableResourcesLazy: Lazy<MutableMap<String, DrawableResource>> =
    lazy { mutableMapOf() }

@ExperimentalResourceApi
private val allStringResourcesLazy: Lazy<MutableMap<String, StringResource>> =
    lazy { mutableMapOf() }

@ExperimentalResourceApi
private val allStringArrayResourcesLazy: Lazy<MutableMap<String, StringArrayResource>> =
    lazy { mutableMapOf() }

@ExperimentalResourceApi
private val allPluralStringResourcesLazy: Lazy<MutableMap<String, PluralStringResource>> =
    lazy { mutableMapOf() }

@ExperimentalResourceApi
private val allFontResourcesLazy: Lazy<MutableMap<String, FontResource>> =
    lazy { mutableMapOf() }

/**
 * Typed as Map, so callers reach the mutable map only through the read-only interface.
 */
@ExperimentalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy.value

@ExperimentalResourceApi
internal val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy.value

@ExperimentalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy.value

@ExperimentalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy.value

@ExperimentalResourceApi
internal val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy.value
