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

class Utility {
    companion object {
        /**
         * Builds the plain-text printout of a request. The sections always run in this order:
         * metadata, customer info, reservation time, split bill, summary, orderable items, then
         * additional requests. The function suspends because string resources are loaded through
         * getString.
         */
        suspend fun getPrintText(
            isCustomerFacingText: Boolean,
            customerRequest: CustomerRequest,
            showMetadata: Boolean,
        ): String {
            var summaryString = customerRequest.summary.translateToEnglish
            if (isCustomerFacingText) {
                summaryString += if (customerRequest.summary.translateToEnglish != summaryString) {
                    " (${customerRequest.summary.translateToEnglish})"
                } else {
                    ""
                }
            } else {
                // Staff text is shown first, with the English in parentheses unless the two match
                // ignoring case. For example, "Dos cervezas" and "Two beers" give "Dos cervezas
                // (Two beers)".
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

            // Non-orderable items go under the additional requests heading. The value is null when
            // there are none, so that heading is left out.
            val customerRequestItemInfoList =
                run {
                    val itemDisplayVariant = if (isCustomerFacingText) CustomerRequestItemTextVariant.CUSTOMER else CustomerRequestItemTextVariant.STAFF

                    val desiredRequestItemInfoDisplayList = mutableListOf<String>().apply {
                        // Each item's display lines are joined with newlines, and the items are
                        // joined with newlines too.
                        for (item in customerRequest.requestItems.items.filter { it.type == CustomerRequestItemType.NON_ORDERABLE }) {
                            val itemDisplayInfo =
                                item.getCustomerRequestItemDisplayLines(itemDisplayVariant)
                                    .joinToString(separator = "\n")
                            this.add(itemDisplayInfo)
                        }
                    }

                    if (desiredRequestItemInfoDisplayList.isNotEmpty()) desiredRequestItemInfoDisplayList.joinToString(
                        "\n"
                    ) else null
                }

            // Orderable items, null when there are none. They are printed before the additional
            // requests even though they are built second.
            val orderInfoList =
                run {
                    val itemDisplayVariant = if (isCustomerFacingText) CustomerRequestItemTextVariant.CUSTOMER else CustomerRequestItemTextVariant.STAFF

                    val desiredRequestItemInfoDisplayList = mutableListOf<String>().apply {
                        for (item in customerRequest.requestItems.items.filter { it.type == CustomerRequestItemType.ORDERABLE }) {
                            val itemDisplayInfo =
                                item.getCustomerRequestItemDisplayLines(itemDisplayVariant)
                                    .joinToString(separator = "\n")
                            this.add(itemDisplayInfo)
                        }
                    }

                    if (desiredRequestItemInfoDisplayList.isNotEmpty()) desiredRequestItemInfoDisplayList.joinToString(
                        "\n"
                    ) else null
                }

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
                textToCopy += getString(Res.string.reservation_time, customerRequest.appointment.meetingTimeUtc.humanReadable())
                textToCopy += "\n"
            }

            // Split bill, if exists
            customerRequest.requestItems.splitBill?.also { splitBill ->
                var desiredText = splitBill.translateToEnglish
                if (isCustomerFacingText) {
                    desiredText += if (splitBill.translateToEnglish != desiredText) {
                        " (${splitBill.translateToEnglish})"
                    } else {
                        ""
                    }
                } else {
                    // Same staff and English pairing rule as the summary.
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

}
