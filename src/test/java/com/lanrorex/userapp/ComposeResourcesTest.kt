/*
 * Checks under Robolectric that the generated Compose resources load the way the app loads them on
 * Android. The setup first starts the context provider the resource reader needs. The test then
 * reads every string in three locales, every drawable, and a zipped animation file. Each locale is
 * chosen by setting the JVM default before a read, and the default is restored after each test.
 */
package com.lanrorex.userapp

import androidx.compose.ui.unit.Density
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.allDrawableResources
import belbevex.shared.generated.resources.allStringResources
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.compose.resources.decodeToImageBitmap
import org.jetbrains.compose.resources.decodeToImageVector
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import android.content.ContentProvider
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * The Compose resources the generated Res accessors read (assets/composeResources/...): every string in the default,
 * es and zh locales, every drawable and the alert animation, read the way the app reads them on Android.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeResourcesTest {
    /**
     * Captured when the test instance is built, before any test changes it, so restoreLocale can
     * put it back.
     */
    private val defaultLocale = Locale.getDefault()

    /** Robolectric registers the manifest's providers but starts none: start the one the resource reader needs, as declared. */
    @Before fun startResourcesContextProvider() {
        val app = RuntimeEnvironment.getApplication()
        // The authority is the package name plus this suffix; a null result means the manifest
        // lacks the provider, and the next assert stops the test.
        val info = app.packageManager.resolveContentProvider("${app.packageName}.resources.AndroidContextProvider", 0)
        assertNotNull("manifest declares the Compose resources context provider", info)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(info!!.name) as Class<ContentProvider>).create(info)
        assertNotNull(AndroidContextProvider.ANDROID_CONTEXT)
    }

    @After fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun allStrings(locale: Locale): Map<String, String> = runBlocking {
        Locale.setDefault(locale)
        // Keys are resource names; each value is read through getString right after the locale is
        // set, so the map holds that locale's texts.
        Res.allStringResources.mapValues { (_, res) -> getString(res) }
    }

    @Test fun everyStringDrawableAndFileLoads() = runBlocking {
        // The English map is read once; it is reused both as the English case of the loop and as
        // the reference for every locale's placeholders.
        val english = allStrings(Locale.ENGLISH)
        assertEquals(485, english.size)
        for (locale in listOf(Locale.ENGLISH, Locale.forLanguageTag("es"), Locale.SIMPLIFIED_CHINESE)) {
            val texts = if (locale == Locale.ENGLISH) english else allStrings(locale)
            texts.forEach { (key, text) -> assertTrue("$key is blank in $locale", text.isNotBlank()) }
            // placeholders the callers fill survive in every language
            texts.forEach { (key, text) ->
                assertEquals("$key placeholders in $locale", PLACEHOLDER.findAll(english.getValue(key)).map { it.value }.toSet(),
                    PLACEHOLDER.findAll(text).map { it.value }.toSet())
            }
            // The same key must read differently outside English, which shows the locale switch
            // took effect instead of every lookup returning the default texts.
            if (locale != Locale.ENGLISH) assertNotEquals(english["cancel"], texts["cancel"])
        }
        // a placeholder is filled by the call's argument
        Locale.setDefault(Locale.ENGLISH)
        // The argument fills the string's placeholder; trim() keeps surrounding whitespace in the
        // stored text from failing the comparison.
        assertEquals("Are you sure you want to delete Kitchen?",
            getString(Res.allStringResources.getValue("are_you_sure_you_want_to_delete"), "Kitchen").trim())

        val environment = getSystemResourceEnvironment()
        assertEquals(86, Res.allDrawableResources.size)
        for ((key, drawable) in Res.allDrawableResources) {
            val bytes = getDrawableResourceBytes(environment, drawable)
            // order_monitor is the only drawable decoded as a bitmap; every other one must decode
            // as a vector whose default width is 24 at density 1.
            if (key == "order_monitor") {
                assertTrue(bytes.decodeToImageBitmap().width > 0)
            } else {
                val vector = bytes.decodeToImageVector(Density(1f))
                assertEquals("$key width", 24f, vector.defaultWidth.value)
            }
        }

        // The .lottie file is a zip archive; every entry is read fully into memory as text, keyed
        // by its path.
        val lottie = Res.readBytes("files/alert.lottie")
        val entries = mutableMapOf<String, String>()
        ZipInputStream(ByteArrayInputStream(lottie)).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries[it.name] = zip.readBytes().decodeToString() }
        }
        val manifest = Json.parseToJsonElement(entries.getValue("manifest.json")).jsonObject
        // The manifest's first animation id names the entry animations/<id>.json; getValue fails
        // the test if the key or entry is missing.
        val id = manifest.getValue("animations").jsonArray.first().jsonObject.getValue("id").jsonPrimitive.content
        val animation = Json.parseToJsonElement(entries.getValue("animations/$id.json")).jsonObject
        assertTrue(animation.getValue("layers").jsonArray.isNotEmpty())
    }

    private companion object {
        /**
         * Matches positional specifiers such as %1$s or %2$d; comparing them as sets ignores their
         * order and repeats within a text.
         */
        val PLACEHOLDER = Regex("""%\d+\$[ds]""")
    }
}
