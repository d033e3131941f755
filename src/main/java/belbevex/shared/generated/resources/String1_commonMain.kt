/*
 * Declares localized string resources for the Compose Multiplatform resource system and registers
 * them by key. Each top-level extension property on Res.string lazily builds one StringResource.
 * Each of its items points at a language-specific strings.commonMain.cvr file under the MD
 * directory, plus a byte offset and byte length inside that file. At runtime the resource library
 * picks the item whose qualifiers fit the current locale and reads only that byte range. The
 * collecting function at the end puts every property into a caller-supplied map under the same key
 * strings, which also forces each lazy value to be built; apart from those instances no state is
 * shared, and the properties can be read in any order.
 */
package belbevex.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Common path prefix spliced into every item path, so changing it moves all lookups at once. For
 * example "${MD}values/strings.commonMain.cvr" becomes
 * composeResources/belbevex.shared.generated.resources/values/strings.commonMain.cvr. As a private
 * const val it is inlined at each use and visible only in this file.
 */
private const val MD: String = "composeResources/belbevex.shared.generated.resources/"

/**
 * The lazy delegate runs on first read only. Kotlin's default lazy mode is synchronized, so
 * concurrent first reads still build a single StringResource. For a locale with language es, bytes
 * 6102 through 6122 of the es file are read. For a language with no matching item, such as fr, the
 * item with the empty qualifier set is chosen, covering bytes 5650 through 5670.
 */
internal val Res.string.close: StringResource by lazy { StringResource("string:close", "close", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6102, 21),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5246, 21),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 5650, 21),
    )) }

/**
 * Lengths differ per language because each item points at its own file: the zh item spans 23 bytes
 * (5481 to 5503), while es and the unqualified item both span 27. Offset and length must change
 * together, or the bytes read are no longer this entry's.
 */
internal val Res.string.confirm: StringResource by lazy { StringResource("string:confirm", "confirm", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6393, 27),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5481, 23),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 5929, 27),
    )) }

/**
 * The first StringResource argument is the id with a "string:" prefix and the second is the plain
 * key. The key must match the map key used for this property in the collecting function below.
 */
internal val Res.string.confirm_connection_change: StringResource by lazy {
      // The es item covers offsets 6278 to 6350 (6278 + 73 − 1), ending before the es item of
      // confirmation, which starts at 6352.
      StringResource("string:confirm_connection_change", "confirm_connection_change", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6278, 73),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5394, 57),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 5822, 69),
    )) }

/**
 * Longer entries simply carry larger lengths: the unqualified item reads 149 bytes starting at
 * 5672, so the last byte read is 5820.
 */
internal val Res.string.confirm_connection_change_message: StringResource by lazy {
      // A locale such as es with a country still matches the es item, because no item in this file
      // declares a region qualifier and the language alone decides the match.
      StringResource("string:confirm_connection_change_message", "confirm_connection_change_message", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6124, 153),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5268, 125),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 5672, 149),
    )) }

/**
 * The property is an extension with a lazy delegate, so the delegate lives in one top-level field
 * rather than one per receiver, and every access through Res.string yields the same instance.
 */
internal val Res.string.confirmation: StringResource by lazy { StringResource("string:confirmation", "confirmation", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6352, 40),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5452, 28),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 5892, 36),
    )) }

/**
 * All three items here are 29 bytes long, yet each still needs its own offset: 6421 in es, 5505 in
 * zh and 5957 in the unqualified file.
 */
internal val Res.string.connected: StringResource by lazy { StringResource("string:connected", "connected", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6421, 29),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5505, 29),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 5957, 29),
    )) }

/**
 * The zh item's 30 bytes start at 5535 and end at 5564, before the zh item of
 * connection_interrupted begins at 5566.
 */
internal val Res.string.connecting: StringResource by lazy { StringResource("string:connecting", "connecting", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6451, 34),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5535, 30),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 5987, 34),
    )) }

/**
 * The es and unqualified items are both 62 bytes long, while zh needs only 46, so lengths cannot
 * be copied between languages.
 */
internal val Res.string.connection_interrupted: StringResource by lazy {
      // The unqualified item spans bytes 6022 to 6083 (6022 + 62 − 1).
      StringResource("string:connection_interrupted", "connection_interrupted", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6486, 62),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5566, 46),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6022, 62),
    )) }

/**
 * Unlike its neighbours, the unqualified item is the longest here at 61 bytes, against 57 for es
 * and 49 for zh.
 */
internal val Res.string.connection_successful: StringResource by lazy {
      // The unqualified range is 6085 to 6145, so it ends before connection_type's unqualified
      // item at 6147.
      StringResource("string:connection_successful", "connection_successful", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6549, 57),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5613, 49),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6085, 61),
    )) }

/**
 * The declaration wraps across lines but has the same shape as the others; the es item reads 6607
 * to 6653.
 */
internal val Res.string.connection_type: StringResource by lazy { StringResource("string:connection_type",
      "connection_type", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6607, 47),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5663, 39),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6147, 43),
    )) }

/**
 * The id and key differ only by the "string:" prefix. The es item spans 6655 to 6687 (33 bytes).
 */
