/*
 * Collects the icon drawables from the shared module's Res.drawable accessors in one object, so UI
 * code refers to a stable property instead of a raw resource name. The first group of properties
 * is stored: each is set once when the object is initialized and points at the resource with the
 * matching snake_case name. Each style of a symbol (Filled, Outlined, Rounded) has its own
 * property. The PascalCase aliases and trashFilled have no backing field and read a stored
 * property on every access, so they return the same resource as their target.
 */
package com.lanrorex.userapp.shared.compose.icons

import org.jetbrains.compose.resources.DrawableResource
import belbevex.shared.generated.resources.*

@Suppress("UndocumentedPublicProperty", "UnusedPrivateProperty")
object MaterialSymbols {
    // Every stored property is assigned once, the first time MaterialSymbols is accessed, and
    // keeps its Res.drawable reference from then on. If a drawable is renamed or removed, its
    // Res.drawable accessor goes away and the matching line here no longer resolves.
    val accessibilityNewFilled: DrawableResource = Res.drawable.material_symbol_accessibility_new_filled_24
    val accessibilityNewOutlined: DrawableResource = Res.drawable.material_symbol_accessibility_new_outlined_24
    // Each property name is the lower camel form of the resource name without the material_symbol_
    // prefix and the trailing _24 segment. For example, material_symbol_add_circle_filled_24
    // becomes addCircleFilled, so a new icon can be added by following the same pattern.
    val addCircleFilled: DrawableResource = Res.drawable.material_symbol_add_circle_filled_24
    val addFilled: DrawableResource = Res.drawable.material_symbol_add_filled_24
    // addFilled and addRounded are separate drawables of the same symbol, and only the style
    // suffix decides which resource is drawn, so a screen picks its icon style by choosing the
    // suffix.
    val addRounded: DrawableResource = Res.drawable.material_symbol_add_rounded_24
    val addShoppingCartFilled: DrawableResource = Res.drawable.material_symbol_add_shopping_cart_filled_24
    val arrowBackFilled: DrawableResource = Res.drawable.material_symbol_arrow_back_filled_24
    val arrowDropDownFilled: DrawableResource = Res.drawable.material_symbol_arrow_drop_down_filled_24
    val arrowDropUpFilled: DrawableResource = Res.drawable.material_symbol_arrow_drop_up_filled_24
    val bugReportFilled: DrawableResource = Res.drawable.material_symbol_bug_report_filled_24
    val cancelFilled: DrawableResource = Res.drawable.material_symbol_cancel_filled_24
    val checkCircleFilled: DrawableResource = Res.drawable.material_symbol_check_circle_filled_24
    val checkFilled: DrawableResource = Res.drawable.material_symbol_check_filled_24
    val clearFilled: DrawableResource = Res.drawable.material_symbol_clear_filled_24
    val closeFilled: DrawableResource = Res.drawable.material_symbol_close_filled_24
    val contactSupportFilled: DrawableResource = Res.drawable.material_symbol_contact_support_filled_24
    val contentCopyFilled: DrawableResource = Res.drawable.material_symbol_content_copy_filled_24
    val deleteFilled: DrawableResource = Res.drawable.material_symbol_delete_filled_24
    val deleteForeverFilled: DrawableResource = Res.drawable.material_symbol_delete_forever_filled_24
    val deleteForeverRounded: DrawableResource = Res.drawable.material_symbol_delete_forever_rounded_24
    val doorSlidingFilled: DrawableResource = Res.drawable.material_symbol_door_sliding_filled_24
    val downloadFilled: DrawableResource = Res.drawable.material_symbol_download_filled_24
    val dragHandleFilled: DrawableResource = Res.drawable.material_symbol_drag_handle_filled_24
    val dragHandleRounded: DrawableResource = Res.drawable.material_symbol_drag_handle_rounded_24
    val editFilled: DrawableResource = Res.drawable.material_symbol_edit_filled_24
    val editNoteFilled: DrawableResource = Res.drawable.material_symbol_edit_note_filled_24
    val editOutlined: DrawableResource = Res.drawable.material_symbol_edit_outlined_24
    val electricBoltFilled: DrawableResource = Res.drawable.material_symbol_electric_bolt_filled_24
    val flashOffFilled: DrawableResource = Res.drawable.material_symbol_flash_off_filled_24
    val flashOnFilled: DrawableResource = Res.drawable.material_symbol_flash_on_filled_24
    // Entries are sorted alphabetically by property name, so each style of one symbol sits next to
    // the others, as historyFilled, homeFilled and homeRounded show. A new icon belongs at its
    // sorted position.
    val historyFilled: DrawableResource = Res.drawable.material_symbol_history_filled_24
    val homeFilled: DrawableResource = Res.drawable.material_symbol_home_filled_24
    val homeRounded: DrawableResource = Res.drawable.material_symbol_home_rounded_24
    val infoFilled: DrawableResource = Res.drawable.material_symbol_info_filled_24
    val infoOutlined: DrawableResource = Res.drawable.material_symbol_info_outlined_24
    val localCafeFilled: DrawableResource = Res.drawable.material_symbol_local_cafe_filled_24
    val localCafeOutlined: DrawableResource = Res.drawable.material_symbol_local_cafe_outlined_24
    val locationOnFilled: DrawableResource = Res.drawable.material_symbol_location_on_filled_24
    val mailFilled: DrawableResource = Res.drawable.material_symbol_mail_filled_24
    val moreVertFilled: DrawableResource = Res.drawable.material_symbol_more_vert_filled_24
    val noCellFilled: DrawableResource = Res.drawable.material_symbol_no_cell_filled_24
    val pauseFilled: DrawableResource = Res.drawable.material_symbol_pause_filled_24
    val pendingActionsFilled: DrawableResource = Res.drawable.material_symbol_pending_actions_filled_24
    val phoneFilled: DrawableResource = Res.drawable.material_symbol_phone_filled_24
    val playArrowFilled: DrawableResource = Res.drawable.material_symbol_play_arrow_filled_24
    val printDisabledFilled: DrawableResource = Res.drawable.material_symbol_print_disabled_filled_24
    val printDisabledOutlined: DrawableResource = Res.drawable.material_symbol_print_disabled_outlined_24
    val printFilled: DrawableResource = Res.drawable.material_symbol_print_filled_24
    val printOutlined: DrawableResource = Res.drawable.material_symbol_print_outlined_24
    val qrCodeScannerFilled: DrawableResource = Res.drawable.material_symbol_qr_code_scanner_filled_24
    val receiptLongFilled: DrawableResource = Res.drawable.material_symbol_receipt_long_filled_24
    val receiptLongOutlined: DrawableResource = Res.drawable.material_symbol_receipt_long_outlined_24
    val recordVoiceOverFilled: DrawableResource = Res.drawable.material_symbol_record_voice_over_filled_24
    val recordVoiceOverRounded: DrawableResource = Res.drawable.material_symbol_record_voice_over_rounded_24
    val refreshFilled: DrawableResource = Res.drawable.material_symbol_refresh_filled_24
    val removeFilled: DrawableResource = Res.drawable.material_symbol_remove_filled_24
    val replayFilled: DrawableResource = Res.drawable.material_symbol_replay_filled_24
    val rocketLaunchFilled: DrawableResource = Res.drawable.material_symbol_rocket_launch_filled_24
    val rocketLaunchOutlined: DrawableResource = Res.drawable.material_symbol_rocket_launch_outlined_24
    val routeFilled: DrawableResource = Res.drawable.material_symbol_route_filled_24
    val settingsFilled: DrawableResource = Res.drawable.material_symbol_settings_filled_24
    val shoppingCartCheckoutFilled: DrawableResource = Res.drawable.material_symbol_shopping_cart_checkout_filled_24
    // The resource segment nodata is a single word, so the camel form keeps one capital N
    // (Nodata), not NoData. Following the naming pattern strictly here keeps the property findable
    // from the resource name.
    val signalCellularNodataFilled: DrawableResource = Res.drawable.material_symbol_signal_cellular_nodata_filled_24
    val tableBarFilled: DrawableResource = Res.drawable.material_symbol_table_bar_filled_24
    val updateFilled: DrawableResource = Res.drawable.material_symbol_update_filled_24
    val upgradeFilled: DrawableResource = Res.drawable.material_symbol_upgrade_filled_24
    val visibilityFilled: DrawableResource = Res.drawable.material_symbol_visibility_filled_24
    val visibilityOffFilled: DrawableResource = Res.drawable.material_symbol_visibility_off_filled_24
    val visibilityOffRounded: DrawableResource = Res.drawable.material_symbol_visibility_off_rounded_24
    val visibilityRounded: DrawableResource = Res.drawable.material_symbol_visibility_rounded_24
    val volumeOffFilled: DrawableResource = Res.drawable.material_symbol_volume_off_filled_24
    val volumeUpFilled: DrawableResource = Res.drawable.material_symbol_volume_up_filled_24
    val warningAmberFilled: DrawableResource = Res.drawable.material_symbol_warning_amber_filled_24
    val warningAmberOutlined: DrawableResource = Res.drawable.material_symbol_warning_amber_outlined_24
    val warningFilled: DrawableResource = Res.drawable.material_symbol_warning_filled_24
    val wifiFilled: DrawableResource = Res.drawable.material_symbol_wifi_filled_24
    // This is the last stored property. Everything declared after it is a computed getter, so it
    // adds no field and does not depend on the order in which the object initializes.
    val wifiOffFilled: DrawableResource = Res.drawable.material_symbol_wifi_off_filled_24

