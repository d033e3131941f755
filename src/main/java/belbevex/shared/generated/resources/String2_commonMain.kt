/*
 * Builds one StringResource per text key, each able to serve Spanish, Chinese or fallback text,
 * plus a function that registers them all in a caller-supplied map by name. Each StringResource
 * pairs an id of the form "string:<key>" and the bare key with three ResourceItem entries. Each
 * entry names a locale-specific .cvr file under the MD prefix and gives the byte offset and byte
 * length of the value inside that file. At runtime the Compose Multiplatform resources library
 * picks the item whose qualifiers best fit the current environment and reads only that slice of
 * the file. The declarations share nothing but the MD prefix. The collecting function is the one
 * place that reads every property, so calling it forces all of them to be built.
 */
package belbevex.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix used by every ResourceItem below. Each item appends a locale folder ("values-es/",
 * "values-zh/" or "values/") and the same file name, so the default item of has_network resolves
 * to MD followed by "values/strings.commonMain.cvr". Changing this value moves the lookup root of
 * every item at once. It must keep its trailing slash, or the joined paths lose their separator.
 * As a private const it is inlined where used and cannot be seen outside this file.
 */
private const val MD = "composeResources/belbevex.shared.generated.resources/"

/**
 * Every declaration below follows this pattern. "by lazy" defers building the StringResource until
 * its first read, and later reads return that same instance. The default synchronized lazy mode
 * means concurrent first reads still build it only once. The last two numbers of each ResourceItem
 * are the byte offset and byte length in its .cvr file. Here the Spanish text covers bytes 12169
 * through 12207 (12169 + 39 − 1), and the next Spanish value starts at 12209.
 */
val Res.string.has_network: StringResource by lazy { StringResource("string:has_network", "has_network", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12169, 39), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10361, 43), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11113, 43))) }

/**
 * Offsets and lengths differ per language because each translation occupies its own number of
 * bytes: 78 in Spanish, 66 in Chinese and 74 in the default file. One size therefore cannot be
 * shared across the three items. If a stored value changes its byte count, the offsets of all
 * values stored after it in that same .cvr file shift.
 */
val Res.string.help_customer_at_table: StringResource by lazy { StringResource("string:help_customer_at_table", "help_customer_at_table", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12209, 78), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10405, 66), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11157, 74))) }

/**
 * The item with no qualifiers is the fallback. When the locale matches neither "es" nor "zh", the
 * library reads the 36 bytes at offset 11232 of values/strings.commonMain.cvr. With a Spanish
 * locale it instead reads the 44 bytes at offset 12288 of the values-es file.
 */
val Res.string.help_request: StringResource by lazy { StringResource("string:help_request", "help_request", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12288, 44), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10472, 36), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11232, 36))) }

/**
 * Declarations are in alphabetical key order, but storage order differs. In the Spanish file
 * hide_hidden_options starts at 12333, hide_info at 12393 and hide only at 12439, after its two
 * longer-named neighbours. Offsets cannot be inferred from position in this list, so each must be
 * taken exactly as written.
 */
val Res.string.hide: StringResource by lazy { StringResource("string:hide", "hide", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12439, 24), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10595, 20), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11355, 20))) }

/**
 * The Spanish slice 12333 + 59 − 1 ends at byte 12391 and hide_info begins at 12393. The Chinese
 * slice 10509 + 51 − 1 ends at 10559 and hide_info follows at 10561. The adjacent pairs traced
 * here leave one unread byte between consecutive values, so a length one too large would read that
 * byte and a larger error would run into the next value.
 */
val Res.string.hide_hidden_options: StringResource by lazy { StringResource("string:hide_hidden_options", "hide_hidden_options", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12333, 59), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10509, 51), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11269, 55))) }

/**
 * The Chinese slice runs from 10561 to 10593, and hide's Chinese text starts at 10595. The Spanish
 * value, at 45 bytes, is half again as long as the 29-byte default, so each item needs its own
 * length.
 */
val Res.string.hide_info: StringResource by lazy { StringResource("string:hide_info", "hide_info", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12393, 45), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10561, 33), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11325, 29))) }

/**
 * setOf stores the three items as a Set, so the order in which es, zh and the default are listed
 * has no effect on which one is chosen. Selection depends only on how the qualifiers match the
 * current environment.
 */
val Res.string.infinite: StringResource by lazy { StringResource("string:infinite", "infinite", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12464, 28), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10616, 24), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11376, 28))) }

/**
 * The fallback's qualifier set is empty, written setOf(). An empty set places no condition on the
 * environment, so this item remains available for any locale that matches neither language-tagged
 * item.
 */
val Res.string.info: StringResource by lazy { StringResource("string:info", "info", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12493, 28), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10641, 20), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11405, 20))) }

/**
 * The first StringResource argument is the id, "string:" plus the key, and the second is the bare
 * key. Both embed the property name, and the collector below registers the same bare key as its
 * map key. Renaming the property alone leaves the id, key and map entry unchanged, so all of them
 * must be edited together to keep lookup by name consistent.
 */
