/*
 * Three stress levels, each with display text, an emoji escape and a duration shown as text rather
 * than a number.
 */
package rasa.store.mindmicro.ui.screens.features

enum class StressLevel(
    val displayName: String,
    val description: String,
    val emoji: String,
    val duration: String
) {
    MILD("Mild Stress", "Quick 1-2 minute activities", "\ud83d\ude10", "1-2 min"),
    MEDIUM("Medium Stress", "3-minute breathing session", "\ud83d\ude1f", "3 min"),
    HIGH("High Stress", "5-minute guided relief", "\ud83d\ude30", "5 min")
}