internal val Res.string.continue_text: StringResource by lazy { StringResource("string:continue_text",
      "continue_text", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6655, 33),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5703, 29),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6191, 33),
    )) }

/**
 * Here the unqualified item is the shortest at 29 bytes, against 37 for es and 33 for zh. Each
 * item is resolved independently, so a shorter fallback is no problem.
 */
internal val Res.string.copy_name: StringResource by lazy { StringResource("string:copy_name", "copy_name",
      setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6689, 37),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5733, 33),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6225, 29),
    )) }

/**
 * Every resource in this file carries one es item, one zh item and one item with no qualifiers, so
 * any locale can resolve to some text.
 */
internal val Res.string.count_text_field: StringResource by lazy {
      // The es item reads 40 bytes from 6727, ending at 6766. The unqualified item ends at 6290.
      StringResource("string:count_text_field", "count_text_field", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6727, 40),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5767, 36),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6255, 36),
    )) }

/**
 * The zh and unqualified items are both 34 bytes, from 5804 and 6292 respectively; es needs 42.
 */
internal val Res.string.cover_open: StringResource by lazy { StringResource("string:cover_open",
      "cover_open", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6768, 42),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5804, 34),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6292, 34),
    )) }

/**
 * The unqualified item is 50 bytes, longer than the 42 bytes used by es and zh.
 */
internal val Res.string.create_appointment: StringResource by lazy {
      // Starting at 6327, the unqualified range ends at 6376.
      StringResource("string:create_appointment", "create_appointment", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6811, 42),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5839, 42),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6327, 50),
    )) }

/**
 * The es range 6854 to 6909 ends before current_print_tasks's es item, which starts at 6911.
 */
internal val Res.string.current_location: StringResource by lazy {
      // es and the unqualified item share the 56-byte length; zh is 52 bytes at 5882.
      StringResource("string:current_location", "current_location", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6854, 56),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5882, 52),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6378, 56),
    )) }

/**
 * The zh item starts at 5935 and runs 43 bytes, so it ends at 5977.
 */
internal val Res.string.current_print_tasks: StringResource by lazy {
      // The unqualified item reads 47 bytes from 6435.
      StringResource("string:current_print_tasks", "current_print_tasks", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6911, 51),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5935, 43),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6435, 47),
    )) }

/**
 * Here es is the shortest at 45 bytes, while zh and the unqualified item are both 49.
 */
internal val Res.string.current_route: StringResource by lazy { StringResource("string:current_route",
      "current_route", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6963, 45),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5979, 49),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6483, 49),
    )) }

/**
 * The es item spans 6 with 73 bytes from 7009, ending at 7081.
 */
internal val Res.string.current_wait_location: StringResource by lazy {
      // zh and the unqualified item are both 65 bytes, at 6029 and 6533.
      StringResource("string:current_wait_location", "current_wait_location", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7009, 73),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6029, 65),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6533, 65),
    )) }

/**
 * The es item at 7591 lies after customer_name's es range (7545, 45 bytes), so byte positions in a
 * file do not follow declaration order. Offsets must be used as given, not derived from
 * neighbouring entries.
 */
internal val Res.string.customer: StringResource by lazy { StringResource("string:customer", "customer",
      setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7591, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6495, 24),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7015, 28),
    )) }

/**
 * The unqualified item covers 6599 to 6640 (42 bytes).
 */
internal val Res.string.customer_count: StringResource by lazy { StringResource("string:customer_count",
      "customer_count", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7083, 50),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6095, 38),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6599, 42),
    )) }

/**
 * es reads 53 bytes from 7420, ending at 7472, while zh and the unqualified item use 37 and 41
 * bytes.
 */
internal val Res.string.customer_info: StringResource by lazy { StringResource("string:customer_info",
      "customer_info", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7420, 53),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6356, 37),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6868, 41),
    )) }

/**
 * The key contains the repeated phrase as it stands; it must appear identically in the collecting
 * function for lookups by name to work.
 */
internal val Res.string.customer_info_and_customer_info_data: StringResource by lazy {
      // The es item spans 7134 to 7209 (76 bytes).
      StringResource("string:customer_info_and_customer_info_data",
      "customer_info_and_customer_info_data", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7134, 76),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6134, 60),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6642, 64),
    )) }

/**
 * zh and the unqualified item are both 62 bytes; the unqualified one spans 6707 to 6768.
 */
internal val Res.string.customer_info_optional: StringResource by lazy {
      // es needs 78 bytes starting at 7211.
      StringResource("string:customer_info_optional", "customer_info_optional", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7211, 78),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6195, 62),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6707, 62),
    )) }

/**
 * The id string repeats the key with the "string:" prefix, split across lines only for width.
 */
internal val Res.string.customer_info_to_fulfill_staff_action: StringResource by lazy {
      // The es item is 129 bytes from 7290, ending at 7418; zh and the unqualified item are both
      // 97 bytes.
      StringResource("string:customer_info_to_fulfill_staff_action",
      "customer_info_to_fulfill_staff_action", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7290, 129),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6258, 97),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6770, 97),
    )) }

