/*
 * Resolves resource files by prefixing a fixed composeResources directory to a relative path,
 * either reading the file's bytes or producing its URI.
 */
package io.github.dravetra.libphonenumber_kotlin.libphonenumber.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi

@kotlin.OptIn(ExperimentalResourceApi::class)
internal object Res {
  /**
   * The path must be relative to the package-named directory; it is appended after a slash as
   * given, with no normalization.
   */
  @kotlin.OptIn(ExperimentalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/io.github.dravetra.libphonenumber_kotlin.libphonenumber.generated.resources/$path")

  fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/io.github.dravetra.libphonenumber_kotlin.libphonenumber.generated.resources/$path")

  internal object array
  internal object drawable
  internal object font
  internal object plurals
  internal object string
}
