/*
 * Where the app points users to obtain an update.
 */
package com.lanrorex.userapp.shared.utility

enum class UpdateSource {
    PLAY_STORE,
    APP_STORE,
    DOWNLOAD_PAGE,
}
