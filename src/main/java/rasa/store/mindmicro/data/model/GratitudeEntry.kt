/*
 * Room entity for one gratitude note with a generated id; userId and date are the columns
 * GratitudeEntryDao filters on, and timestamp, set at construction, orders its results.
 */
package rasa.store.mindmicro.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gratitude_entries")
data class GratitudeEntry(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "user_id")
    val userId: String = "",

    @ColumnInfo(name = "gratitude_text")
    val gratitudeText: String = "",

    @ColumnInfo(name = "category")
    val category: String = "",

    @ColumnInfo(name = "date")
    val date: String = "",

    @ColumnInfo(name = "timestamp")
    val timestamp: Long = System.currentTimeMillis()
)
