/*
 * Holds three string fields as an immutable protobuf message that can be encoded, decoded,
 * compared and copied. serialize(stream) writes fields 1 to 3 in order and skips empty ones, and
 * requiredSize counts bytes under that same rule when the instance is built. The companion's
 * deserialize reads tags until 0 into local variables, keeps tags it does not recognize, and
 * returns a new instance. Unrecognized data therefore passes through a decode and re-encode.
 * equals, hashCode and copy all cover the same four properties.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

class RecordingAuth(
    val tw_account_sid: String = "",
    val tw_key_sid: String = "",
    val tw_key_secret: String = "",
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String = Companion.fullName

    // Empty strings are proto3 defaults and are not written to the wire.
    override val requiredSize: Int =
            (if (this.tw_account_sid == "") 0 else DataSize.computeStringSize(1, this.tw_account_sid)) +
            (if (this.tw_key_sid == "") 0 else DataSize.computeStringSize(2, this.tw_key_sid)) +
            (if (this.tw_key_secret == "") 0 else DataSize.computeStringSize(3, this.tw_key_secret)) +
            DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Delegates to the Message interface's default implementation; the stream overload below
     * supplies the field encoding.
     */
    override fun serialize(): ByteArray = super.serialize()

    /**
     * Uses the same empty-string tests as requiredSize, so the counted size matches the bytes
     * written; for example, tw_account_sid = "abc" costs one tag byte, one length byte and three
     * data bytes, 5 in all.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (this.tw_account_sid != "") stream.writeString(1, this.tw_account_sid)
        if (this.tw_key_sid != "") stream.writeString(2, this.tw_key_sid)
        if (this.tw_key_secret != "") stream.writeString(3, this.tw_key_secret)
        // Unknown fields kept by deserialize are written after the known ones, in their stored
        // order.
        stream.writeUnknownFields(this.unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecordingAuth) return false
        if (tw_account_sid != other.tw_account_sid) return false
        if (tw_key_sid != other.tw_key_sid) return false
        if (tw_key_secret != other.tw_key_secret) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Folds the four properties with the multiply-by-31 scheme, and Int overflow simply wraps;
     * equal messages get equal hashes because equals compares the same four properties.
     */
    override fun hashCode(): Int {
        var result = tw_account_sid.hashCode()
        result = result * 31 + tw_key_sid.hashCode()
        result = result * 31 + tw_key_secret.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String =
            "RecordingAuth{tw_account_sid=$tw_account_sid, tw_key_sid=$tw_key_sid, " +
            "tw_key_secret=$tw_key_secret, unknownFields=$unknownFields}"

    /**
     * Any argument left out keeps this instance's value, unknownFields included, so a copy
     * re-encodes the unrecognized data too.
     */
    fun copy(
        tw_account_sid: String = this.tw_account_sid,
        tw_key_sid: String = this.tw_key_sid,
        tw_key_secret: String = this.tw_key_secret,
        unknownFields: List<UnknownField> = this.unknownFields
    ): RecordingAuth = RecordingAuth(tw_account_sid, tw_key_sid, tw_key_secret, unknownFields)

    companion object : MessageDeserializer<RecordingAuth>, MessageCompanion<RecordingAuth> {
        override val fullName: String = "print.RecordingAuth"

        // Loops until readTag returns 0, the end of input. Each known tag is the field number
        // times 8 plus wire type 2 (length-delimited): 1*8+2 = 10, 2*8+2 = 18, 3*8+2 = 26. A
        // repeated tag overwrites the earlier value, so the last one wins, and fields missing from
        // the input stay empty.
        override fun deserialize(stream: CodedInputStream): RecordingAuth {
            val unknownFields = mutableListOf<UnknownField>()

            var tw_account_sid: String = ""
            var tw_key_sid: String = ""
            var tw_key_secret: String = ""
            loop@while(true) {
                when(val tag = stream.readTag()) {
                    0 -> break@loop
                    10 -> {
                        tw_account_sid = stream.readString()
                    }
                    18 -> {
                        tw_key_sid = stream.readString()
                    }
                    26 -> {
                        tw_key_secret = stream.readString()
                    }
                    else -> {
                        // Any other tag goes here, including a known field number sent with a
                        // different wire type; only non-null results are kept, in input order.
                        val unknown = stream.readUnknownField(tag)
                        if (unknown != null) unknownFields += unknown
                    }
                }
            }
            return RecordingAuth(
                tw_account_sid = tw_account_sid, 
                tw_key_sid = tw_key_sid, 
                tw_key_secret = tw_key_secret, 
                unknownFields = unknownFields
            )
        }
    }
}
