/*
 * Reads and writes breathing session rows in Room; every query filters by user id, the suspend
 * methods answer once, and the Flow method re-emits its list whenever the table changes.
 */
package rasa.store.mindmicro.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import rasa.store.mindmicro.data.model.BreathingSession

@Dao
interface BreathingSessionDao {

    /**
     * A session with id 0 gets a newly generated id, while one whose id already exists replaces
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBreathingSession(breathingSession: BreathingSession)

    @Update
    suspend fun updateBreathingSession(breathingSession: BreathingSession)

    @Delete
    suspend fun deleteBreathingSession(breathingSession: BreathingSession)

    /**
     * Sessions for one date come newest first by timestamp.
     */
    @Query("SELECT * FROM breathing_sessions WHERE date = :date AND user_id = :userId ORDER BY timestamp DESC")
    suspend fun getBreathingSessionsForDate(userId: String, date: String): List<BreathingSession>

    @Query("SELECT * FROM breathing_sessions WHERE user_id = :userId ORDER BY timestamp DESC")
    fun getAllBreathingSessionsFlow(userId: String): Flow<List<BreathingSession>>

    /**
     * SUM yields NULL when no row falls in the range, hence Int?; BETWEEN compares the date
     * strings as text and includes both ends.
     */
    @Query("SELECT SUM(duration) FROM breathing_sessions WHERE date BETWEEN :startDate AND :endDate AND user_id = :userId")
    suspend fun getTotalDurationInRange(userId: String, startDate: String, endDate: String): Int?

    @Query("SELECT COUNT(*) FROM breathing_sessions WHERE user_id = :userId")
    suspend fun getTotalSessionCount(userId: String): Int

    @Query("DELETE FROM breathing_sessions WHERE user_id = :userId")
    suspend fun deleteAllBreathingSessionsForUser(userId: String)
}
