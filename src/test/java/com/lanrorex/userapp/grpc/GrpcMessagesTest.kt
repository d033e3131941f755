/*
 * Round-trips each request and response through serialize and the companion's stream and parse,
 * the route a call's marshaller takes, and checks that every field survives. Each message also
 * carries four unknown fields, one per wire type, which must come back equal. requiredSize must
 * match the real byte count every time. The GetPrintsRequest checks pin down presence: an explicit
 * empty start_id stays set, an omitted one does not. A GetPrintsResponse built without auth or
 * next_start_id reports both unset.
 */
package com.lanrorex.userapp.grpc

import com.google.protobuf.Empty
import com.lanrorex.userapp.AddMobileRequest
import com.lanrorex.userapp.ContactOkResponse
import com.lanrorex.userapp.GetPrintsRequest
import com.lanrorex.userapp.GetPrintsResponse
import com.lanrorex.userapp.PrintItem
import com.lanrorex.userapp.RecordingAuth
import com.lanrorex.userapp.RemoveMobileRequest
import com.lanrorex.userapp.ValidateAccessCodeResponse
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Every request and response of the three gRPC services, encoded to bytes and decoded back. */
class GrpcMessagesTest {
    /**
     * One unknown field of each wire type: varint, length-delimited, 32-bit and 64-bit; as a
     * protobuf varint, the negative -3 takes ten bytes.
     */
    private val unknown = listOf(
        UnknownField.Varint(90, -3L),
        UnknownField.LengthDelimited(91, byteArrayOf(1, 2, 3)),
        UnknownField.Fixed32(92, 7u),
        UnknownField.Fixed64(93, 8uL),
    )

    /** Goes through the grpc-java marshaller path (companion stream/parse), as a call does. */
    private fun <T : Message> roundTrip(message: T, companion: MessageDeserializer<T>): T {
        val bytes = message.serialize()
        assertEquals("requiredSize of ${message.fullName}", bytes.size, message.requiredSize)
        // Parses the stream made from message itself; bytes above serves only the size check.
        return companion.parse(companion.stream(message))
    }

    @Test
    fun messagesRoundTripThroughBytes() {
        val add = roundTrip(AddMobileRequest("fid-1", "dev-1", "Pixel of Ann", "Google Pixel 8", "jp-1", unknown), AddMobileRequest)
        assertEquals(listOf("fid-1", "dev-1", "Pixel of Ann", "Google Pixel 8", "jp-1"),
            listOf(add.firebaseInstallationId, add.deviceId, add.deviceName, add.deviceModel, add.jpushRegistrationId))
        assertEquals(unknown, add.unknownFields)

        val remove = roundTrip(RemoveMobileRequest("dev-1", "fid-1", "jp-1", unknown), RemoveMobileRequest)
        assertEquals(listOf("dev-1", "fid-1", "jp-1"), listOf(remove.deviceId, remove.firebaseInstallationId, remove.jpushRegistrationId))
        assertEquals(unknown, remove.unknownFields)

        val ok = roundTrip(ContactOkResponse("registered ✓", unknown), ContactOkResponse)
        assertEquals("registered ✓", ok.message)
        assertEquals(unknown, ok.unknownFields)

        val validate = roundTrip(ValidateAccessCodeResponse("org-1", "Acme Café", unknown), ValidateAccessCodeResponse)
        assertEquals("org-1", validate.organization_id)
        assertEquals("Acme Café", validate.organization_name)
        assertEquals(unknown, validate.unknownFields)

        val empty = roundTrip(Empty(unknown), Empty)
        assertEquals(unknown, empty.unknownFields)

        // Field 1, length 2, "ab": the exact proto3 bytes.
        assertArrayEquals(byteArrayOf(10, 2, 'a'.code.toByte(), 'b'.code.toByte()), GetPrintsRequest("ab").serialize())
        val request = roundTrip(GetPrintsRequest("c2", unknown), GetPrintsRequest)
        assertEquals("c2", request.start_id)
        assertTrue(request.isStart_idSet)
        assertEquals(unknown, request.unknownFields)
        // Keeping "" as set relies on start_id tracking presence; a proto3 string without presence
        // would not encode an empty value at all.
        val emptyCursor = roundTrip(GetPrintsRequest(""), GetPrintsRequest)
        assertTrue("an explicit \"\" stays set", emptyCursor.isStart_idSet)
        assertFalse(roundTrip(GetPrintsRequest(), GetPrintsRequest).isStart_idSet)

        val item1 = PrintItem("p1", "2025-01-01T10:00:00Z", "{\"a\":1}", "org-1", 17, unknown)
        // item2 has no unknown fields and a negative seq_number, so the whole-object equality
        // below covers the plain case and sign handling.
        val item2 = PrintItem("p2", "2025-01-01T11:00:00Z", "{}", "org-1", -5)
        val auth = RecordingAuth("AC1", "SK1", "secret", unknown)
        val response = roundTrip(GetPrintsResponse(listOf(item1, item2), auth, "c3", unknown), GetPrintsResponse)
        assertEquals(2, response.printsList.size)
        with(response.printsList[0]) {
            assertEquals(listOf("p1", "2025-01-01T10:00:00Z", "{\"a\":1}", "org-1"), listOf(id, created_at, customer_request, organization_id))
            assertEquals(17, seq_number)
            assertEquals(unknown, unknownFields)
        }
        assertEquals(item2, response.printsList[1])
        assertEquals(-5, response.printsList[1].seq_number)
        assertTrue(response.isAuthSet)
        assertEquals(listOf("AC1", "SK1", "secret"), listOf(response.auth.tw_account_sid, response.auth.tw_key_sid, response.auth.tw_key_secret))
        assertEquals(unknown, response.auth.unknownFields)
        assertTrue(response.isNext_start_idSet)
        assertEquals("c3", response.next_start_id)
        assertEquals(unknown, response.unknownFields)

        // Built with prints only, so auth and next_start_id keep their defaults and must decode as
        // unset.
        val lastPage = roundTrip(GetPrintsResponse(listOf(item2)), GetPrintsResponse)
        assertFalse(lastPage.isAuthSet)
        assertFalse(lastPage.isNext_start_idSet)
    }
}
