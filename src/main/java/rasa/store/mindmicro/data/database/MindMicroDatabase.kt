/*
 * Declares the Room database over the five entity tables and hands out one shared instance through
 * getDatabase, from which callers obtain each table's DAO; Room generates the implementations of
 * the abstract DAO getters.
 */
package rasa.store.mindmicro.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import rasa.store.mindmicro.data.dao.BreathingSessionDao
import rasa.store.mindmicro.data.dao.DailyGoalDao
import rasa.store.mindmicro.data.dao.GratitudeEntryDao
import rasa.store.mindmicro.data.dao.MoodEntryDao
import rasa.store.mindmicro.data.dao.UserDao
import rasa.store.mindmicro.data.model.BreathingSession
import rasa.store.mindmicro.data.model.DailyGoal
import rasa.store.mindmicro.data.model.GratitudeEntry
import rasa.store.mindmicro.data.model.MoodEntry
import rasa.store.mindmicro.data.model.User

/**
 * Raising version without a migration triggers the destructive fallback below, which drops every
 * table along with its data.
 */
@Database(
    entities = [
        User::class,
        MoodEntry::class,
        GratitudeEntry::class,
        DailyGoal::class,
        BreathingSession::class
    ],
    version = 2,
    exportSchema = false
)
abstract class MindMicroDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun moodEntryDao(): MoodEntryDao
    abstract fun gratitudeEntryDao(): GratitudeEntryDao
    abstract fun dailyGoalDao(): DailyGoalDao
    abstract fun breathingSessionDao(): BreathingSessionDao


    companion object {
        /**
         * Volatile lets a thread see an instance another thread just built, so the check outside
         * the lock can return it.
         */
        @Volatile
        private var INSTANCE: MindMicroDatabase? = null

        fun getDatabase(context: Context): MindMicroDatabase {
            return INSTANCE ?: synchronized(this) {
                // The application context keeps the database from holding an Activity alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MindMicroDatabase::class.java,
                    "mindmicro_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
