/*
 * Builds user-facing labels from the build settings: the app name, an environment tag and a
 * version string. The public getters read shared top-level values, while the internal helpers take
 * those values as parameters.
 */
package com.lanrorex.userapp.shared.constants

fun getAppName(): String {
    return if (environment == Environment.DEV) {
        "Order Monitor Dev"
    } else {
        "Order Monitor"
    }
}

fun getEnvironment(): String {
    return com.lanrorex.userapp.shared.constants.environmentLabel(environment, buildType, distribution)
}

internal fun environmentLabel(environment: Environment, buildType: BuildType, distribution: com.lanrorex.userapp.shared.constants.Distribution?): String {
    // String templates use each enum's toString, so BuildType contributes its name, such as
    // RELEASE, rather than its value, such as release.
    var label = "$environment-$buildType"
    if (distribution == com.lanrorex.userapp.shared.constants.Distribution.CHINA) {
        label += "-CHINA"
    }
    return label
}

internal fun appVersionLabel(
    version: String,
    environment: Environment,
    buildType: BuildType,
    distribution: com.lanrorex.userapp.shared.constants.Distribution?
): String = buildString {
    append(version)
    if (environment == Environment.DEV) {
        append(" DEV")
    }
    if (buildType == BuildType.DEBUG) {
        append(" DEBUG")
    }
    if (distribution == com.lanrorex.userapp.shared.constants.Distribution.CHINA) {
        append(" CHINA")
    }
}

internal fun formatVersion(name: String?, versionCode: Int?): String? {
    // Trims the name and returns null when it is null or blank; for example, " 2.1 " with code 34
    // gives "2.1 (34)", while a code of 0 or below gives just "2.1".
    val resolvedName = name?.trim()?.ifBlank { null } ?: return null
    return if (versionCode != null && versionCode > 0) {
        "$resolvedName ($versionCode)"
    } else {
        resolvedName
    }
}

fun getVersion(): String {
    // Desktop builds have no version code to show
    val code = if (platform == Platform.Desktop) null else versionCode
    // A blank name makes formatVersion return null, so the raw versionName is shown instead.
    return formatVersion(versionName, code) ?: versionName
}
