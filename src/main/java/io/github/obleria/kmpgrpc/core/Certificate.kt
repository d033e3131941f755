/*
 * Wraps raw certificate bytes, built either from a PEM string whose block is labeled CERTIFICATE
 * or directly from bytes, and can re-encode them as PEM.
 */
package io.github.obleria.kmpgrpc.core

import io.github.obleria.kmpgrpc.core.util.bytesAsPemContent
import io.github.obleria.kmpgrpc.core.util.parseBytesFromPemContent

class Certificate(internal val data: ByteArray) {

    companion object {
        private const val PEM_CONTAINER = "CERTIFICATE"

        fun fromPem(content: String): Certificate = Certificate(parseBytesFromPemContent(content, PEM_CONTAINER))

        fun fromByteArray(byteArray: ByteArray): Certificate = Certificate(byteArray)
    }

    internal val asPem: String
        get() = data.bytesAsPemContent(PEM_CONTAINER)
}
