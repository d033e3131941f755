/*
 * Enum of three text variant values with no data or behavior.
 */
package com.lanrorex.userapp.shared.utility

enum class CustomerRequestItemTextVariant {
	CUSTOMER,
	STAFF,
	ENGLISH,
}
