package rasa.store.mindmicro.data.model

/**
 * Every field defaults, so a no-argument constructor exists; copy() keeps the original timestamp.
 */
data class MoodEntry(
    val id: Long = 0,
    val userId: String = "",
    val mood: String = "",
    val moodEmoji: String = "",
    val intensity: Int = 3,
    val note: String = "",
    val date: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
