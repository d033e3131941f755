/*
 * Declares lazily built drawable resource descriptors as extension properties on Res.drawable,
 * plus one function that copies every descriptor into a caller's map by name. Each property pairs
 * an id string with a single file path under a shared folder prefix. The DrawableResource is built
 * on first read and the same cached instance is returned afterward. No file bytes are read here;
 * only the path is recorded, for the resource library to load when the image is drawn. Property
 * names, id suffixes, map keys and file names are separate literals that must be kept aligned by
 * hand.
 */
package belbevex.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix added to the front of every path in this file, so changing it moves every resource at
 * once. For faucet_24px the path becomes
 * "composeResources/belbevex.shared.generated.resources/drawable/faucet_24px.xml". The trailing
 * slash is required because each path appends "drawable/..." directly with no separator. Being
 * private, it is used only by the properties in this file.
 */
private const val MD: String = "composeResources/belbevex.shared.generated.resources/"

/**
 * "by lazy" runs the block once, on first access, and caches the result. The standard library's
 * default lazy mode is synchronized, so concurrent first reads still produce a single instance.
 * Every property below has this same shape and differs only in the id and the file name.
 */
val Res.drawable.baseline_assignment_24: DrawableResource by lazy {
      // The first argument is the id, "drawable:" followed by the property name; the second is the
      // set of file variants. The one ResourceItem has an empty qualifier set, so no locale, theme
      // or density condition is attached and it serves as the only variant everywhere. The -1, -1
      // pair fills the offset and size slots, which the library treats as reading the whole file
      // rather than a byte range inside a packed file.
      DrawableResource(
  "drawable:baseline_assignment_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/baseline_assignment_24.xml", -1, -1),
  )
)
}

/**
 * This resource is independent of material_symbol_cancel_filled_24 further down, which has its own
 * id and file. Swapping one for the other at a call site changes which file is drawn.
 */
val Res.drawable.baseline_cancel_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:baseline_cancel_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/baseline_cancel_24.xml", -1, -1),
  )
)
}

/**
 * Construction never checks that the file exists, because only the path string is stored. A
 * missing or renamed file shows up only when the library later tries to read it, not when this
 * property is first accessed.
 */
val Res.drawable.baseline_restart_alt_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:baseline_restart_alt_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/baseline_restart_alt_24.xml", -1, -1),
  )
)
}

/**
 * This resource and material_symbol_table_bar_filled_24 below are unrelated entries. Nothing here
 * links them, so editing one file leaves the other resource unchanged.
 */
val Res.drawable.baseline_table_bar_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:baseline_table_bar_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/baseline_table_bar_24.xml", -1, -1),
  )
)
}

/**
 * The property name and the id use an underscore, but the path keeps the hyphen in
 * "compose-multiplatform.xml". The path must match the real file name. Renaming this property
 * changes neither the path nor the file.
 */
val Res.drawable.compose_multiplatform: DrawableResource by lazy {
      DrawableResource(
  "drawable:compose_multiplatform",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
  )
)
}

/**
 * The name ends in "24px" rather than the "_24" used by most entries. Nothing in this file
 * interprets the suffix; it is simply part of the name and of the file name.
 */
val Res.drawable.faucet_24px: DrawableResource by lazy {
      DrawableResource(
  "drawable:faucet_24px",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/faucet_24px.xml", -1, -1),
  )
)
}

/**
 * The filled variant here and the outlined one that follows are two independent resources with
 * separate files. Choosing between them is left to the caller.
 */
val Res.drawable.material_symbol_accessibility_new_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_accessibility_new_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_accessibility_new_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_accessibility_new_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_accessibility_new_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_accessibility_new_outlined_24.xml", -1, -1),
  )
)
}

/**
 * Ids must be unique: two properties sharing an id string would be two separate descriptors that
 * the library could not tell apart by id.
 */
val Res.drawable.material_symbol_add_circle_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_add_circle_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_add_circle_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_add_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_add_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_add_filled_24.xml", -1, -1),
  )
)
}

/**
 * Filled and rounded forms of the same symbol, here and at material_symbol_add_filled_24, point at
 * different files. Renaming either one means editing its id and path together with its map entry
 * in the function below.
 */
val Res.drawable.material_symbol_add_rounded_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_add_rounded_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_add_rounded_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_add_shopping_cart_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_add_shopping_cart_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_add_shopping_cart_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_arrow_back_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_arrow_back_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_arrow_back_filled_24.xml", -1, -1),
  )
)
}

/**
 * The drop-down and drop-up arrows, here and next, are separate descriptors. Replacing one with
 * the other at a call site is purely a choice of file.
 */
