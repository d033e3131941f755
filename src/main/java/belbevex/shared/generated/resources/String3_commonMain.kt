/*
 * Declares localized string resources for Compose Multiplatform as lazily built extension
 * properties on Res.string, then registers them by key into a map the caller passes in. Each
 * property builds one StringResource. Its id is the key with a "string:" prefix, and it holds
 * three ResourceItem variants: Spanish, Chinese and an unqualified default. Each variant points at
 * a byte offset and length inside the strings.commonMain.cvr file of its language folder. Building
 * a property only records paths and ranges; the library later picks the variant for the current
 * language and reads that range. The collector function at the end reads every property, so one
 * call forces all of them to be built.
 */
package belbevex.shared.generated.resources

import kotlin.collections.MutableMap
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Root folder for every resource path in this file. Each item joins it with a language folder, so
 * the Spanish path becomes
 * "composeResources/belbevex.shared.generated.resources/values-es/strings.commonMain.cvr".
 * Changing this prefix without moving the packaged files breaks every lookup in this file.
 */
private const val MD: String = "composeResources/belbevex.shared.generated.resources/"

/**
 * The default record starts at byte 16595 and runs 43 bytes; the Spanish one starts at 18215 and
 * runs 51. Offsets are absolute positions in each language's own file, so the same key sits at a
 * different place in each of the three files.
 */
internal val Res.string.pick_up_request: StringResource by lazy {
      // The first argument is the resource id and the second the key; every declaration below
      // forms the id the same way. The set holds one item per qualifier combination. The item with
      // an empty qualifier set is the one the library falls back to when the current language is
      // neither es nor zh.
      StringResource("string:pick_up_request", "pick_up_request", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18215, 51),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15471, 39),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16595, 43)
      ))
    }

/**
 * In the default file, pickup_and_deliver_to_table runs 16667 + 75 = 16742, one byte short of the
 * 16743 where this record begins. So record order in the packaged file need not match the order of
 * the declarations here, and any reordering of the files needs regenerated offsets.
 */
internal val Res.string.pickup_and_deliver: StringResource by lazy {
      StringResource("string:pickup_and_deliver", "pickup_and_deliver", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18379, 50),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15607, 46),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16743, 50)
      ))
    }

/**
 * The lengths are 83 Spanish, 71 zh and 75 default, because each item measures its own record. The
 * library reads exactly size bytes from offset, so a stale length would cut the text short or take
 * in bytes of the neighbouring record.
 */
internal val Res.string.pickup_and_deliver_to_table: StringResource by lazy {
      StringResource("string:pickup_and_deliver_to_table", "pickup_and_deliver_to_table", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18295, 83),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15535, 71),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16667, 75)
      ))
    }

/**
 * All three variants are 35 bytes long. Equal sizes are not required; each offset and size only
 * has to match its own file.
 */
internal val Res.string.pickup_from: StringResource by lazy {
      StringResource("string:pickup_from", "pickup_from", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18430, 35),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15654, 35),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16794, 35)
      ))
    }

/**
 * Default 16830 + 50 = 16880, one byte before please_wait_a_moment at 16881. The same one-byte
 * step shows for pickup_from: 16794 + 35 = 16829, against 16830 here.
 */
internal val Res.string.pickup_unfulfilled: StringResource by lazy {
      StringResource("string:pickup_unfulfilled", "pickup_unfulfilled", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18466, 54),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15690, 50),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16830, 50)
      ))
    }

/**
 * Spanish 18521 + 68 = 18589, and previous_print_tasks starts at 18590, so the one-byte spacing
 * holds in the Spanish file too.
 */
internal val Res.string.please_wait_a_moment: StringResource by lazy {
      StringResource("string:please_wait_a_moment", "please_wait_a_moment", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18521, 68),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15741, 52),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16881, 56)
      ))
    }

/**
 * The zh and default records are both 48 bytes, while the Spanish one is 60. The zh record starts
 * at 15794, right after please_wait_a_moment's zh record ends at 15741 + 52 = 15793.
 */
internal val Res.string.previous_print_tasks: StringResource by lazy {
      StringResource("string:previous_print_tasks", "previous_print_tasks", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18590, 60),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15794, 48),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16938, 48)
      ))
    }

/**
 * Wrapped in lazy, so the StringResource is created on the first read of this property and reused
 * afterwards. Kotlin's default lazy mode synchronizes that first creation, so concurrent first
 * reads still get one instance.
 */
internal val Res.string.print_cancelled: StringResource by lazy {
      StringResource("string:print_cancelled", "print_cancelled", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18651, 51),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15843, 43),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16987, 43)
      ))
    }

/**
 * Default 17031 + 36 = 17067, and print_non_order_copies begins at 17068. A change in this
 * record's length would need every later offset in that file regenerated.
 */
internal val Res.string.print_copies: StringResource by lazy {
      StringResource("string:print_copies", "print_copies", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18703, 48),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15887, 36),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17031, 36)
      ))
    }

/**
 * The sizes are 86 Spanish, 66 zh and 74 default. The zh record ends at 15924 + 66 = 15990, just
 * before print_preview's zh record at 15991.
 */
internal val Res.string.print_non_order_copies: StringResource by lazy {
      StringResource("string:print_non_order_copies", "print_non_order_copies", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18752, 86),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15924, 66),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17068, 74)
      ))
    }

/**
 * In the default file the next record after this one (17143 + 41 = 17184) is
 * print_tasks_hint_desktop at 17185, not print_tasks_hint. The desktop variant is stored before
 * its base key, though it is declared after it here.
 */
