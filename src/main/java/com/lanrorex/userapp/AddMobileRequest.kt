/*
 * Protobuf message for contact.AddMobileRequest with five string fields plus unknown fields kept
 * from input. serialize writes each non-empty field under its field number, requiredSize
 * precomputes the byte count for the same set, and the companion's deserialize reads tags until
 * the end marker and rebuilds an instance. Empty strings stand for absent fields on both sides, so
 * a round trip keeps the values. equals, hashCode, copy and toString cover all six properties.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

/**
 * Each property defaults to empty, which is what deserialize yields for a field missing from the
 * input.
 */
class AddMobileRequest(
    val firebaseInstallationId: String = "",
    val deviceId: String = "",
    val deviceName: String = "",
    val deviceModel: String = "",
    val jpushRegistrationId: String = "",
    val unknownFields: List<UnknownField> = listOf(),
) : Message {

    override val fullName: String = Companion.fullName

    /**
     * Fields are written in field-number order, 1 to 5, and empty strings are skipped because
     * proto3 omits defaults. Unknown fields go last, so data this class does not model survives a
     * read followed by a write.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (firebaseInstallationId != "") {
            stream.writeString(1, firebaseInstallationId)
        }
        if (deviceId != "") {
            stream.writeString(2, deviceId)
        }
        if (deviceName != "") {
            stream.writeString(3, deviceName)
        }
        if (deviceModel != "") {
            stream.writeString(4, deviceModel)
        }
        if (jpushRegistrationId != "") {
            stream.writeString(5, jpushRegistrationId)
        }

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Computed once at construction, which holds because every property is val. Each condition
     * must match the one in serialize, or the declared size and the written bytes differ. Example:
     * with only deviceId "ab" set, the size is 1 tag byte + 1 length byte + 2 = 4.
     */
    override val requiredSize: Int = 0 +
            (if (firebaseInstallationId != "") DataSize.computeStringSize(1, firebaseInstallationId) else 0) +
            (if (deviceId != "") DataSize.computeStringSize(2, deviceId) else 0) +
            (if (deviceName != "") DataSize.computeStringSize(3, deviceName) else 0) +
            (if (deviceModel != "") DataSize.computeStringSize(4, deviceModel) else 0) +
            (if (jpushRegistrationId != "") DataSize.computeStringSize(5, jpushRegistrationId) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    companion object : MessageDeserializer<AddMobileRequest>, MessageCompanion<AddMobileRequest> {
        override val fullName: String = FULL_NAME

        override fun deserialize(stream: CodedInputStream): AddMobileRequest {
            var firebaseInstallationId: String = ""
            var deviceId: String = ""
            var deviceName: String = ""
            var deviceModel: String = ""
            var jpushRegistrationId: String = ""

            val unknownFields: MutableList<UnknownField> = arrayListOf()

            // Each tag is (field number << 3) | 2, the length-delimited wire type: field 1 gives
            // 10, field 2 gives 18, and field 5 gives 42. A repeated tag overwrites the earlier
            // value, so the last occurrence wins.
            while (true) {
                when (val tag = stream.readTag()) {
                    // readTag yields 0 at end of input, and this is the only way out of the loop.
                    0 -> {
                        return AddMobileRequest(
                            firebaseInstallationId = firebaseInstallationId,
                            deviceId = deviceId,
                            deviceName = deviceName,
                            deviceModel = deviceModel,
                            jpushRegistrationId = jpushRegistrationId,
                            unknownFields = unknownFields
                        )
                    }

                    10 -> {
                        firebaseInstallationId = stream.readString()
                    }

                    18 -> {
                        deviceId = stream.readString()
                    }

                    26 -> {
                        deviceName = stream.readString()
                    }

                    34 -> {
                        deviceModel = stream.readString()
                    }

                    42 -> {
                        jpushRegistrationId = stream.readString()
                    }

                    else -> {
                        // Any other tag goes here, including a known field number with a
                        // non-string wire type. A null result is dropped instead of stored.
                        val unknownField: UnknownField? = stream.readUnknownField(tag)
                        if(unknownField != null) unknownFields.add(unknownField)
                    }
                }
            }
        }

        private const val FULL_NAME = "contact.AddMobileRequest"
    }

    /**
     * All six properties are compared, unknownFields included, so equal known fields with
     * different unknown data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is AddMobileRequest) {
            return false
        }

        if (firebaseInstallationId != other.firebaseInstallationId) {
            return false
        }
        if (deviceId != other.deviceId) {
            return false
        }
        if (deviceName != other.deviceName) {
            return false
        }
        if (deviceModel != other.deviceModel) {
            return false
        }
        if (jpushRegistrationId != other.jpushRegistrationId) {
            return false
        }

        if (unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the properties in equals order with a multiplier of 31, which keeps hashCode
        // consistent with equals.
        var result = firebaseInstallationId.hashCode()

        result = 31 * result + deviceId.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + jpushRegistrationId.hashCode()

        result = 31 * result + unknownFields.hashCode()

        return result
    }

    /**
     * Only the named properties change, and the others, unknownFields included, are passed through
     * as they are.
     */
    fun copy(
        firebaseInstallationId: String = this.firebaseInstallationId,
        deviceId: String = this.deviceId,
        deviceName: String = this.deviceName,
        deviceModel: String = this.deviceModel,
        jpushRegistrationId: String = this.jpushRegistrationId,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): AddMobileRequest = AddMobileRequest(
        firebaseInstallationId = firebaseInstallationId,
        deviceId = deviceId,
        deviceName = deviceName,
        deviceModel = deviceModel,
        jpushRegistrationId = jpushRegistrationId,
        unknownFields = unknownFields
    )

    override fun toString(): String {
        // Every property is listed, empty ones too, with no quoting, so an empty field shows as
        // "name=, ".
        var result = "AddMobileRequest{"
        result += "firebaseInstallationId=${firebaseInstallationId.toString()}, "
        result += "deviceId=${deviceId.toString()}, "
        result += "deviceName=${deviceName.toString()}, "
        result += "deviceModel=${deviceModel.toString()}, "
        result += "jpushRegistrationId=${jpushRegistrationId.toString()}, "
        result += "unknownFields=${unknownFields.toString()}"

        result += "}"
        return result
    }
}
