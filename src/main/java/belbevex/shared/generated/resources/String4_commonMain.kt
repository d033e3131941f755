/*
 * Lazily built string resource handles for the Compose Multiplatform resources library. Each one
 * ties a key to Spanish, Chinese and language-neutral texts, stored as byte ranges inside packed
 * .cvr files. At lookup the library matches the current language against each item's qualifiers,
 * and falls back to the item with the empty qualifier set when no language matches. Nothing is
 * built until a property is first read; the collector at the end reads them all and registers each
 * one under its key in a map the caller supplies. Offsets and lengths must match the packed files
 * byte for byte, and the packed files do not always store entries in the order used here.
 */
package belbevex.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix for every resource path below. With "values-es/strings.commonMain.cvr" appended,
 * it gives
 * "composeResources/belbevex.shared.generated.resources/values-es/strings.commonMain.cvr".
 * Changing it moves every lookup in this file at once, so it has to match where the packaged files
 * actually sit.
 */
private const val MD: String = "composeResources/belbevex.shared.generated.resources/"

/**
 * The first argument is the key with a "string:" prefix and the second is the bare key, which the
 * collector below also uses as the map key, so a rename has to touch both. The Spanish text takes
 * 37 bytes starting at 26134, so its last byte is 26170. One byte, 26171, separates it from
 * show_info, which starts at 26172.
 */
internal val Res.string.show_hide: StringResource by lazy {
      // The trailing item with an empty qualifier set is the fallback. Without it, a locale other
      // than es or zh would find no item to read.
      StringResource("string:show_hide", "show_hide", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26134, 37),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21814, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23438, 29)
      ))
}


/**
 * Offsets belong to one file each and are unrelated across languages: 26172 in the Spanish file,
 * 21852 in the Chinese file and 23468 in the default file. Each equals show_hide's offset in the
 * same file plus its length plus one, for example 21814 + 37 + 1 = 21852.
 */
internal val Res.string.show_info: StringResource by lazy {
      StringResource("string:show_info", "show_info", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26172, 45),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21852, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23468, 29)
      ))
}


/**
 * The library reads exactly the stated number of bytes from the stated offset. A wrong length here
 * (91, 79 and 79) would cut the text short or run into the neighbouring entry.
 */
internal val Res.string.showing_recalibration_alert: StringResource by lazy {
      StringResource("string:showing_recalibration_alert", "showing_recalibration_alert", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26218, 91),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21886, 79),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23498, 79)
      ))
}


/**
 * The Spanish text covers bytes 26310 to 26363, which is 54 bytes. After the one-byte gap,
 * staff_submitted_task starts at 26365.
 */
internal val Res.string.speaker_sensor: StringResource by lazy {
      StringResource("string:speaker_sensor", "speaker_sensor", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26310, 54),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 21966, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23578, 50)
      ))
}


/**
 * The "by lazy" delegate builds this StringResource on the first read and returns the same
 * instance after that. The default lazy mode is synchronized, so two threads that both read it
 * first still share one instance.
 */
internal val Res.string.staff_submitted_task: StringResource by lazy {
      StringResource("string:staff_submitted_task", "staff_submitted_task", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26365, 68),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22025, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23629, 56)
      ))
}


/**
 * The Chinese and default texts are both 49 bytes but sit at 22082 and 23686, because each lives
 * in its own file with its own running offset.
 */
internal val Res.string.standby_wait_time: StringResource by lazy {
      StringResource("string:standby_wait_time", "standby_wait_time", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26434, 61),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22082, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23686, 49)
      ))
}


/**
 * In the default file this entry covers 23736 up to, but not including, 23779. After the separator
 * byte at 23779, stuck_at_location begins at 23780.
 */
internal val Res.string.start_next_task: StringResource by lazy {
      StringResource("string:start_next_task", "start_next_task", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26496, 55),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22132, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23736, 43)
      ))
}


/**
 * The Spanish text fills 61 bytes from 26552, so its last byte is 26612. Byte 26613 is the gap,
 * and submit starts at 26614.
 */
internal val Res.string.stuck_at_location: StringResource by lazy {
      StringResource("string:stuck_at_location", "stuck_at_location", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26552, 61),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22184, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23780, 49)
      ))
}


/**
 * All three items are 22 bytes long; only their offsets differ: 26614, 22230 and 23830.
 */
internal val Res.string.submit: StringResource by lazy {
      StringResource("string:submit", "submit", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26614, 22),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22230, 22),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23830, 22)
      ))
}


