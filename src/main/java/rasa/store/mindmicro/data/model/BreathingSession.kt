/*
 * Room entity for one breathing session row; id 0 lets Room assign a key on insert, and timestamp
 * defaults to construction time.
 */
package rasa.store.mindmicro.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * duration is the column BreathingSessionDao sums over a date range; inhale, hold and exhale times
 * default to 4 each.
 */
@Entity(tableName = "breathing_sessions")
data class BreathingSession(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "user_id")
    val userId: String = "",

    @ColumnInfo(name = "duration")
    val duration: Int = 0,

    @ColumnInfo(name = "inhale_time")
    val inhaleTime: Int = 4,

    @ColumnInfo(name = "hold_time")
    val holdTime: Int = 4,

    @ColumnInfo(name = "exhale_time")
    val exhaleTime: Int = 4,

    @ColumnInfo(name = "cycles")
    val cycles: Int = 0,

    @ColumnInfo(name = "date")
    val date: String = "",

    @ColumnInfo(name = "timestamp")
    val timestamp: Long = System.currentTimeMillis()
)