/**
 * The zh item covers 6457 to 6493 (37 bytes).
 */
internal val Res.string.customer_name: StringResource by lazy { StringResource("string:customer_name",
      "customer_name", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7545, 45),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6457, 37),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6973, 41),
    )) }

/**
 * es runs 70 bytes from 7474, ending at 7543.
 */
internal val Res.string.customer_name_optional: StringResource by lazy {
      // zh and the unqualified item both use 62 bytes, at 6394 and 6910.
      StringResource("string:customer_name_optional", "customer_name_optional", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7474, 70),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6394, 62),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 6910, 62),
    )) }

/**
 * The unqualified item spans 7044 to 7084 (41 bytes); es is 49 bytes and zh 37.
 */
internal val Res.string.default_location_type: StringResource by lazy {
      StringResource("string:default_location_type", "default_location_type", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7620, 49),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6520, 37),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7044, 41),
    )) }

/**
 * The es item at 8065 lies after delete_printer's es range (8018, 46 bytes), another case where
 * file order differs from declaration order.
 */
internal val Res.string.delete: StringResource by lazy { StringResource("string:delete", "delete", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8065, 26),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6901, 22),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7461, 22),
    )) }

/**
 * The unqualified item covers 61 bytes from 7086, ending at 7146.
 */
internal val Res.string.delete_all_current_prints: StringResource by lazy {
      // es is the longest variant at 69 bytes, zh the shortest at 57.
      StringResource("string:delete_all_current_prints", "delete_all_current_prints", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7670, 69),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6558, 57),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7086, 61),
    )) }

/**
 * The zh item reads 6741 to 6781 (41 bytes).
 */
internal val Res.string.delete_connection: StringResource by lazy {
      // es and the unqualified item are both 49 bytes long.
      StringResource("string:delete_connection", "delete_connection", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7889, 49),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6741, 41),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7289, 49),
    )) }

/**
 * One of the larger entries: the es item spans 7740 to 7887 (148 bytes), and the unqualified item
 * 7148 to 7287 (140 bytes).
 */
internal val Res.string.delete_connection_config_confirm: StringResource by lazy {
      // zh needs 124 bytes from 6616.
      StringResource("string:delete_connection_config_confirm",
      "delete_connection_config_confirm", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7740, 148),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6616, 124),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7148, 140),
    )) }

/**
 * The zh item covers 6858 to 6899 (42 bytes).
 */
internal val Res.string.delete_printer: StringResource by lazy {
      // The es item's 46 bytes end at 8063, before the es item of delete starts at 8065.
      StringResource("string:delete_printer", "delete_printer", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8018, 46),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6858, 42),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7418, 42),
    )) }

/**
 * es and the unqualified item share a 78-byte length, and zh uses 74.
 */
internal val Res.string.delete_printer_confirm: StringResource by lazy {
      // The es item spans 7939 to 8016.
      StringResource("string:delete_printer_confirm", "delete_printer_confirm", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 7939, 78),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6783, 74),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7339, 78),
    )) }

/**
 * The unqualified item covers 7484 to 7547 (64 bytes).
 */
internal val Res.string.deliver_to_location_only: StringResource by lazy {
      // es needs 72 bytes and zh 52, so all three lengths differ.
      StringResource("string:deliver_to_location_only", "deliver_to_location_only", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8092, 72),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6924, 52),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7484, 64),
    )) }

/**
 * The es item spans 8268 to 8295 (28 bytes), the same length as the unqualified item.
 */
internal val Res.string.delivery: StringResource by lazy { StringResource("string:delivery", "delivery",
      setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8268, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7076, 24),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7644, 28),
    )) }

/**
 * Dots or other separators in the key are written as underscores; the key must stay a valid Kotlin
 * identifier because it doubles as the property name.
 */
internal val Res.string.delivery_e_g_deliver_food_packages: StringResource by lazy {
      // The es item covers 8165 to 8266 (102 bytes); zh and the unqualified item use 98 and 94.
      StringResource("string:delivery_e_g_deliver_food_packages",
      "delivery_e_g_deliver_food_packages", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8165, 102),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6977, 98),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7549, 94),
    )) }

/**
 * The es item runs 46 bytes from 8297, ending at 8342.
 */
internal val Res.string.developer_mode: StringResource by lazy { StringResource("string:developer_mode",
      "developer_mode", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8297, 46),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7101, 42),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7673, 42),
    )) }

/**
 * The es item at 8408 lies after dine_in_request's es range (8344, 63 bytes). Its 39 bytes are far
 * more than zh's 23.
 */
internal val Res.string.dine_in: StringResource by lazy { StringResource("string:dine_in", "dine_in", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8408, 39),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7184, 23),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7760, 27),
    )) }

/**
 * The zh item spans 7144 to 7182 (39 bytes).
 */
internal val Res.string.dine_in_request: StringResource by lazy {
      // es is 63 bytes, well above the 43 bytes of the unqualified item.
      StringResource("string:dine_in_request", "dine_in_request", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8344, 63),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7144, 39),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7716, 43),
    )) }