/**
 * The packed order is not the order used in this file. In the Spanish file, success starts at
 * 26719, right after successfully_added_to_print_tasks (26637 + 81 + 1). Offsets therefore cannot
 * be rebuilt by walking these declarations from top to bottom.
 */
internal val Res.string.success: StringResource by lazy {
      StringResource("string:success", "success", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26719, 23),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22327, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23935, 27)
      ))
}


/**
 * In every language file this entry sits between submit and success. In the default file, for
 * example, submit's 22 bytes from 23830 are followed by one byte, and this entry starts at 23853.
 */
internal val Res.string.successfully_added_to_print_tasks: StringResource by lazy {
      StringResource("string:successfully_added_to_print_tasks", "successfully_added_to_print_tasks", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26637, 81),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22253, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23853, 81)
      ))
}


/**
 * In the packed files, summary comes after both summary_* entries. In the Spanish file,
 * summary_copies starts at 26788 and runs 46 bytes, and this entry follows at 26835.
 */
internal val Res.string.summary: StringResource by lazy {
      StringResource("string:summary", "summary", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26835, 27),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22443, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24059, 27)
      ))
}


/**
 * This entry follows success directly in each file; for Chinese, 22327 + 23 + 1 = 22351.
 */
internal val Res.string.summary_and_summary_data: StringResource by lazy {
      StringResource("string:summary_and_summary_data", "summary_and_summary_data", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26743, 44),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22351, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23963, 44)
      ))
}


/**
 * The Chinese text is 50 bytes, four more than the Spanish 46. That is why the offsets of the same
 * key drift apart between language files as entries accumulate.
 */
internal val Res.string.summary_copies: StringResource by lazy {
      StringResource("string:summary_copies", "summary_copies", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26788, 46),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22392, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24008, 50)
      ))
}


/**
 * The default text takes 43 bytes from 24087, and table follows at 24131.
 */
internal val Res.string.support_request: StringResource by lazy {
      StringResource("string:support_request", "support_request", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26863, 51),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22467, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24087, 43)
      ))
}


/**
 * The length is 21 bytes in every language file.
 */
internal val Res.string.table: StringResource by lazy {
      StringResource("string:table", "table", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26915, 21),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22507, 21),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24131, 21)
      ))
}


/**
 * In the Spanish file, 26937 + 39 + 1 = 26977, which is where take_other_action begins.
 */
internal val Res.string.take_action: StringResource by lazy {
      StringResource("string:take_action", "take_action", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26937, 39),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22529, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24153, 35)
      ))
}


/**
 * All three texts are 49 bytes, so in each file the next key, target_location, begins exactly 50
 * bytes later: 27027, 22615 and 24239.
 */
internal val Res.string.take_other_action: StringResource by lazy {
      StringResource("string:take_other_action", "take_other_action", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 26977, 49),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22565, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24189, 49)
      ))
}


/**
 * The Spanish text is 59 bytes, eight more than the 51 used in the Chinese and default files.
 */
internal val Res.string.target_location: StringResource by lazy {
      StringResource("string:target_location", "target_location", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27027, 59),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22615, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24239, 51)
      ))
}


/**
 * In each file this entry is followed by tasks_with_num_tasks rather than tasks; for Spanish,
 * 27087 + 56 + 1 = 27144.
 */
internal val Res.string.task_accepted_by: StringResource by lazy {
      StringResource("string:task_accepted_by", "task_accepted_by", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27087, 56),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22667, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24291, 52)
      ))
}


/**
 * The packed files store tasks after tasks_with_num_tasks. In the default file, 24344 + 44 + 1 =
 * 24389.
 */
internal val Res.string.tasks: StringResource by lazy {
      StringResource("string:tasks", "tasks", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27189, 21),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22769, 21),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24389, 21)
      ))
}


/**
 * Declared after tasks here, but stored before it in each packed file.
 */
internal val Res.string.tasks_with_num_tasks: StringResource by lazy {
      StringResource("string:tasks_with_num_tasks", "tasks_with_num_tasks", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27144, 44),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22720, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24344, 44)
      ))
}


/**
 * One of the longer entries: 118 Spanish bytes from 27211, ending at byte 27328. test_print_failed
 * starts at 27330.
 */
internal val Res.string.temporary_wait_location_will_expire_in: StringResource by lazy {
      StringResource("string:temporary_wait_location_will_expire_in", "temporary_wait_location_will_expire_in", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27211, 118),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22791, 106),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24411, 110)
      ))
}


