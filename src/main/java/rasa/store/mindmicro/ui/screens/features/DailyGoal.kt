/*
 * Lets the user set today's goal from a rotating suggestion and later complete it with a
 * reflection and a 1 to 5 rating. Two database flows drive the screen. The goal stored under
 * today's date string chooses between the suggestion view and the goal view. The list of completed
 * goals supplies the count at the bottom. Writes go through the DAO in coroutines, and the flows
 * re-emit to refresh the screen.
 */
package rasa.store.mindmicro.ui.screens.features

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import rasa.store.mindmicro.data.database.MindMicroDatabase
import rasa.store.mindmicro.data.model.DailyGoal
import rasa.store.mindmicro.data.model.User
import java.time.LocalDate

private val suggestions = listOf(
    DailyGoalData(
        "Take a mindful walk", "Walk for ten minutes and notice what is around you", "\ud83d\udeb6", "mindfulness",
        listOf("Leave your phone in your pocket", "Notice five sounds along the way")
    ),
    DailyGoalData(
        "Reach out to a friend", "Send a kind message to someone you care about", "\ud83d\udcac", "connection",
        listOf("Say what you value about them", "Ask how they are really doing")
    )
)

@Composable
fun DailyGoalScreen(user: User, database: MindMicroDatabase) {
    val dao = database.dailyGoalDao()
    val scope = rememberCoroutineScope()
    val today = LocalDate.now()
    // Remembered without keys, so the flow is built once for the date seen on first composition.
    // Until it first emits, goal is null and the suggestion is shown.
    val goal by remember { dao.getGoalForDateFlow(user.uid, today.toString()) }.collectAsState(null)
    val completedGoals by remember { dao.getCompletedGoalsFlow(user.uid) }.collectAsState(emptyList())
    var reflection by remember { mutableStateOf("") }
    var rating by remember { mutableIntStateOf(3) }
    FeatureScreen("Daily Goal") {
        // Copied to a local val so the null check can smart-cast, which a delegated property does
        // not allow.
        val current = goal
        if (current == null) {
            // Alternates by epoch day: day 7 gives 7 % 2 = 1 and picks the second suggestion,
            // while an even day picks the first.
            val suggestion = suggestions[(today.toEpochDay() % suggestions.size).toInt()]
            Text("${suggestion.emoji} ${suggestion.title}", style = MaterialTheme.typography.titleMedium)
            Text(suggestion.description)
            suggestion.tips.forEach { Text("\u2022 $it") }
            Button({
                val newGoal = DailyGoal(
                    userId = user.uid, title = suggestion.title, description = suggestion.description,
                    category = suggestion.category, date = today.toString()
                )
                scope.launch { dao.insertGoal(newGoal) }
            }) { Text("Set as today's goal") }
        } else {
            Text(current.title, style = MaterialTheme.typography.titleMedium)
            Text(current.description)
            if (current.isCompleted) {
                Text("\u2705 Completed \u00b7 ${current.emotionRating}/5")
            } else {
                OutlinedTextField(reflection, { reflection = it }, Modifier.fillMaxWidth(), label = { Text("Reflection") })
                RatingRow("How do you feel?", rating) { rating = it }
                Button({
                    // copy keeps the goal's other fields; only the completion flag, time, trimmed
                    // reflection and rating change.
                    val done = current.copy(
                        isCompleted = true, completedAt = System.currentTimeMillis(),
                        reflection = reflection.trim(), emotionRating = rating
                    )
                    scope.launch { dao.updateGoal(done) }
                }) { Text("Complete goal") }
            }
        }
        Text("Completed goals: ${completedGoals.size}")
    }
}
