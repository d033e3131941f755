/*
 * Builds lookup tables from resource keys to Compose resource objects and exposes them as
 * read-only Map properties on Res. The drawable and string tables are filled by passing one shared
 * map to collector functions. The string array, plural and font tables have no collectors, so they
 * stay empty. Each table is built on the first read of its property, and later reads return that
 * same map.
 */
package belbevex.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesMap: MutableMap<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
    }

private val allStringResourcesMap: MutableMap<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      // The five string collectors fill one map in this order, so every string entry ends up in a
      // single table.
      _collectCommonMainString0Resources(map)
      _collectCommonMainString1Resources(map)
      _collectCommonMainString2Resources(map)
      _collectCommonMainString3Resources(map)
      _collectCommonMainString4Resources(map)
      map
    }

private val allStringArrayResourcesMap: MutableMap<String, StringArrayResource> by lazy {
      // No collector is called here, so this table is always empty.
      val map = mutableMapOf<String, StringArrayResource>()
      map
    }

private val allPluralStringResourcesMap: MutableMap<String, PluralStringResource> by lazy {
      val map = mutableMapOf<String, PluralStringResource>()
      map
    }

/**
 * The backing map is mutable, but this property has the read-only Map type, so callers can't add
 * entries without a cast.
 */
val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesMap

val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesMap

val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesMap

val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesMap

private val allFontResourcesMap: MutableMap<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()
      map
    }

val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesMap
