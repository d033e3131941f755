package com.lanrorex.userapp.shared.constants

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val GRPC_DEADLINE: Duration = 15.toDuration(DurationUnit.SECONDS)

/**
 * This is 20 s, five seconds more than GRPC_DEADLINE.
 */
val GRPC_CALL_TIMEOUT: Duration = 20.toDuration(DurationUnit.SECONDS)

const val ENABLE_SECURE_SERVER = true

const val MOCK_ORG_ID = "mock-org-0000"
const val POLLING_INTERVAL = 1000L

const val ENABLE_AUTO_SIGN_OUT_ON_GRPC_UNAUTHENTICATED = false

// 'Printer' prefix that identifies Bluetooth printers
const val BLUETOOTH_PRINTER_DEVICE_PREFIX = "Printer"

// Skip actual printing - for testing print flow without hardware
const val SKIP_PRINT = false

/**
 * Top-level vals are set once when this file initializes. This reads the runtime config at that
 * point, so the config must be ready, and later config changes don't switch hosts.
 */
val _GRPC_HOST = if (environment == Environment.DEV) "grpc.dev.backend.example" else "grpc.backend.example"

val _POSTHOG_HOST = System.getProperty("posthog.host") ?: if (environment == Environment.DEV) "https://rp.dev.backend.example" else "https://rp.backend.example"

/**
 * _POSTHOG_KEY is read once here, at file initialization.
 */
val POSTHOG_KEY_REF: String = _POSTHOG_KEY
val POSTHOG_HOST_REF: String = _POSTHOG_HOST

val AI_PHONE_LINK: String = if (environment == Environment.DEV) "https://app.dev.product.example" else "https://app.product.example"

/**
 * The getter returns a new empty array on each call.
 */
val DEFAULT_RC_VALUES: Array<Pair<String, Any>>
  get() = arrayOf()

const val LANROREX_DB = "DB"
/**
 * Together with MIN_PRINT_COPIES, this bounds the copy count to 1..10 inclusive.
 */
const val MAX_PRINT_COPIES = 10
const val MIN_PRINT_COPIES = 1

const val NUMBER_OF_TRAYS = 3

// Max age into the past for auto-print. Prints created more than this ago are not auto-printed.
val MAX_AUTO_PRINT_AGE: Duration = 3.toDuration(DurationUnit.DAYS)

// Max number of desktop printer configs cached locally.
const val MAX_DESKTOP_PRINTER_CONFIGS = 10

const val CUSTOMER_PRINT_TEXT_ALWAYS_ENGLISH = true

const val POSTHOG_LATEST_VERSION_FLAG = "desktop_latest_version"

const val AI_DOWNLOADS_LINK = "https://product.example/downloads"