val Res.drawable.material_symbol_arrow_drop_down_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_arrow_drop_down_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_arrow_drop_down_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_arrow_drop_up_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_arrow_drop_up_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_arrow_drop_up_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_bug_report_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_bug_report_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_bug_report_filled_24.xml", -1, -1),
  )
)
}

/**
 * Accessing this property only allocates the descriptor. Loading and decoding the xml happens
 * later, in whatever library call renders it.
 */
val Res.drawable.material_symbol_cancel_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_cancel_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_cancel_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_check_circle_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_check_circle_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_check_circle_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_check_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_check_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_check_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_clear_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_clear_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_clear_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_close_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_close_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_close_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_contact_support_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_contact_support_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_contact_support_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_content_copy_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_content_copy_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_content_copy_filled_24.xml", -1, -1),
  )
)
}

/**
 * This resource and the two delete_forever entries that follow each keep their own file. A change
 * to one icon's xml affects only the resource whose path names that file.
 */
val Res.drawable.material_symbol_delete_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_delete_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_delete_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_delete_forever_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_delete_forever_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_delete_forever_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_delete_forever_rounded_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_delete_forever_rounded_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_delete_forever_rounded_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_door_sliding_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_door_sliding_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_door_sliding_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_download_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_download_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_download_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_drag_handle_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_drag_handle_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_drag_handle_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_drag_handle_rounded_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_drag_handle_rounded_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_drag_handle_rounded_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_edit_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_edit_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_edit_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_edit_note_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_edit_note_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_edit_note_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_edit_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_edit_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_edit_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_electric_bolt_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_electric_bolt_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_electric_bolt_filled_24.xml", -1, -1),
  )
)
}

/**
 * The off and on flash icons, here and next, are kept as two entries rather than one resource with
 * qualifiers. Any switch between them has to happen in calling code.
 */
val Res.drawable.material_symbol_flash_off_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_flash_off_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_flash_off_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_flash_on_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_flash_on_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_flash_on_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_history_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_history_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_history_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_home_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_home_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_home_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_home_rounded_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_home_rounded_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_home_rounded_24.xml", -1, -1),
  )
)
}

/**
 * The info icon exists in filled and outlined forms, here and next. Both live in the same drawable
 * folder and differ only by file name.
 */
val Res.drawable.material_symbol_info_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_info_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_info_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_info_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_info_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_info_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_local_cafe_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_local_cafe_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_local_cafe_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_local_cafe_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_local_cafe_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_local_cafe_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_location_on_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_location_on_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_location_on_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_mail_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_mail_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_mail_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_more_vert_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_more_vert_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_more_vert_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_no_cell_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_no_cell_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_no_cell_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_pause_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_pause_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_pause_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_pending_actions_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_pending_actions_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_pending_actions_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_phone_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_phone_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_phone_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_play_arrow_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_play_arrow_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_play_arrow_filled_24.xml", -1, -1),
  )
)
}

/**
 * This entry starts a group of four print icons: disabled filled, disabled outlined, filled and
 * outlined. Each one is its own lazily built descriptor.
 */
val Res.drawable.material_symbol_print_disabled_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_print_disabled_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_print_disabled_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_print_disabled_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_print_disabled_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_print_disabled_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_print_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_print_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_print_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_print_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_print_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_print_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_qr_code_scanner_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_qr_code_scanner_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_qr_code_scanner_filled_24.xml", -1, -1),
  )
)
}

/**
 * To add a qualified variant, such as one for a dark theme, a second ResourceItem with a non-empty
 * qualifier set would go into this setOf. With only the empty-qualifier item present, the same
 * file is used in every environment.
 */
val Res.drawable.material_symbol_receipt_long_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_receipt_long_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_receipt_long_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_receipt_long_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_receipt_long_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_receipt_long_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_record_voice_over_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_record_voice_over_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_record_voice_over_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_record_voice_over_rounded_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_record_voice_over_rounded_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_record_voice_over_rounded_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_refresh_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_refresh_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_refresh_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_remove_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_remove_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_remove_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_replay_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_replay_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_replay_filled_24.xml", -1, -1),
  )
)
}

/**
 * The value is computed once per process. Editing the path string therefore takes effect only
 * after a rebuild and restart, not while the descriptor is already cached.
 */
val Res.drawable.material_symbol_rocket_launch_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_rocket_launch_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_rocket_launch_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_rocket_launch_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_rocket_launch_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_rocket_launch_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_route_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_route_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_route_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_settings_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_settings_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_settings_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_shopping_cart_checkout_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_shopping_cart_checkout_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_shopping_cart_checkout_filled_24.xml", -1, -1),
  )
)
}

