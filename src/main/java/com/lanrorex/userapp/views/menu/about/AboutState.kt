/*
 * Immutable state for the about screen; the version defaults to empty.
 */
package com.lanrorex.userapp.views.menu.about

data class AboutState(
  val version: String = ""
)