internal val Res.string.print_preview: StringResource by lazy {
      StringResource("string:print_preview", "print_preview", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18839, 57),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 15991, 37),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17143, 41)
      ))
    }

/**
 * Among the largest ranges here: 956 bytes in Spanish, 652 in zh and 744 by default. The Spanish
 * record starts at 19898, which is 18897 + 1000 + 1, just past print_tasks_hint_desktop's Spanish
 * record.
 */
internal val Res.string.print_tasks_hint: StringResource by lazy {
      StringResource("string:print_tasks_hint", "print_tasks_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 19898, 956),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 16714, 652),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17970, 744)
      ))
    }

/**
 * Its Spanish record is 1000 bytes from 18897, the longest range declared in this file. Default
 * 17185 + 784 = 17969, one byte before print_tasks_hint at 17970, the same ordering as in the
 * Spanish file.
 */
internal val Res.string.print_tasks_hint_desktop: StringResource by lazy {
      StringResource("string:print_tasks_hint_desktop", "print_tasks_hint_desktop", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 18897, 1000),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 16029, 684),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17185, 784)
      ))
    }

/**
 * All three items are 27 bytes. The Spanish record at 20855 follows print_tasks_hint's end at
 * 19898 + 956 = 20854, so the two hint records sit back to back before it, with single-byte gaps.
 */
internal val Res.string.printed: StringResource by lazy {
      StringResource("string:printed", "printed", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 20855, 27),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17367, 27),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18715, 27)
      ))
    }

/**
 * This record sits after printers_section in all three files: default 20067 + 36 = 20103 against
 * 20104, Spanish 22355 + 40 = 22395 against 22396, and zh 18651 + 36 = 18687 against 18688.
 */
internal val Res.string.printer: StringResource by lazy {
      StringResource("string:printer", "printer", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22396, 35),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18688, 39),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20104, 35)
      ))
    }

/**
 * Default 18743 + 69 = 18812, followed by printer_connection_status at 18813. In the zh file the
 * same pair is 17395 + 65 = 17460 and 17461.
 */
internal val Res.string.printer_connection_failed: StringResource by lazy {
      StringResource("string:printer_connection_failed", "printer_connection_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 20883, 81),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17395, 65),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18743, 69)
      ))
    }

/**
 * In the default file this record (18813 + 53 = 18866) is followed by printer_font_size_helper at
 * 18867. It is not followed by printer_font_size, which comes after the large and regular records.
 */
internal val Res.string.printer_connection_status: StringResource by lazy {
      StringResource("string:printer_connection_status", "printer_connection_status", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 20965, 65),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17461, 53),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18813, 53)
      ))
    }

/**
 * Default offset 19062 is later than helper (18867), large (18976) and regular (19016). The same
 * holds in Spanish (21238 against 21031, 21152 and 21192) and in zh (17682 against 17515, 17600
 * and 17640).
 */
internal val Res.string.printer_font_size: StringResource by lazy {
      StringResource("string:printer_font_size", "printer_font_size", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21238, 65),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17682, 49),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19062, 49)
      ))
    }

/**
 * The sizes are 120, 84 and 108 bytes. Spanish 21031 + 120 = 21151, one byte before
 * printer_font_size_large at 21152.
 */
internal val Res.string.printer_font_size_helper: StringResource by lazy {
      StringResource("string:printer_font_size_helper", "printer_font_size_helper", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21031, 120),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17515, 84),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18867, 108)
      ))
    }

/**
 * Each variant is 39 bytes. zh 17600 + 39 = 17639, one byte before printer_font_size_regular's zh
 * record at 17640.
 */
internal val Res.string.printer_font_size_large: StringResource by lazy {
      StringResource("string:printer_font_size_large", "printer_font_size_large", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21152, 39),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17600, 39),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18976, 39)
      ))
    }

/**
 * Default 19016 + 45 = 19061, and printer_font_size begins at 19062, so the base key's record
 * comes after its three suffixed ones in that file.
 */
internal val Res.string.printer_font_size_regular: StringResource by lazy {
      StringResource("string:printer_font_size_regular", "printer_font_size_regular", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21192, 45),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17640, 41),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19016, 45)
      ))
    }

/**
 * Spanish 21304 + 48 = 21352, followed by printer_paper_width_helper at 21353. Again a helper
 * record precedes its base key, printer_paper_width at 21476.
 */
internal val Res.string.printer_not_selected: StringResource by lazy {
      StringResource("string:printer_not_selected", "printer_not_selected", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21304, 48),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17732, 40),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19112, 44)
      ))
    }

/**
 * The zh and Spanish items are both 47 bytes, while the default is 55. Default 19276 + 55 = 19331
 * ends one byte before printer_settings at 19332.
 */
internal val Res.string.printer_paper_width: StringResource by lazy {
      StringResource("string:printer_paper_width", "printer_paper_width", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21476, 47),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17884, 47),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19276, 55)
      ))
    }

/**
 * The sizes are 122, 110 and 118 bytes. zh 17773 + 110 = 17883, just before printer_paper_width's
 * zh record at 17884.
 */
internal val Res.string.printer_paper_width_helper: StringResource by lazy {
      StringResource("string:printer_paper_width_helper", "printer_paper_width_helper", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21353, 122),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17773, 110),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19157, 118)
      ))
    }

/**
 * zh 17932 + 44 = 17976, and printer_status_idle starts at 17977. The status sub-keys follow
 * settings in all three files, and printer_status itself comes after them.
 */