val Res.string.invalid_bug_description_length: StringResource by lazy { StringResource("string:invalid_bug_description_length", "invalid_bug_description_length", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12522, 82), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10662, 82), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11426, 86))) }

/**
 * Reading 108 bytes from offset 11513 of the default file yields the fallback text, ending at byte
 * 11620. The Spanish value, at 120 bytes, is the largest of the three. The stored number is the
 * size of the slice read, not a count of characters.
 */
val Res.string.invalid_connection_configuration: StringResource by lazy { StringResource("string:invalid_connection_configuration", "invalid_connection_configuration", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12605, 120), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10745, 84), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11513, 108))) }

/**
 * The default slice covers bytes 11622 through 11697 (11622 + 76 − 1), and
 * invalid_ip_address_format's default text begins at 11699.
 */
val Res.string.invalid_email_format: StringResource by lazy { StringResource("string:invalid_email_format", "invalid_email_format", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12726, 80), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10830, 80), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11622, 76))) }

/**
 * The Chinese and default lengths are both 69, yet the offsets 10911 and 11699 differ, because
 * each locale file is laid out on its own.
 */
val Res.string.invalid_ip_address_format: StringResource by lazy { StringResource("string:invalid_ip_address_format", "invalid_ip_address_format", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12807, 81), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10911, 69), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11699, 69))) }

/**
 * The Spanish value at 12889 is 75 bytes, 16 more than the 59-byte Chinese one. A wrong length
 * here would truncate or overrun only the text read for that one locale; the other two items are
 * unaffected.
 */
val Res.string.invalid_password_format: StringResource by lazy { StringResource("string:invalid_password_format", "invalid_password_format", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12889, 75), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10981, 59), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11769, 63))) }

/**
 * For this key the Chinese text, at 67 bytes, is longer than the 51-byte default. In most
 * neighbouring entries Chinese is the shortest, so no locale's sizes can be derived from
 * another's.
 */
val Res.string.invalid_qr_data: StringResource by lazy { StringResource("string:invalid_qr_data", "invalid_qr_data", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 12965, 63), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11041, 67), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11833, 51))) }

/**
 * Only properties that are actually read get built. Reading Res.string.items initializes this
 * declaration alone and leaves every other lazy value here untouched.
 */
val Res.string.items: StringResource by lazy { StringResource("string:items", "items", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13029, 25), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11109, 21), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11885, 21))) }

/**
 * jump_to shares a key prefix with the next two entries but is stored after both in the Spanish
 * file: 13159, against 13055 and 13119. This is another place where declaration order and storage
 * order disagree.
 */
val Res.string.jump_to: StringResource by lazy { StringResource("string:jump_to", "jump_to", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13159, 27), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11227, 31), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12007, 31))) }

/**
 * The Spanish slice runs from 13055 to 13117, just before jump_to_top at 13119. The Chinese slice
 * 11131 + 59 − 1 ends at 11189, with jump_to_top at 11191. The two values are therefore neighbours
 * in both files.
 */
val Res.string.jump_to_a_specific_date: StringResource by lazy { StringResource("string:jump_to_a_specific_date", "jump_to_a_specific_date", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13055, 63), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11131, 59), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11907, 63))) }

/**
 * The Chinese and default items both hold 35 bytes, against 39 in Spanish. Their offsets, 11191
 * and 11971, have nothing in common, so every size and offset must be maintained separately.
 */
val Res.string.jump_to_top: StringResource by lazy { StringResource("string:jump_to_top", "jump_to_top", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13119, 39), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11191, 35), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11971, 35))) }

/**
 * The Spanish slice covers bytes 13187 through 13214, and kiosk's Spanish text follows at 13216.
 */
val Res.string.keyboard: StringResource by lazy { StringResource("string:keyboard", "keyboard", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13187, 28), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11259, 24), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12039, 28))) }

/**
 * Here the Chinese value is the longest, at 29 bytes against 21 for both Spanish and the default.
 */
val Res.string.kiosk: StringResource by lazy { StringResource("string:kiosk", "kiosk", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13216, 21), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11284, 29), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12068, 21))) }

/**
 * The three lengths 45, 37 and 41 each start at their own offset: 13238, 11314 and 12090.
 */
val Res.string.kitchen_order: StringResource by lazy { StringResource("string:kitchen_order", "kitchen_order", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13238, 45), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11314, 37), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12090, 41))) }

/**
 * The Spanish slice 13284 + 99 − 1 ends at 13382, and language_confirm_system_default follows at
 * 13384.
 */
val Res.string.language_confirm_change: StringResource by lazy { StringResource("string:language_confirm_change", "language_confirm_change", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13284, 99), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11352, 91), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12132, 91))) }

/**
 * This is the largest of the language-related values, at 131 bytes in Spanish. It runs from 13384
 * to 13514, just ahead of language_settings at 13516.
 */
