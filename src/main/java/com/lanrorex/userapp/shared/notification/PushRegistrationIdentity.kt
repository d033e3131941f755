package com.lanrorex.userapp.shared.notification

/**
 * A device may hold one or both push identities.
 */
data class PushRegistrationIdentity(
    val firebaseInstallationId: String?,
    val jpushRegistrationId: String?,
) {
    /**
     * Blank ids become null, so whitespace-only ids do not count toward hasAny.
     */
    val fid: String? = firebaseInstallationId.normalized()
    val jpushId: String? = jpushRegistrationId.normalized()

    val hasAny: Boolean
        get() = fid != null || jpushId != null

    /**
     * Builds a key from the organization and the current identity set.
     */
    fun dedupeKey(organizationId: String?): String =
        "$organizationId:${fid.orEmpty()}:${jpushId.orEmpty()}"
}
