/*
 * Holds one recorded mood as a Room row in the mood_entries table.
 */
package rasa.store.mindmicro.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Property intensity maps to column mood_rating, and an id of 0 lets Room generate the key on
 * insert.
 */
@Entity(tableName = "mood_entries")
data class MoodEntry(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "user_id")
    val userId: String = "",
    val mood: String = "",
    val moodEmoji: String = "",
    @ColumnInfo(name = "mood_rating")
    val intensity: Int = 3,
    val note: String = "",
    val date: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
