/*
 * Shared helpers for the app. They provide a lenient JSON setup, coroutine scopes and contexts
 * that log uncaught failures, id and number generation, input checks, retry and network waiting,
 * and the turning of a customer request into printable text. Print text flows from getPrintText,
 * which switches to the IO context, into getPrintTextBody. That method adds metadata, customer
 * info, reservation, split bill and summary, then the orderable and non-orderable item blocks
 * built by getCustomerRequestItemDisplayLines. Item wording comes from selectItemTranslation,
 * which falls back across the translation fields in an order fixed per variant. The companion's
 * private exception handler is shared by getNewCoroutineScope and CoroutineContextProvider.
 */
package com.lanrorex.userapp.shared.utility

import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.utility.extensions.humanReadable
import com.lanrorex.userapp.shared.utility.extensions.removeDoubleNewLines
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.additional_requests
import belbevex.shared.generated.resources.bill_split
import belbevex.shared.generated.resources.no_recording_available
import belbevex.shared.generated.resources.orderable_items
import belbevex.shared.generated.resources.reservation_time
import belbevex.shared.generated.resources.summary_and_summary_data
import com.lanrorex.userapp.shared.connectivity.NetworkConnectionType
import com.lanrorex.userapp.shared.constants.appVersionLabel
import com.lanrorex.userapp.shared.constants.buildType
import com.lanrorex.userapp.shared.constants.distribution
import com.lanrorex.userapp.shared.constants.environment
import com.lanrorex.userapp.shared.constants.version
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType
import com.lanrorex.userapp.shared.utility.extensions.trimIndentFull
import com.lanrorex.userapp.shared.utility.serializers.LenientInstantSerializer
import io.github.aakira.napier.Napier
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import belbevex.shared.generated.resources.dine_in
import belbevex.shared.generated.resources.help_request
import belbevex.shared.generated.resources.kitchen_order
import belbevex.shared.generated.resources.notes
import belbevex.shared.generated.resources.order_takeout
import belbevex.shared.generated.resources.phone_order
import belbevex.shared.generated.resources.pick_up
import belbevex.shared.generated.resources.reservation
import belbevex.shared.generated.resources.support_request
import belbevex.shared.generated.resources.voicemail

/**
 * All members sit in the companion so callers use them as Utility.x without an instance, and the
 * nested CoroutineContextProvider can read the companion's private handler.
 */
