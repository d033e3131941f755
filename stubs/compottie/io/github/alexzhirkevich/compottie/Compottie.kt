// Stand-in for io.github.alexzhirkevich:compottie + compottie-dot (Compose Lottie renderer; no
// Android variant is served): LottieCompositionSpec.DotLottie(archive), rememberLottieComposition
// and rememberLottiePainter.
// There is no Lottie renderer here: the composition only holds the loaded .lottie archive, and the
// painter draws a plain placeholder (a solid amber disc) where the animation would play.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException

/** A loaded animation: here only the bytes it was loaded from. */
class LottieComposition internal constructor(val data: ByteArray)

/** Where a composition comes from. */
interface LottieCompositionSpec {
    suspend fun load(): LottieComposition

    companion object
}

private class DotLottieCompositionSpec(private val archive: ByteArray) : LottieCompositionSpec {
    override suspend fun load(): LottieComposition = LottieComposition(archive)
}

/** A composition packed as a dotLottie (.lottie zip) archive. */
fun LottieCompositionSpec.Companion.DotLottie(archive: ByteArray): LottieCompositionSpec =
    DotLottieCompositionSpec(archive)

/** Null until [spec] has been produced and loaded; stays null when loading fails. */
@Composable
fun rememberLottieComposition(spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> {
    val state = remember { mutableStateOf<LottieComposition?>(null) }
    LaunchedEffect(Unit) {
        state.value = try {
            spec().load()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.w("Lottie composition failed to load", e, tag = "Compottie")
            null
        }
    }
    return state
}

/** Draws nothing while [composition] is null, else the placeholder disc. [iterations] has no effect. */
@Composable
fun rememberLottiePainter(composition: LottieComposition?, iterations: Int = 1): Painter {
    val loaded = composition != null
    return remember(loaded) { PlaceholderPainter(loaded) }
}

private class PlaceholderPainter(private val visible: Boolean) : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        if (visible) drawCircle(color = Color(0xFFFFA000))
    }
}
