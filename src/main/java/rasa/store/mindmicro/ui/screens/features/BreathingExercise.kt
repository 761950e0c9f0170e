/*
 * Runs a paced breathing timer for a chosen pattern and saves each stopped run as a
 * BreathingSession. While running is true, a coroutine walks the inhale, hold and exhale phases
 * second by second, updating the phase, countdown, elapsed seconds and cycle count shown on
 * screen. Stop turns running off, which ends that coroutine. It then writes the session and
 * reloads the session total.
 */
package rasa.store.mindmicro.ui.screens.features

import androidx.compose.material3.*
import androidx.compose.runtime.*
import kotlinx.coroutines.*
import rasa.store.mindmicro.data.database.MindMicroDatabase
import rasa.store.mindmicro.data.model.BreathingSession
import rasa.store.mindmicro.data.model.User
import java.time.LocalDate

private fun BreathingPattern.seconds(phase: BreathingPhase) = when (phase) {
    BreathingPhase.INHALE -> inhaleTime
    BreathingPhase.HOLD -> holdTime
    BreathingPhase.EXHALE -> exhaleTime
}

@Composable
fun BreathingExerciseScreen(user: User, database: MindMicroDatabase) {
    val dao = database.breathingSessionDao()
    val scope = rememberCoroutineScope()
    var pattern by remember { mutableStateOf(BreathingPattern.BASIC) }
    var running by remember { mutableStateOf(false) }
    var phase by remember { mutableStateOf(BreathingPhase.INHALE) }
    var secondsLeft by remember { mutableIntStateOf(0) }
    var elapsed by remember { mutableIntStateOf(0) }
    var cycles by remember { mutableIntStateOf(0) }
    // Null until the first count query returns, and shown as a placeholder meanwhile.
    var sessionCount by remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(Unit) { sessionCount = dao.getTotalSessionCount(user.uid) }
    // The effect exists only while running; when Stop sets running to false, the effect leaves
    // composition and its coroutine is cancelled at the next delay.
    if (running) LaunchedEffect(Unit) {
        while (true) {
            for (current in BreathingPhase.entries) {
                phase = current
                // A phase of 0 seconds gives an empty range and is skipped. With 4, 4 and 6
                // seconds, one pass takes 14 seconds, adding 14 to elapsed and 1 to cycles.
                for (second in pattern.seconds(current) downTo 1) {
                    secondsLeft = second
                    delay(1000)
                    elapsed++
                }
            }
            cycles++
        }
    }
    FeatureScreen("Breathing Exercise") {
        BreathingPattern.entries.forEach { option ->
            OptionCard(option.displayName, option.description, option == pattern) { if (!running) pattern = option }
        }
        if (running) {
            Text("${phase.name.lowercase().replaceFirstChar { it.uppercase() }} \u00b7 ${secondsLeft}s", style = MaterialTheme.typography.titleLarge)
            Text("Cycles: $cycles")
            Button({
                running = false
                val session = BreathingSession(
                    userId = user.uid, duration = elapsed, inhaleTime = pattern.inhaleTime, holdTime = pattern.holdTime,
                    exhaleTime = pattern.exhaleTime, cycles = cycles, date = LocalDate.now().toString()
                )
                scope.launch {
                    dao.insertBreathingSession(session)
                    sessionCount = dao.getTotalSessionCount(user.uid)
                }
            }) { Text("Stop") }
        } else {
            // Counters are reset before starting, so each saved session counts only its own run.
            Button({ elapsed = 0; cycles = 0; running = true }) { Text("Start") }
        }
        Text("Sessions completed: ${sessionCount ?: "\u2026"}")
    }
}
