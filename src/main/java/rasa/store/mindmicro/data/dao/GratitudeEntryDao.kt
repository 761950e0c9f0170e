/*
 * Persists gratitude entries in Room and reads them back per user, either once by date or date
 * range or as a Flow that re-emits on table changes.
 */
package rasa.store.mindmicro.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import rasa.store.mindmicro.data.model.GratitudeEntry

@Dao
interface GratitudeEntryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGratitudeEntry(gratitudeEntry: GratitudeEntry)

    @Update
    suspend fun updateGratitudeEntry(gratitudeEntry: GratitudeEntry)

    @Delete
    suspend fun deleteGratitudeEntry(gratitudeEntry: GratitudeEntry)

    /**
     * Entries for one date come newest first by timestamp.
     */
    @Query("SELECT * FROM gratitude_entries WHERE date = :date AND user_id = :userId ORDER BY timestamp DESC")
    suspend fun getGratitudeEntriesForDate(userId: String, date: String): List<GratitudeEntry>

    @Query("SELECT * FROM gratitude_entries WHERE user_id = :userId ORDER BY timestamp DESC")
    fun getAllGratitudeEntriesFlow(userId: String): Flow<List<GratitudeEntry>>

    /**
     * BETWEEN compares date strings as text, both ends included, so ranges follow calendar order
     * only if the stored format sorts that way; rows sharing a date have no set order.
     */
    @Query("SELECT * FROM gratitude_entries WHERE date BETWEEN :startDate AND :endDate AND user_id = :userId ORDER BY date DESC")
    suspend fun getGratitudeEntriesInRange(userId: String, startDate: String, endDate: String): List<GratitudeEntry>

    @Query("SELECT COUNT(*) FROM gratitude_entries WHERE user_id = :userId")
    suspend fun getTotalGratitudeCount(userId: String): Int

    @Query("DELETE FROM gratitude_entries WHERE user_id = :userId")
    suspend fun deleteAllGratitudeEntriesForUser(userId: String)
}