/**
 * test_print is stored after every test_print_* entry. In the Spanish file, test_print_summary's
 * 70 bytes from 27740 end just before 27810, so this entry starts at 27811.
 */
internal val Res.string.test_print: StringResource by lazy {
      StringResource("string:test_print", "test_print", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27811, 46),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23287, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25192, 34)
      ))
}


/**
 * In the default file, 24522 + 49 + 1 = 24572, which is where test_print_item_1_en begins; that
 * entry exists only in the default file.
 */
internal val Res.string.test_print_failed: StringResource by lazy {
      StringResource("string:test_print_failed", "test_print_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27330, 65),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22898, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24522, 49)
      ))
}


/**
 * In the packed layout each note comes before its item. The Spanish item_1 text at 27443 follows
 * item_1_note (27396 + 46 + 1).
 */
internal val Res.string.test_print_item_1: StringResource by lazy {
      StringResource("string:test_print_item_1", "test_print_item_1", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27443, 53),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22995, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24706, 41)
      ))
}


/**
 * This resource has only the empty-qualifier item. Every locale, es and zh included, therefore
 * resolves to the same 44 bytes at 24572. The Spanish and Chinese files have no matching entry.
 */
internal val Res.string.test_print_item_1_en: StringResource by lazy {
      StringResource("string:test_print_item_1_en", "test_print_item_1_en", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24572, 44)
      ))
}


/**
 * The Spanish note sits at 27396, directly after test_print_failed (27330 + 65 + 1). There is no
 * room for an _en entry in between, which matches the _en property having no es item.
 */
internal val Res.string.test_print_item_1_note: StringResource by lazy {
      StringResource("string:test_print_item_1_note", "test_print_item_1_note", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27396, 46),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 22948, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24663, 42)
      ))
}


/**
 * This resource is default-only: 45 bytes at 24617, right after test_print_item_1_en (24572 + 44 +
 * 1).
 */
internal val Res.string.test_print_item_1_note_en: StringResource by lazy {
      StringResource("string:test_print_item_1_note_en", "test_print_item_1_note_en", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24617, 45)
      ))
}


/**
 * This file declares no note for item 2. In the default file, item_2_en (44 bytes from 24748) is
 * therefore followed directly by this entry at 24793.
 */
internal val Res.string.test_print_item_2: StringResource by lazy {
      StringResource("string:test_print_item_2", "test_print_item_2", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27497, 53),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23041, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24793, 41)
      ))
}


/**
 * This resource is default-only. At 24748 it sits right after item_1 (24706 + 41 + 1), so the
 * default file interleaves the _en entries with the translated ones.
 */
internal val Res.string.test_print_item_2_en: StringResource by lazy {
      StringResource("string:test_print_item_2_en", "test_print_item_2_en", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24748, 44)
      ))
}


/**
 * The Spanish text at 27622 follows item_3_note (27551 + 70 + 1). That keeps the rule that a note
 * is stored before its item.
 */
internal val Res.string.test_print_item_3: StringResource by lazy {
      StringResource("string:test_print_item_3", "test_print_item_3", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27622, 53),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23138, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25001, 41)
      ))
}


/**
 * This resource is default-only, at 24835, which equals item_2's 24793 + 41 + 1.
 */
internal val Res.string.test_print_item_3_en: StringResource by lazy {
      StringResource("string:test_print_item_3_en", "test_print_item_3_en", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24835, 44)
      ))
}


/**
 * The Spanish note is 70 bytes, the Chinese 50 and the default 58, so all three files shift by
 * different amounts after this key.
 */
internal val Res.string.test_print_item_3_note: StringResource by lazy {
      StringResource("string:test_print_item_3_note", "test_print_item_3_note", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27551, 70),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23087, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24942, 58)
      ))
}


/**
 * This resource is default-only: 61 bytes at 24880, directly after item_3_en (24835 + 44 + 1).
 */
internal val Res.string.test_print_item_3_note_en: StringResource by lazy {
      StringResource("string:test_print_item_3_note_en", "test_print_item_3_note_en", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24880, 61)
      ))
}


/**
 * The default text is 43 bytes from 25043. The next default entry is test_print_summary_en at
 * 25087, which exists only in that file.
 */
internal val Res.string.test_print_sent: StringResource by lazy {
      StringResource("string:test_print_sent", "test_print_sent", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27676, 63),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23184, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25043, 43)
      ))
}


