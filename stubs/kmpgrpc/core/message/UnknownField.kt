// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: a field a message does not know, kept so that it is written back. Own code.
package io.github.obleria.kmpgrpc.core.message

/** A field read from the wire that the message class has no property for; compared by value. */
sealed class UnknownField {
    abstract val number: Int

    data class Varint(override val number: Int, val value: Long) : UnknownField()

    data class Fixed32(override val number: Int, val value: UInt) : UnknownField()

    data class Fixed64(override val number: Int, val value: ULong) : UnknownField()

    class LengthDelimited(override val number: Int, val value: ByteArray) : UnknownField() {
        override fun equals(other: Any?): Boolean =
            other is LengthDelimited && other.number == number && other.value.contentEquals(value)

        override fun hashCode(): Int = 31 * number + value.contentHashCode()

        override fun toString(): String = "LengthDelimited(number=$number, value=${value.contentToString()})"
    }

    data class Group(override val number: Int, val values: List<UnknownField>) : UnknownField()
}