val Res.string.language_confirm_system_default: StringResource by lazy { StringResource("string:language_confirm_system_default", "language_confirm_system_default", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13384, 131), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11444, 99), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12224, 107))) }

/**
 * The Spanish and default items are both 49 bytes long, while Chinese is 41.
 */
val Res.string.language_settings: StringResource by lazy { StringResource("string:language_settings", "language_settings", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13516, 49), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11544, 41), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12332, 49))) }

/**
 * The Spanish value is 67 bytes, compared with 47 in Chinese and 51 in the default.
 */
val Res.string.language_system_default: StringResource by lazy { StringResource("string:language_system_default", "language_system_default", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13566, 67), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11586, 47), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12382, 51))) }

/**
 * The default slice runs from 12434 to 12496, and last_month's default text starts at 12498.
 */
val Res.string.last_known_location: StringResource by lazy { StringResource("string:last_known_location", "last_known_location", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13634, 71), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11634, 63), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12434, 63))) }

/**
 * The Chinese value at 11698 is 30 bytes long and ends at 11727. last_week begins at 11729.
 */
val Res.string.last_month: StringResource by lazy { StringResource("string:last_month", "last_month", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13706, 38), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11698, 30), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12498, 34))) }

/**
 * The Spanish text at 41 bytes is 16 longer than the 25-byte Chinese one.
 */
val Res.string.last_week: StringResource by lazy { StringResource("string:last_week", "last_week", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13745, 41), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11729, 25), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12533, 29))) }

/**
 * The Chinese item at 33 bytes is the longest of the three; the Spanish one is the shortest at 25.
 */
val Res.string.light: StringResource by lazy { StringResource("string:light", "light", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13787, 25), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11755, 33), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12563, 29))) }

/**
 * The Spanish slice covers bytes 13813 through 13843 (13813 + 31 − 1).
 */
val Res.string.loading: StringResource by lazy { StringResource("string:loading", "loading", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13813, 31), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11789, 35), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12593, 31))) }

/**
 * The short denied title is stored after its _desc counterpart. The Spanish desc covers 13845
 * through 14032 (188 bytes), and this title starts at 14034.
 */
val Res.string.local_network_permission_denied: StringResource by lazy { StringResource("string:local_network_permission_denied", "local_network_permission_denied", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14034, 79), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11990, 71), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12826, 83))) }

/**
 * The default value is 200 bytes, larger than Spanish (188) and Chinese (164). Together with its
 * required counterpart it is among the longest texts declared here.
 */
val Res.string.local_network_permission_denied_desc: StringResource by lazy { StringResource("string:local_network_permission_denied_desc", "local_network_permission_denied_desc", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 13845, 188), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 11825, 164), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12625, 200))) }

/**
 * The Spanish and default items are both 85 bytes, at offsets 14409 and 13193.
 */
val Res.string.local_network_permission_required: StringResource by lazy { StringResource("string:local_network_permission_required", "local_network_permission_required", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14409, 85), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12289, 73), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13193, 85))) }

/**
 * These are the longest values declared here: 294 bytes in Spanish, 226 in Chinese and 282 in the
 * default. The Spanish slice ends at 14407 (14114 + 294 − 1), and
 * local_network_permission_required starts at 14409.
 */
val Res.string.local_network_permission_required_desc: StringResource by lazy { StringResource("string:local_network_permission_required_desc", "local_network_permission_required_desc", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14114, 294), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12062, 226), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12910, 282))) }

/**
 * location is stored after location_and_location_name in all three files. Its Spanish offset,
 * 14554, follows that entry's slice.
 */
val Res.string.location: StringResource by lazy { StringResource("string:location", "location", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14554, 32), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12418, 24), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13334, 28))) }

/**
 * The Spanish slice 14495 + 58 − 1 ends at 14552, one unread byte before location at 14554. In
 * Chinese, 12363 + 54 − 1 gives 12416, and location follows at 12418.
 */
val Res.string.location_and_location_name: StringResource by lazy { StringResource("string:location_and_location_name", "location_and_location_name", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14495, 58), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12363, 54), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13279, 54))) }

/**
 * The default slice covers bytes 13363 through 13404, and meeting_time_label starts at 13406.
 */
val Res.string.manage_account: StringResource by lazy { StringResource("string:manage_account", "manage_account", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14587, 46), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12443, 38), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13363, 42))) }

/**
 * The Chinese and default items are both 42 bytes, the Spanish one 50.
 */
val Res.string.meeting_time_label: StringResource by lazy { StringResource("string:meeting_time_label", "meeting_time_label", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14634, 50), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12482, 42), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13406, 42))) }

/**
 * The Spanish slice runs from 14685 to 14713, and menu_help's Spanish text follows at 14715.
 */
val Res.string.menu_file: StringResource by lazy { StringResource("string:menu_file", "menu_file", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14685, 29), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12525, 25), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13449, 25))) }

