/*
 * Res turns relative paths into full resource paths under one fixed directory, then asks the
 * Compose resources library for the file's bytes or its URI.
 */
package belbevex.shared.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@kotlin.OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
object Res {
  object string {
  }

  object drawable {
  }

  object plurals {
  }

  object array {
  }

  object font {
  }

  /**
   * path is appended to the fixed prefix, e.g. "a.png" reads
   * composeResources/belbevex.shared.generated.resources/a.png.
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/belbevex.shared.generated.resources/$path")

  /**
   * Uses the same prefix as readBytes, so one path names the same file, but this returns a URI
   * string without reading the file.
   */
  fun getUri(path: String): String = getResourceUri("composeResources/belbevex.shared.generated.resources/$path")
}