internal val Res.string.printer_settings: StringResource by lazy {
      StringResource("string:printer_settings", "printer_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21524, 64),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17932, 44),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19332, 48)
      ))
    }

/**
 * Default 19596 comes after printer_status_unknown's end at 19553 + 42 = 19595, so this is the
 * last of the status group in that file. In Spanish the same boundary is 21769 + 46 = 21815
 * against 21816.
 */
internal val Res.string.printer_status: StringResource by lazy {
      StringResource("string:printer_status", "printer_status", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21816, 62),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18180, 54),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19596, 50)
      ))
    }

/**
 * The zh and default records are 35 bytes and the Spanish one is 39. Default 19381 + 35 = 19416,
 * then printer_status_offline at 19417.
 */
internal val Res.string.printer_status_idle: StringResource by lazy {
      StringResource("string:printer_status_idle", "printer_status_idle", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21589, 39),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 17977, 35),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19381, 35)
      ))
    }

/**
 * zh 18013 + 38 = 18051, one byte before printer_status_processing at 18052. Spanish 21629 + 46 =
 * 21675 sits against 21676 in the same way.
 */
internal val Res.string.printer_status_offline: StringResource by lazy {
      StringResource("string:printer_status_offline", "printer_status_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21629, 46),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18013, 38),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19417, 42)
      ))
    }

/**
 * Default 19460 + 49 = 19509, one byte before printer_status_stopped at 19510. The Spanish record
 * is the same 49 bytes.
 */
internal val Res.string.printer_status_processing: StringResource by lazy {
      StringResource("string:printer_status_processing", "printer_status_processing", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21676, 49),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18052, 45),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19460, 49)
      ))
    }

/**
 * All three records are 42 bytes. zh 18098 + 42 = 18140, followed by printer_status_unknown at
 * 18141.
 */
internal val Res.string.printer_status_stopped: StringResource by lazy {
      StringResource("string:printer_status_stopped", "printer_status_stopped", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21726, 42),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18098, 42),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19510, 42)
      ))
    }

/**
 * zh 18141 + 38 = 18179, and printer_status begins at 18180 in that file.
 */
internal val Res.string.printer_status_unknown: StringResource by lazy {
      StringResource("string:printer_status_unknown", "printer_status_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21769, 46),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18141, 38),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19553, 42)
      ))
    }

/**
 * Default 19647 + 70 = 19717, with printer_test_print_requires_enabled at 19718. The record is 78
 * bytes in Spanish and 62 in zh.
 */
internal val Res.string.printer_test_print_in_progress: StringResource by lazy {
      StringResource("string:printer_test_print_in_progress", "printer_test_print_in_progress", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21879, 78),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18235, 62),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19647, 70)
      ))
    }

/**
 * Here the Spanish record (123 bytes) is longer than the zh one (115), which is longer than the
 * default (107). The size order differs from key to key, so each item's length has to come from
 * its own file.
 */
internal val Res.string.printer_test_print_requires_enabled: StringResource by lazy {
      StringResource("string:printer_test_print_requires_enabled", "printer_test_print_requires_enabled", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 21958, 123),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18298, 115),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19718, 107)
      ))
    }

/**
 * Spanish 22082 + 83 = 22165, one byte before printer_toggle_requires_connection at 22166.
 */
internal val Res.string.printer_test_print_select_first: StringResource by lazy {
      StringResource("string:printer_test_print_select_first", "printer_test_print_select_first", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22082, 83),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18414, 67),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19826, 71)
      ))
    }

/**
 * The zh and default records are both 98 bytes. The default offset 19898 is the same number as
 * print_tasks_hint's Spanish offset; that is a coincidence between two different files, since an
 * offset only means something within the path it is paired with.
 */
internal val Res.string.printer_toggle_requires_connection: StringResource by lazy {
      StringResource("string:printer_toggle_requires_connection", "printer_toggle_requires_connection", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22166, 118),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18482, 98),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19898, 98)
      ))
    }

/**
 * Every variant is 34 bytes, as with printer_width_80mm. Default 19997 + 34 = 20031, one byte
 * before the 80mm record at 20032.
 */
internal val Res.string.printer_width_58mm: StringResource by lazy {
      StringResource("string:printer_width_58mm", "printer_width_58mm", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22285, 34),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18581, 34),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19997, 34)
      ))
    }

/**
 * Spanish 22320 + 34 = 22354, and printers_section starts at 22355.
 */
internal val Res.string.printer_width_80mm: StringResource by lazy {
      StringResource("string:printer_width_80mm", "printer_width_80mm", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22320, 34),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18616, 34),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20032, 34)
      ))
    }

/**
 * Declared after printer here but stored before it in each of the three files, as the offsets on
 * the printer declaration show.
 */
internal val Res.string.printers_section: StringResource by lazy {
      StringResource("string:printers_section", "printers_section", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22355, 40),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18651, 36),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20067, 36)
      ))
    }

/**
 * The zh and default records are 22 bytes and the Spanish one is 30. Default 20140 follows
 * printer's end at 20104 + 35 = 20139.
 */
internal val Res.string.prints: StringResource by lazy {
      StringResource("string:prints", "prints", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22432, 30),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18728, 22),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20140, 22)
      ))
    }

/**
 * The sizes are 72, 52 and 56 bytes. zh 18751 + 52 = 18803, one byte before question at 18804.
 */
internal val Res.string.qr_scanner_error: StringResource by lazy {
      StringResource("string:qr_scanner_error", "qr_scanner_error", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22463, 72),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18751, 52),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20163, 56)
      ))
    }