/**
 * All three items are 25 bytes long, but they sit at three different offsets, 14715, 12551 and
 * 13475. Equal sizes never imply a shared position.
 */
val Res.string.menu_help: StringResource by lazy { StringResource("string:menu_help", "menu_help", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14715, 25), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12551, 25), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13475, 25))) }

/**
 * message is stored after message_optional in every file. Its Spanish text at 14790 comes right
 * after that entry's slice.
 */
val Res.string.message: StringResource by lazy { StringResource("string:message", "message", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14790, 27), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12626, 23), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13550, 27))) }

/**
 * The length is 48 in all three files. The Spanish slice covers 14741 through 14788, and message
 * starts at 14790.
 */
val Res.string.message_optional: StringResource by lazy { StringResource("string:message_optional", "message_optional", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14741, 48), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12577, 48), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13501, 48))) }

/**
 * The Spanish slice 14818 + 64 − 1 ends at 14881, and missed_delivery starts at 14883.
 */
val Res.string.missed_customer_call: StringResource by lazy { StringResource("string:missed_customer_call", "missed_customer_call", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14818, 64), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12650, 52), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13578, 56))) }

/**
 * All three lengths are 43. The offsets are 14883, 12703 and 13635.
 */
val Res.string.missed_delivery: StringResource by lazy { StringResource("string:missed_delivery", "missed_delivery", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14883, 43), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12703, 43), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13635, 43))) }

/**
 * The Spanish item is 26 bytes; the Chinese and default items are 22.
 */
val Res.string.modify: StringResource by lazy { StringResource("string:modify", "modify", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14927, 26), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12747, 22), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13679, 22))) }

/**
 * The Spanish slice covers 14954 through 14993, and move_after follows at 14995.
 */
val Res.string.more_options: StringResource by lazy { StringResource("string:more_options", "more_options", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14954, 40), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12770, 36), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13702, 36))) }

/**
 * The Chinese slice 12807 + 34 − 1 ends at 12840, and move_before starts at 12842.
 */
val Res.string.move_after: StringResource by lazy { StringResource("string:move_after", "move_after", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 14995, 38), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12807, 34), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13739, 34))) }

/**
 * All three lengths are 35, yet the offsets 15034, 12842 and 13774 are unrelated.
 */
val Res.string.move_before: StringResource by lazy { StringResource("string:move_before", "move_before", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15034, 35), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12842, 35), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13774, 35))) }

/**
 * The default text, at 29 bytes, is longer than the 25-byte Spanish and Chinese texts.
 */
val Res.string.move_down: StringResource by lazy { StringResource("string:move_down", "move_down", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15070, 25), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12878, 25), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13810, 29))) }

/**
 * The default slice ends at 13866 (13840 + 27 − 1), and name_text_field's default text starts at
 * 13868.
 */
val Res.string.move_up: StringResource by lazy { StringResource("string:move_up", "move_up", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15096, 23), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12904, 23), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13840, 27))) }

/**
 * name is stored after name_text_field. The Spanish slice of name_text_field covers 15120 through
 * 15154, and this item starts at 15156. All three lengths here are 20.
 */
val Res.string.name: StringResource by lazy { StringResource("string:name", "name", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15156, 20), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12964, 20), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13900, 20))) }

/**
 * The Spanish and Chinese items are 35 bytes; the default is 31.
 */
val Res.string.name_text_field: StringResource by lazy { StringResource("string:name_text_field", "name_text_field", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15120, 35), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12928, 35), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13868, 31))) }

/**
 * The Spanish slice covers 15177 through 15206, and network_unavailable follows at 15208.
 */
val Res.string.navigating: StringResource by lazy { StringResource("string:navigating", "navigating", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15177, 30), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 12985, 30), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13921, 34))) }

/**
 * The default value is the longest of the three at 55 bytes, against 51 in Spanish and 47 in
 * Chinese.
 */
val Res.string.network_unavailable: StringResource by lazy { StringResource("string:network_unavailable", "network_unavailable", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15208, 51), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13016, 47), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13956, 55))) }

/**
 * This entry is stored after its _version counterpart. The Spanish item of that counterpart spans
 * 15260 through 15347, and this one starts at 15349.
 */
val Res.string.new_update_available: StringResource by lazy { StringResource("string:new_update_available", "new_update_available", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15349, 72), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13137, 56), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14085, 56))) }

/**
 * The Chinese slice 13064 + 72 − 1 ends at 13135, and new_update_available's Chinese text starts
 * at 13137.
 */
val Res.string.new_update_available_version: StringResource by lazy { StringResource("string:new_update_available_version", "new_update_available_version", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15260, 88), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13064, 72), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14012, 72))) }

/**
 * The Spanish slice covers 15422 through 15460, and next follows at 15462.
 */
val Res.string.new_version: StringResource by lazy { StringResource("string:new_version", "new_version", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15422, 39), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13194, 31), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14142, 35))) }