/**
 * The unqualified item covers 7788 to 7823 (36 bytes), matching es in length.
 */
internal val Res.string.disconnected: StringResource by lazy {
      // The zh item is 32 bytes at 7208.
      StringResource("string:disconnected", "disconnected", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8448, 36),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7208, 32),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7788, 36),
    )) }

/**
 * The es item at 8929 lies after downloading_with_ellipsis's es range (8875, 53 bytes).
 */
internal val Res.string.download: StringResource by lazy { StringResource("string:download", "download",
      setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8929, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7685, 24),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8261, 28),
    )) }

/**
 * es and the unqualified item both take 42 bytes; the es one spans 8485 to 8526.
 */
internal val Res.string.download_audio: StringResource by lazy {
      // zh is 38 bytes from 7241.
      StringResource("string:download_audio", "download_audio", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8485, 42),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7241, 38),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7825, 42),
    )) }

/**
 * The unqualified item covers 7868 to 7916 (49 bytes).
 */
internal val Res.string.download_complete: StringResource by lazy {
      // zh is the shortest at 41 bytes.
      StringResource("string:download_complete", "download_complete", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8528, 49),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7280, 41),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7868, 49),
    )) }

/**
 * The zh item spans 7322 to 7360 (39 bytes).
 */
internal val Res.string.download_failed: StringResource by lazy {
      // es is 47 bytes and the unqualified item 43.
      StringResource("string:download_failed", "download_failed", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8578, 47),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7322, 39),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7918, 43),
    )) }

/**
 * The es item covers 8626 to 8678 (53 bytes).
 */
internal val Res.string.download_starting: StringResource by lazy {
      // zh needs 45 bytes at 7362.
      StringResource("string:download_starting", "download_starting", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8626, 53),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7362, 45),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 7962, 53),
    )) }

/**
 * All three items are 68 bytes long, but the offsets still differ: 8680, 7408 and 8016.
 */
internal val Res.string.download_success_destination: StringResource by lazy {
      // The zh range 7408 to 7475 ends just before download_success_with_filename's zh item at
      // 7477.
      StringResource("string:download_success_destination",
      "download_success_destination", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8680, 68),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7408, 68),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8016, 68),
    )) }

/**
 * Here zh is the longest at 94 bytes (7477 to 7570), while the unqualified item needs only 58.
 */
internal val Res.string.download_success_with_filename: StringResource by lazy {
      // es reads 62 bytes from 8749.
      StringResource("string:download_success_with_filename",
      "download_success_with_filename", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8749, 62),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7477, 94),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8085, 58),
    )) }

/**
 * The es item spans 8812 to 8873 (62 bytes).
 */
internal val Res.string.download_success_with_path: StringResource by lazy {
      // zh uses 58 bytes and the unqualified item 62.
      StringResource("string:download_success_with_path", "download_success_with_path", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8812, 62),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7572, 58),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8144, 62),
    )) }

/**
 * All three variants are 53 bytes long; the es one covers 8875 to 8927.
 */
internal val Res.string.downloading_with_ellipsis: StringResource by lazy {
      // The unqualified item reads from 8207.
      StringResource("string:downloading_with_ellipsis", "downloading_with_ellipsis", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8875, 53),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7631, 53),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8207, 53),
    )) }

/**
 * Every variant is 20 bytes. The es item at 9019 lies after edit_quick_items's es range (8958, 60
 * bytes).
 */
internal val Res.string.edit: StringResource by lazy { StringResource("string:edit", "edit", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9019, 20),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7755, 20),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8339, 20),
    )) }

/**
 * The es item covers 8958 to 9017 (60 bytes).
 */
internal val Res.string.edit_quick_items: StringResource by lazy {
      // zh and the unqualified item use 44 and 48 bytes.
      StringResource("string:edit_quick_items", "edit_quick_items", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 8958, 60),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7710, 44),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8290, 48),
    )) }

/**
 * The zh item is longer here (29 bytes) than es and the unqualified item (21 each).
 */
internal val Res.string.email: StringResource by lazy { StringResource("string:email", "email", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9040, 21),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7776, 29),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8360, 21),
    )) }

/**
 * The es item spans 9062 to 9143 (82 bytes).
 */
internal val Res.string.emergency_stop_pressed: StringResource by lazy {
      // zh is 62 bytes and the unqualified item 70.
      StringResource("string:emergency_stop_pressed", "emergency_stop_pressed", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9062, 82),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7806, 62),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8382, 70),
    )) }

/**
 * The unqualified item covers 8453 to 8493 (41 bytes).
 */
internal val Res.string.enable_prints: StringResource by lazy {
      // es is 49 bytes and zh 37.
      StringResource("string:enable_prints", "enable_prints", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9145, 49),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7869, 37),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8453, 41),
    )) }

/**
 * The es item runs 67 bytes from 9361, ending at 9427.
 */
internal val Res.string.enter_code_manually: StringResource by lazy {
      // The zh item is 51 bytes at 8033.
      StringResource("string:enter_code_manually", "enter_code_manually", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9361, 67),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8033, 51),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8629, 55),
    )) }