/**
 * This is one of the longer names. The id, the path and the map key in the function below all
 * repeat it exactly, so a typo in any one of them breaks the match.
 */
val Res.drawable.material_symbol_signal_cellular_nodata_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_signal_cellular_nodata_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_signal_cellular_nodata_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_table_bar_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_table_bar_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_table_bar_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_update_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_update_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_update_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_upgrade_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_upgrade_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_upgrade_filled_24.xml", -1, -1),
  )
)
}

/**
 * This entry starts a group of four visibility icons in filled and rounded, on and off forms. They
 * are independent descriptors whose names differ only in their middle parts.
 */
val Res.drawable.material_symbol_visibility_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_visibility_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_visibility_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_visibility_off_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_visibility_off_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_visibility_off_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_visibility_off_rounded_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_visibility_off_rounded_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_visibility_off_rounded_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_visibility_rounded_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_visibility_rounded_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_visibility_rounded_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_volume_off_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_volume_off_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_volume_off_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_volume_up_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_volume_up_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_volume_up_filled_24.xml", -1, -1),
  )
)
}

/**
 * The warning_amber filled and outlined entries, here and next, are distinct from plain
 * material_symbol_warning_filled_24 below. All three resolve to separate files.
 */
val Res.drawable.material_symbol_warning_amber_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_warning_amber_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_warning_amber_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_warning_amber_outlined_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_warning_amber_outlined_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_warning_amber_outlined_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_warning_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_warning_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_warning_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_wifi_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_wifi_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_wifi_filled_24.xml", -1, -1),
  )
)
}

val Res.drawable.material_symbol_wifi_off_filled_24: DrawableResource by lazy {
      DrawableResource(
  "drawable:material_symbol_wifi_off_filled_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/material_symbol_wifi_off_filled_24.xml", -1, -1),
  )
)
}

/**
 * The only path in this file ending in .png rather than .xml. It is still wrapped in the same
 * DrawableResource type, and the library decides how to decode it from the file itself, not from
 * anything in this declaration.
 */
val Res.drawable.order_monitor: DrawableResource by lazy {
      DrawableResource(
  "drawable:order_monitor",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/order_monitor.png", -1, -1),
  )
)
}

/**
 * Filled and outlined forms share the "robot_2_24px" stem and differ only in the final part of the
 * name. As elsewhere, the file name must match the property's path literal exactly.
 */
val Res.drawable.robot_2_24px_filled: DrawableResource by lazy {
      DrawableResource(
  "drawable:robot_2_24px_filled",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/robot_2_24px_filled.xml", -1, -1),
  )
)
}

/**
 * This is the last descriptor declared, and it also has the last entry in the map function below.
 * Any new property added to the file also needs a matching put call there to become reachable by
 * name.
 */
val Res.drawable.robot_2_24px_outlined: DrawableResource by lazy {
      DrawableResource(
  "drawable:robot_2_24px_outlined",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/robot_2_24px_outlined.xml", -1, -1),
  )
)
}