/**
 * The Spanish and Chinese items are 24 bytes and the default is 20. With a Chinese locale, the
 * library reads bytes 13226 through 13249 of the values-zh file.
 */
val Res.string.next: StringResource by lazy { StringResource("string:next", "next", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15462, 24), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13226, 24), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14178, 20))) }

/**
 * The Spanish value is 90 bytes, well above the 66-byte Chinese one. The Spanish slice ends at
 * 15576, and no_internet_connection starts at 15578.
 */
val Res.string.no_bluetooth_devices_found: StringResource by lazy { StringResource("string:no_bluetooth_devices_found", "no_bluetooth_devices_found", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15487, 90), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13251, 66), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14199, 70))) }

/**
 * The default slice covers 14270 through 14363 (94 bytes), and no_ip_found_for_service_name starts
 * at 14365.
 */
val Res.string.no_internet_connection: StringResource by lazy { StringResource("string:no_internet_connection", "no_internet_connection", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15578, 102), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13318, 86), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14270, 94))) }

/**
 * The Chinese and default items are both 84 bytes, at offsets 13405 and 14365. The Spanish item is
 * 108 bytes.
 */
val Res.string.no_ip_found_for_service_name: StringResource by lazy { StringResource("string:no_ip_found_for_service_name", "no_ip_found_for_service_name", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15681, 108), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13405, 84), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14365, 84))) }

/**
 * The Spanish slice runs from 15790 to 15855, and no_orders_queued_for_print follows at 15857.
 */
val Res.string.no_locations_found: StringResource by lazy { StringResource("string:no_locations_found", "no_locations_found", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15790, 66), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13490, 46), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14450, 50))) }

/**
 * The Chinese and default lengths are both 70, the Spanish 82.
 */
val Res.string.no_orders_queued_for_print: StringResource by lazy { StringResource("string:no_orders_queued_for_print", "no_orders_queued_for_print", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15857, 82), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13537, 70), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14501, 70))) }

/**
 * The Chinese slice 13608 + 54 − 1 ends at 13661, and no_print_tasks starts at 13663.
 */
val Res.string.no_pending_tasks_to_do: StringResource by lazy { StringResource("string:no_pending_tasks_to_do", "no_pending_tasks_to_do", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 15940, 66), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13608, 54), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14572, 58))) }

/**
 * The Spanish and Chinese items are 38 bytes, while the default is 34.
 */
val Res.string.no_print_tasks: StringResource by lazy { StringResource("string:no_print_tasks", "no_print_tasks", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16007, 38), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13663, 38), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14631, 34))) }

/**
 * The default slice covers bytes 14666 through 14727, and no_robot_tasks_to_do starts at 14729.
 */
val Res.string.no_recording_available: StringResource by lazy { StringResource("string:no_recording_available", "no_recording_available", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16046, 70), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13702, 58), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14666, 62))) }

/**
 * The Chinese and default items both hold 56 bytes, the Spanish one 60.
 */
val Res.string.no_robot_tasks_to_do: StringResource by lazy { StringResource("string:no_robot_tasks_to_do", "no_robot_tasks_to_do", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16117, 60), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13761, 56), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14729, 56))) }

/**
 * The Spanish text is 55 bytes, against 47 in Chinese and 43 in the default. Its slice ends at
 * 16232, and no_routes_found starts at 16234.
 */
val Res.string.no_robots_found: StringResource by lazy { StringResource("string:no_robots_found", "no_robots_found", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16178, 55), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13818, 47), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14786, 43))) }

/**
 * The Spanish length of 55 matches no_robots_found's, but the offsets 16178 and 16234 keep the two
 * values apart.
 */
val Res.string.no_routes_found: StringResource by lazy { StringResource("string:no_routes_found", "no_routes_found", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16234, 55), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13866, 43), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14830, 43))) }

/**
 * The default slice covers 14874 through 14951, and non_orderable_items starts at 14953.
 */
val Res.string.no_wifi_check_wifi: StringResource by lazy { StringResource("string:no_wifi_check_wifi", "no_wifi_check_wifi", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16290, 90), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13910, 82), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14874, 78))) }

/**
 * The Spanish value is 75 bytes, 24 more than the 51-byte Chinese one.
 */
val Res.string.non_orderable_items: StringResource by lazy { StringResource("string:non_orderable_items", "non_orderable_items", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16381, 75), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 13993, 51), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14953, 55))) }

/**
 * The Chinese item, at 16 bytes starting at 10645... starting at 14045, is the smallest size
 * declared in this file. It ends at 14060, and normal's Chinese text begins at 14062.
 */
val Res.string.none: StringResource by lazy { StringResource("string:none", "none", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16457, 24), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14045, 16), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15009, 20))) }

/**
 * All three lengths are 22, at offsets 16482, 14062 and 15030.
 */
val Res.string.normal: StringResource by lazy { StringResource("string:normal", "normal", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16482, 22), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14062, 22), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15030, 22))) }