/**
 * The es item spans 9195 to 9285 (91 bytes).
 */
internal val Res.string.enter_code_manually_instead: StringResource by lazy {
      // zh and the unqualified item use 67 and 71 bytes.
      StringResource("string:enter_code_manually_instead", "enter_code_manually_instead", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9195, 91),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7907, 67),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8495, 71),
    )) }

/**
 * The zh item covers 7975 to 8031 (57 bytes).
 */
internal val Res.string.enter_code_manually_title: StringResource by lazy {
      // es is 73 bytes and the unqualified item 61.
      StringResource("string:enter_code_manually_title", "enter_code_manually_title", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9287, 73),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7975, 57),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8567, 61),
    )) }

/**
 * zh and the unqualified item share 34 bytes, while es uses 42 from 9429.
 */
internal val Res.string.enter_here: StringResource by lazy { StringResource("string:enter_here",
      "enter_here", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9429, 42),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8085, 34),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8685, 34),
    )) }

/**
 * es runs 58 bytes from 9472, ending at 9529; the other two are both 42.
 */
internal val Res.string.enter_new_item: StringResource by lazy {
      StringResource("string:enter_new_item", "enter_new_item", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9472, 58),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8120, 42),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8720, 42),
    )) }

/**
 * The unqualified item spans 8763 to 8790 (28 bytes).
 */
internal val Res.string.entrance: StringResource by lazy { StringResource("string:entrance", "entrance",
      setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9531, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8163, 24),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8763, 28),
    )) }

/**
 * All variants are 21 bytes. The es item at 9955 lies after error_with_error_text's es range
 * (9909, 45 bytes).
 */
internal val Res.string.error: StringResource by lazy { StringResource("string:error", "error", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9955, 21),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8511, 21),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9119, 21),
    )) }

/**
 * The es item covers 9560 to 9640 (81 bytes).
 */
internal val Res.string.error_checking_for_update: StringResource by lazy {
      StringResource("string:error_checking_for_update", "error_checking_for_update", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9560, 81),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8188, 65),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8792, 69),
    )) }

/**
 * zh and the unqualified item are both 61 bytes, while es needs 81 from 9642.
 */
internal val Res.string.error_resuming_update: StringResource by lazy {
      StringResource("string:error_resuming_update", "error_resuming_update", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9642, 81),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8254, 61),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8862, 61),
    )) }

/**
 * The es item spans 9724 to 9800 (77 bytes).
 */
internal val Res.string.error_starting_update: StringResource by lazy {
      StringResource("string:error_starting_update", "error_starting_update", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9724, 77),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8316, 61),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8924, 61),
    )) }

/**
 * The es item covers 9802 to 9907 (106 bytes); the unqualified item is 86 bytes.
 */
internal val Res.string.error_unable_to_lookup_version: StringResource by lazy {
      StringResource("string:error_unable_to_lookup_version", "error_unable_to_lookup_version", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9802, 106),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8378, 82),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 8986, 86),
    )) }

/**
 * zh is longer at 49 bytes than es and the unqualified item at 45.
 */
internal val Res.string.error_with_error_text: StringResource by lazy {
      StringResource("string:error_with_error_text", "error_with_error_text", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9909, 45),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8461, 49),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9073, 45),
    )) }

/**
 * The es item at 10078 lies after everything_is_up_to_date_version's es range (9977, 100 bytes).
 */
internal val Res.string.everything_is_up_to_date: StringResource by lazy {
      StringResource("string:everything_is_up_to_date", "everything_is_up_to_date", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10078, 64),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8630, 48),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9246, 64),
    )) }

/**
 * The unqualified item spans 9141 to 9244 (104 bytes), while zh uses 96.
 */
internal val Res.string.everything_is_up_to_date_version: StringResource by lazy {
      StringResource("string:everything_is_up_to_date_version", "everything_is_up_to_date_version",
      setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 9977, 100),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8533, 96),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9141, 104),
    )) }

/**
 * The es item at 10195 lies after exit_without_saving's es range (10143, 51 bytes); all variants
 * are 20 bytes.
 */
internal val Res.string.exit: StringResource by lazy { StringResource("string:exit", "exit", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10195, 20),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8727, 20),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9367, 20),
    )) }

/**
 * The unqualified item covers 9311 to 9365 (55 bytes).
 */
internal val Res.string.exit_without_saving: StringResource by lazy {
      StringResource("string:exit_without_saving", "exit_without_saving", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10143, 51),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8679, 47),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9311, 55),
    )) }

/**
 * All variants are 22 bytes; es spans 10376 to 10397.
 */
internal val Res.string.failed: StringResource by lazy { StringResource("string:failed", "failed", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10376, 22),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8884, 22),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9528, 22),
    )) }

/**
 * The longest key in this file; the map key in the collecting function repeats it exactly.
 */
internal val Res.string.failed_to_parse_input_data_to_type_please_try_again: StringResource by lazy {
      // The es item covers 10216 to 10374 (159 bytes); zh and the unqualified item use 135 and
      // 139.
      StringResource("string:failed_to_parse_input_data_to_type_please_try_again",
      "failed_to_parse_input_data_to_type_please_try_again", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10216, 159),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8748, 135),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9388, 139),
    )) }

