/*
 * Runs a guided stress-relief routine for a chosen level, stepping through its timed activities
 * with a countdown. A finished run is recorded as a breathing session for signed-in users. The run
 * is a coroutine that lives only while running is true: it sets the current step and seconds left,
 * then saves and clears running after the last step. Stopping early cancels it before the save, so
 * stopped runs leave no record.
 */
package rasa.store.mindmicro.ui.screens.features

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import rasa.store.mindmicro.data.database.MindMicroDatabase
import rasa.store.mindmicro.data.model.BreathingSession
import rasa.store.mindmicro.data.model.User
import java.time.LocalDate

/** Guided steps of each level; their durations add up to the level's duration text. */
internal val StressLevel.activities: List<StressReliefActivity>
    get() = when (this) {
        // 20 + 30 + 40 seconds, 90 seconds in all.
        StressLevel.MILD -> listOf(
            StressReliefActivity("Drop your shoulders, unclench your jaw", 20_000),
            StressReliefActivity("Take three slow, deep breaths", 30_000),
            StressReliefActivity("Name five things you can see", 40_000)
        )
        // 60 seconds each, three minutes in all.
        StressLevel.MEDIUM -> listOf(
            StressReliefActivity("Breathe in for 4, out for 6", 60_000),
            StressReliefActivity("Relax each muscle, head to toe", 60_000),
            StressReliefActivity("Notice how you feel now", 60_000)
        )
        // 60 + 90 + 90 + 60 seconds, five minutes in all.
        StressLevel.HIGH -> listOf(
            StressReliefActivity("Hand on chest, breathe slowly", 60_000),
            StressReliefActivity("Breathe in for 4, hold for 4, out for 6", 90_000),
            StressReliefActivity("Tense each muscle, then release it", 90_000),
            StressReliefActivity("Picture a calm, safe place", 60_000)
        )
    }

@Composable
fun StressReliefScreen(user: User, database: MindMicroDatabase) {
    var level by remember { mutableStateOf<StressLevel?>(null) }
    var running by remember { mutableStateOf(false) }
    var step by remember { mutableIntStateOf(0) }
    var secondsLeft by remember { mutableIntStateOf(0) }
    val steps = level?.activities.orEmpty()
    if (running) LaunchedEffect(Unit) {
        steps.forEachIndexed { index, activity ->
            step = index
            // Milliseconds become whole seconds, so a 20_000 ms activity counts down from 20 to 1.
            for (second in (activity.durationMs / 1000).toInt() downTo 1) {
                secondsLeft = second
                delay(1000)
            }
        }
        // Guests run the routine to its end, but nothing is written. The stored duration is the
        // sum of the planned times, such as 90 for mild, not the time that actually passed.
        if (!user.isGuest) database.breathingSessionDao().insertBreathingSession(
            BreathingSession(
                userId = user.uid,
                duration = (steps.sumOf { it.durationMs } / 1000).toInt(),
                date = LocalDate.now().toString()
            )
        )
        running = false
    }
    FeatureScreen("Stress Relief") {
        StressLevel.entries.forEach { option ->
            OptionCard("${option.emoji} ${option.displayName}", "${option.description} \u00b7 ${option.duration}", option == level) {
                // The level is locked during a run, so steps cannot change under the running
                // coroutine.
                if (!running) level = option
            }
        }
        if (running) {
            // step is in range here: it starts at 0 and is set only from steps' own indices while
            // the level is locked.
            Text(steps[step].instruction, style = MaterialTheme.typography.titleMedium)
            Text("${secondsLeft}s left")
            Button(onClick = { running = false }, content = StressReliefScreenParts.stopButtonContent)
        } else if (level != null) {
            Button(onClick = { step = 0; running = true }, content = StressReliefScreenParts.startButtonContent)
        }
        if (user.isGuest) Card(Modifier.fillMaxWidth(), content = StressReliefScreenParts.guestPromptContent)
        Card(Modifier.fillMaxWidth(), content = StressReliefScreenParts.benefitsContent)
    }
}