/**
 * Default 20220 + 28 = 20248, one byte before queued at 20249.
 */
internal val Res.string.question: StringResource by lazy {
      StringResource("string:question", "question", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22536, 28),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18804, 24),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20220, 28)
      ))
    }

/**
 * Here the Spanish and zh records (26 bytes) are longer than the default (22). The zh one ends at
 * 18829 + 26 = 18855, one byte before quick_actions at 18856.
 */
internal val Res.string.queued: StringResource by lazy {
      StringResource("string:queued", "queued", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22565, 26),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18829, 26),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20249, 22)
      ))
    }

/**
 * Spanish 22592 + 45 = 22637, and the next record in that file is receive_notifications_desc at
 * 22638, not receive_notifications.
 */
internal val Res.string.quick_actions: StringResource by lazy {
      StringResource("string:quick_actions", "quick_actions", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22592, 45),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18856, 37),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20272, 41)
      ))
    }

/**
 * Its offsets exceed those of the _desc variant in all three files. Default 20481 comes right
 * after 20314 + 166 = 20480.
 */
internal val Res.string.receive_notifications: StringResource by lazy {
      StringResource("string:receive_notifications", "receive_notifications", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22829, 61),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19009, 45),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20481, 57)
      ))
    }

/**
 * The sizes are 190 Spanish, 114 zh and 166 default. zh 18894 + 114 = 19008, one byte before
 * receive_notifications at 19009.
 */
internal val Res.string.receive_notifications_desc: StringResource by lazy {
      StringResource("string:receive_notifications_desc", "receive_notifications_desc", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22638, 190),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 18894, 114),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20314, 166)
      ))
    }

/**
 * The zh and default records are 58 bytes and the Spanish one is 62. Default 20539 + 58 = 20597,
 * just before recording_auth_not_loaded_warning at 20598.
 */
internal val Res.string.recording_auth_loading: StringResource by lazy {
      StringResource("string:recording_auth_loading", "recording_auth_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22891, 62),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19055, 58),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20539, 58)
      ))
    }

/**
 * Spanish 22954 + 141 = 23095, and recording_available starts at 23096.
 */
internal val Res.string.recording_auth_not_loaded_warning: StringResource by lazy {
      StringResource("string:recording_auth_not_loaded_warning", "recording_auth_not_loaded_warning", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 22954, 141),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19114, 93),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20598, 109)
      ))
    }

/**
 * The Spanish and default records are both 55 bytes. zh 19208 + 43 = 19251, one byte before
 * recording_not_loaded_warning at 19252.
 */
internal val Res.string.recording_available: StringResource by lazy {
      StringResource("string:recording_available", "recording_available", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23096, 55),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19208, 43),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20708, 55)
      ))
    }

/**
 * The sizes are 144, 104 and 116 bytes. Default 20764 + 116 = 20880, which precedes refresh_page
 * at 20881.
 */
internal val Res.string.recording_not_loaded_warning: StringResource by lazy {
      StringResource("string:recording_not_loaded_warning", "recording_not_loaded_warning", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23152, 144),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19252, 104),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20764, 116)
      ))
    }

/**
 * zh 19357 + 36 = 19393, then refresh_printers at 19394.
 */
internal val Res.string.refresh_page: StringResource by lazy {
      StringResource("string:refresh_page", "refresh_page", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23297, 44),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19357, 36),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20881, 36)
      ))
    }

/**
 * Default 20918 + 36 = 20954, one byte before remote_prints at 20955.
 */
internal val Res.string.refresh_printers: StringResource by lazy {
      StringResource("string:refresh_printers", "refresh_printers", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23342, 40),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19394, 32),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20918, 36)
      ))
    }

/**
 * Spanish 23383 + 49 = 23432, and reorder starts at 23433.
 */
internal val Res.string.remote_prints: StringResource by lazy {
      StringResource("string:remote_prints", "remote_prints", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23383, 49),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19427, 37),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20955, 37)
      ))
    }

/**
 * The zh record is 31 bytes, larger than the 27 of the other two. Spanish 23433 + 27 = 23460 is
 * followed by repeat_action at 23461, not repeat.
 */
internal val Res.string.reorder: StringResource by lazy {
      StringResource("string:reorder", "reorder", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23433, 27),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19465, 31),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20993, 27)
      ))
    }

/**
 * Stored after all four repeat_ keys in every file: Spanish 23632 + 93 = 23725 against 23726 here,
 * and default 21188 + 89 = 21277 against 21278.
 */
internal val Res.string.repeat: StringResource by lazy {
      StringResource("string:repeat", "repeat", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23726, 26),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19734, 22),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21278, 22)
      ))
    }

/**
 * zh 19497 + 37 = 19534, one byte before repeat_infinite_times at 19535.
 */
internal val Res.string.repeat_action: StringResource by lazy {
      StringResource("string:repeat_action", "repeat_action", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23461, 41),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19497, 37),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21021, 41)
      ))
    }

/**
 * The Spanish and default records are 61 bytes and the zh one is 57. Default 21063 + 61 = 21124,
 * which precedes repeat_more_time_s at 21125.
 */
internal val Res.string.repeat_infinite_times: StringResource by lazy {
      StringResource("string:repeat_infinite_times", "repeat_infinite_times", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23503, 61),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19535, 57),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21063, 61)
      ))
    }

/**
 * zh 19593 + 58 = 19651, then repeat_text_field at 19652.
 */
