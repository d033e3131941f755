/*
 * Builds the authenticated Twilio recording URL for a print task. It returns null when auth is
 * missing or the recording SID is absent or blank.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.TwAuth
import kotlin.io.encoding.Base64

internal object PrintRecordingUrlBuilder {
    fun build(printTask: PrintTask, recordingAuth: TwAuth?): PrintRecordingUrl? {
        val auth = recordingAuth ?: return null
        val recordingSid = printTask.customerRequest.metadata?.twilio?.recordingSid
            ?.takeIf { it.isNotBlank() }
            ?: return null

        // The recording.baseUrl system property overrides the default public Twilio API host.
        val url = (System.getProperty("recording.baseUrl") ?: "https://api.twilio.com") + "/2010-04-01/Accounts/${auth.twAccountSid}/Recordings/$recordingSid"
        val credentials = "${auth.twKeySid}:${auth.twKeySecret}"
        // Basic auth: the key SID and secret joined by a colon, then Base64-encoded.
        val encodedCredentials = Base64.Default.encode(credentials.encodeToByteArray())

        return PrintRecordingUrl(
            url = url,
            authHeaders = mapOf("Authorization" to "Basic $encodedCredentials"),
        )
    }
}