/**
 * The Spanish slice covers 16505 through 16539, and notes follows at 16541.
 */
val Res.string.not_set: StringResource by lazy { StringResource("string:not_set", "not_set", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16505, 35), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14085, 27), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15053, 27))) }

/**
 * All three items are 21 bytes long.
 */
val Res.string.notes: StringResource by lazy { StringResource("string:notes", "notes", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16541, 21), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14113, 21), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15081, 21))) }

/**
 * Here the Chinese item, at 55 bytes, is longer than the 47-byte Spanish and default items.
 */
val Res.string.notice_from_app: StringResource by lazy { StringResource("string:notice_from_app", "notice_from_app", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16563, 47), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14135, 55), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15103, 47))) }

/**
 * The short denied title is stored after its _desc counterpart. The Spanish desc covers 16611
 * through 16805, and this item starts at 16807.
 */
val Res.string.notification_permission_denied: StringResource by lazy { StringResource("string:notification_permission_denied", "notification_permission_denied", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16807, 86), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14347, 62), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15351, 78))) }

/**
 * The Spanish and default values are close in size, 195 and 199 bytes, while Chinese is 155. All
 * three are among the largest slices declared here.
 */
val Res.string.notification_permission_denied_desc: StringResource by lazy { StringResource("string:notification_permission_denied_desc", "notification_permission_denied_desc", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16611, 195), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14191, 155), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15151, 199))) }

/**
 * The Spanish slice covers 17068 through 17159, and onboarding_desc follows at 17161.
 */
val Res.string.notification_permission_required: StringResource by lazy { StringResource("string:notification_permission_required", "notification_permission_required", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17068, 92), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14544, 64), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15604, 84))) }

/**
 * The Spanish and default items share the length 173 but sit at 16894 and 15430. The Spanish slice
 * ends at 17066, and the required title starts at 17068.
 */
val Res.string.notification_permission_required_desc: StringResource by lazy { StringResource("string:notification_permission_required_desc", "notification_permission_required_desc", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 16894, 173), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14410, 133), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15430, 173))) }

/**
 * The Chinese and default items are both 63 bytes; the Spanish one is 83.
 */
val Res.string.onboarding_desc: StringResource by lazy { StringResource("string:onboarding_desc", "onboarding_desc", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17161, 83), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14609, 63), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15689, 63))) }

/**
 * The default slice covers 15753 through 15796, and one_or_more_items_cannot_be_blank starts at
 * 15798.
 */
val Res.string.onboarding_title: StringResource by lazy { StringResource("string:onboarding_title", "onboarding_title", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17245, 44), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14673, 32), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15753, 44))) }

/**
 * The Spanish slice 17290 + 105 − 1 ends at 17394, and open_app_settings follows at 17396.
 */
val Res.string.one_or_more_items_cannot_be_blank: StringResource by lazy { StringResource("string:one_or_more_items_cannot_be_blank", "one_or_more_items_cannot_be_blank", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17290, 105), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14706, 85), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15798, 85))) }

/**
 * The Spanish item, at 69 bytes, is 20 longer than the Chinese and default items, each 49.
 */
val Res.string.open_app_settings: StringResource by lazy { StringResource("string:open_app_settings", "open_app_settings", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17396, 69), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14792, 49), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15884, 49))) }

/**
 * Here the Chinese item, at 46 bytes, exceeds the 42-byte Spanish and default items.
 */
val Res.string.open_app_store: StringResource by lazy { StringResource("string:open_app_store", "open_app_store", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17466, 42), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14842, 46), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15934, 42))) }

/**
 * The Spanish slice covers 17509 through 17583, and open_notification_settings starts at 17585.
 */
val Res.string.open_bluetooth_settings: StringResource by lazy { StringResource("string:open_bluetooth_settings", "open_bluetooth_settings", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17509, 75), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14889, 55), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15977, 63))) }

/**
 * The default slice 16041 + 70 − 1 ends at 16110, and open_play_store's default text starts at
 * 16112.
 */
val Res.string.open_notification_settings: StringResource by lazy { StringResource("string:open_notification_settings", "open_notification_settings", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17585, 78), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 14945, 58), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16041, 70))) }

/**
 * The Spanish and Chinese items are 47 bytes; the default is 43.
 */
val Res.string.open_play_store: StringResource by lazy { StringResource("string:open_play_store", "open_play_store", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17664, 47), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15004, 47), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16112, 43))) }

/**
 * The Spanish slice runs from 17712 to 17764, and order_takeout_request starts at 17766.
 */
val Res.string.open_vpn_settings: StringResource by lazy { StringResource("string:open_vpn_settings", "open_vpn_settings", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17712, 53), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15052, 49), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16156, 49))) }

/**
 * order_takeout is stored after order_takeout_request. The Spanish request slice ends at 17838,
 * and this item starts at 17840.
 */
val Res.string.order_takeout: StringResource by lazy { StringResource("string:order_takeout", "order_takeout", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17840, 45), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15148, 37), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16264, 41))) }

