/*
 * Holds ready-made composable content lambdas for a stress relief screen. They cover
 * icon-and-label contents for start and stop buttons, a centered sign-in prompt and a benefits
 * list. Each lambda has a RowScope or ColumnScope receiver, so a caller passes it into a slot of
 * that scope, such as a button or card content parameter. None of them holds state.
 */
package rasa.store.mindmicro.ui.screens.features

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object StressReliefScreenParts {

    /**
     * Stored as a property, so the same lambda instance is reused on every use. maxLines = 1 keeps
     * the 12 sp label on a single line in a narrow button.
     */
    internal val startButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "Start", fontSize = 12.sp, maxLines = 1, style = MaterialTheme.typography.bodySmall)
    }

    /**
     * Mirrors startButtonContent with a clear icon and the Stop label, so switching between the
     * two keeps the same icon, spacing and text layout.
     */
    internal val stopButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Clear,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "Stop", fontSize = 12.sp, maxLines = 1, style = MaterialTheme.typography.bodySmall)
    }

    /**
     * The ColumnScope receiver only lets it fit a column slot, since the text uses no scope
     * members.
     */
    internal val guestPromptContent: @Composable ColumnScope.() -> Unit = {
        Text(text = "\ud83d\udca1 Sign in to track your stress relief sessions and build resilience!",
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Adds its own padded Column inside the caller's column, so the 20 dp inset applies around the
     * title and all rows together.
     */
    internal val benefitsContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(text = "\ud83c\udf1f Benefits of Quick Stress Relief",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Five entries produce five rows, each with 4 dp vertical padding.
            val benefits = listOf("Immediate stress reduction in minutes", "Grounds you in the present moment", "Activates your body's relaxation response", "Improves focus and mental clarity", "Can be done anywhere, anytime")
            for (benefit in benefits) {
                Row(modifier = Modifier.padding(vertical = 4.dp)) {
                    Text(text = "\u2022 ",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // weight(1f) makes the benefit text take the row's remaining width beside the
                    // bullet, so long entries wrap under themselves instead of overflowing.
                    Text(text = benefit,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )

                }
            }
        }
    }
}