internal val Res.string.repeat_more_time_s: StringResource by lazy {
      StringResource("string:repeat_more_time_s", "repeat_more_time_s", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23565, 66),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19593, 58),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21125, 62)
      ))
    }

/**
 * The sizes are 93, 81 and 89 bytes. In each file this is the last of the repeat_ group before
 * repeat itself.
 */
internal val Res.string.repeat_text_field: StringResource by lazy {
      StringResource("string:repeat_text_field", "repeat_text_field", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23632, 93),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19652, 81),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21188, 89)
      ))
    }

/**
 * Spanish 23753 + 38 = 23791, and reprinted begins at 23792, so reprinted is stored before
 * reprint.
 */
internal val Res.string.report_bug: StringResource by lazy {
      StringResource("string:report_bug", "report_bug", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23753, 38),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19757, 34),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21301, 34)
      ))
    }

/**
 * Default 21370 comes right after reprinted's end at 21336 + 33 = 21369. The Spanish and zh
 * records are 31 bytes and the default is 27.
 */
internal val Res.string.reprint: StringResource by lazy {
      StringResource("string:reprint", "reprint", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23834, 31),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19826, 31),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21370, 27)
      ))
    }

/**
 * zh 19792 + 33 = 19825, one byte before reprint's zh record at 19826.
 */
internal val Res.string.reprinted: StringResource by lazy {
      StringResource("string:reprinted", "reprinted", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23792, 41),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19792, 33),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21336, 33)
      ))
    }

/**
 * Stored after request_type: Spanish 23866 + 44 = 23910, against 23911 here.
 */
internal val Res.string.request: StringResource by lazy {
      StringResource("string:request", "request", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23911, 27),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19895, 23),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21435, 27)
      ))
    }

/**
 * Default 21398 + 36 = 21434, and request begins at 21435.
 */
internal val Res.string.request_type: StringResource by lazy {
      StringResource("string:request_type", "request_type", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23866, 44),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19858, 36),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21398, 36)
      ))
    }

/**
 * The sizes are 46, 38 and 42 bytes. zh 19919 + 38 = 19957, then rescan at 19958.
 */
internal val Res.string.requires_staff: StringResource by lazy {
      StringResource("string:requires_staff", "requires_staff", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23939, 46),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19919, 38),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21463, 42)
      ))
    }

/**
 * The sizes vary widely for a short key: 34 Spanish, 30 zh and 22 default. Default 21506 + 22 =
 * 21528 is followed by reservation_time at 21529.
 */
internal val Res.string.rescan: StringResource by lazy {
      StringResource("string:rescan", "rescan", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 23986, 34),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19958, 30),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21506, 22)
      ))
    }

/**
 * Here the default record (51 bytes) is the longest, larger than the Spanish 35. Its offsets come
 * after reservation_time's in each file, for example zh 19989 + 52 = 20041 against 20042.
 */
internal val Res.string.reservation: StringResource by lazy {
      StringResource("string:reservation", "reservation", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24078, 35),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20042, 39),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21578, 51)
      ))
    }

/**
 * Spanish 24021 + 56 = 24077, one byte before reservation at 24078.
 */
internal val Res.string.reservation_time: StringResource by lazy {
      StringResource("string:reservation_time", "reservation_time", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24021, 56),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 19989, 52),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21529, 48)
      ))
    }

/**
 * Default 21630 + 48 = 21678, then reset_wait_location at 21679.
 */
internal val Res.string.reset_connection: StringResource by lazy {
      StringResource("string:reset_connection", "reset_connection", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24114, 52),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20082, 40),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21630, 48)
      ))
    }

/**
 * The sizes are 71, 51 and 55 bytes. zh 20123 + 51 = 20174, which precedes response_is_null at
 * 20175.
 */
internal val Res.string.reset_wait_location: StringResource by lazy {
      StringResource("string:reset_wait_location", "reset_wait_location", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24167, 71),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20123, 51),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21679, 55)
      ))
    }

/**
 * Spanish 24239 + 52 = 24291, and retry starts at 24292.
 */
internal val Res.string.response_is_null: StringResource by lazy {
      StringResource("string:response_is_null", "response_is_null", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24239, 52),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20175, 40),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21735, 48)
      ))
    }

/**
 * The default and zh records are 21 bytes. zh 20216 + 21 = 20237, one byte before rfid_scanner at
 * 20238.
 */
internal val Res.string.retry: StringResource by lazy {
      StringResource("string:retry", "retry", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24292, 29),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20216, 21),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21784, 21)
      ))
    }

/**
 * The Spanish and zh records are 48 bytes and the default is 44. Default 21806 + 44 = 21850, which
 * precedes robot_location_not_found at 21851.
 */
internal val Res.string.rfid_scanner: StringResource by lazy {
      StringResource("string:rfid_scanner", "rfid_scanner", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24322, 48),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20238, 48),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21806, 44)
      ))
    }

/**
 * Stored after robots in every file: default 22314 + 22 = 22336 against 22337 here. The zh record
 * (25 bytes) is the longest of the three.
 */
internal val Res.string.robot: StringResource by lazy {
      StringResource("string:robot", "robot", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24921, 21),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20761, 25),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22337, 21)
      ))
    }

/**
 * The zh and default records are 64 bytes and the Spanish one is 84. Spanish 24371 + 84 = 24455,
 * then robot_server_info_p1 at 24456.
 */
internal val Res.string.robot_location_not_found: StringResource by lazy {
      StringResource("string:robot_location_not_found", "robot_location_not_found", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24371, 84),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20287, 64),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21851, 64)
      ))
    }

