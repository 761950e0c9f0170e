/*
 * Shows a greeting, a quote of the day, one button per feature and a sign-out button in one
 * scrolling column. Each feature's route string goes unchanged to onNavigate, so it must match a
 * route that the navigation graph registers.
 */
package rasa.store.mindmicro.ui.screens

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import rasa.store.mindmicro.data.model.MotivationalQuote
import rasa.store.mindmicro.data.model.User
import java.time.LocalDate

private val quotes = listOf(
    MotivationalQuote(1, "Small steps every day add up to big changes.", "Unknown"),
    MotivationalQuote(2, "Breathe. You are doing better than you think.", "Unknown", "mindfulness"),
    MotivationalQuote(3, "Rest is not idleness; it is how we grow.", "Unknown")
)

private val features = listOf(
    "Stress relief" to "stress_relief",
    "Breathing exercise" to "breathing",
    "Mood check-in" to "mood",
    "Gratitude journal" to "gratitude",
    "Daily goal" to "daily_goal"
)

@Composable
fun HomeScreen(user: User, onNavigate: (String) -> Unit, onSignOut: () -> Unit) {
    // The quote changes daily by epoch day: on day 10, 10 % 3 = 1 picks the second quote.
    val quote = quotes[(LocalDate.now().toEpochDay() % quotes.size).toInt()]
    // Takes the display name first, then the email, skipping blank ones; an anonymous user with
    // neither is greeted as Guest.
    val name = listOf(user.displayName, user.email).firstOrNull { it.isNotBlank() } ?: "Guest"
    Column(
        Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("Hello, $name", style = MaterialTheme.typography.headlineSmall)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text("\u201c${quote.text}\u201d", fontStyle = FontStyle.Italic)
                Text("\u2014 ${quote.author}", style = MaterialTheme.typography.labelMedium)
            }
        }
        features.forEach { (label, route) ->
            Button({ onNavigate(route) }, Modifier.fillMaxWidth()) { Text(label) }
        }
        OutlinedButton(onSignOut, Modifier.fillMaxWidth()) { Text("Sign out") }
    }
}
