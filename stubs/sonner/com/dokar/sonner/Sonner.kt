// Stand-in for the toast library Sonner (com.dokar.sonner): its only served build (sonner-desktop) needs desktop-only
// Compose classes at run time. Called members only: a Toast, its types, the toaster's state and the Toaster composable,
// which shows the visible toasts as plain cards (no popup window) and dismisses each after its duration.
package com.dokar.sonner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

enum class ToastType { Normal, Success, Info, Warning, Error }

class Toast(
    val message: Any,
    val id: Any = UUID.randomUUID().toString(),
    val type: ToastType = ToastType.Normal,
    val duration: Duration = ToasterDefaults.DurationDefault,
)

object ToasterDefaults {
    val DurationDefault: Duration = 4.seconds
    val DurationLong: Duration = 8.seconds
}

class ToasterState internal constructor(private val onToastDismissed: (Toast) -> Unit) {
    internal val toasts = mutableStateListOf<Toast>()

    fun show(toast: Toast) {
        toasts.removeAll { it.id == toast.id }
        toasts += toast
    }

    fun dismiss(toast: Toast) {
        if (toasts.remove(toast)) onToastDismissed(toast)
    }

    fun dismissAll() = toasts.toList().forEach(::dismiss)
}

@Composable
fun rememberToasterState(onToastDismissed: (Toast) -> Unit = {}): ToasterState = remember { ToasterState(onToastDismissed) }

@Composable
fun Toaster(
    state: ToasterState,
    maxVisibleToasts: Int = 3,
    richColors: Boolean = false,
    showCloseButton: Boolean = false,
    alignment: Alignment = Alignment.BottomCenter,
) {
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = alignment) {
        Column {
            state.toasts.takeLast(maxVisibleToasts).forEach { toast ->
                LaunchedEffect(toast.id) {
                    delay(toast.duration)
                    state.dismiss(toast)
                }
                val color = when {
                    !richColors -> Color(0xFF323232)
                    toast.type == ToastType.Error -> Color(0xFFB3261E)
                    toast.type == ToastType.Success -> Color(0xFF1B5E20)
                    toast.type == ToastType.Warning -> Color(0xFF8A5300)
                    else -> Color(0xFF0D47A1)
                }
                Card(colors = CardDefaults.cardColors(containerColor = color, contentColor = Color.White)) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(toast.message.toString(), Modifier.weight(1f, fill = false))
                        if (showCloseButton) TextButton(onClick = { state.dismiss(toast) }) { Text("✕", color = Color.White) }
                    }
                }
            }
        }
    }
}