/**
 * The zh record (52 bytes) is larger than the 36 of the other two. Default 21916 + 36 = 21952 is
 * followed by robot_server_info_p2_desktop at 21953, which is stored before robot_server_info_p2.
 */
internal val Res.string.robot_server_info_p1: StringResource by lazy {
      StringResource("string:robot_server_info_p1", "robot_server_info_p1", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24456, 36),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20352, 52),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21916, 36)
      ))
    }

/**
 * Offsets come after those of the _desktop variant: Spanish 24493 + 140 = 24633 against 24634, and
 * zh 20405 + 100 = 20505 against 20506.
 */
internal val Res.string.robot_server_info_p2: StringResource by lazy {
      StringResource("string:robot_server_info_p2", "robot_server_info_p2", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24634, 148),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20506, 100),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22070, 120)
      ))
    }

/**
 * The sizes are 140, 100 and 116 bytes. Its zh record and the p2 zh record are both 100 bytes but
 * sit at different offsets, so an item copied from one key to the other would point at the wrong
 * record.
 */
internal val Res.string.robot_server_info_p2_desktop: StringResource by lazy {
      StringResource("string:robot_server_info_p2_desktop", "robot_server_info_p2_desktop", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24493, 140),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20405, 100),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21953, 116)
      ))
    }

/**
 * Default 22191 + 36 = 22227, one byte before robot_was_heading_to_location at 22228.
 */
internal val Res.string.robot_status: StringResource by lazy {
      StringResource("string:robot_status", "robot_status", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24783, 36),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20607, 44),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22191, 36)
      ))
    }

/**
 * The sizes are 77, 81 and 85 bytes, so here the default is the longest. zh 20652 + 81 = 20733,
 * which precedes robots at 20734.
 */
internal val Res.string.robot_was_heading_to_location: StringResource by lazy {
      StringResource("string:robot_was_heading_to_location", "robot_was_heading_to_location", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24820, 77),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20652, 81),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22228, 85)
      ))
    }

/**
 * Spanish 24898 + 22 = 24920, and robot starts at 24921.
 */
internal val Res.string.robots: StringResource by lazy {
      StringResource("string:robots", "robots", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24898, 22),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20734, 26),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22314, 22)
      ))
    }

/**
 * The record is 21 bytes in each file. It is stored after route_and_route_name and route_extras,
 * for example default 22404 + 36 = 22440 against 22441.
 */
internal val Res.string.route: StringResource by lazy {
      StringResource("string:route", "route", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25029, 21),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20877, 21),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22441, 21)
      ))
    }

/**
 * zh 20787 + 48 = 20835, then route_extras at 20836.
 */
internal val Res.string.route_and_route_name: StringResource by lazy {
      StringResource("string:route_and_route_name", "route_and_route_name", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24943, 44),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20787, 48),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22359, 44)
      ))
    }

/**
 * Spanish 24988 + 40 = 25028, one byte before route at 25029.
 */
internal val Res.string.route_extras: StringResource by lazy {
      StringResource("string:route_extras", "route_extras", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 24988, 40),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20836, 40),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22404, 36)
      ))
    }

/**
 * Default 22463 + 27 = 22490, and save starts at 22491. The Spanish record is 35 bytes.
 */
internal val Res.string.running: StringResource by lazy {
      StringResource("string:running", "running", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25051, 35),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20899, 27),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22463, 27)
      ))
    }

/**
 * The sizes are 24, 20 and 20 bytes. zh 20927 + 20 = 20947, then saving at 20948.
 */
internal val Res.string.save: StringResource by lazy {
      StringResource("string:save", "save", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25087, 24),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20927, 20),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22491, 20)
      ))
    }

/**
 * The zh record (34 bytes) is the largest of the three. Default 22512 + 26 = 22538, which precedes
 * scan_qr_code_prompt at 22539.
 */
internal val Res.string.saving: StringResource by lazy {
      StringResource("string:saving", "saving", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25112, 30),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20948, 34),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22512, 26)
      ))
    }

/**
 * Spanish 25143 + 79 = 25222, then seat_at at 25223.
 */
internal val Res.string.scan_qr_code_prompt: StringResource by lazy {
      StringResource("string:scan_qr_code_prompt", "scan_qr_code_prompt", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25143, 79),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 20983, 59),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22539, 63)
      ))
    }

/**
 * The record is 27 bytes in each file. zh 21043 + 27 = 21070, one byte before select_a_destination
 * at 21071.
 */
internal val Res.string.seat_at: StringResource by lazy {
      StringResource("string:seat_at", "seat_at", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25223, 27),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21043, 27),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22603, 27)
      ))
    }

/**
 * Default 22631 + 56 = 22687, then select_bluetooth_device at 22688.
 */
internal val Res.string.select_a_destination: StringResource by lazy {
      StringResource("string:select_a_destination", "select_a_destination", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25251, 56),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21071, 48),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22631, 56)
      ))
    }

/**
 * The sizes are 75, 55 and 63 bytes. Spanish 25308 + 75 = 25383, which precedes
 * select_existing_customer_from_staff_tasks at 25384.
 */
internal val Res.string.select_bluetooth_device: StringResource by lazy {
      StringResource("string:select_bluetooth_device", "select_bluetooth_device", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25308, 75),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21120, 55),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22688, 63)
      ))
    }

/**
 * The zh and default records are both 113 bytes. zh 21176 + 113 = 21289 is followed by
 * select_printer at 21290.
 */
