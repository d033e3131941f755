/*
 * Maps a build's distribution string to an entry; fromValue returns null for null or unmatched
 * strings.
 */
package com.lanrorex.userapp.shared.constants

// Distribution channel for a build.
enum class Distribution(val value: String) {
  GLOBAL("global"),
  CHINA("china"),
  ;

  companion object {
    fun fromValue(value: String?): Distribution? {
      return entries.firstOrNull { it.value == value }
    }
  }
}