/**
 * The Spanish value at 73 bytes is 28 longer than the Chinese one. That gap is why each locale
 * keeps its own length.
 */
val Res.string.order_takeout_request: StringResource by lazy { StringResource("string:order_takeout_request", "order_takeout_request", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17766, 73), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15102, 45), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16206, 57))) }

/**
 * The Chinese and default items are both 31 bytes, at offsets 15186 and 16306.
 */
val Res.string.orderable_items: StringResource by lazy { StringResource("string:orderable_items", "orderable_items", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17886, 39), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15186, 31), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16306, 31))) }

/**
 * other is stored after other_i_e_everything_else. That entry's Spanish slice covers 17926 through
 * 18002, and this item starts at 18004. All three lengths here are 21.
 */
val Res.string.other: StringResource by lazy { StringResource("string:other", "other", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18004, 21), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15288, 21), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16412, 21))) }

/**
 * The Chinese slice 15218 + 69 − 1 ends at 15286, and other's Chinese text starts at 15288.
 */
val Res.string.other_i_e_everything_else: StringResource by lazy { StringResource("string:other_i_e_everything_else", "other_i_e_everything_else", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 17926, 77), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15218, 69), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16338, 73))) }

/**
 * The Spanish slice covers 18026 through 18064, and party_of follows at 18066.
 */
val Res.string.paper_empty: StringResource by lazy { StringResource("string:paper_empty", "paper_empty", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18026, 39), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15310, 35), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16434, 35))) }

/**
 * The Spanish and default items are 28 bytes, the Chinese 24.
 */
val Res.string.party_of: StringResource by lazy { StringResource("string:party_of", "party_of", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18066, 28), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15346, 24), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16470, 28))) }

/**
 * The Spanish and Chinese items are 26 bytes, and the default is 22.
 */
val Res.string.paused: StringResource by lazy { StringResource("string:paused", "paused", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18095, 26), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15371, 26), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16499, 22))) }

/**
 * The Spanish slice 18122 + 48 − 1 ends at 18169, and phone_order starts at 18171.
 */
val Res.string.phone_number: StringResource by lazy { StringResource("string:phone_number", "phone_number", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18122, 48), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15398, 36), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16522, 36))) }

/**
 * The Chinese and default lengths are both 35, at offsets 15435 and 16559.
 */
val Res.string.phone_order: StringResource by lazy { StringResource("string:phone_order", "phone_order", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18171, 43), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15435, 35), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16559, 35))) }

/**
 * This is the last declaration. Its Spanish item reads 27 bytes starting at 18267, ending at
 * 18293.
 */
val Res.string.pick_up: StringResource by lazy { StringResource("string:pick_up", "pick_up", setOf(ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18267, 27), ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15511, 23), ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16639, 27))) }

