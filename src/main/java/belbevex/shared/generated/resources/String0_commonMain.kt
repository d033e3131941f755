/*
 * Builds one lazily created StringResource per text key on Res.string and registers all of them by
 * key in a map the caller passes in. Each resource is given an id made of "string:" plus the key,
 * the bare key itself, and a set of ResourceItems. Each item pairs a language qualifier set with a
 * path built from MD, plus a start position and a length that locate the text inside that .cvr
 * file. No file is opened by the code here; the items only record where each translation lies.
 * _collectCommonMainString0Resources is the one place that reads every property, so calling it
 * forces all of them to be created.
 */
package belbevex.shared.generated.resources

import kotlin.collections.MutableMap
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by every path in this file, so a resource path reads like
 * "composeResources/belbevex.shared.generated.resources/values-es/strings.commonMain.cvr".
 * Renaming the folder means changing this one constant, not each entry.
 */
private const val MD: String = "composeResources/belbevex.shared.generated.resources/"

/**
 * The opt-in on InternalResourceApi is what allows the StringResource and ResourceItem
 * constructors below to be called, because the Compose resources library marks them as internal
 * API; without it each call is a compile error. Every property in this list has this same shape,
 * so the notes given on the first few properties apply to all the others.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._10_hour: StringResource by lazy {
      // The set holds three items: one qualified for Spanish, one for Chinese, and one with an
      // empty qualifier set, which carries no language condition. setOf keeps insertion order. In
      // the Spanish file this text covers positions 10 through 37 (10 + 28), and the next Spanish
      // entry, _10_min, begins at 39, one position after that end.
      StringResource("string:_10_hour", "_10_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 28),
      ))
}
/**
 * by lazy builds the StringResource on first read and returns the same instance on every later
 * read. In the default synchronized mode, two threads reading at once still get a single object.
 * Because the delegate belongs to a top-level extension property, one instance is shared by every
 * receiver, and the receiver is never read.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._10_min: StringResource by lazy {
      // The Spanish and unqualified items agree here (start 39, length 23), but the Chinese item
      // is 27 long. In the Chinese file 39 + 27 = 66, so the Chinese _10_sec starts at 67 rather
      // than 63.
      StringResource("string:_10_min", "_10_min", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 39, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 39, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39, 23),
      ))
}
/**
 * Each file keeps its own positions, so the files drift apart as soon as their lengths differ. The
 * Spanish and unqualified _10_sec start at 63, but the Chinese one starts at 67, because the
 * Chinese _10_min ran four longer.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._10_sec: StringResource by lazy {
      StringResource("string:_10_sec", "_10_sec", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 63, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 67, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63, 23),
      ))
}
/**
 * Each entry starts at the previous entry's start plus its length plus one, counted within the
 * same file. The Spanish _10_sec gives 63 + 23 + 1 = 87, and the Chinese one gives 67 + 23 + 1 =
 * 91, which are the starts used here.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._12_hour: StringResource by lazy {
      StringResource("string:_12_hour", "_12_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 87, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 91, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87, 28),
      ))
}
/**
 * The Spanish _15_min covers 116 through 138, and _15_sec begins at 140. The Chinese item is 27
 * long, so in that file the next start moves to 120 + 27 + 1 = 148.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._15_min: StringResource by lazy {
      StringResource("string:_15_min", "_15_min", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 116, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 120, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116, 23),
      ))
}
/**
 * The Chinese _15_sec starts at 148 while the Spanish and unqualified ones start at 140, so the
 * gap between the Chinese file and the other two has grown to eight positions.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._15_sec: StringResource by lazy {
      StringResource("string:_15_sec", "_15_sec", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 140, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 148, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140, 23),
      ))
}
/**
 * The Spanish _1_day spans 22 and starts at 164 = 140 + 23 + 1. The Chinese one starts at 172 =
 * 148 + 23 + 1, keeping the eight-position gap.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._1_day: StringResource by lazy {
      StringResource("string:_1_day", "_1_day", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 164, 22),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 172, 22),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164, 22),
      ))
}
/**
 * Spanish: 164 + 22 + 1 = 187. The Chinese item is again four longer (27 against 23), so the
 * Chinese _1_min lands at 195 + 27 + 1 = 223.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._1_hour: StringResource by lazy {
      StringResource("string:_1_hour", "_1_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 187, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 195, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 187, 23),
      ))
}
/**
 * The Spanish _1_min ends at 232, which puts _20_min at 234. The Chinese item covers 223 through
 * 248, so the Chinese _20_min starts at 250.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._1_min: StringResource by lazy {
      StringResource("string:_1_min", "_1_min", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 211, 22),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 223, 26),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 211, 22),
      ))
}
/**
 * Spanish: 234 + 23 + 1 = 258 for _24_hour. Chinese: 250 + 27 + 1 = 278, so the gap between the
 * files has reached twenty.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._20_min: StringResource by lazy {
      StringResource("string:_20_min", "_20_min", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 234, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 250, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 234, 23),
      ))
}
/**
 * _24_hour is 28 long in all three files, so the gap stays at twenty. The Spanish _2_hour follows
 * at 258 + 28 + 1 = 287, and the Chinese one at 307.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._24_hour: StringResource by lazy {
      StringResource("string:_24_hour", "_24_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 258, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 278, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 258, 28),
      ))
}
/**
 * Spanish 287 + 27 + 1 = 315 and Chinese 307 + 27 + 1 = 335 give the starts of _2_min. The
 * unqualified item mirrors the Spanish numbers.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._2_hour: StringResource by lazy {
      StringResource("string:_2_hour", "_2_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 287, 27),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 307, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 287, 27),
      ))
}
/**
 * The Chinese _2_min is 26 long against 22 elsewhere, so the Chinese _30_min begins at 335 + 26 +
 * 1 = 362 while the Spanish one begins at 315 + 22 + 1 = 338.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._2_min: StringResource by lazy {
      StringResource("string:_2_min", "_2_min", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 315, 22),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 335, 26),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 315, 22),
      ))
}
/**
 * The Spanish _30_min starts at 338 and the Chinese one at 362. The Chinese item, 27 long, moves
 * the Chinese _30_sec to 390.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._30_min: StringResource by lazy {
      StringResource("string:_30_min", "_30_min", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 338, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 362, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 338, 23),
      ))
}
/**
 * The Spanish _30_sec starts at 362, the same number as the Chinese _30_min. Positions count
 * within one file only, so equal numbers in different files have nothing to do with each other.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._30_sec: StringResource by lazy {
      StringResource("string:_30_sec", "_30_sec", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 362, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 390, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 362, 23),
      ))
}
/**
 * Spanish 362 + 23 + 1 = 386 and Chinese 390 + 23 + 1 = 414. From _3_hour through _5_hour all
 * three files use length 27, so the gaps hold steady.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._3_hour: StringResource by lazy {
      StringResource("string:_3_hour", "_3_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 386, 27),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 414, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 386, 27),
      ))
}
/**
 * The Spanish _4_hour starts at 386 + 27 + 1 = 414 and the Chinese one at 414 + 27 + 1 = 442. Each
 * step here advances by 28 in both files.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._4_hour: StringResource by lazy {
      StringResource("string:_4_hour", "_4_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 414, 27),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 442, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 414, 27),
      ))
}
/**
 * This is the last hour entry before the minute entries. Spanish 442 + 27 + 1 = 470 and Chinese
 * 470 + 27 + 1 = 498 are where _5_min starts.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._5_hour: StringResource by lazy {
      StringResource("string:_5_hour", "_5_hour", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 442, 27),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 470, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 442, 27),
      ))
}
/**
 * The Spanish _5_min covers 470 through 491, so _5_sec begins at 493. The Chinese item is 26 long,
 * so the Chinese _5_sec begins at 498 + 26 + 1 = 525.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._5_min: StringResource by lazy {
      StringResource("string:_5_min", "_5_min", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 470, 22),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 498, 26),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 470, 22),
      ))
}
/**
 * The Spanish and unqualified items both start at 493 but span 18 and 22. Each length fits its own
 * file: the next Spanish entry begins at 493 + 18 + 1 = 512 and the next unqualified entry at 493
 * + 22 + 1 = 516.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string._5_sec: StringResource by lazy {
      StringResource("string:_5_sec", "_5_sec", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 493, 18),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 525, 22),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 493, 22),
      ))
}
/**
 * The call is split over two lines only for width. The Spanish start of 611 equals 512 + 98 + 1,
 * so in each file this text sits right after a_new_version_is_available_version. Order within a
 * file therefore does not follow the order of these declarations.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.a_new_version_is_available: StringResource by lazy {
      StringResource("string:a_new_version_is_available",
      "a_new_version_is_available", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 611, 82),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 627, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 603, 70),
      ))
}
/**
 * This entry covers Spanish 512 through 609, Chinese 548 through 625 and unqualified 516 through
 * 601. The shorter key follows it in each file: 627 in Chinese and 603 unqualified.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.a_new_version_is_available_version: StringResource by lazy {
      StringResource("string:a_new_version_is_available_version",
      "a_new_version_is_available_version", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 512, 98),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 548, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 516, 86),
      ))
}
/**
 * The starts follow from the shorter version entry in each file: Spanish 611 + 82 + 1 = 694,
 * Chinese 627 + 62 + 1 = 690 and unqualified 603 + 70 + 1 = 674.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.about_dialog_message: StringResource by lazy {
      StringResource("string:about_dialog_message", "about_dialog_message", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 694, 48),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 690, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 674, 48),
      ))
}
/**
 * The Spanish and Chinese items both start at 743, because 694 + 48 and 690 + 52 both give 742.
 * The unqualified one starts at 674 + 48 + 1 = 723.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.about_dialog_title: StringResource by lazy {
      StringResource("string:about_dialog_title", "about_dialog_title", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 743, 46),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 743, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 723, 42),
      ))
}
/**
 * Spanish 743 + 46 + 1 = 790, Chinese 743 + 42 + 1 = 786 and unqualified 723 + 42 + 1 = 766.
 * Lengths here run from 37 in Chinese to 49 in Spanish.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.access_code_label: StringResource by lazy {
      StringResource("string:access_code_label", "access_code_label", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 790, 49),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 786, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 766, 41),
      ))
}
/**
 * Spanish 790 + 49 + 1 = 840, Chinese 786 + 37 + 1 = 824 and unqualified 766 + 41 + 1 = 808. The
 * Chinese and unqualified items share length 54.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.access_code_with_value: StringResource by lazy {
      StringResource("string:access_code_with_value", "access_code_with_value", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 840, 62),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 824, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 808, 54),
      ))
}
/**
 * In Spanish, acknowledge_and_delete covers 903 through 960, acknowledged starts at 962 and runs
 * 52, and this entry starts at 962 + 52 + 1 = 1015. Of the three acknowledge keys, this one comes
 * last in every file.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.acknowledge: StringResource by lazy {
      StringResource("string:acknowledge", "acknowledge", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1015, 47),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 987, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 983, 55),
      ))
}
/**
 * The Spanish start of 903 equals 840 + 62 + 1, which places it right after
 * access_code_with_value. The Chinese start of 879 is 824 + 54 + 1, and the unqualified 863 is 808
 * + 54 + 1.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.acknowledge_and_delete: StringResource by lazy {
      StringResource("string:acknowledge_and_delete", "acknowledge_and_delete", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 903, 58),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 879, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 863, 62),
      ))
}
/**
 * The unqualified item starts at 863 + 62 + 1 = 926, and 926 + 56 + 1 = 983 is where the
 * unqualified acknowledge begins. The Chinese numbers follow the same rule: 930 + 56 + 1 = 987.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.acknowledged: StringResource by lazy {
      StringResource("string:acknowledged", "acknowledged", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 962, 52),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 930, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 926, 56),
      ))
}
/**
 * The Chinese and unqualified items share both start 1039 and length 49. They reach 1039 from
 * different predecessors: Chinese 987 + 51 + 1 and unqualified 983 + 55 + 1.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.action_intent: StringResource by lazy {
      StringResource("string:action_intent", "action_intent", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1063, 57),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1039, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1039, 49),
      ))
}
/**
 * The short key add comes after its longer siblings in each file. For example, the Spanish address
 * ends at 1315 and add starts at 1317, and the Chinese address ends at 1239 with add at 1241.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.add: StringResource by lazy {
      StringResource("string:add", "add", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1317, 23),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1241, 19),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1253, 15),
      ))
}
/**
 * The Spanish start of 1121 equals action_intent's 1063 + 57 + 1. The Chinese and unqualified
 * items again match each other at 1089 with length 43.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.add_access_code: StringResource by lazy {
      StringResource("string:add_access_code", "add_access_code", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1121, 59),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1089, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1089, 43),
      ))
}
/**
 * The lengths differ in all three files: 43, 39 and 35. The Spanish start is 1121 + 59 + 1 = 1181,
 * and the Chinese and unqualified starts are both 1089 + 43 + 1 = 1133.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.add_printer: StringResource by lazy {
      StringResource("string:add_printer", "add_printer", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1181, 43),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1133, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1133, 35),
      ))
}
/**
 * The Chinese item starts at 1133 + 39 + 1 = 1173, and the unqualified one at 1133 + 35 + 1 =
 * 1169. Once the lengths split at add_printer, these two files stop sharing positions.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.additional_requests: StringResource by lazy {
      StringResource("string:additional_requests", "additional_requests", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1225, 59),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1173, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1169, 55),
      ))
}
/**
 * The Spanish start is 1225 + 59 + 1 = 1285. Address covers 1285 through 1315 in Spanish, and the
 * entry after it in that file is add at 1317.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.address: StringResource by lazy {
      StringResource("string:address", "address", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1285, 31),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1217, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1225, 27),
      ))
}
/**
 * As with add, the bare key follows its longer sibling: the Spanish all_current_print_tasks covers
 * 1341 through 1407, and all starts at 1409. The Chinese and Spanish items are 19 long and the
 * unqualified one 15.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.all: StringResource by lazy {
      StringResource("string:all", "all", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1409, 19),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1317, 19),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1333, 15),
      ))
}
/**
 * The Spanish start of 1341 equals 1317 + 23 + 1, right after add. The unqualified item starts at
 * 1253 + 15 + 1 = 1269, following the unqualified add.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.all_current_print_tasks: StringResource by lazy {
      StringResource("string:all_current_print_tasks", "all_current_print_tasks", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1341, 67),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1261, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1269, 63),
      ))
}
/**
 * This is one of the longer texts, spanning 137 positions in Spanish, from 1429 to 1565. 1429 is
 * 1409 + 19 + 1, right after all. The call is split over two lines only for width.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.an_error_occurred_with_response_code_body: StringResource by lazy {
      StringResource("string:an_error_occurred_with_response_code_body",
      "an_error_occurred_with_response_code_body", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1429, 137),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1337, 117),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1349, 121),
      ))
}
/**
 * Each start sits right after the longer error entry: Spanish 1429 + 137 + 1 = 1567, Chinese 1337
 * + 117 + 1 = 1455 and unqualified 1349 + 121 + 1 = 1471.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.an_unknown_error_occurred: StringResource by lazy {
      StringResource("string:an_unknown_error_occurred",
      "an_unknown_error_occurred", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1567, 73),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1455, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1471, 69),
      ))
}
/**
 * Spanish 1567 + 73 + 1 = 1641, Chinese 1455 + 57 + 1 = 1513 and unqualified 1471 + 69 + 1 = 1541.
 * The Spanish and unqualified items share length 38.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.and_deliver_to: StringResource by lazy {
      StringResource("string:and_deliver_to", "and_deliver_to", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1641, 38),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1513, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1541, 38),
      ))
}
/**
 * The Spanish start is 1641 + 38 + 1 = 1680 and the Chinese start 1513 + 34 + 1 = 1548. The
 * Chinese and unqualified items are both 55 long.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.android_battery: StringResource by lazy {
      StringResource("string:android_battery", "android_battery", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1680, 59),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1548, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1580, 55),
      ))
}
/**
 * Here the Chinese item, at 162, is longer than the Spanish one at 158 and the unqualified one at
 * 150. The Spanish start is 1680 + 59 + 1 = 1740.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.are_you_sure_you_want_to_cancel_all_prints: StringResource by lazy {
      StringResource("string:are_you_sure_you_want_to_cancel_all_prints",
      "are_you_sure_you_want_to_cancel_all_prints", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1740, 158),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1604, 162),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1636, 150),
      ))
}
/**
 * The Spanish start is 1740 + 158 + 1 = 1899 and the Chinese start 1604 + 162 + 1 = 1767. The
 * Spanish text, 141 long, is the longest of the three here.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.are_you_sure_you_want_to_cancel_print: StringResource by lazy {
      StringResource("string:are_you_sure_you_want_to_cancel_print",
      "are_you_sure_you_want_to_cancel_print", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 1899, 141),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1767, 125),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1787, 121),
      ))
}
/**
 * The Spanish start is 1899 + 141 + 1 = 2041 and the unqualified start 1787 + 121 + 1 = 1909. The
 * Spanish and unqualified items share length 91.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.are_you_sure_you_want_to_delete: StringResource by lazy {
      StringResource("string:are_you_sure_you_want_to_delete",
      "are_you_sure_you_want_to_delete", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2041, 91),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1893, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1909, 91),
      ))
}
/**
 * The unqualified item, 117 long, is the longest of the three. Its start is 1909 + 91 + 1 = 2001,
 * and the Spanish start is 2041 + 91 + 1 = 2133.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.are_you_sure_you_want_to_leave_without_saving: StringResource by lazy {
      StringResource("string:are_you_sure_you_want_to_leave_without_saving",
      "are_you_sure_you_want_to_leave_without_saving", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2133, 105),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1977, 97),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2001, 117),
      ))
}
/**
 * The Spanish start is 2133 + 105 + 1 = 2239 and the unqualified start 2001 + 117 + 1 = 2119. The
 * Chinese item starts at 1977 + 97 + 1 = 2075.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.are_you_sure_you_want_to_reset_wait_location: StringResource by lazy {
      StringResource("string:are_you_sure_you_want_to_reset_wait_location",
      "are_you_sure_you_want_to_reset_wait_location", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2239, 128),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2075, 96),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2119, 112),
      ))
}
/**
 * The Spanish start is 2239 + 128 + 1 = 2368. The Chinese item starts at 2075 + 96 + 1 = 2172.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.audio_downloaded_to: StringResource by lazy {
      StringResource("string:audio_downloaded_to", "audio_downloaded_to", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2368, 71),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2172, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2232, 71),
      ))
}
/**
 * At 205, this is the longest Spanish span in this list. It covers 2440 through 2644, where 2440
 * is 2368 + 71 + 1.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.audio_load_failed_message: StringResource by lazy {
      StringResource("string:audio_load_failed_message",
      "audio_load_failed_message", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2440, 205),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2232, 133),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2304, 153),
      ))
}
/**
 * The Spanish start is 2440 + 205 + 1 = 2646. The Chinese start is 2232 + 133 + 1 = 2366, and the
 * unqualified start is 2304 + 153 + 1 = 2458.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.audio_recording: StringResource by lazy {
      StringResource("string:audio_recording", "audio_recording", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2646, 39),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2366, 31),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2458, 35),
      ))
}
/**
 * The Spanish start is 2646 + 39 + 1 = 2686. This Spanish item covers 2686 through 2868, so the
 * next Spanish entry, back, starts at 2870.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.automatic_translation_disabled_desc: StringResource by lazy {
      StringResource("string:automatic_translation_disabled_desc",
      "automatic_translation_disabled_desc", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2686, 183),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2398, 139),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2494, 171),
      ))
}
/**
 * back is 20 long in all three files. The Spanish start is 2686 + 183 + 1 = 2870 and the Chinese
 * start 2398 + 139 + 1 = 2538.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.back: StringResource by lazy {
      StringResource("string:back", "back", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2870, 20),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2538, 20),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2666, 20),
      ))
}
/**
 * battery is 35 long in all three files. Each start is one past back's end: Spanish 2891, Chinese
 * 2559 and unqualified 2687.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.battery: StringResource by lazy {
      StringResource("string:battery", "battery", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2891, 35),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2559, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2687, 35),
      ))
}
/**
 * The Spanish start is 2891 + 35 + 1 = 2927. The Chinese item, 26 long, is the shortest of the
 * three here.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bill_split: StringResource by lazy {
      StringResource("string:bill_split", "bill_split", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2927, 46),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2595, 26),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2723, 34),
      ))
}
/**
 * The Spanish start is 2927 + 46 + 1 = 2974 and the Chinese start 2595 + 26 + 1 = 2622. The
 * Chinese and unqualified items share length 29.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.billed_to: StringResource by lazy {
      StringResource("string:billed_to", "billed_to", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 2974, 33),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2622, 29),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2758, 29),
      ))
}
/**
 * The bare bluetooth key sits after every bluetooth_ entry in each file: in Spanish,
 * bluetooth_turn_on ends at 4052 and this item starts at 4054. In Chinese the start is 3408 + 85 +
 * 1 = 3494.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth: StringResource by lazy {
      StringResource("string:bluetooth", "bluetooth", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4054, 29),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3494, 25),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3762, 29),
      ))
}
/**
 * In the file this comes after _device_select, _devices_available and _devices_paired. The Spanish
 * start is 3148 + 64 + 1 = 3213.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_device: StringResource by lazy {
      StringResource("string:bluetooth_device", "bluetooth_device", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3213, 52),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2813, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2965, 48),
      ))
}
/**
 * This is the first bluetooth entry in each file. The Spanish start is billed_to's 2974 + 33 + 1 =
 * 3008, and the unqualified start is 2758 + 29 + 1 = 2788.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_device_select: StringResource by lazy {
      StringResource("string:bluetooth_device_select", "bluetooth_device_select", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3008, 71),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2652, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2788, 63),
      ))
}
/**
 * The Spanish start is 3008 + 71 + 1 = 3080 and the Chinese start 2652 + 55 + 1 = 2708.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_devices_available: StringResource by lazy {
      StringResource("string:bluetooth_devices_available", "bluetooth_devices_available", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3080, 67),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2708, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2852, 59),
      ))
}
/**
 * The Spanish start is 3080 + 67 + 1 = 3148. The Chinese and unqualified items share length 52.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_devices_paired: StringResource by lazy {
      StringResource("string:bluetooth_devices_paired", "bluetooth_devices_paired", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3148, 64),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2760, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2912, 52),
      ))
}
/**
 * The Spanish start is bluetooth_device's 3213 + 52 + 1 = 3266. The Spanish and unqualified items
 * share length 48.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_enable: StringResource by lazy {
      StringResource("string:bluetooth_enable", "bluetooth_enable", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3266, 48),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2854, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3014, 48),
      ))
}
/**
 * In the file this follows its own _desc entry: the Spanish _desc covers 3315 through 3458, and
 * this item starts at 3460.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_permission_denied: StringResource by lazy {
      StringResource("string:bluetooth_permission_denied", "bluetooth_permission_denied", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3460, 75),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3016, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3208, 71),
      ))
}
/**
 * The Spanish start is 3266 + 48 + 1 = 3315. The Spanish and unqualified items are both 144 long,
 * and the Chinese one is 120.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_permission_denied_desc: StringResource by lazy {
      StringResource("string:bluetooth_permission_denied_desc",
      "bluetooth_permission_denied_desc", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3315, 144),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2895, 120),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3063, 144),
      ))
}
/**
 * This follows its _desc entry in the file: Spanish 3536 + 150 + 1 = 3687. The Spanish item, at
 * 117, is the longest of the three.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_permission_required: StringResource by lazy {
      StringResource("string:bluetooth_permission_required", "bluetooth_permission_required", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3687, 117),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3191, 89),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3415, 109),
      ))
}
/**
 * The Spanish start is 3460 + 75 + 1 = 3536 and the Chinese start 3016 + 59 + 1 = 3076.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_permission_required_desc: StringResource by lazy {
      StringResource("string:bluetooth_permission_required_desc",
      "bluetooth_permission_required_desc", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3536, 150),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3076, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3280, 134),
      ))
}
/**
 * The Spanish start is 3687 + 117 + 1 = 3805. The Spanish and unqualified items share length 66.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_scan_in_progress: StringResource by lazy {
      StringResource("string:bluetooth_scan_in_progress", "bluetooth_scan_in_progress", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3805, 66),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3281, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3525, 66),
      ))
}
/**
 * The Spanish start is 3805 + 66 + 1 = 3872 and the Chinese start 3281 + 62 + 1 = 3344.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_select_device: StringResource by lazy {
      StringResource("string:bluetooth_select_device", "bluetooth_select_device", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3872, 79),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3344, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3592, 67),
      ))
}
/**
 * The Spanish start is 3872 + 79 + 1 = 3952. The Spanish and unqualified items are both 101 long,
 * so the bare bluetooth entry follows at 4054 in Spanish and 3762 unqualified.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bluetooth_turn_on: StringResource by lazy {
      StringResource("string:bluetooth_turn_on", "bluetooth_turn_on", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 3952, 101),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3408, 85),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3660, 101),
      ))
}
/**
 * The Spanish start is bluetooth's 4054 + 29 + 1 = 4084. The Chinese start is 3494 + 25 + 1 =
 * 3520.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bug_description: StringResource by lazy {
      StringResource("string:bug_description", "bug_description", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4084, 55),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3520, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3792, 43),
      ))
}
/**
 * The Spanish start is 4084 + 55 + 1 = 4140. The Chinese and unqualified items share length 61.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bug_report_sentry_message: StringResource by lazy {
      StringResource("string:bug_report_sentry_message", "bug_report_sentry_message", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4140, 65),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3560, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3836, 61),
      ))
}
/**
 * The Spanish start is 4140 + 65 + 1 = 4206 and the Chinese start 3560 + 61 + 1 = 3622.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bug_report_submit_failed: StringResource by lazy {
      StringResource("string:bug_report_submit_failed", "bug_report_submit_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4206, 84),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3622, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3898, 72),
      ))
}
/**
 * In the file this follows its _message entry: Spanish 4291 + 96 + 1 = 4388 and Chinese 3691 + 96
 * + 1 = 3788.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bug_report_submitted: StringResource by lazy {
      StringResource("string:bug_report_submitted", "bug_report_submitted", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4388, 48),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3788, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4064, 56),
      ))
}
/**
 * The Spanish start is 4206 + 84 + 1 = 4291. The Spanish and Chinese items are both 96 long, and
 * the unqualified one is 92.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bug_report_submitted_message: StringResource by lazy {
      StringResource("string:bug_report_submitted_message",
      "bug_report_submitted_message", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4291, 96),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3691, 96),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3971, 92),
      ))
}
/**
 * The Spanish start is 4388 + 48 + 1 = 4437 and the unqualified start 4064 + 56 + 1 = 4121.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.bug_report_title: StringResource by lazy {
      StringResource("string:bug_report_title", "bug_report_title", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4437, 44),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3837, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4121, 40),
      ))
}
/**
 * The Spanish start is 4437 + 44 + 1 = 4482. The Chinese and unqualified items share length 56.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.buttons_receiver: StringResource by lazy {
      StringResource("string:buttons_receiver", "buttons_receiver", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4482, 60),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3878, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4162, 56),
      ))
}
/**
 * The Spanish start is 4482 + 60 + 1 = 4543. The Spanish item, at 55, is the longest of the three.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.called_for_help: StringResource by lazy {
      StringResource("string:called_for_help", "called_for_help", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4543, 55),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3935, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4219, 43),
      ))
}
/**
 * The Spanish start is 4543 + 55 + 1 = 4599 and the Chinese start 3935 + 39 + 1 = 3975.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.camera_permission_denied: StringResource by lazy {
      StringResource("string:camera_permission_denied", "camera_permission_denied", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4599, 68),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3975, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4263, 64),
      ))
}
/**
 * The Spanish start is 4599 + 68 + 1 = 4668 and the unqualified start 4263 + 64 + 1 = 4328.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.camera_permission_required: StringResource by lazy {
      StringResource("string:camera_permission_required", "camera_permission_required", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4668, 74),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4032, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4328, 70),
      ))
}
/**
 * The Spanish start is 4668 + 74 + 1 = 4743. The Spanish and Chinese items share length 48.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.can_start_in: StringResource by lazy {
      StringResource("string:can_start_in", "can_start_in", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4743, 48),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4091, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4399, 44),
      ))
}
/**
 * The bare key cancel follows every cancel_ entry in the file: in Spanish, cancel_print covers
 * 4946 through 4993, and this item starts at 4995.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cancel: StringResource by lazy {
      StringResource("string:cancel", "cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4995, 26),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4307, 22),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4619, 22),
      ))
}
/**
 * The Spanish start is can_start_in's 4743 + 48 + 1 = 4792. The Chinese and unqualified items
 * share length 49.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cancel_all_prints: StringResource by lazy {
      StringResource("string:cancel_all_prints", "cancel_all_prints", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4792, 65),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4140, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4444, 49),
      ))
}
/**
 * The Spanish start is 4792 + 65 + 1 = 4858. The unqualified item, at 50, is the longest of the
 * three.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cancel_appointment: StringResource by lazy {
      StringResource("string:cancel_appointment", "cancel_appointment", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4858, 46),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4190, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4494, 50),
      ))
}
/**
 * The Spanish start is 4858 + 46 + 1 = 4905 and the Chinese start 4190 + 42 + 1 = 4233.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cancel_order: StringResource by lazy {
      StringResource("string:cancel_order", "cancel_order", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4905, 40),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4233, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4545, 36),
      ))
}
/**
 * The Spanish start is 4905 + 40 + 1 = 4946. The Chinese and unqualified items are both 36 long,
 * so cancel follows at 4307 and 4619.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cancel_print: StringResource by lazy {
      StringResource("string:cancel_print", "cancel_print", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 4946, 48),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4270, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4582, 36),
      ))
}
/**
 * The Spanish start is cancel's 4995 + 26 + 1 = 5022. The Chinese start is 4307 + 22 + 1 = 4330.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cannot_be_blank: StringResource by lazy {
      StringResource("string:cannot_be_blank", "cannot_be_blank", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5022, 55),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4330, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4642, 43),
      ))
}
/**
 * The Spanish start is 5022 + 55 + 1 = 5078. The call is split over two lines only for width.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cannot_repeat_action_for_action_intent: StringResource by lazy {
      StringResource("string:cannot_repeat_action_for_action_intent",
      "cannot_repeat_action_for_action_intent", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5078, 118),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4370, 98),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4686, 106),
      ))
}
/**
 * The Spanish start is 5078 + 118 + 1 = 5197 and the unqualified start 4686 + 106 + 1 = 4793.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.change_device: StringResource by lazy {
      StringResource("string:change_device", "change_device", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5197, 49),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4469, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4793, 41),
      ))
}
/**
 * This item is 36 long in all three files. The Spanish start is 5197 + 49 + 1 = 5247.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.characters_count: StringResource by lazy {
      StringResource("string:characters_count", "characters_count", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5247, 36),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4507, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4835, 36),
      ))
}
/**
 * This item is 40 long in all three files. Each start is 36 + 1 past characters_count: Spanish
 * 5284, Chinese 4544 and unqualified 4872.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.characters_limit_100: StringResource by lazy {
      StringResource("string:characters_limit_100", "characters_limit_100", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5284, 40),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4544, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4872, 40),
      ))
}
/**
 * This item is 22 long in all three files, and each start is 40 + 1 past characters_limit_100.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.charge: StringResource by lazy {
      StringResource("string:charge", "charge", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5325, 22),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4585, 22),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4913, 22),
      ))
}
/**
 * Here the longer key comes first in the file: the Spanish charging_label covers 5348 through
 * 5381, and charging starts at 5383.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.charging: StringResource by lazy {
      StringResource("string:charging", "charging", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5383, 36),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4639, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4971, 36),
      ))
}
/**
 * The Spanish start is charge's 5325 + 22 + 1 = 5348. The Chinese item is 30 long and the other
 * two are 34.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.charging_label: StringResource by lazy {
      StringResource("string:charging_label", "charging_label", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5348, 34),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4608, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4936, 34),
      ))
}
/**
 * The Spanish start is charging's 5383 + 36 + 1 = 5420 and the Chinese start 4639 + 36 + 1 = 4676.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.check_appointment_availability: StringResource by lazy {
      StringResource("string:check_appointment_availability",
      "check_appointment_availability", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5420, 82),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4676, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5008, 78),
      ))
}
/**
 * The Spanish start is 5420 + 82 + 1 = 5503 and the unqualified start 5008 + 78 + 1 = 5087.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.check_for_update: StringResource by lazy {
      StringResource("string:check_for_update", "check_for_update", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5503, 52),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4743, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5087, 48),
      ))
}
/**
 * The Spanish start is 5503 + 52 + 1 = 5556. The Spanish and unqualified items share length 28.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cleaning: StringResource by lazy {
      StringResource("string:cleaning", "cleaning", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5556, 28),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4784, 24),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5136, 28),
      ))
}
/**
 * This follows its longer sibling in the file: the Spanish cleanup_e_g... covers 5585 through
 * 5704, and cleanup starts at 5706.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cleanup: StringResource by lazy {
      StringResource("string:cleanup", "cleanup", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5706, 27),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4922, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5282, 27),
      ))
}
/**
 * The Spanish start is cleaning's 5556 + 28 + 1 = 5585. The call is split over two lines only for
 * width.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.cleanup_e_g_go_to_location_to_pick_up_dishes: StringResource by lazy {
      StringResource("string:cleanup_e_g_go_to_location_to_pick_up_dishes",
      "cleanup_e_g_go_to_location_to_pick_up_dishes", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5585, 120),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4809, 112),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5165, 116),
      ))
}
/**
 * This follows its _message entry in the file: Spanish 5734 + 122 + 1 = 5857 and Chinese 4946 +
 * 110 + 1 = 5057.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.clear_bluetooth_device: StringResource by lazy {
      StringResource("string:clear_bluetooth_device", "clear_bluetooth_device", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5857, 66),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5057, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5421, 54),
      ))
}
/**
 * The Spanish start is cleanup's 5706 + 27 + 1 = 5734. The Chinese and unqualified items are both
 * 110 long.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.clear_bluetooth_device_message: StringResource by lazy {
      StringResource("string:clear_bluetooth_device_message",
      "clear_bluetooth_device_message", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5734, 122),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4946, 110),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5310, 110),
      ))
}
/**
 * This follows its _confirm entry: Spanish 5924 + 128 + 1 = 6053. It runs through 6100, the
 * highest Spanish position referenced in this list.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.clear_connection: StringResource by lazy {
      StringResource("string:clear_connection", "clear_connection", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 6053, 48),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5205, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5601, 48),
      ))
}
/**
 * The Spanish start is 5857 + 66 + 1 = 5924, and the unqualified start is 5421 + 54 + 1 = 5476.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.clear_connection_confirm: StringResource by lazy {
      StringResource("string:clear_connection_confirm",
      "clear_connection_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 5924, 128),
      ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5116, 88),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5476, 124),
      ))
}
/**
 * Writes each property above into the caller's map under its bare key. Reading Res.string.X inside
 * each put is what runs that property's lazy initializer, so after one call every resource here
 * exists, and later reads return those same instances. The map is only written to, never read or
 * cleared. Where it already holds one of these keys, put replaces the old value, and the returned
 * previous value is discarded.
 */