    // Some screens use these names in PascalCase; they are the same drawables (the JVM getter
    // names differ from those of the lower-camel properties).
    @get:JvmName("getAddCircleFilledAlias")
    val AddCircleFilled: DrawableResource get() = addCircleFilled
    // Without @get:JvmName, AddFilled and addFilled would both compile to a JVM getter named
    // getAddFilled and clash. Each alias therefore needs its own distinct JvmName, and reusing one
    // of these names on another alias would bring the clash back.
    @get:JvmName("getAddFilledAlias")
    val AddFilled: DrawableResource get() = addFilled
    @get:JvmName("getCancelFilledAlias")
    val CancelFilled: DrawableResource get() = cancelFilled
    @get:JvmName("getDeleteFilledAlias")
    val DeleteFilled: DrawableResource get() = deleteFilled
    // DeleteForeverFilled and DeleteForeverRounded point at different styles of the same symbol.
    // Changing which stored property an alias returns changes the drawn style for every caller of
    // that alias, with no change at the call site.
    @get:JvmName("getDeleteForeverFilledAlias")
    val DeleteForeverFilled: DrawableResource get() = deleteForeverFilled
    @get:JvmName("getDeleteForeverRoundedAlias")
    val DeleteForeverRounded: DrawableResource get() = deleteForeverRounded
    @get:JvmName("getDownloadFilledAlias")
    val DownloadFilled: DrawableResource get() = downloadFilled
    @get:JvmName("getDragHandleRoundedAlias")
    val DragHandleRounded: DrawableResource get() = dragHandleRounded
    @get:JvmName("getRemoveFilledAlias")
    val RemoveFilled: DrawableResource get() = removeFilled
    // trashFilled below is also a getter over deleteFilled, so DeleteFilled, deleteFilled and
    // trashFilled all return the same resource. Repointing deleteFilled changes all three at once.
    @get:JvmName("getRocketLaunchFilledAlias")
    val RocketLaunchFilled: DrawableResource get() = rocketLaunchFilled
    // The pending-task list's delete button.
    val trashFilled: DrawableResource get() = deleteFilled
}
