/*
 * Shared building blocks of the feature screens: a padded, scrolling column with a title, a
 * clickable card that is tinted when selected, and a row of rating chips.
 */
package rasa.store.mindmicro.ui.screens.features

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The scrolling column with a title that every feature screen shows. */
@Composable
internal fun FeatureScreen(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        content()
    }
}

@Composable
internal fun OptionCard(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    // A selected card uses the primaryContainer color; the others keep the default card colors.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = if (selected) CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors()
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle)
        }
    }
}

/** A row of chips for the 1-5 ratings. */
@Composable
internal fun RatingRow(label: String, rating: Int, onRate: (Int) -> Unit) {
    // The label and the row are emitted straight into the caller's layout, so inside FeatureScreen
    // they stack as two items of its column.
    Text(label)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        (1..5).forEach { FilterChip(it == rating, { onRate(it) }, { Text("$it") }) }
    }
}
