/*
 * Sets up process-wide services as the app starts: Firebase is initialized and two notification
 * channels are registered, while the database is opened only on first access to database.
 */
package rasa.store.mindmicro

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.FirebaseApp
import rasa.store.mindmicro.data.database.MindMicroDatabase

class MindMicroApplication : Application() {

    /**
     * By default lazy is synchronized, so concurrent first callers all receive the same database
     * instance.
     */
    val database by lazy { MindMicroDatabase.getDatabase(this) }

    override fun onCreate() {
        super.onCreate()

        // Initialize Firebase
        FirebaseApp.initializeApp(this)

        // Initialize notification channels
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Daily Goal Channel
        val dailyGoalChannel = NotificationChannel(
            "daily_goal_channel",
            "Daily Goal Reminders",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Reminders for your daily wellness goals"
            enableVibration(true)
            setShowBadge(true)
        }

        // Motivational Quote Channel
        val quoteChannel = NotificationChannel(
            "motivational_quote_channel",
            "Daily Motivation",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Daily motivational quotes to inspire you"
            enableVibration(false)
            setShowBadge(false)
        }

        // Re-creating an existing channel ID each launch is harmless, but Android keeps that
        // channel's importance, so later importance edits here will not reach existing installs.
        notificationManager.createNotificationChannel(dailyGoalChannel)
        notificationManager.createNotificationChannel(quoteChannel)
    }
}
