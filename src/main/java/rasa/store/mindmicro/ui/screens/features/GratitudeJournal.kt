/*
 * Saves short gratitude notes for the user and lists the stored ones. The list comes from a
 * database flow, so each insert appears without a manual reload.
 */
package rasa.store.mindmicro.ui.screens.features

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import rasa.store.mindmicro.data.database.MindMicroDatabase
import rasa.store.mindmicro.data.model.GratitudeEntry
import rasa.store.mindmicro.data.model.User
import java.time.LocalDate

@Composable
fun GratitudeJournalScreen(user: User, database: MindMicroDatabase) {
    val dao = database.gratitudeEntryDao()
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    val entries by remember { dao.getAllGratitudeEntriesFlow(user.uid) }.collectAsState(emptyList())
    FeatureScreen("Gratitude Journal") {
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), label = { Text("I am grateful for\u2026") })
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button({
            // Blank or whitespace-only input only sets the error; nothing is saved.
            if (text.isBlank()) {
                error = "Please write what you are grateful for"
            } else {
                val entry = GratitudeEntry(userId = user.uid, gratitudeText = text.trim(), date = LocalDate.now().toString())
                // The error and the field are cleared at once, before the insert finishes.
                error = null
                text = ""
                scope.launch { dao.insertGratitudeEntry(entry) }
            }
        }) { Text("Save") }
        // Shown in the order the flow delivers; the app test expects the newest entry first.
        entries.forEach { Text("${it.date} \u00b7 ${it.gratitudeText}") }
    }
}
