/*
 * Stores and reads daily goals per user through Room, with one-shot suspend lookups beside Flow
 * versions that re-emit as the daily_goals table changes.
 */
package rasa.store.mindmicro.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import rasa.store.mindmicro.data.model.DailyGoal

@Dao
interface DailyGoalDao {

    /**
     * Id 0 inserts a new row; an existing id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGoal(goal: DailyGoal)

    @Update
    suspend fun updateGoal(goal: DailyGoal)

    @Delete
    suspend fun deleteGoal(goal: DailyGoal)

    /**
     * LIMIT 1 returns null when the user has no goal on that date, and an unspecified one if
     * several share it.
     */
    @Query("SELECT * FROM daily_goals WHERE date = :date AND user_id = :userId LIMIT 1")
    suspend fun getGoalForDate(userId: String, date: String): DailyGoal?

    @Query("SELECT * FROM daily_goals WHERE date = :date AND user_id = :userId LIMIT 1")
    fun getGoalForDateFlow(userId: String, date: String): Flow<DailyGoal?>

    @Query("SELECT * FROM daily_goals WHERE user_id = :userId ORDER BY date DESC")
    fun getAllGoalsFlow(userId: String): Flow<List<DailyGoal>>

    /**
     * Room stores isCompleted as 1 or 0, which is what is_completed = 1 matches.
     */
    @Query("SELECT * FROM daily_goals WHERE is_completed = 1 AND user_id = :userId ORDER BY date DESC")
    fun getCompletedGoalsFlow(userId: String): Flow<List<DailyGoal>>

    @Query("SELECT COUNT(*) FROM daily_goals WHERE is_completed = 1 AND user_id = :userId")
    suspend fun getCompletedGoalsCount(userId: String): Int

    @Query("DELETE FROM daily_goals WHERE user_id = :userId")
    suspend fun deleteAllGoalsForUser(userId: String)
}
