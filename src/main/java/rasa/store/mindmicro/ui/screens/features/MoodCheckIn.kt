/*
 * Records a mood check-in made of a picked mood, a 1 to 5 rating and an optional note, and lists
 * past entries with a seven-day average. Entries come from a database flow. Each new list reruns
 * an effect that queries the average for the window ending today. Saving an entry therefore
 * refreshes both the list and the average.
 */
package rasa.store.mindmicro.ui.screens.features

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import rasa.store.mindmicro.data.database.MindMicroDatabase
import rasa.store.mindmicro.data.model.MoodEntry
import rasa.store.mindmicro.data.model.User
import java.time.LocalDate

private val moodOptions = listOf(
    MoodOption("\ud83d\ude04", "Great", "great"),
    MoodOption("\ud83d\ude42", "Good", "good"),
    MoodOption("\ud83d\ude10", "Okay", "okay"),
    MoodOption("\ud83d\ude14", "Low", "low"),
    MoodOption("\ud83d\ude22", "Sad", "sad")
)

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MoodCheckInScreen(user: User, database: MindMicroDatabase) {
    val dao = database.moodEntryDao()
    val scope = rememberCoroutineScope()
    var mood by remember { mutableStateOf<MoodOption?>(null) }
    var rating by remember { mutableIntStateOf(3) }
    var note by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    // Null when the window holds no entries, and shown as a placeholder then.
    var average by remember { mutableStateOf<Double?>(null) }
    val entries by remember { dao.getAllMoodEntriesFlow(user.uid) }.collectAsState(emptyList())
    LaunchedEffect(entries) {
        val today = LocalDate.now()
        // minusDays(6) through today spans seven days, with both ends included.
        average = dao.getAverageMoodInRange(user.uid, today.minusDays(6).toString(), today.toString())
    }
    FeatureScreen("Mood Check-in") {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            moodOptions.forEach { FilterChip(it == mood, { mood = it }, { Text("${it.emoji} ${it.label}") }) }
        }
        RatingRow("Rating", rating) { rating = it }
        OutlinedTextField(note, { note = it }, Modifier.fillMaxWidth(), label = { Text("Note (optional)") })
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button({
            val picked = mood
            if (picked == null) {
                // Without a mood nothing is saved, and the error stays until a later successful
                // save.
                error = "Please pick a mood"
            } else {
                val entry = MoodEntry(
                    userId = user.uid, mood = picked.value, moodEmoji = picked.emoji, intensity = rating,
                    note = note.trim(), date = LocalDate.now().toString()
                )
                error = null
                // Only the mood and the note are reset; the rating keeps its last value for the
                // next entry.
                mood = null
                note = ""
                scope.launch { dao.insertMoodEntry(entry) }
            }
        }) { Text("Save") }
        // Formatted to one decimal: entries rated 5 and 2 give 3.5.
        Text("7-day average: ${average?.let { "%.1f".format(it) } ?: "\u2014"}")
        entries.forEach {
            Text("${it.moodEmoji} ${it.mood} \u00b7 ${it.intensity}/5 \u00b7 ${it.date}" + if (it.note.isBlank()) "" else "\n${it.note}")
        }
    }
}
