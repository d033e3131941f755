// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: ZigZag encoding of sint32/sint64. Own code.
package io.github.obleria.kmpgrpc.core.io.internal

internal object DataEncoding {
    fun encodeZigZag32(value: Int): UInt = ((value shl 1) xor (value shr 31)).toUInt()
    fun encodeZigZag64(value: Long): ULong = ((value shl 1) xor (value shr 63)).toULong()
    fun decodeZigZag32(value: UInt): Int = (value shr 1).toInt() xor -(value and 1u).toInt()
    fun decodeZigZag64(value: ULong): Long = (value shr 1).toLong() xor -(value and 1uL).toLong()
}