/**
 * In the Spanish file this entry has no _en neighbour, so test_print follows it at 27811.
 */
internal val Res.string.test_print_summary: StringResource by lazy {
      StringResource("string:test_print_summary", "test_print_summary", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27740, 70),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23236, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25141, 50)
      ))
}


/**
 * This resource is default-only: 53 bytes from 25087, ending before the separator at 25140.
 * test_print_summary starts at 25141.
 */
internal val Res.string.test_print_summary_en: StringResource by lazy {
      StringResource("string:test_print_summary_en", "test_print_summary_en", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25087, 53)
      ))
}


/**
 * The lengths vary widely by language (85, 57 and 69 bytes), so each file's later offsets move by
 * a different amount.
 */
internal val Res.string.the_action_was_successful: StringResource by lazy {
      StringResource("string:the_action_was_successful", "the_action_was_successful", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27858, 85),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23322, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25227, 69)
      ))
}


/**
 * Here the default text, at 50 bytes, is longer than the Spanish 42 and the Chinese 38.
 */
internal val Res.string.the_very_beginning: StringResource by lazy {
      StringResource("string:the_very_beginning", "the_very_beginning", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27944, 42),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23380, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25297, 50)
      ))
}


/**
 * In every file this shorter key is stored after the longer ..._in_the_app_settings entry. In the
 * Spanish file, 27987 + 260 + 1 = 28248.
 */
internal val Res.string.this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission: StringResource by lazy {
      StringResource("string:this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission", "this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28248, 216),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23648, 184),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25613, 216)
      ))
}


/**
 * This is the longest entry in this file's default set: 264 bytes from 25348. The shorter
 * camera-permission key follows at 25613.
 */
internal val Res.string.this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission_in_the_app_settings: StringResource by lazy {
      StringResource("string:this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission_in_the_app_settings", "this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission_in_the_app_settings", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 27987, 260),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23419, 228),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25348, 264)
      ))
}


/**
 * In the Chinese file this entry is 45 bytes at 23833, and time_format follows at 23879.
 */
internal val Res.string.this_pending_task: StringResource by lazy {
      StringResource("string:this_pending_task", "this_pending_task", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28465, 57),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23833, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25830, 45)
      ))
}


/**
 * Only the byte range is recorded here. Nothing in this file reads or parses the text as a format.
 */
internal val Res.string.time_format: StringResource by lazy {
      StringResource("string:time_format", "time_format", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28523, 39),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23879, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25876, 35)
      ))
}


/**
 * In the default file, 90 bytes from 25912 end before 26002, so time_to_wait_in_standby_mode
 * starts at 26003.
 */
internal val Res.string.time_to_wait_after_finishing_route: StringResource by lazy {
      StringResource("string:time_to_wait_after_finishing_route", "time_to_wait_after_finishing_route", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28563, 94),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23915, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25912, 90)
      ))
}


/**
 * The Spanish text is 84 bytes, 16 more than the Chinese 68. After this key, title_about_view
 * begins at 28743 and 24063 respectively.
 */
internal val Res.string.time_to_wait_in_standby_mode: StringResource by lazy {
      StringResource("string:time_to_wait_in_standby_mode", "time_to_wait_in_standby_mode", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28658, 84),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 23994, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26003, 76)
      ))
}


/**
 * title_about_view and the following title_* keys are stored in the same order they are declared
 * here, so their offsets rise steadily in each file.
 */
internal val Res.string.title_about_view: StringResource by lazy {
      StringResource("string:title_about_view", "title_about_view", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28743, 36),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24063, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26080, 32)
      ))
}


/**
 * In the Spanish file, 28780 + 79 + 1 = 28860, the start of title_pending_task_view.
 */
internal val Res.string.title_notify_pending_tasks_view: StringResource by lazy {
      StringResource("string:title_notify_pending_tasks_view", "title_notify_pending_tasks_view", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28780, 79),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24096, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26113, 63)
      ))
}


/**
 * The Chinese and default texts are both 47 bytes, at 24160 and 26177.
 */
internal val Res.string.title_pending_task_view: StringResource by lazy {
      StringResource("string:title_pending_task_view", "title_pending_task_view", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28860, 55),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24160, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26177, 47)
      ))
}


/**
 * In the Chinese file, 24208 + 48 + 1 = 24257, where title_print_tasks_view begins.
 */
