/*
 * Wraps content in Material 3 theming, choosing a light or dark scheme, each with its own primary
 * color, from the system setting unless darkTheme is given.
 */
package rasa.store.mindmicro.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColorScheme(primary = Color(0xFF4A6572))
private val DarkColors = darkColorScheme(primary = Color(0xFFA7C4D2))

@Composable
fun MindmicroTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
