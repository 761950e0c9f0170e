/*
 * Room entity for one user's goal on a date, carrying its completion state and an optional
 * reflection and emotion rating.
 */
package rasa.store.mindmicro.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * completedAt stays null until set; isCompleted is saved as 1 or 0, as matched by the
 * completed-goal queries in DailyGoalDao, and createdAt defaults to construction time.
 */
@Entity(tableName = "daily_goals")
data class DailyGoal(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "user_id")
    val userId: String = "",

    @ColumnInfo(name = "title")
    val title: String = "",

    @ColumnInfo(name = "description")
    val description: String = "",

    @ColumnInfo(name = "category")
    val category: String = "",

    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean = false,

    @ColumnInfo(name = "completed_at")
    val completedAt: Long? = null,

    @ColumnInfo(name = "reflection")
    val reflection: String = "",

    @ColumnInfo(name = "emotion_rating")
    val emotionRating: Int = 0,

    @ColumnInfo(name = "date")
    val date: String = "",

    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis()

)