internal val Res.string.title_pending_tasks_view: StringResource by lazy {
      StringResource("string:title_pending_tasks_view", "title_pending_tasks_view", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28916, 60),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24208, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26225, 48)
      ))
}


/**
 * This entry is 42 Spanish bytes, followed by title_settings_view at 29020.
 */
internal val Res.string.title_print_tasks_view: StringResource by lazy {
      StringResource("string:title_print_tasks_view", "title_print_tasks_view", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 28977, 42),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24257, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26274, 38)
      ))
}


/**
 * The Chinese text is 35 bytes, four fewer than the other two.
 */
internal val Res.string.title_settings_view: StringResource by lazy {
      StringResource("string:title_settings_view", "title_settings_view", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29020, 39),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24296, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26313, 39)
      ))
}


/**
 * The Spanish text is 17 bytes, shorter than the 21 used in the other files.
 */
internal val Res.string.today: StringResource by lazy {
      StringResource("string:today", "today", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29060, 17),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24332, 21),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26353, 21)
      ))
}


/**
 * In the default file, 26375 + 73 + 1 = 26449, where total_print_tasks starts.
 */
internal val Res.string.total_pending_tasks_to_do: StringResource by lazy {
      StringResource("string:total_pending_tasks_to_do", "total_pending_tasks_to_do", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29078, 81),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24354, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26375, 73)
      ))
}


/**
 * The Chinese text is 33 bytes against 45 Spanish bytes, a 12-byte gap that shifts later Chinese
 * offsets relative to Spanish ones.
 */
internal val Res.string.total_print_tasks: StringResource by lazy {
      StringResource("string:total_print_tasks", "total_print_tasks", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29160, 45),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24424, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26449, 41)
      ))
}


/**
 * In the Spanish file, 75 bytes from 29206 end just before 29281, and total_robots follows at
 * 29282.
 */
internal val Res.string.total_robot_tasks_to_do: StringResource by lazy {
      StringResource("string:total_robot_tasks_to_do", "total_robot_tasks_to_do", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29206, 75),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24458, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26491, 71)
      ))
}


/**
 * In the packed files the next entry is tray_prefix, not tray; in the Spanish file it starts at
 * 29282 + 48 + 1 = 29331.
 */
internal val Res.string.total_robots: StringResource by lazy {
      StringResource("string:total_robots", "total_robots", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29282, 48),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24530, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26563, 44)
      ))
}


/**
 * tray is stored last of the three tray keys. In the Spanish file trays runs 33 bytes from 29363,
 * and this entry follows at 29397.
 */
internal val Res.string.tray: StringResource by lazy {
      StringResource("string:tray", "tray", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29397, 28),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24645, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26666, 24)
      ))
}


/**
 * tray_prefix comes first among the tray keys in every packed file, even though it is declared
 * after tray here.
 */
internal val Res.string.tray_prefix: StringResource by lazy {
      StringResource("string:tray_prefix", "tray_prefix", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29331, 31),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24583, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26608, 27)
      ))
}


/**
 * In the default file, trays sits between tray_prefix (26608 + 27 + 1) and tray (26636 + 29 + 1 =
 * 26666).
 */
internal val Res.string.trays: StringResource by lazy {
      StringResource("string:trays", "trays", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29363, 33),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24611, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26636, 29)
      ))
}


/**
 * In the Spanish file this entry is 69 bytes, and the app-store variant follows at 29426 + 69 + 1
 * = 29496.
 */
internal val Res.string.try_updating_manually: StringResource by lazy {
      StringResource("string:try_updating_manually", "try_updating_manually", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29426, 69),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24674, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26691, 57)
      ))
}


/**
 * The next two keys differ only in the store named in their key. Each keeps its own byte range:
 * 111 Spanish bytes here, 116 in the next one.
 */
internal val Res.string.try_updating_the_app_from_the_app_store_instead: StringResource by lazy {
      StringResource("string:try_updating_the_app_from_the_app_store_instead", "try_updating_the_app_from_the_app_store_instead", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29496, 111),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24728, 107),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26749, 119)
      ))
}


/**
 * In the default file, 124 bytes from 26869 end before 26993, and type starts at 26994.
 */
internal val Res.string.try_updating_the_app_from_the_play_store_instead: StringResource by lazy {
      StringResource("string:try_updating_the_app_from_the_play_store_instead", "try_updating_the_app_from_the_play_store_instead", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29608, 116),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24836, 108),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26869, 124)
      ))
}


