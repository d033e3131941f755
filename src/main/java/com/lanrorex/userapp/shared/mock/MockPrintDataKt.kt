/*
 * Holds the base id that MockPrintData adds each task's index to.
 */
package com.lanrorex.userapp.shared.mock

const val MOCK_FIRST_PRINT_ID = 9_000_000L
