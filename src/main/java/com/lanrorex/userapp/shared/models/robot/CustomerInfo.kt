/*
 * Holds a customer's request details as a serializable value and renders them as a localized,
 * multi-line summary. Each line pairs a label loaded from Compose string resources with a field
 * value.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.shared.utility.PhoneDisplayFormatter
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.address
import belbevex.shared.generated.resources.customer_count
import belbevex.shared.generated.resources.customer_name
import belbevex.shared.generated.resources.email
import belbevex.shared.generated.resources.phone_number
import belbevex.shared.generated.resources.request_type

@Serializable
data class CustomerInfo(
    val requestType: CustomerInfoType,
    val name: String?,
    val count: Int,
    val phoneNumber: String? = null,
    val email: String? = null,
    val address: String? = null
) {
    /**
     * Suspends because every label comes from the suspending getString; the request-type line
     * always comes first.
     */
    suspend fun getDescription(): String {
        var desc = "${getString(Res.string.request_type)}: ${requestType.getLabel()}\n"
        // Blank names are skipped, while phone, email and address are skipped only when null, so
        // an empty string still prints its label.
        if (!name.isNullOrBlank()) desc += "${getString(Res.string.customer_name)}: $name\n"
        // Count is printed only for dine-in or appointment-creating request types.
        if (requestType == CustomerInfoType.DineIn || requestType.isAppointmentCreateLike) {
            desc += "${getString(Res.string.customer_count)}: $count\n"
        }
        phoneNumber?.let { desc += "${getString(Res.string.phone_number)}: ${PhoneDisplayFormatter.formatOrOriginal(it)}\n" }
        email?.let { desc += "${getString(Res.string.email)}: $it\n" }
        address?.let { desc += "${getString(Res.string.address)}: $it\n" }
        // Removes the trailing newline, so "Request type: X\nEmail: e\n" becomes "Request type:
        // X\nEmail: e".
        return if (desc.endsWith("\n")) desc.dropLast(1) else desc
    }

}
