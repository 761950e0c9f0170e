/*
 * Pairs a mood's emoji and display label with a separate value string.
 */
package rasa.store.mindmicro.ui.screens.features

data class MoodOption(
    val emoji: String,
    val label: String,
    val value: String
)