/**
 * The Chinese text is 32 bytes, longer than the 28 used in the other files.
 */
internal val Res.string.type: StringResource by lazy {
      StringResource("string:type", "type", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29725, 28),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24945, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26994, 28)
      ))
}


/**
 * Each of the three unable_to_check_* keys carries a long text. Here it is 251 Spanish bytes, so
 * the downloads variant starts at 29754 + 251 + 1 = 30006.
 */
internal val Res.string.unable_to_check_for_updates_android: StringResource by lazy {
      StringResource("string:unable_to_check_for_updates_android", "unable_to_check_for_updates_android", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 29754, 251),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 24978, 199),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27023, 235)
      ))
}


/**
 * In the Chinese file this entry is 193 bytes from 25178, so the ios variant follows at 25372.
 */
internal val Res.string.unable_to_check_for_updates_downloads: StringResource by lazy {
      StringResource("string:unable_to_check_for_updates_downloads", "unable_to_check_for_updates_downloads", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30006, 261),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25178, 193),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27259, 241)
      ))
}


/**
 * In the default file, 231 bytes from 27501 end before 27732, and unexpected_response_type starts
 * at 27733.
 */
internal val Res.string.unable_to_check_for_updates_ios: StringResource by lazy {
      StringResource("string:unable_to_check_for_updates_ios", "unable_to_check_for_updates_ios", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30268, 243),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25372, 195),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27501, 231)
      ))
}


/**
 * The Chinese and default texts are both 72 bytes; the Spanish text is 80.
 */
internal val Res.string.unexpected_response_type: StringResource by lazy {
      StringResource("string:unexpected_response_type", "unexpected_response_type", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30512, 80),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25568, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27733, 72)
      ))
}


/**
 * The lengths differ in every file: 31, 23 and 27 bytes.
 */
internal val Res.string.unknown: StringResource by lazy {
      StringResource("string:unknown", "unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30593, 31),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25641, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27806, 27)
      ))
}


/**
 * In the Spanish file, update_available_banner_action follows at 30625 + 46 + 1 = 30672, ahead of
 * the banner key itself.
 */
internal val Res.string.update_appointment: StringResource by lazy {
      StringResource("string:update_appointment", "update_appointment", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30625, 46),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25665, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27834, 50)
      ))
}


/**
 * The banner text is stored after its _action entry. In the default file, 27885 + 46 + 1 = 27932.
 */
internal val Res.string.update_available_banner: StringResource by lazy {
      StringResource("string:update_available_banner", "update_available_banner", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30727, 75),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25755, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27932, 67)
      ))
}


/**
 * This entry is declared after the banner here, but stored before it in every packed file.
 */
internal val Res.string.update_available_banner_action: StringResource by lazy {
      StringResource("string:update_available_banner_action", "update_available_banner_action", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30672, 54),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25708, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27885, 46)
      ))
}


/**
 * The Spanish text is 126 bytes, much longer than the Chinese 94 and the default 90.
 */
internal val Res.string.update_flow_failed_result_code: StringResource by lazy {
      StringResource("string:update_flow_failed_result_code", "update_flow_failed_result_code", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30803, 126),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25811, 94),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28000, 90)
      ))
}


/**
 * In the default file, 61 bytes from 28091 end before 28152, and update_manually starts at 28153.
 */
internal val Res.string.update_is_not_allowed: StringResource by lazy {
      StringResource("string:update_is_not_allowed", "update_is_not_allowed", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30930, 65),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25906, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28091, 61)
      ))
}


/**
 * The Spanish text is 55 bytes, against 39 in Chinese and 43 in the default file.
 */
internal val Res.string.update_manually: StringResource by lazy {
      StringResource("string:update_manually", "update_manually", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 30996, 55),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 25960, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28153, 43)
      ))
}


/**
 * The shortest entry here: 15 bytes in every file.
 */
internal val Res.string.usb: StringResource by lazy {
      StringResource("string:usb", "usb", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31052, 15),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26000, 15),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28197, 15)
      ))
}


/**
 * In the default file, 28213 + 27 + 1 = 28241, where view_all_orders_website starts.
 */
internal val Res.string.version: StringResource by lazy {
      StringResource("string:version", "version", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31068, 27),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26016, 23),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28213, 27)
      ))
}


/**
 * view is stored after view_all_orders_website, view_file and viewed. In the default file,
 * viewed's 22 bytes from 28315 lead to 28338.
 */
