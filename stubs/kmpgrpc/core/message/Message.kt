// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: the message contract of the generated classes. Own code, written from the project's callers.
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.internal.CodedOutputStreamImpl
import io.grpc.MethodDescriptor
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import java.io.ByteArrayInputStream
import java.io.InputStream

/** A protobuf message: it knows its encoded size and writes itself in the wire format. */
interface Message {
    /** The full protobuf name, e.g. "print.PrintItem". */
    val fullName: String

    /** The number of bytes [serialize] writes. */
    val requiredSize: Int

    fun serialize(stream: CodedOutputStream)

    fun serialize(): ByteArray {
        val buffer = Buffer()
        serialize(CodedOutputStreamImpl(buffer))
        return buffer.readByteArray()
    }
}

/**
 * Reads a message from the wire format. On Android/JVM it is also the grpc-java marshaller of the message,
 * so a companion object can be handed to MethodDescriptor.Builder as it is.
 */
interface MessageDeserializer<T : Message> : MethodDescriptor.Marshaller<T> {
    fun deserialize(stream: CodedInputStream): T

    fun deserialize(data: ByteArray): T = deserialize(CodedInputStream(data))

    override fun stream(value: T): InputStream = ByteArrayInputStream(value.serialize())

    override fun parse(stream: InputStream): T = deserialize(stream.readBytes())
}

interface MessageCompanion<T : Message> {
    val fullName: String
}

/** A protobuf enum value. */
interface Enum {
    val number: Int
}