@InternalResourceApi internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Each map key equals the key argument of the instance it stores. For example, "has_network"
  // maps to the StringResource whose key is "has_network" and whose id is "string:has_network".
  map.put("has_network", Res.string.has_network)
  map.put("help_customer_at_table", Res.string.help_customer_at_table)
  map.put("help_request", Res.string.help_request)
  map.put("hide", Res.string.hide)
  map.put("hide_hidden_options", Res.string.hide_hidden_options)
  map.put("hide_info", Res.string.hide_info)
  map.put("infinite", Res.string.infinite)
  map.put("info", Res.string.info)
  // The map key is the only name this entry is registered under. A caller that looks up
  // "invalid_bug_description_length" in the map gets the same lazily built instance as a direct
  // read of the property.
  map.put("invalid_bug_description_length", Res.string.invalid_bug_description_length)
  map.put("invalid_connection_configuration", Res.string.invalid_connection_configuration)
  map.put("invalid_email_format", Res.string.invalid_email_format)
  map.put("invalid_ip_address_format", Res.string.invalid_ip_address_format)
  map.put("invalid_password_format", Res.string.invalid_password_format)
  map.put("invalid_qr_data", Res.string.invalid_qr_data)
  map.put("items", Res.string.items)
  map.put("jump_to", Res.string.jump_to)
  map.put("jump_to_a_specific_date", Res.string.jump_to_a_specific_date)
  map.put("jump_to_top", Res.string.jump_to_top)
  map.put("keyboard", Res.string.keyboard)
  map.put("kiosk", Res.string.kiosk)
  map.put("kitchen_order", Res.string.kitchen_order)
  map.put("language_confirm_change", Res.string.language_confirm_change)
  map.put("language_confirm_system_default", Res.string.language_confirm_system_default)
  map.put("language_settings", Res.string.language_settings)
  map.put("language_system_default", Res.string.language_system_default)
  map.put("last_known_location", Res.string.last_known_location)
  map.put("last_month", Res.string.last_month)
  map.put("last_week", Res.string.last_week)
  map.put("light", Res.string.light)
  // The puts follow declaration order. Whether the map keeps that order depends on the map
  // implementation the caller passes in.
  map.put("loading", Res.string.loading)
  map.put("local_network_permission_denied", Res.string.local_network_permission_denied)
  map.put("local_network_permission_denied_desc", Res.string.local_network_permission_denied_desc)
  map.put("local_network_permission_required", Res.string.local_network_permission_required)
  map.put("local_network_permission_required_desc", Res.string.local_network_permission_required_desc)
  map.put("location", Res.string.location)
  map.put("location_and_location_name", Res.string.location_and_location_name)
  map.put("manage_account", Res.string.manage_account)
  map.put("meeting_time_label", Res.string.meeting_time_label)
  map.put("menu_file", Res.string.menu_file)
  map.put("menu_help", Res.string.menu_help)
  map.put("message", Res.string.message)
  map.put("message_optional", Res.string.message_optional)
  map.put("missed_customer_call", Res.string.missed_customer_call)
  map.put("missed_delivery", Res.string.missed_delivery)
  map.put("modify", Res.string.modify)
  map.put("more_options", Res.string.more_options)
  map.put("move_after", Res.string.move_after)
  map.put("move_before", Res.string.move_before)
  map.put("move_down", Res.string.move_down)
  map.put("move_up", Res.string.move_up)
  // Short keys such as "name" are stored exactly as written, with no prefix. The "string:" prefix
  // appears only in the StringResource id, not in the map key.
  map.put("name", Res.string.name)
  map.put("name_text_field", Res.string.name_text_field)
  map.put("navigating", Res.string.navigating)
  map.put("network_unavailable", Res.string.network_unavailable)
  map.put("new_update_available", Res.string.new_update_available)
  map.put("new_update_available_version", Res.string.new_update_available_version)
  map.put("new_version", Res.string.new_version)
  map.put("next", Res.string.next)
  map.put("no_bluetooth_devices_found", Res.string.no_bluetooth_devices_found)
  map.put("no_internet_connection", Res.string.no_internet_connection)
  map.put("no_ip_found_for_service_name", Res.string.no_ip_found_for_service_name)
  map.put("no_locations_found", Res.string.no_locations_found)
  map.put("no_orders_queued_for_print", Res.string.no_orders_queued_for_print)
  map.put("no_pending_tasks_to_do", Res.string.no_pending_tasks_to_do)
  map.put("no_print_tasks", Res.string.no_print_tasks)
  map.put("no_recording_available", Res.string.no_recording_available)
  map.put("no_robot_tasks_to_do", Res.string.no_robot_tasks_to_do)
  map.put("no_robots_found", Res.string.no_robots_found)
  map.put("no_routes_found", Res.string.no_routes_found)
  map.put("no_wifi_check_wifi", Res.string.no_wifi_check_wifi)
  map.put("non_orderable_items", Res.string.non_orderable_items)
  map.put("none", Res.string.none)
  map.put("normal", Res.string.normal)
  map.put("not_set", Res.string.not_set)
  map.put("notes", Res.string.notes)
  map.put("notice_from_app", Res.string.notice_from_app)
  map.put("notification_permission_denied", Res.string.notification_permission_denied)
  // The call is split across two lines only for width. Like every other put, it forces
  // notification_permission_denied_desc to be built if no earlier read has done so.
  map.put("notification_permission_denied_desc",
      Res.string.notification_permission_denied_desc)
  map.put("notification_permission_required", Res.string.notification_permission_required)
  // The key must match the required_desc property declared above character for character. A
  // misspelled key would register the resource under a name no caller asks for.
  map.put("notification_permission_required_desc",
      Res.string.notification_permission_required_desc)
  map.put("onboarding_desc", Res.string.onboarding_desc)
  map.put("onboarding_title", Res.string.onboarding_title)
  map.put("one_or_more_items_cannot_be_blank", Res.string.one_or_more_items_cannot_be_blank)
  map.put("open_app_settings", Res.string.open_app_settings)
  map.put("open_app_store", Res.string.open_app_store)
  map.put("open_bluetooth_settings", Res.string.open_bluetooth_settings)
  map.put("open_notification_settings", Res.string.open_notification_settings)
  map.put("open_play_store", Res.string.open_play_store)
  map.put("open_vpn_settings", Res.string.open_vpn_settings)
  map.put("order_takeout", Res.string.order_takeout)
  map.put("order_takeout_request", Res.string.order_takeout_request)
  map.put("orderable_items", Res.string.orderable_items)
  map.put("other", Res.string.other)
  map.put("other_i_e_everything_else", Res.string.other_i_e_everything_else)
  map.put("paper_empty", Res.string.paper_empty)
  map.put("party_of", Res.string.party_of)
  map.put("paused", Res.string.paused)
  map.put("phone_number", Res.string.phone_number)
  map.put("phone_order", Res.string.phone_order)
  // After this final put, the map holds an entry for every declaration above, alongside whatever
  // the caller had stored under other keys.
  map.put("pick_up", Res.string.pick_up)
}