internal val Res.string.view: StringResource by lazy {
      StringResource("string:view", "view", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31197, 16),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26141, 20),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28338, 20)
      ))
}


/**
 * Although declared after view, this entry is the first of the view* keys in every packed file.
 */
internal val Res.string.view_all_orders_website: StringResource by lazy {
      StringResource("string:view_all_orders_website", "view_all_orders_website", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31096, 43),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26040, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28241, 43)
      ))
}


/**
 * In the Chinese file, view_file runs 33 bytes from 26080, and viewed follows at 26114.
 */
internal val Res.string.view_file: StringResource by lazy {
      StringResource("string:view_file", "view_file", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31140, 33),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26080, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28285, 29)
      ))
}


/**
 * The Chinese text is 26 bytes, four more than the other two.
 */
internal val Res.string.viewed: StringResource by lazy {
      StringResource("string:viewed", "viewed", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31174, 22),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26114, 26),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28315, 22)
      ))
}


/**
 * In the Spanish file, 31214 + 37 + 1 = 31252, where vpn_detected_please_disable begins.
 */
internal val Res.string.voicemail: StringResource by lazy {
      StringResource("string:voicemail", "voicemail", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31214, 37),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26162, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28359, 29)
      ))
}


/**
 * The Spanish text is 107 bytes, the Chinese 87 and the default 103.
 */
internal val Res.string.vpn_detected_please_disable: StringResource by lazy {
      StringResource("string:vpn_detected_please_disable", "vpn_detected_please_disable", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31252, 107),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26196, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28389, 103)
      ))
}


/**
 * In the default file, 28493 + 29 + 1 = 28523, where you_have_the_latest_version starts.
 */
internal val Res.string.yesterday: StringResource by lazy {
      StringResource("string:yesterday", "yesterday", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31360, 25),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26284, 25),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28493, 29)
      ))
}


/**
 * Within this file's ranges this entry ends last in each language: the Spanish text runs up to
 * 31457, the Chinese to 26377 and the default to 28598, all exclusive.
 */
internal val Res.string.you_have_the_latest_version: StringResource by lazy {
      StringResource("string:you_have_the_latest_version", "you_have_the_latest_version", setOf(
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 31386, 71),
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 26310, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28523, 75)
      ))
}


/**
 * Callers must opt in to InternalResourceApi to call this function. It reads every property
 * declared above, which forces each lazy to build, and stores each result under its bare key in
 * the caller's map. MutableMap.put replaces any value already held for the same key, so calling it
 * twice leaves the same instances in place.
 */