internal val Res.string.select_existing_customer_from_staff_tasks: StringResource by lazy {
      StringResource("string:select_existing_customer_from_staff_tasks", "select_existing_customer_from_staff_tasks", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25384, 129),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21176, 113),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22752, 113)
      ))
    }

/**
 * Default 22866 + 42 = 22908, one byte before send_fail at 22909.
 */
internal val Res.string.select_printer: StringResource by lazy {
      StringResource("string:select_printer", "select_printer", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25514, 50),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21290, 42),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22866, 42)
      ))
    }

/**
 * The sizes are 37, 33 and 29 bytes. Spanish 25565 + 37 = 25602, then
 * server_e_g_take_customer_orders at 25603.
 */
internal val Res.string.send_fail: StringResource by lazy {
      StringResource("string:send_fail", "send_fail", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25565, 37),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21333, 33),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22909, 29)
      ))
    }

/**
 * The default record (87 bytes) is longer than the Spanish (83) and zh (79) ones. zh 21367 + 79 =
 * 21446, which precedes the next key at 21447.
 */
internal val Res.string.server_e_g_take_customer_orders: StringResource by lazy {
      StringResource("string:server_e_g_take_customer_orders", "server_e_g_take_customer_orders", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25603, 83),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21367, 79),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22939, 87)
      ))
    }

/**
 * The same text appears as the map key in the collector, as the resource key and, with the prefix,
 * as the id, so the collector entry has to stay in step with this declaration. The sizes are 144,
 * 124 and 132 bytes.
 */
internal val Res.string.server_returned_failed_response_type_with_no_message: StringResource by lazy {
      StringResource("string:server_returned_failed_response_type_with_no_message", "server_returned_failed_response_type_with_no_message", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25687, 144),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21447, 124),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23027, 132)
      ))
    }

/**
 * The record is 40 bytes in each file. Default 23160 + 40 = 23200, then service_not_found_name at
 * 23201.
 */
internal val Res.string.service_name: StringResource by lazy {
      StringResource("string:service_name", "service_name", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25832, 40),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21572, 40),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23160, 40)
      ))
    }

/**
 * The sizes are 90, 62 and 74 bytes. Spanish 25873 + 90 = 25963, one byte before settings at
 * 25964.
 */
internal val Res.string.service_not_found_name: StringResource by lazy {
      StringResource("string:service_not_found_name", "service_not_found_name", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25873, 90),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21613, 62),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23201, 74)
      ))
    }

/**
 * zh 21676 + 24 = 21700, which precedes show_customer_to_their_table at 21701.
 */
internal val Res.string.settings: StringResource by lazy {
      StringResource("string:settings", "settings", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25964, 28),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21676, 24),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23276, 28)
      ))
    }

/**
 * Default 23305 + 76 = 23381, then show_hidden_options at 23382.
 */
internal val Res.string.show_customer_to_their_table: StringResource by lazy {
      StringResource("string:show_customer_to_their_table", "show_customer_to_their_table", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 25993, 80),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21701, 60),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23305, 76)
      ))
    }

/**
 * This is the last declaration. Its records end at 26074 + 59 = 26133 (Spanish), 21762 + 51 =
 * 21813 (zh) and 23382 + 55 = 23437 (default), the highest bytes any item here reaches in each
 * file.
 */
internal val Res.string.show_hidden_options: StringResource by lazy {
      StringResource("string:show_hidden_options", "show_hidden_options", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26074, 59),
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21762, 51),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23382, 55)
      ))
    }