/**
 * The es item spans 10399 to 10480 (82 bytes).
 */
internal val Res.string.fill_new_customer_info: StringResource by lazy {
      StringResource("string:fill_new_customer_info", "fill_new_customer_info", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10399, 82),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8907, 58),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9551, 62),
    )) }

/**
 * es needs 26 bytes, while zh and the unqualified item both use 22.
 */
internal val Res.string.finish: StringResource by lazy { StringResource("string:finish", "finish", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10482, 26),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8966, 22),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9614, 22),
    )) }

/**
 * The unqualified item is 34 bytes, longer than the 30 bytes used by es and zh.
 */
internal val Res.string.flashlight: StringResource by lazy { StringResource("string:flashlight",
      "flashlight", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10509, 30),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8989, 30),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9637, 34),
    )) }

/**
 * The es item at 10587 lies after follow_route_variant_2's es range (10540, 46 bytes).
 */
internal val Res.string.follow_route: StringResource by lazy { StringResource("string:follow_route",
      "follow_route", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10587, 44),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9071, 52),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9719, 44),
    )) }

/**
 * The zh item covers 9020 to 9069 (50 bytes).
 */
internal val Res.string.follow_route_variant_2: StringResource by lazy {
      StringResource("string:follow_route_variant_2", "follow_route_variant_2", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10540, 46),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9020, 50),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9672, 46),
    )) }

/**
 * The es item spans 10632 to 10696 (65 bytes); zh and the unqualified item both use 49.
 */
internal val Res.string.for_action_intent: StringResource by lazy {
      StringResource("string:for_action_intent", "for_action_intent", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10632, 65),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9124, 49),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9764, 49),
    )) }

/**
 * The es item covers 10698 to 10784 (87 bytes), well above the 59 bytes of the unqualified item.
 */
internal val Res.string.full_screen: StringResource by lazy { StringResource("string:full_screen",
      "full_screen", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10698, 87),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9174, 55),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9814, 59),
    )) }

/**
 * The unqualified item spans 9874 to 9916 (43 bytes).
 */
internal val Res.string.generic_request: StringResource by lazy {
      StringResource("string:generic_request", "generic_request", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10786, 51),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9230, 39),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9874, 43),
    )) }

/**
 * The unqualified item is the longest at 48 bytes, against 44 for es and 40 for zh.
 */
internal val Res.string.get_appointments: StringResource by lazy {
      StringResource("string:get_appointments", "get_appointments", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10838, 44),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9270, 40),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9918, 48),
    )) }

/**
 * All three variants are 36 bytes long, at 10883, 9311 and 9967.
 */
internal val Res.string.go_to_charge: StringResource by lazy { StringResource("string:go_to_charge",
      "go_to_charge", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10883, 36),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9311, 36),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 9967, 36),
    )) }

/**
 * The es item covers 10920 to 10990 (71 bytes).
 */
internal val Res.string.go_to_cleaning_location: StringResource by lazy {
      StringResource("string:go_to_cleaning_location", "go_to_cleaning_location", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10920, 71),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9348, 55),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10004, 63),
    )) }

/**
 * The zh item spans 9404 to 9457 (54 bytes).
 */
internal val Res.string.go_to_default_location: StringResource by lazy {
      StringResource("string:go_to_default_location", "go_to_default_location", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10992, 70),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9404, 54),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10068, 58),
    )) }

/**
 * es and the unqualified item are both 70 bytes, and zh is 62.
 */
internal val Res.string.go_to_entrance_and_standby: StringResource by lazy {
      StringResource("string:go_to_entrance_and_standby", "go_to_entrance_and_standby", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11063, 70),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9459, 62),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10127, 70),
    )) }

/**
 * The es item covers 11134 to 11224 (91 bytes).
 */
internal val Res.string.go_to_entrance_to_seat_customer: StringResource by lazy {
      StringResource("string:go_to_entrance_to_seat_customer",
      "go_to_entrance_to_seat_customer", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11134, 91),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9522, 75),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10198, 83),
    )) }

/**
 * The es item spans 11226 to 11299 (74 bytes).
 */
internal val Res.string.go_to_location_and_standby: StringResource by lazy {
      StringResource("string:go_to_location_and_standby", "go_to_location_and_standby", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11226, 74),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9598, 62),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10282, 70),
    )) }

/**
 * All variants are 35 bytes long.
 */
internal val Res.string.go_to_location_name: StringResource by lazy {
      StringResource("string:go_to_location_name", "go_to_location_name", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11301, 35),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9661, 35),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10353, 35),
    )) }

/**
 * The unqualified item covers 10389 to 10479 (91 bytes).
 */
internal val Res.string.go_to_location_to_pickup_dishes: StringResource by lazy {
      StringResource("string:go_to_location_to_pickup_dishes",
      "go_to_location_to_pickup_dishes", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11337, 99),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9697, 75),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10389, 91),
    )) }

/**
 * The zh item spans 9773 to 9810 (38 bytes).
 */