@InternalResourceApi
internal fun _collectCommonMainString4Resources(map: MutableMap<String, StringResource>) {
  // This read of Res.string.show_hide is what builds that resource if nothing has read it before.
  map.put("show_hide", Res.string.show_hide)
  map.put("show_info", Res.string.show_info)
  map.put("showing_recalibration_alert", Res.string.showing_recalibration_alert)
  map.put("speaker_sensor", Res.string.speaker_sensor)
  map.put("staff_submitted_task", Res.string.staff_submitted_task)
  map.put("standby_wait_time", Res.string.standby_wait_time)
  map.put("start_next_task", Res.string.start_next_task)
  map.put("stuck_at_location", Res.string.stuck_at_location)
  map.put("submit", Res.string.submit)
  map.put("success", Res.string.success)
  // The map key must equal the second StringResource argument exactly; a mismatch would register
  // the resource under a key it does not carry.
  map.put("successfully_added_to_print_tasks", Res.string.successfully_added_to_print_tasks)
  map.put("summary", Res.string.summary)
  map.put("summary_and_summary_data", Res.string.summary_and_summary_data)
  map.put("summary_copies", Res.string.summary_copies)
  map.put("support_request", Res.string.support_request)
  map.put("table", Res.string.table)
  map.put("take_action", Res.string.take_action)
  map.put("take_other_action", Res.string.take_other_action)
  map.put("target_location", Res.string.target_location)
  map.put("task_accepted_by", Res.string.task_accepted_by)
  map.put("tasks", Res.string.tasks)
  map.put("tasks_with_num_tasks", Res.string.tasks_with_num_tasks)
  map.put("temporary_wait_location_will_expire_in", Res.string.temporary_wait_location_will_expire_in)
  map.put("test_print", Res.string.test_print)
  map.put("test_print_failed", Res.string.test_print_failed)
  map.put("test_print_item_1", Res.string.test_print_item_1)
  // This maps to a resource with only the default item, so lookups through this key return the
  // same text for every language.
  map.put("test_print_item_1_en", Res.string.test_print_item_1_en)
  map.put("test_print_item_1_note", Res.string.test_print_item_1_note)
  map.put("test_print_item_1_note_en", Res.string.test_print_item_1_note_en)
  map.put("test_print_item_2", Res.string.test_print_item_2)
  map.put("test_print_item_2_en", Res.string.test_print_item_2_en)
  map.put("test_print_item_3", Res.string.test_print_item_3)
  map.put("test_print_item_3_en", Res.string.test_print_item_3_en)
  map.put("test_print_item_3_note", Res.string.test_print_item_3_note)
  map.put("test_print_item_3_note_en", Res.string.test_print_item_3_note_en)
  map.put("test_print_sent", Res.string.test_print_sent)
  map.put("test_print_summary", Res.string.test_print_summary)
  map.put("test_print_summary_en", Res.string.test_print_summary_en)
  map.put("the_action_was_successful", Res.string.the_action_was_successful)
  map.put("the_very_beginning", Res.string.the_very_beginning)
  // Long keys like this one are compared as whole strings. Every character must match the
  // property's own key argument.
  map.put("this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission", Res.string.this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission)
  map.put("this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission_in_the_app_settings", Res.string.this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission_in_the_app_settings)
  map.put("this_pending_task", Res.string.this_pending_task)
  map.put("time_format", Res.string.time_format)
  map.put("time_to_wait_after_finishing_route", Res.string.time_to_wait_after_finishing_route)
  map.put("time_to_wait_in_standby_mode", Res.string.time_to_wait_in_standby_mode)
  map.put("title_about_view", Res.string.title_about_view)
  map.put("title_notify_pending_tasks_view", Res.string.title_notify_pending_tasks_view)
  map.put("title_pending_task_view", Res.string.title_pending_task_view)
  map.put("title_pending_tasks_view", Res.string.title_pending_tasks_view)
  map.put("title_print_tasks_view", Res.string.title_print_tasks_view)
  map.put("title_settings_view", Res.string.title_settings_view)
  map.put("today", Res.string.today)
  map.put("total_pending_tasks_to_do", Res.string.total_pending_tasks_to_do)
  map.put("total_print_tasks", Res.string.total_print_tasks)
  map.put("total_robot_tasks_to_do", Res.string.total_robot_tasks_to_do)
  map.put("total_robots", Res.string.total_robots)
  map.put("tray", Res.string.tray)
  map.put("tray_prefix", Res.string.tray_prefix)
  map.put("trays", Res.string.trays)
  map.put("try_updating_manually", Res.string.try_updating_manually)
  map.put("try_updating_the_app_from_the_app_store_instead", Res.string.try_updating_the_app_from_the_app_store_instead)
  map.put("try_updating_the_app_from_the_play_store_instead", Res.string.try_updating_the_app_from_the_play_store_instead)
  map.put("type", Res.string.type)
  map.put("unable_to_check_for_updates_android", Res.string.unable_to_check_for_updates_android)
  map.put("unable_to_check_for_updates_downloads", Res.string.unable_to_check_for_updates_downloads)
  map.put("unable_to_check_for_updates_ios", Res.string.unable_to_check_for_updates_ios)
  map.put("unexpected_response_type", Res.string.unexpected_response_type)
  map.put("unknown", Res.string.unknown)
  map.put("update_appointment", Res.string.update_appointment)
  map.put("update_available_banner", Res.string.update_available_banner)
  map.put("update_available_banner_action", Res.string.update_available_banner_action)
  map.put("update_flow_failed_result_code", Res.string.update_flow_failed_result_code)
  map.put("update_is_not_allowed", Res.string.update_is_not_allowed)
  map.put("update_manually", Res.string.update_manually)
  map.put("usb", Res.string.usb)
  map.put("version", Res.string.version)
  map.put("view", Res.string.view)
  map.put("view_all_orders_website", Res.string.view_all_orders_website)
  map.put("view_file", Res.string.view_file)
  map.put("viewed", Res.string.viewed)
  map.put("voicemail", Res.string.voicemail)
  map.put("vpn_detected_please_disable", Res.string.vpn_detected_please_disable)
  map.put("yesterday", Res.string.yesterday)
  // This is the last registration, so after the call the map holds every resource declared in this
  // file alongside whatever the caller already put there.
  map.put("you_have_the_latest_version", Res.string.you_have_the_latest_version)
}
