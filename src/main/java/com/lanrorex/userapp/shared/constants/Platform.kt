/*
 * Host platforms; the Android constants set platform to Android.
 */
package com.lanrorex.userapp.shared.constants

enum class Platform {
  Android,
  iOS,
  Desktop,
}