internal val Res.string.go_to_settings: StringResource by lazy {
      StringResource("string:go_to_settings", "go_to_settings", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11437, 46),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9773, 38),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10481, 42),
    )) }

/**
 * The es item covers 11484 to 11571 (88 bytes).
 */
internal val Res.string.go_to_table_to_check_on_customer: StringResource by lazy {
      StringResource("string:go_to_table_to_check_on_customer",
      "go_to_table_to_check_on_customer", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11484, 88),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9812, 72),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10524, 84),
    )) }

/**
 * The unqualified item spans 10609 to 10677 (69 bytes).
 */
internal val Res.string.go_to_table_to_take_order: StringResource by lazy {
      StringResource("string:go_to_table_to_take_order", "go_to_table_to_take_order", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11573, 73),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9885, 57),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10609, 69),
    )) }

/**
 * The unqualified item covers 10679 to 10706 (28 bytes).
 */
internal val Res.string.half_day: StringResource by lazy { StringResource("string:half_day",
      "half_day", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11647, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9943, 24),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10679, 28),
    )) }

/**
 * The es item spans 11676 to 11773 (98 bytes).
 */
internal val Res.string.hardware_button_receiver_issue: StringResource by lazy {
      StringResource("string:hardware_button_receiver_issue",
      "hardware_button_receiver_issue", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11676, 98),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9968, 74),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10708, 78),
    )) }

/**
 * The zh item covers 10043 to 10094 (52 bytes).
 */
internal val Res.string.hardware_light_issue: StringResource by lazy {
      StringResource("string:hardware_light_issue", "hardware_light_issue", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11775, 64),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10043, 52),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10787, 56),
    )) }

/**
 * The es item spans 11840 to 11917 (78 bytes).
 */
internal val Res.string.hardware_printer_issue: StringResource by lazy {
      StringResource("string:hardware_printer_issue", "hardware_printer_issue", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11840, 78),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10096, 58),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10844, 62),
    )) }

/**
 * zh and the unqualified item are both 70 bytes; es uses 82.
 */
internal val Res.string.hardware_rfid_reader_issue: StringResource by lazy {
      StringResource("string:hardware_rfid_reader_issue", "hardware_rfid_reader_issue", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 11919, 82),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10155, 70),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10907, 70),
    )) }

/**
 * The es item covers 12002 to 12069 (68 bytes).
 */
internal val Res.string.hardware_robot_issue: StringResource by lazy {
      StringResource("string:hardware_robot_issue", "hardware_robot_issue", setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12002, 68),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10226, 56),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10978, 56),
    )) }

/**
 * The es item spans 12071 to 12167 (97 bytes), the highest es offset in this file.
 */
internal val Res.string.hardware_speaker_sensor_issue: StringResource by lazy {
      StringResource("string:hardware_speaker_sensor_issue", "hardware_speaker_sensor_issue",
      setOf(
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12071, 97),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10283, 77),
      ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 11035, 77),
    )) }

