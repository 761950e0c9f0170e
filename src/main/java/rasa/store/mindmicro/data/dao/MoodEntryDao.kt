/*
 * Saves and queries mood entries per user in Room, from single-date and range lists to a live Flow
 * and an average rating over a date range.
 */
package rasa.store.mindmicro.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import rasa.store.mindmicro.data.model.MoodEntry

@Dao
interface MoodEntryDao {

    /**
     * An entry whose key already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMoodEntry(moodEntry: MoodEntry)

    @Update
    suspend fun updateMoodEntry(moodEntry: MoodEntry)

    @Delete
    suspend fun deleteMoodEntry(moodEntry: MoodEntry)

    @Query("SELECT * FROM mood_entries WHERE date = :date AND user_id = :userId ORDER BY timestamp DESC")
    suspend fun getMoodEntriesForDate(userId: String, date: String): List<MoodEntry>

    @Query("SELECT * FROM mood_entries WHERE user_id = :userId ORDER BY timestamp DESC")
    fun getAllMoodEntriesFlow(userId: String): Flow<List<MoodEntry>>

    /**
     * Range ends are inclusive text comparisons on the date column.
     */
    @Query("SELECT * FROM mood_entries WHERE date BETWEEN :startDate AND :endDate AND user_id = :userId ORDER BY date DESC")
    suspend fun getMoodEntriesInRange(userId: String, startDate: String, endDate: String): List<MoodEntry>

    /**
     * AVG returns NULL, hence Double?, when no entry falls in the range; a user with ratings 3 and
     * 4 in range gets 3.5.
     */
    @Query("SELECT AVG(mood_rating) FROM mood_entries WHERE date BETWEEN :startDate AND :endDate AND user_id = :userId")
    suspend fun getAverageMoodInRange(userId: String, startDate: String, endDate: String): Double?

    @Query("DELETE FROM mood_entries WHERE user_id = :userId")
    suspend fun deleteAllMoodEntriesForUser(userId: String)
}
