// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: call metadata (headers/trailers), converted to and from grpc-java's Metadata. Own code.
package io.github.obleria.kmpgrpc.core.metadata

import io.grpc.Metadata as GrpcMetadata

/** The name of a metadata entry; binary keys end in "-bin". */
sealed class Key<T>(val name: String) {
    class AsciiKey(name: String) : Key<String>(name)
    class BinaryKey(name: String) : Key<ByteArray>(name)

    override fun equals(other: Any?): Boolean = other is Key<*> && other::class == this::class && other.name.equals(name, true)
    override fun hashCode(): Int = name.lowercase().hashCode()
    override fun toString(): String = name
}

/** One metadata key with its values. */
sealed class Entry<T>(val key: Key<T>, val values: Set<T>) {
    class Ascii(key: Key.AsciiKey, values: Set<String>) : Entry<String>(key, values)
    class Binary(key: Key.BinaryKey, values: Set<ByteArray>) : Entry<ByteArray>(key, values)
}

class Metadata private constructor(val entries: List<Entry<*>>) {
    operator fun get(key: Key.AsciiKey): String? = entries.filterIsInstance<Entry.Ascii>().lastOrNull { it.key == key }?.values?.lastOrNull()

    operator fun plus(other: Metadata): Metadata = Metadata(entries + other.entries)

    fun toGrpc(): GrpcMetadata = GrpcMetadata().also { grpc ->
        entries.forEach { entry ->
            when (entry) {
                is Entry.Ascii -> {
                    // Key names are checked only at this point, by grpc-java's Key.of, which
                    // throws for an ASCII name ending in -bin or a binary name without that
                    // suffix; this stub's own Key classes accept any name.
                    val key = GrpcMetadata.Key.of(entry.key.name, GrpcMetadata.ASCII_STRING_MARSHALLER)
                    entry.values.forEach { grpc.put(key, it) }
                }
                is Entry.Binary -> {
                    val key = GrpcMetadata.Key.of(entry.key.name, GrpcMetadata.BINARY_BYTE_MARSHALLER)
                    entry.values.forEach { grpc.put(key, it) }
                }
            }
        }
    }

    override fun toString(): String = entries.joinToString(prefix = "Metadata(", postfix = ")") { "${it.key}=${it.values}" }

    companion object {
        fun empty(): Metadata = Metadata(emptyList())

        fun of(vararg entries: Entry<*>): Metadata = Metadata(entries.toList())

        fun fromGrpc(grpc: GrpcMetadata?): Metadata = Metadata(grpc?.keys().orEmpty().map { name ->
            if (name.endsWith(GrpcMetadata.BINARY_HEADER_SUFFIX)) {
                Entry.Binary(Key.BinaryKey(name), grpc!!.getAll(GrpcMetadata.Key.of(name, GrpcMetadata.BINARY_BYTE_MARSHALLER))?.toSet() ?: emptySet())
            } else {
                Entry.Ascii(Key.AsciiKey(name), grpc!!.getAll(GrpcMetadata.Key.of(name, GrpcMetadata.ASCII_STRING_MARSHALLER))?.toSet() ?: emptySet())
            }
        })
    }
}