/**
 * Copies every resource declared above into the supplied map under its key; callers must opt in to
 * InternalResourceApi to call it. Reading each property triggers its lazy initializer, so after
 * one call all 100 StringResource objects exist. MutableMap.put replaces any value already stored
 * under the same key. If another collector writes one of these keys into the same map, whichever
 * call runs last decides that entry.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // Keys go in in declaration order. Each map key is the same text as the resource's second
  // constructor argument, and lazy returns one instance, so a lookup by this string gives the same
  // object as reading the property.
  map.put("pick_up_request", Res.string.pick_up_request)
  map.put("pickup_and_deliver", Res.string.pickup_and_deliver)
  map.put("pickup_and_deliver_to_table", Res.string.pickup_and_deliver_to_table)
  map.put("pickup_from", Res.string.pickup_from)
  map.put("pickup_unfulfilled", Res.string.pickup_unfulfilled)
  map.put("please_wait_a_moment", Res.string.please_wait_a_moment)
  map.put("previous_print_tasks", Res.string.previous_print_tasks)
  map.put("print_cancelled", Res.string.print_cancelled)
  map.put("print_copies", Res.string.print_copies)
  map.put("print_non_order_copies", Res.string.print_non_order_copies)
  map.put("print_preview", Res.string.print_preview)
  map.put("print_tasks_hint", Res.string.print_tasks_hint)
  // The plain and _desktop hint keys are registered as separate entries; nothing here chooses
  // between them.
  map.put("print_tasks_hint_desktop", Res.string.print_tasks_hint_desktop)
  map.put("printed", Res.string.printed)
  map.put("printer", Res.string.printer)
  map.put("printer_connection_failed", Res.string.printer_connection_failed)
  map.put("printer_connection_status", Res.string.printer_connection_status)
  map.put("printer_font_size", Res.string.printer_font_size)
  map.put("printer_font_size_helper", Res.string.printer_font_size_helper)
  map.put("printer_font_size_large", Res.string.printer_font_size_large)
  map.put("printer_font_size_regular", Res.string.printer_font_size_regular)
  map.put("printer_not_selected", Res.string.printer_not_selected)
  map.put("printer_paper_width", Res.string.printer_paper_width)
  map.put("printer_paper_width_helper", Res.string.printer_paper_width_helper)
  map.put("printer_settings", Res.string.printer_settings)
  map.put("printer_status", Res.string.printer_status)
  map.put("printer_status_idle", Res.string.printer_status_idle)
  map.put("printer_status_offline", Res.string.printer_status_offline)
  map.put("printer_status_processing", Res.string.printer_status_processing)
  map.put("printer_status_stopped", Res.string.printer_status_stopped)
  map.put("printer_status_unknown", Res.string.printer_status_unknown)
  map.put("printer_test_print_in_progress", Res.string.printer_test_print_in_progress)
  map.put("printer_test_print_requires_enabled", Res.string.printer_test_print_requires_enabled)
  map.put("printer_test_print_select_first", Res.string.printer_test_print_select_first)
  map.put("printer_toggle_requires_connection", Res.string.printer_toggle_requires_connection)
  map.put("printer_width_58mm", Res.string.printer_width_58mm)
  map.put("printer_width_80mm", Res.string.printer_width_80mm)
  map.put("printers_section", Res.string.printers_section)
  map.put("prints", Res.string.prints)
  map.put("qr_scanner_error", Res.string.qr_scanner_error)
  map.put("question", Res.string.question)
  map.put("queued", Res.string.queued)
  map.put("quick_actions", Res.string.quick_actions)
  map.put("receive_notifications", Res.string.receive_notifications)
  map.put("receive_notifications_desc", Res.string.receive_notifications_desc)
  map.put("recording_auth_loading", Res.string.recording_auth_loading)
  map.put("recording_auth_not_loaded_warning", Res.string.recording_auth_not_loaded_warning)
  map.put("recording_available", Res.string.recording_available)
  map.put("recording_not_loaded_warning", Res.string.recording_not_loaded_warning)
  map.put("refresh_page", Res.string.refresh_page)
  map.put("refresh_printers", Res.string.refresh_printers)
  map.put("remote_prints", Res.string.remote_prints)
  map.put("reorder", Res.string.reorder)
  // Here repeat is inserted before repeat_action, unlike its place in the packaged files.
  // Insertion order has no effect on lookups, which go by key.
  map.put("repeat", Res.string.repeat)
  map.put("repeat_action", Res.string.repeat_action)
  map.put("repeat_infinite_times", Res.string.repeat_infinite_times)
  map.put("repeat_more_time_s", Res.string.repeat_more_time_s)
  map.put("repeat_text_field", Res.string.repeat_text_field)
  map.put("report_bug", Res.string.report_bug)
  map.put("reprint", Res.string.reprint)
  map.put("reprinted", Res.string.reprinted)
  map.put("request", Res.string.request)
  map.put("request_type", Res.string.request_type)
  map.put("requires_staff", Res.string.requires_staff)
  map.put("rescan", Res.string.rescan)
  map.put("reservation", Res.string.reservation)
  map.put("reservation_time", Res.string.reservation_time)
  map.put("reset_connection", Res.string.reset_connection)
  map.put("reset_wait_location", Res.string.reset_wait_location)
  map.put("response_is_null", Res.string.response_is_null)
  map.put("retry", Res.string.retry)
  map.put("rfid_scanner", Res.string.rfid_scanner)
  map.put("robot", Res.string.robot)
  map.put("robot_location_not_found", Res.string.robot_location_not_found)
  map.put("robot_server_info_p1", Res.string.robot_server_info_p1)
  map.put("robot_server_info_p2", Res.string.robot_server_info_p2)
  // The _desktop variant gets its own entry next to robot_server_info_p2, just as the
  // print_tasks_hint pair does.
  map.put("robot_server_info_p2_desktop", Res.string.robot_server_info_p2_desktop)
  map.put("robot_status", Res.string.robot_status)
  map.put("robot_was_heading_to_location", Res.string.robot_was_heading_to_location)
  map.put("robots", Res.string.robots)
  map.put("route", Res.string.route)
  map.put("route_and_route_name", Res.string.route_and_route_name)
  map.put("route_extras", Res.string.route_extras)
  map.put("running", Res.string.running)
  map.put("save", Res.string.save)
  map.put("saving", Res.string.saving)
  map.put("scan_qr_code_prompt", Res.string.scan_qr_code_prompt)
  map.put("seat_at", Res.string.seat_at)
  map.put("select_a_destination", Res.string.select_a_destination)
  map.put("select_bluetooth_device", Res.string.select_bluetooth_device)
  map.put("select_existing_customer_from_staff_tasks", Res.string.select_existing_customer_from_staff_tasks)
  map.put("select_printer", Res.string.select_printer)
  map.put("send_fail", Res.string.send_fail)
  map.put("server_e_g_take_customer_orders", Res.string.server_e_g_take_customer_orders)
  map.put("server_returned_failed_response_type_with_no_message", Res.string.server_returned_failed_response_type_with_no_message)
  map.put("service_name", Res.string.service_name)
  map.put("service_not_found_name", Res.string.service_not_found_name)
  map.put("settings", Res.string.settings)
  map.put("show_customer_to_their_table", Res.string.show_customer_to_their_table)
  // After this last put the map holds every key declared above, plus whatever entries it held
  // before the call, since nothing here removes or clears entries.
  map.put("show_hidden_options", Res.string.show_hidden_options)
}
