// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: PEM reading and writing used by Certificate. Own code.
package io.github.obleria.kmpgrpc.core.util

import java.util.Base64

/** The Base64 body between "-----BEGIN [label]-----" and "-----END [label]-----", decoded. */
fun parseBytesFromPemContent(content: String, label: String): ByteArray {
    val begin = "-----BEGIN $label-----"
    val end = "-----END $label-----"
    val start = content.indexOf(begin)
    val stop = content.indexOf(end, startIndex = start + 1)
    require(start >= 0 && stop > start) { "No PEM block labelled $label" }
    val body = content.substring(start + begin.length, stop).filterNot { it.isWhitespace() }
    return Base64.getDecoder().decode(body)
}

/** These bytes as a PEM block labelled [label], 64 Base64 characters a line. */
fun ByteArray.bytesAsPemContent(label: String): String =
    Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(this)
        .let { "-----BEGIN $label-----\n$it\n-----END $label-----\n" }