/**
 * The opt-in marker means any caller must opt in to InternalResourceApi. The function fills the
 * caller's map: each put reads a property, which builds its lazy StringResource if needed, so
 * after the call every resource here exists. Map.put overwrites an existing value under the same
 * key, so calling it again just reinserts the same instances.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // The previous value returned by put is ignored, so an entry already in the map is replaced
  // silently.
  map.put("close", Res.string.close)
  map.put("confirm", Res.string.confirm)
  map.put("confirm_connection_change", Res.string.confirm_connection_change)
  map.put("confirm_connection_change_message", Res.string.confirm_connection_change_message)
  map.put("confirmation", Res.string.confirmation)
  map.put("connected", Res.string.connected)
  map.put("connecting", Res.string.connecting)
  map.put("connection_interrupted", Res.string.connection_interrupted)
  map.put("connection_successful", Res.string.connection_successful)
  map.put("connection_type", Res.string.connection_type)
  map.put("continue_text", Res.string.continue_text)
  map.put("copy_name", Res.string.copy_name)
  map.put("count_text_field", Res.string.count_text_field)
  map.put("cover_open", Res.string.cover_open)
  map.put("create_appointment", Res.string.create_appointment)
  map.put("current_location", Res.string.current_location)
  map.put("current_print_tasks", Res.string.current_print_tasks)
  map.put("current_route", Res.string.current_route)
  map.put("current_wait_location", Res.string.current_wait_location)
  map.put("customer", Res.string.customer)
  map.put("customer_count", Res.string.customer_count)
  map.put("customer_info", Res.string.customer_info)
  // The map key must equal the key argument of the StringResource it maps to, or lookups by name
  // would find a resource whose own key differs.
  map.put("customer_info_and_customer_info_data", Res.string.customer_info_and_customer_info_data)
  map.put("customer_info_optional", Res.string.customer_info_optional)
  map.put("customer_info_to_fulfill_staff_action", Res.string.customer_info_to_fulfill_staff_action)
  map.put("customer_name", Res.string.customer_name)
  map.put("customer_name_optional", Res.string.customer_name_optional)
  map.put("default_location_type", Res.string.default_location_type)
  map.put("delete", Res.string.delete)
  map.put("delete_all_current_prints", Res.string.delete_all_current_prints)
  map.put("delete_connection", Res.string.delete_connection)
  map.put("delete_connection_config_confirm", Res.string.delete_connection_config_confirm)
  map.put("delete_printer", Res.string.delete_printer)
  map.put("delete_printer_confirm", Res.string.delete_printer_confirm)
  map.put("deliver_to_location_only", Res.string.deliver_to_location_only)
  map.put("delivery", Res.string.delivery)
  map.put("delivery_e_g_deliver_food_packages", Res.string.delivery_e_g_deliver_food_packages)
  map.put("developer_mode", Res.string.developer_mode)
  map.put("dine_in", Res.string.dine_in)
  map.put("dine_in_request", Res.string.dine_in_request)
  map.put("disconnected", Res.string.disconnected)
  map.put("download", Res.string.download)
  map.put("download_audio", Res.string.download_audio)
  map.put("download_complete", Res.string.download_complete)
  map.put("download_failed", Res.string.download_failed)
  map.put("download_starting", Res.string.download_starting)
  map.put("download_success_destination", Res.string.download_success_destination)
  map.put("download_success_with_filename", Res.string.download_success_with_filename)
  map.put("download_success_with_path", Res.string.download_success_with_path)
  map.put("downloading_with_ellipsis", Res.string.downloading_with_ellipsis)
  map.put("edit", Res.string.edit)
  map.put("edit_quick_items", Res.string.edit_quick_items)
  map.put("email", Res.string.email)
  map.put("emergency_stop_pressed", Res.string.emergency_stop_pressed)
  map.put("enable_prints", Res.string.enable_prints)
  map.put("enter_code_manually", Res.string.enter_code_manually)
  map.put("enter_code_manually_instead", Res.string.enter_code_manually_instead)
  map.put("enter_code_manually_title", Res.string.enter_code_manually_title)
  map.put("enter_here", Res.string.enter_here)
  map.put("enter_new_item", Res.string.enter_new_item)
  map.put("entrance", Res.string.entrance)
  map.put("error", Res.string.error)
  map.put("error_checking_for_update", Res.string.error_checking_for_update)
  map.put("error_resuming_update", Res.string.error_resuming_update)
  map.put("error_starting_update", Res.string.error_starting_update)
  map.put("error_unable_to_lookup_version", Res.string.error_unable_to_lookup_version)
  map.put("error_with_error_text", Res.string.error_with_error_text)
  map.put("everything_is_up_to_date", Res.string.everything_is_up_to_date)
  map.put("everything_is_up_to_date_version", Res.string.everything_is_up_to_date_version)
  map.put("exit", Res.string.exit)
  map.put("exit_without_saving", Res.string.exit_without_saving)
  map.put("failed", Res.string.failed)
  // The call wraps across lines only because of the long key; it behaves like every other put.
  map.put("failed_to_parse_input_data_to_type_please_try_again",
      Res.string.failed_to_parse_input_data_to_type_please_try_again)
  map.put("fill_new_customer_info", Res.string.fill_new_customer_info)
  map.put("finish", Res.string.finish)
  map.put("flashlight", Res.string.flashlight)
  map.put("follow_route", Res.string.follow_route)
  map.put("follow_route_variant_2", Res.string.follow_route_variant_2)
  map.put("for_action_intent", Res.string.for_action_intent)
  map.put("full_screen", Res.string.full_screen)
  map.put("generic_request", Res.string.generic_request)
  map.put("get_appointments", Res.string.get_appointments)
  map.put("go_to_charge", Res.string.go_to_charge)
  map.put("go_to_cleaning_location", Res.string.go_to_cleaning_location)
  map.put("go_to_default_location", Res.string.go_to_default_location)
  map.put("go_to_entrance_and_standby", Res.string.go_to_entrance_and_standby)
  map.put("go_to_entrance_to_seat_customer", Res.string.go_to_entrance_to_seat_customer)
  map.put("go_to_location_and_standby", Res.string.go_to_location_and_standby)
  map.put("go_to_location_name", Res.string.go_to_location_name)
  map.put("go_to_location_to_pickup_dishes", Res.string.go_to_location_to_pickup_dishes)
  map.put("go_to_settings", Res.string.go_to_settings)
  map.put("go_to_table_to_check_on_customer", Res.string.go_to_table_to_check_on_customer)
  map.put("go_to_table_to_take_order", Res.string.go_to_table_to_take_order)
  map.put("half_day", Res.string.half_day)
  map.put("hardware_button_receiver_issue", Res.string.hardware_button_receiver_issue)
  map.put("hardware_light_issue", Res.string.hardware_light_issue)
  map.put("hardware_printer_issue", Res.string.hardware_printer_issue)
  map.put("hardware_rfid_reader_issue", Res.string.hardware_rfid_reader_issue)
  map.put("hardware_robot_issue", Res.string.hardware_robot_issue)
  // The final put reads the last property, so at this point every lazy value in the file has been
  // initialized.
  map.put("hardware_speaker_sensor_issue", Res.string.hardware_speaker_sensor_issue)
}
