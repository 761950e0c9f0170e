/*
 * Shows a lock icon whose accessibility label follows the shared visibility flag; the caller owns
 * and flips that state.
 */
package rasa.store.mindmicro.ui.screens.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Trailing icon of the password field's visibility toggle
 */
@Composable
internal fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    // Reading the state here makes the label update when the flag changes.
    Icon(
        imageVector = Icons.Default.Lock,
        contentDescription = if (passwordVisible.value) "Hide password" else "Show password"
    )
}