@OptIn(InternalResourceApi::class)
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each key passed to put is the same text as the second argument of that resource's
  // StringResource call, so the map key and the resource's own key agree.
  map.put("_10_hour", Res.string._10_hour)
  map.put("_10_min", Res.string._10_min)
  map.put("_10_sec", Res.string._10_sec)
  map.put("_12_hour", Res.string._12_hour)
  map.put("_15_min", Res.string._15_min)
  map.put("_15_sec", Res.string._15_sec)
  map.put("_1_day", Res.string._1_day)
  map.put("_1_hour", Res.string._1_hour)
  map.put("_1_min", Res.string._1_min)
  map.put("_20_min", Res.string._20_min)
  map.put("_24_hour", Res.string._24_hour)
  map.put("_2_hour", Res.string._2_hour)
  map.put("_2_min", Res.string._2_min)
  map.put("_30_min", Res.string._30_min)
  map.put("_30_sec", Res.string._30_sec)
  map.put("_3_hour", Res.string._3_hour)
  map.put("_4_hour", Res.string._4_hour)
  map.put("_5_hour", Res.string._5_hour)
  map.put("_5_min", Res.string._5_min)
  map.put("_5_sec", Res.string._5_sec)
  // The puts follow declaration order, not the order the texts take inside the .cvr files. Here
  // a_new_version_is_available comes first even though its text lies after the _version entry.
  map.put("a_new_version_is_available", Res.string.a_new_version_is_available)
  map.put("a_new_version_is_available_version", Res.string.a_new_version_is_available_version)
  map.put("about_dialog_message", Res.string.about_dialog_message)
  map.put("about_dialog_title", Res.string.about_dialog_title)
  map.put("access_code_label", Res.string.access_code_label)
  map.put("access_code_with_value", Res.string.access_code_with_value)
  map.put("acknowledge", Res.string.acknowledge)
  map.put("acknowledge_and_delete", Res.string.acknowledge_and_delete)
  map.put("acknowledged", Res.string.acknowledged)
  map.put("action_intent", Res.string.action_intent)
  // The value is the lazily built add resource. This put is the first read of that property unless
  // other code read it earlier.
  map.put("add", Res.string.add)
  map.put("add_access_code", Res.string.add_access_code)
  map.put("add_printer", Res.string.add_printer)
  map.put("additional_requests", Res.string.additional_requests)
  map.put("address", Res.string.address)
  map.put("all", Res.string.all)
  map.put("all_current_print_tasks", Res.string.all_current_print_tasks)
  // The call is wrapped over two lines only for width, and the key and value still refer to the
  // same resource.
  map.put("an_error_occurred_with_response_code_body",
      Res.string.an_error_occurred_with_response_code_body)
  map.put("an_unknown_error_occurred", Res.string.an_unknown_error_occurred)
  map.put("and_deliver_to", Res.string.and_deliver_to)
  map.put("android_battery", Res.string.android_battery)
  map.put("are_you_sure_you_want_to_cancel_all_prints",
      Res.string.are_you_sure_you_want_to_cancel_all_prints)
  map.put("are_you_sure_you_want_to_cancel_print", Res.string.are_you_sure_you_want_to_cancel_print)
  map.put("are_you_sure_you_want_to_delete", Res.string.are_you_sure_you_want_to_delete)
  map.put("are_you_sure_you_want_to_leave_without_saving",
      Res.string.are_you_sure_you_want_to_leave_without_saving)
  map.put("are_you_sure_you_want_to_reset_wait_location",
      Res.string.are_you_sure_you_want_to_reset_wait_location)
  map.put("audio_downloaded_to", Res.string.audio_downloaded_to)
  map.put("audio_load_failed_message", Res.string.audio_load_failed_message)
  map.put("audio_recording", Res.string.audio_recording)
  map.put("automatic_translation_disabled_desc", Res.string.automatic_translation_disabled_desc)
  map.put("back", Res.string.back)
  map.put("battery", Res.string.battery)
  map.put("bill_split", Res.string.bill_split)
  map.put("billed_to", Res.string.billed_to)
  // The bare bluetooth key is added before the bluetooth_ keys, although its text lies after all
  // of them in each file.
  map.put("bluetooth", Res.string.bluetooth)
  map.put("bluetooth_device", Res.string.bluetooth_device)
  map.put("bluetooth_device_select", Res.string.bluetooth_device_select)
  map.put("bluetooth_devices_available", Res.string.bluetooth_devices_available)
  map.put("bluetooth_devices_paired", Res.string.bluetooth_devices_paired)
  map.put("bluetooth_enable", Res.string.bluetooth_enable)
  map.put("bluetooth_permission_denied", Res.string.bluetooth_permission_denied)
  map.put("bluetooth_permission_denied_desc", Res.string.bluetooth_permission_denied_desc)
  map.put("bluetooth_permission_required", Res.string.bluetooth_permission_required)
  map.put("bluetooth_permission_required_desc", Res.string.bluetooth_permission_required_desc)
  map.put("bluetooth_scan_in_progress", Res.string.bluetooth_scan_in_progress)
  map.put("bluetooth_select_device", Res.string.bluetooth_select_device)
  map.put("bluetooth_turn_on", Res.string.bluetooth_turn_on)
  map.put("bug_description", Res.string.bug_description)
  map.put("bug_report_sentry_message", Res.string.bug_report_sentry_message)
  map.put("bug_report_submit_failed", Res.string.bug_report_submit_failed)
  map.put("bug_report_submitted", Res.string.bug_report_submitted)
  map.put("bug_report_submitted_message", Res.string.bug_report_submitted_message)
  map.put("bug_report_title", Res.string.bug_report_title)
  map.put("buttons_receiver", Res.string.buttons_receiver)
  map.put("called_for_help", Res.string.called_for_help)
  map.put("camera_permission_denied", Res.string.camera_permission_denied)
  map.put("camera_permission_required", Res.string.camera_permission_required)
  map.put("can_start_in", Res.string.can_start_in)
  // The same ordering holds for cancel, which is added before the cancel_ keys even though its
  // text lies after them in each file.
  map.put("cancel", Res.string.cancel)
  map.put("cancel_all_prints", Res.string.cancel_all_prints)
  map.put("cancel_appointment", Res.string.cancel_appointment)
  map.put("cancel_order", Res.string.cancel_order)
  map.put("cancel_print", Res.string.cancel_print)
  map.put("cannot_be_blank", Res.string.cannot_be_blank)
  map.put("cannot_repeat_action_for_action_intent", Res.string.cannot_repeat_action_for_action_intent)
  map.put("change_device", Res.string.change_device)
  map.put("characters_count", Res.string.characters_count)
  map.put("characters_limit_100", Res.string.characters_limit_100)
  map.put("charge", Res.string.charge)
  map.put("charging", Res.string.charging)
  map.put("charging_label", Res.string.charging_label)
  map.put("check_appointment_availability", Res.string.check_appointment_availability)
  map.put("check_for_update", Res.string.check_for_update)
  map.put("cleaning", Res.string.cleaning)
  map.put("cleanup", Res.string.cleanup)
  map.put("cleanup_e_g_go_to_location_to_pick_up_dishes",
      Res.string.cleanup_e_g_go_to_location_to_pick_up_dishes)
  map.put("clear_bluetooth_device", Res.string.clear_bluetooth_device)
  map.put("clear_bluetooth_device_message", Res.string.clear_bluetooth_device_message)
  map.put("clear_connection", Res.string.clear_connection)
  // This is the last of 100 puts. Once it runs, the map holds one entry for each property declared
  // above, alongside whatever the caller had already put in it.
  map.put("clear_connection_confirm", Res.string.clear_connection_confirm)
}
