/*
 * Holds one daily goal with its display text, category and tips.
 */
package rasa.store.mindmicro.ui.screens.features

data class DailyGoalData(
    val title: String,
    val description: String,
    val emoji: String,
    val category: String,
    val tips: List<String>
)
