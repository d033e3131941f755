/*
 * The three display phases a screen can be in: loading, failed, or showing content.
 */
package com.lanrorex.userapp.shared.compose.views.main

enum class BaseViewState {
    Loading, Error, Content
}