class Utility {
    companion object {
        val jsonConfig = Json {
            encodeDefaults = true  // Ensure default values are included in serialization
            ignoreUnknownKeys = true  // Ignore unknown keys during deserialization
            explicitNulls = false  // Do not include null values in serialized JSON
            isLenient = true  // Be more lenient with malformed JSON
            // A null for a non-nullable property, or an unknown enum value, is replaced by the
            // property's default instead of failing, provided a default exists.
            coerceInputValues = true

            serializersModule = SerializersModule {
                contextual(Instant::class, LenientInstantSerializer)
            }
        }

        /**
         * Logs any exception that reaches it through Napier rather than letting it crash the
         * process; as with any CoroutineExceptionHandler, it only sees failures from root
         * coroutines started with launch, not from async results.
         */
        private val coroutineExceptionHandler =
            CoroutineExceptionHandler { context, exception ->
                Napier.e("Coroutine exception in ${context[CoroutineExceptionHandler]}", exception)
            }

        /**
         * Each call creates a new independent scope that the caller owns and must cancel itself;
         * SupervisorJob keeps one failing child from cancelling its siblings or the scope.
         */
        fun getNewCoroutineScope(
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ): CoroutineScope =
            CoroutineScope(dispatcher + coroutineExceptionHandler + SupervisorJob())

        /**
         * The id is the 36-character UUID text with the current epoch millis digits appended
         * directly, with no separator, so its length varies with the digit count of the millis.
         */
        fun generateRandomId(): String = UUID.randomUUID().toString() + getCurrentInstant().toEpochMilliseconds().toString()

        /**
         * Holds the last number handed out by generateRandomNumber and is shared by all callers in
         * the process; updateAndGet makes the read-compare-write step atomic across threads.
         * Example: last 5000, now 4990 plus random 7 gives 4997, and max(5001, 4997) returns 5001.
         */
        private val lastRandomNumber = java.util.concurrent.atomic.AtomicLong()

        /**
         * Adds 0–999 to the current millis; a value not above the last one handed out is raised
         * past it, so close calls in one process never collide.
         */
        fun generateRandomNumber(): Long = lastRandomNumber.updateAndGet { maxOf(it + 1, getCurrentInstant().toEpochMilliseconds() + Random.nextLong(0, 1000)) }

        /**
         * Builds the label from the build constants; the exact format is decided by
         * appVersionLabel.
         */
        fun getAppVersion(): String = appVersionLabel(
            version = version,
            environment = environment,
            buildType = buildType,
            distribution = distribution,
        )

        /**
         * On the JVM the property getter would also be named getCurrentInstant and clash with the
         * function below, so it is given its own JVM name.
         */
        @get:JvmName("currentInstantValue")
        val currentInstant: Instant get() = getCurrentInstant()

        /**
         * Single source of the current time for the id, number and network-deadline code in this
         * class.
         */
        fun getCurrentInstant(): Instant {
            return Clock.System.now()
        }

        fun isValidIp(ip: String): Boolean {
            val ipv4Regex = """^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$""".toRegex()
            // Accepts only the full eight-group form, so compressed addresses such as "fe80::1"
            // return false; matches() already requires the whole string to fit.
            val ipv6Regex = """([0-9a-fA-F]{1,4}:){7}([0-9a-fA-F]{1,4})""".toRegex()
            return ipv4Regex.matches(ip) || ipv6Regex.matches(ip)
        }

        /**
         * Valid means the text decodes as a RobotServerConnectionConfig under the lenient
         * jsonConfig; unknown keys are ignored, so any JSON holding the required fields passes,
         * and any exception yields false.
         */
        fun isValidQrData(qrData: String): Boolean {
            return try {
                jsonConfig.decodeFromString<RobotServerConnectionConfig>(qrData)
                true
            } catch (e: Exception) {
                false
            }
        }

        suspend fun canGoToEntrance(): Boolean {
            // Returns false both when no locations are loaded (null) and when none is an entrance.
            return AppState.getLocations()?.any { it.isEntrance() } ?: false
        }

        /**
         * Example: 3725 gives "1h 2m 5s", 125 gives "2m 5s" and 59 gives "59s"; once hours are
         * shown, zero minutes still print, as in "1h 0m 5s". A negative input such as -5 falls
         * through to "-5s".
         */
        fun secondsToHoursMinutesSeconds(seconds: Long): String {
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val remainingSeconds = seconds % 60

            return when {
                hours > 0 -> "${hours}h ${minutes}m ${remainingSeconds}s"
                minutes > 0 -> "${minutes}m ${remainingSeconds}s"
                else -> "${remainingSeconds}s"
            }
        }

        /**
         * Runs block up to times attempts; each of the first times-1 failures is logged and
         * followed by delayMillis, and the last attempt's exception propagates to the caller. With
         * times of 1 or less, block runs exactly once with no retry.
         */
        suspend fun <T> retry(
            times: Int,
            delayMillis: Long,
            block: suspend () -> T
        ): T {
            // Because repeat is inline, the return inside it returns from retry on the first
            // success.
            repeat(times - 1) { attempt ->
                try {
                    return block()
                } catch (ex: Exception) {
                    // Authentication failures are rethrown at once, since retrying with the same
                    // credentials cannot succeed.
                    if (ex is UnauthenticatedException) {
                        throw ex
                    }
                    Napier.e("Attempt ${attempt + 1} failed, retrying...", ex)
                    delay(delayMillis)
                }
            }
            return block() // Final attempt
        }

        /**
         * Polls the shared network state every pollMs until it is not NONE, returning true as soon
         * as that holds. It returns false once the deadline passes; with the defaults that is
         * about 60 checks over 15 seconds.
         */
        suspend fun waitForNetworkReady(maxWaitMs: Long = 15_000, pollMs: Long = 250L): Boolean {
            // A non-positive wait returns false even when the network is already up.
            if (maxWaitMs <= 0L) return false
            val deadline = getCurrentInstant().toEpochMilliseconds() + maxWaitMs
            while (AppState.networkConnection.value == NetworkConnectionType.NONE) {
                if (getCurrentInstant().toEpochMilliseconds() >= deadline) {
                    return false
                }
                delay(pollMs)
            }
            return true
        }

        fun areLocationsSame(location1: Location?, location2: Location?): Boolean {
            // Names are compared case-insensitively through uppercase; two null locations, or two
            // null names, compare equal.
            return location1?.name?.uppercase() == location2?.name?.uppercase()
        }

        /**
         * Branch order decides the title: a remote print id wins over any request type, specific
         * types come before the appointment-like check, and requests with no matching type fall to
         * kitchen or help by requiresStaff. Every branch returns a string even though the type is
         * nullable.
         */
        suspend fun getPrintTitle(printTask: PrintTask): String? {
            return when {
                printTask.remotePrintId != null -> {
                    val phoneOrder = getString(Res.string.phone_order)
                    val requestTypeLabel = printTask.customerRequest.customerInfo?.requestType?.getLabel()
                    // Phone orders append the request type label when one is available
                    if (!requestTypeLabel.isNullOrBlank()) {
                        // Gives "<phone order label> - <request type label>"; a blank phone-order
                        // resource is dropped so only the type label remains.
                        listOfNotNull(phoneOrder.takeIf { it.isNotBlank() }, requestTypeLabel).joinToString(" - ")
                    } else {
                        phoneOrder
                    }
                }
                printTask.customerRequest.customerInfo?.requestType == CustomerInfoType.DineIn -> getString(
                    Res.string.dine_in
                )
                printTask.customerRequest.customerInfo?.requestType == CustomerInfoType.PickUp -> getString(
                    Res.string.pick_up
                )
                printTask.customerRequest.customerInfo?.requestType == CustomerInfoType.OrderTakeout -> getString(
                    Res.string.order_takeout
                )
                printTask.customerRequest.customerInfo?.requestType?.isAppointmentCreateLike == true -> getString(
                    Res.string.reservation
                )
                printTask.customerRequest.customerInfo?.requestType == CustomerInfoType.Voicemail -> getString(
                    Res.string.voicemail
                )
                printTask.customerRequest.customerInfo?.requestType == CustomerInfoType.SupportRequest -> getString(
                    Res.string.support_request
                )
                !printTask.customerRequest.requiresStaff -> getString(Res.string.kitchen_order)
                else -> getString(Res.string.help_request)
            }
        }

        /**
         * Takes the first saved config, in list order, that matches the task by service name or by
         * organization id; blank values on the task never match. Returns the config's name, else
         * its service name, else null.
         */
        fun getPrintConfigName(printTask: PrintTask): String? {
            val robotConnectionConfig = AppState.userSettings.robotServerConnectionConfigs.firstOrNull {
                (!printTask.robotServiceName.isNullOrBlank() && it.serviceName == printTask.robotServiceName) ||
                (!printTask.organizationId.isNullOrBlank() && it.organizationId == printTask.organizationId)
            }
            return robotConnectionConfig?.name.takeIf { !it.isNullOrBlank() }
                ?: robotConnectionConfig?.serviceName.takeIf { !it.isNullOrBlank() }
        }

        /**
         * Returns the first value that is neither null nor blank, trimmed; when all are blank or
         * null the result is null.
         */
        private fun firstNonBlankTrim(vararg values: String?): String? =
            values.firstOrNull { !it.isNullOrBlank() }?.trim()

        /**
         * Each variant prefers its own field and then falls back in a fixed order, so some text is
         * shown whenever any field is filled; a null translation yields null.
         */
        private fun selectItemTranslation(
            translation: Translation?,
            variant: CustomerRequestItemTextVariant,
        ): String? {
            translation ?: return null
            return when (variant) {
                CustomerRequestItemTextVariant.CUSTOMER ->
                    firstNonBlankTrim(
                        translation.translateForCustomer,
                        translation.translateToEnglish,
                        translation.translateForStaff,
                    )
                CustomerRequestItemTextVariant.STAFF ->
                    firstNonBlankTrim(
                        translation.translateForStaff,
                        translation.translateToEnglish,
                        translation.translateForCustomer,
                    )
                CustomerRequestItemTextVariant.ENGLISH ->
                    firstNonBlankTrim(
                        translation.translateToEnglish,
                        translation.translateForStaff,
                        translation.translateForCustomer,
                    )
            }
        }

        private fun buildItemDisplayText(
            item: CustomerRequestItem,
            variant: CustomerRequestItemTextVariant,
        ): String {
            // A missing or blank name becomes an empty string, so the item line is still printed.
            return selectItemTranslation(item.itemName, variant).orEmpty()
        }

        fun getCustomerRequestItemModifierLines(
            item: CustomerRequestItem,
            variant: CustomerRequestItemTextVariant,
        ): List<String> {
            // Modifiers with neither a usable name nor an option id are skipped, and a quantity
            // below 1 counts as 1. Example: quantity 3 of "Cheese" gives "3x Cheese", quantity 0
            // gives "Cheese".
            return item.pos?.selectedModifiers.orEmpty().mapNotNull { modifier ->
                val name = firstNonBlankTrim(
                    selectItemTranslation(modifier.name, variant),
                    modifier.optionValueId,
                ) ?: return@mapNotNull null
                val qty = modifier.quantity.coerceAtLeast(1)
                if (qty > 1) "${qty}x $name" else name
            }
        }

        /**
         * Returns the item line, then an optional notes line starting " - ", then modifier lines
         * starting "  - ". Example: "[<operation label>] 2 x Soup (Seat 2)", " - <notes label>: no
         * salt", "  - 2x Bread".
         */
        suspend fun getCustomerRequestItemDisplayLines(
            item: CustomerRequestItem,
            variant: CustomerRequestItemTextVariant,
        ): List<String> {
            val notesLabel = getString(Res.string.notes)
            val itemText = buildItemDisplayText(item, variant)
            val notesText = selectItemTranslation(item.notes, variant)
            // The bill-to suffix is added only when the value is not blank.
            val billedTo = item.billedTo?.takeIf { it.isNotBlank() }?.let { " (${item.billedTo})" } ?: ""
            val itemLine = "[${item.operation.getLabel()}] ${item.quantity} x $itemText$billedTo".trimIndentFull()
            val notesLine = notesText?.takeIf { it.isNotBlank() }?.let { " - $notesLabel: $it" }
            val modifierLines = getCustomerRequestItemModifierLines(item, variant).map { "  - $it" }
            return listOfNotNull(itemLine, notesLine) + modifierLines
        }

        /**
         * Gives the prefix of a modifier ("  - ") or notes (" - ") line produced above; any other
         * line, including the item line, yields null.
         */
        fun getCustomerRequestItemDisplayLineWrapPrefix(line: String): String? {
            return when {
                line.startsWith("  - ") -> "  - "
                line.startsWith(" - ") -> " - "
                else -> null
            }
        }

        /**
         * Runs the text building on the IO context, which carries the shared logging handler.
         */
        suspend fun getPrintText(
            customerRequest: CustomerRequest,
            showMetadata: Boolean,
            isCustomerFacingText: Boolean,
            langCode: String? = null,
        ): String = withContext(CoroutineContextProvider.io) {
            getPrintTextBody(
                isCustomerFacingText = isCustomerFacingText,
                customerRequest = customerRequest,
                showMetadata = showMetadata,
            )
        }

        private suspend fun getPrintTextBody(
            isCustomerFacingText: Boolean,
            customerRequest: CustomerRequest,
            showMetadata: Boolean,
        ): String {
            // Customer-facing text starts from the customer translation and appends the English in
            // parentheses when it differs exactly. Staff text uses the staff translation and
            // compares ignoring case, so "Table for two" versus "table for two" adds nothing.
            var summaryString = customerRequest.summary.translateForCustomer
            if (isCustomerFacingText) {
                summaryString += if (customerRequest.summary.translateToEnglish != summaryString) {
                    " (${customerRequest.summary.translateToEnglish})"
                } else {
                    ""
                }
            } else {
                summaryString = customerRequest.summary.translateForStaff
                summaryString += if (!customerRequest.summary.translateToEnglish.equals(
                        customerRequest.summary.translateForStaff,
                        ignoreCase = true
                    )
                ) {
                    " (${customerRequest.summary.translateToEnglish})"
                } else {
                    ""
                }
            }

            // Non-orderable items become the additional-requests block; each item's lines are
            // joined with newlines, then items are joined with newlines. The result is null when
            // there are none, so the heading is left out.
            val customerRequestItemInfoList =
                run {
                    val itemDisplayVariant = if (isCustomerFacingText) CustomerRequestItemTextVariant.CUSTOMER else CustomerRequestItemTextVariant.STAFF

                    val desiredRequestItemInfoDisplayList = mutableListOf<String>().apply {
                        for (item in customerRequest.requestItems.items.filter { it.type == CustomerRequestItemType.NON_ORDERABLE }) {
                            val itemDisplayInfo =
                                getCustomerRequestItemDisplayLines(item, itemDisplayVariant)
                                    .joinToString(separator = "\n")
                            this.add(itemDisplayInfo)
                        }
                    }

                    if (desiredRequestItemInfoDisplayList.isNotEmpty()) desiredRequestItemInfoDisplayList.joinToString(
                        "\n"
                    ) else null
                }

            // Same building as above, but for orderable items, which form the orderable-items
            // block.
            val orderInfoList =
                run {
                    val itemDisplayVariant = if (isCustomerFacingText) CustomerRequestItemTextVariant.CUSTOMER else CustomerRequestItemTextVariant.STAFF

                    val desiredRequestItemInfoDisplayList = mutableListOf<String>().apply {
                        for (item in customerRequest.requestItems.items.filter { it.type == CustomerRequestItemType.ORDERABLE }) {
                            val itemDisplayInfo =
                                getCustomerRequestItemDisplayLines(item, itemDisplayVariant)
                                    .joinToString(separator = "\n")
                            this.add(itemDisplayInfo)
                        }
                    }

                    if (desiredRequestItemInfoDisplayList.isNotEmpty()) desiredRequestItemInfoDisplayList.joinToString(
                        "\n"
                    ) else null
                }

            // Sections are appended in a fixed order: metadata, customer info, reservation time,
            // split bill, summary, orderable items, then additional requests.
            var textToCopy = ""
            //Add in additional data to the copied text if metadata should be shown
            if (showMetadata) {
                // createdAt date in human-readable form
                textToCopy += customerRequest.createdAt.humanReadable()
                textToCopy += "\n"
                // Note a missing recording only when Twilio metadata exists
                customerRequest.metadata?.twilio?.also { twilio ->
                    if (twilio.recordingSid.isNullOrBlank()) {
                        textToCopy += getString(Res.string.no_recording_available)
                        textToCopy += "\n"
                    }
                }
            }

            // Customer information, if exists
            if (customerRequest.customerInfo != null) {
                textToCopy += customerRequest.customerInfo.getDescription()
                textToCopy += "\n"
            }

            // Reservation for date, if exists
            if (customerRequest.appointment?.meetingTimeUtc != null) {
                // The reservation time is formatted into the reservation_time resource string as
                // its argument.
                textToCopy += getString(Res.string.reservation_time, customerRequest.appointment.meetingTimeUtc.humanReadable())
                textToCopy += "\n"
            }

            // Split bill, if exists
            customerRequest.requestItems.splitBill?.also { splitBill ->
                var desiredText = splitBill.translateForCustomer
                // The split bill follows the same rules as the summary: exact comparison for
                // customer text, case-insensitive comparison against the staff translation
                // otherwise.
                if (isCustomerFacingText) {
                    desiredText += if (splitBill.translateToEnglish != desiredText) {
                        " (${splitBill.translateToEnglish})"
                    } else {
                        ""
                    }
                } else {
                    desiredText = splitBill.translateForStaff
                    desiredText += if (!splitBill.translateToEnglish.equals(
                            splitBill.translateForStaff,
                            ignoreCase = true
                        )
                    ) {
                        " (${splitBill.translateToEnglish})"
                    } else {
                        ""
                    }
                }
                textToCopy += "${getString(Res.string.bill_split)}: $desiredText"
                textToCopy += "\n"
            }
            // Request summary to be displayed
            textToCopy += "${getString(Res.string.summary_and_summary_data)}: $summaryString"
            textToCopy += "\n"

            orderInfoList?.also { orderInfo ->
                textToCopy += "\n${getString(Res.string.orderable_items)}\n"
                textToCopy += orderInfo
            }
            customerRequestItemInfoList?.also { requestInfo ->
                textToCopy += "\n\n${getString(Res.string.additional_requests)}\n"
                textToCopy += requestInfo
            }

            // Remove double new lines from the text to copy
            textToCopy = textToCopy.removeDoubleNewLines()

            return textToCopy
        }

    }

    /**
     * Fixed contexts pairing the main or IO dispatcher with the shared handler, for use with
     * withContext as getPrintText does.
     */
    object CoroutineContextProvider {
        val main: CoroutineContext = Dispatchers.Main + coroutineExceptionHandler
        val io: CoroutineContext = Dispatchers.IO + coroutineExceptionHandler
    }
}