/**
 * The library marks this with an opt-in annotation, so callers must opt in to use it, and the
 * internal modifier keeps it inside the module. The function writes into the caller's map and
 * returns nothing.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Map keys are the property names without the "drawable:" prefix that the ids carry, so a key
  // and its resource's id differ by that prefix. Reading Res.drawable.baseline_assignment_24 here
  // runs its lazy initializer if it has not run yet.
  map.put("baseline_assignment_24", Res.drawable.baseline_assignment_24)
  map.put("baseline_cancel_24", Res.drawable.baseline_cancel_24)
  map.put("baseline_restart_alt_24", Res.drawable.baseline_restart_alt_24)
  map.put("baseline_table_bar_24", Res.drawable.baseline_table_bar_24)
  // The key uses the underscore form of the name, while the file on disk keeps its hyphen. Lookups
  // by this key therefore go through the property name, not the file name.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("faucet_24px", Res.drawable.faucet_24px)
  // Long entries are wrapped across two lines, but the pattern is the same: the string key repeats
  // the property name. A key that drifts from the name is not caught at compile time, because the
  // key is only a literal.
  map.put("material_symbol_accessibility_new_filled_24",
      Res.drawable.material_symbol_accessibility_new_filled_24)
  map.put("material_symbol_accessibility_new_outlined_24",
      Res.drawable.material_symbol_accessibility_new_outlined_24)
  map.put("material_symbol_add_circle_filled_24", Res.drawable.material_symbol_add_circle_filled_24)
  map.put("material_symbol_add_filled_24", Res.drawable.material_symbol_add_filled_24)
  map.put("material_symbol_add_rounded_24", Res.drawable.material_symbol_add_rounded_24)
  map.put("material_symbol_add_shopping_cart_filled_24",
      Res.drawable.material_symbol_add_shopping_cart_filled_24)
  map.put("material_symbol_arrow_back_filled_24", Res.drawable.material_symbol_arrow_back_filled_24)
  map.put("material_symbol_arrow_drop_down_filled_24",
      Res.drawable.material_symbol_arrow_drop_down_filled_24)
  map.put("material_symbol_arrow_drop_up_filled_24",
      Res.drawable.material_symbol_arrow_drop_up_filled_24)
  map.put("material_symbol_bug_report_filled_24", Res.drawable.material_symbol_bug_report_filled_24)
  map.put("material_symbol_cancel_filled_24", Res.drawable.material_symbol_cancel_filled_24)
  map.put("material_symbol_check_circle_filled_24",
      Res.drawable.material_symbol_check_circle_filled_24)
  map.put("material_symbol_check_filled_24", Res.drawable.material_symbol_check_filled_24)
  map.put("material_symbol_clear_filled_24", Res.drawable.material_symbol_clear_filled_24)
  map.put("material_symbol_close_filled_24", Res.drawable.material_symbol_close_filled_24)
  map.put("material_symbol_contact_support_filled_24",
      Res.drawable.material_symbol_contact_support_filled_24)
  // put replaces any value already stored under the same key. Calling this function twice on one
  // map leaves the same entries and the same cached instances, because each lazy property returns
  // its first value.
  map.put("material_symbol_content_copy_filled_24", Res.drawable.material_symbol_content_copy_filled_24)
  map.put("material_symbol_delete_filled_24", Res.drawable.material_symbol_delete_filled_24)
  map.put("material_symbol_delete_forever_filled_24",
      Res.drawable.material_symbol_delete_forever_filled_24)
  map.put("material_symbol_delete_forever_rounded_24",
      Res.drawable.material_symbol_delete_forever_rounded_24)
  map.put("material_symbol_door_sliding_filled_24", Res.drawable.material_symbol_door_sliding_filled_24)
  map.put("material_symbol_download_filled_24", Res.drawable.material_symbol_download_filled_24)
  map.put("material_symbol_drag_handle_filled_24", Res.drawable.material_symbol_drag_handle_filled_24)
  map.put("material_symbol_drag_handle_rounded_24", Res.drawable.material_symbol_drag_handle_rounded_24)
  map.put("material_symbol_edit_filled_24", Res.drawable.material_symbol_edit_filled_24)
  map.put("material_symbol_edit_note_filled_24", Res.drawable.material_symbol_edit_note_filled_24)
  map.put("material_symbol_edit_outlined_24", Res.drawable.material_symbol_edit_outlined_24)
  map.put("material_symbol_electric_bolt_filled_24",
      Res.drawable.material_symbol_electric_bolt_filled_24)
  map.put("material_symbol_flash_off_filled_24", Res.drawable.material_symbol_flash_off_filled_24)
  map.put("material_symbol_flash_on_filled_24", Res.drawable.material_symbol_flash_on_filled_24)
  map.put("material_symbol_history_filled_24", Res.drawable.material_symbol_history_filled_24)
  map.put("material_symbol_home_filled_24", Res.drawable.material_symbol_home_filled_24)
  map.put("material_symbol_home_rounded_24", Res.drawable.material_symbol_home_rounded_24)
  map.put("material_symbol_info_filled_24", Res.drawable.material_symbol_info_filled_24)
  map.put("material_symbol_info_outlined_24", Res.drawable.material_symbol_info_outlined_24)
  map.put("material_symbol_local_cafe_filled_24", Res.drawable.material_symbol_local_cafe_filled_24)
  map.put("material_symbol_local_cafe_outlined_24",
      Res.drawable.material_symbol_local_cafe_outlined_24)
  map.put("material_symbol_location_on_filled_24", Res.drawable.material_symbol_location_on_filled_24)
  map.put("material_symbol_mail_filled_24", Res.drawable.material_symbol_mail_filled_24)
  map.put("material_symbol_more_vert_filled_24", Res.drawable.material_symbol_more_vert_filled_24)
  map.put("material_symbol_no_cell_filled_24", Res.drawable.material_symbol_no_cell_filled_24)
  map.put("material_symbol_pause_filled_24", Res.drawable.material_symbol_pause_filled_24)
  // The order of put calls follows the order of the declarations above. Whether the map keeps that
  // order depends on the map implementation the caller passes in.
  map.put("material_symbol_pending_actions_filled_24",
      Res.drawable.material_symbol_pending_actions_filled_24)
  map.put("material_symbol_phone_filled_24", Res.drawable.material_symbol_phone_filled_24)
  map.put("material_symbol_play_arrow_filled_24", Res.drawable.material_symbol_play_arrow_filled_24)
  map.put("material_symbol_print_disabled_filled_24",
      Res.drawable.material_symbol_print_disabled_filled_24)
  map.put("material_symbol_print_disabled_outlined_24",
      Res.drawable.material_symbol_print_disabled_outlined_24)
  map.put("material_symbol_print_filled_24", Res.drawable.material_symbol_print_filled_24)
  map.put("material_symbol_print_outlined_24", Res.drawable.material_symbol_print_outlined_24)
  map.put("material_symbol_qr_code_scanner_filled_24",
      Res.drawable.material_symbol_qr_code_scanner_filled_24)
  map.put("material_symbol_receipt_long_filled_24", Res.drawable.material_symbol_receipt_long_filled_24)
  map.put("material_symbol_receipt_long_outlined_24",
      Res.drawable.material_symbol_receipt_long_outlined_24)
  map.put("material_symbol_record_voice_over_filled_24",
      Res.drawable.material_symbol_record_voice_over_filled_24)
  map.put("material_symbol_record_voice_over_rounded_24",
      Res.drawable.material_symbol_record_voice_over_rounded_24)
  map.put("material_symbol_refresh_filled_24", Res.drawable.material_symbol_refresh_filled_24)
  map.put("material_symbol_remove_filled_24", Res.drawable.material_symbol_remove_filled_24)
  map.put("material_symbol_replay_filled_24", Res.drawable.material_symbol_replay_filled_24)
  map.put("material_symbol_rocket_launch_filled_24",
      Res.drawable.material_symbol_rocket_launch_filled_24)
  map.put("material_symbol_rocket_launch_outlined_24",
      Res.drawable.material_symbol_rocket_launch_outlined_24)
  map.put("material_symbol_route_filled_24", Res.drawable.material_symbol_route_filled_24)
  map.put("material_symbol_settings_filled_24", Res.drawable.material_symbol_settings_filled_24)
  // Keys already in the caller's map that are not among those written here are left untouched.
  // Only the matching names are overwritten.
  map.put("material_symbol_shopping_cart_checkout_filled_24",
      Res.drawable.material_symbol_shopping_cart_checkout_filled_24)
  map.put("material_symbol_signal_cellular_nodata_filled_24",
      Res.drawable.material_symbol_signal_cellular_nodata_filled_24)
  map.put("material_symbol_table_bar_filled_24", Res.drawable.material_symbol_table_bar_filled_24)
  map.put("material_symbol_update_filled_24", Res.drawable.material_symbol_update_filled_24)
  map.put("material_symbol_upgrade_filled_24", Res.drawable.material_symbol_upgrade_filled_24)
  map.put("material_symbol_visibility_filled_24", Res.drawable.material_symbol_visibility_filled_24)
  map.put("material_symbol_visibility_off_filled_24",
      Res.drawable.material_symbol_visibility_off_filled_24)
  map.put("material_symbol_visibility_off_rounded_24",
      Res.drawable.material_symbol_visibility_off_rounded_24)
  map.put("material_symbol_visibility_rounded_24", Res.drawable.material_symbol_visibility_rounded_24)
  map.put("material_symbol_volume_off_filled_24", Res.drawable.material_symbol_volume_off_filled_24)
  map.put("material_symbol_volume_up_filled_24", Res.drawable.material_symbol_volume_up_filled_24)
  map.put("material_symbol_warning_amber_filled_24",
      Res.drawable.material_symbol_warning_amber_filled_24)
  map.put("material_symbol_warning_amber_outlined_24",
      Res.drawable.material_symbol_warning_amber_outlined_24)
  map.put("material_symbol_warning_filled_24", Res.drawable.material_symbol_warning_filled_24)
  map.put("material_symbol_wifi_filled_24", Res.drawable.material_symbol_wifi_filled_24)
  map.put("material_symbol_wifi_off_filled_24", Res.drawable.material_symbol_wifi_off_filled_24)
  // The raster entry goes into the same map as the vector ones. The map's value type does not
  // distinguish .png from .xml, so callers look both up the same way.
  map.put("order_monitor", Res.drawable.order_monitor)
  map.put("robot_2_24px_filled", Res.drawable.robot_2_24px_filled)
  // Last put call. After it returns, the map holds one entry for each property declared above.
  // Every one of those properties has been initialized by the reads in this function.
  map.put("robot_2_24px_outlined", Res.drawable.robot_2_24px_outlined)
}
