package rasa.store.mindmicro

import android.app.NotificationManager
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rasa.store.mindmicro.data.model.BreathingSession
import rasa.store.mindmicro.data.model.MoodEntry

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = rule.activity.application as MindMicroApplication

    @After fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun shows(text: String) = rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun submit(email: String, password: String, button: String) {
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
        rule.onNodeWithText(button).performClick()
    }

    @Test fun startsOnSignInScreenWithChannels() {
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("daily_goal_channel").importance)
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("motivational_quote_channel").importance)
        rule.onNodeWithText("Continue as guest").assertIsDisplayed()
        println(rule.onRoot(useUnmergedTree = true).printToString())
    }

    @Test fun createsAccountSignsOutAndSignsInAgain() {
        submit("ada@example.com", "secret1", "Create account")
        shows("Hello, ada@example.com")
        rule.onNodeWithText("Sign out").performClick()
        submit("ada@example.com", "wrong", "Sign in")
        shows("The password is invalid.")
        rule.onNodeWithText("wrong").assertDoesNotExist()
        rule.onNodeWithContentDescription("Show password").performClick()
        rule.onNodeWithText("wrong").performTextClearance()
        rule.onNodeWithText("Password").performTextInput("secret1")
        rule.onNodeWithText("Sign in").performClick()
        shows("Hello, ada@example.com")
        val user = runBlocking { app.database.userDao().getUserById(FirebaseAuth.getInstance().currentUser!!.uid) }!!
        assertEquals("ada@example.com", user.email)
        assertFalse(user.isGuest)
    }

    @Test fun blankFieldsShowAnError() {
        rule.onNodeWithText("Sign in").performClick()
        rule.onNodeWithText("Please enter your email and password").assertIsDisplayed()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test fun guestIsStoredAsGuest() {
        rule.onNodeWithText("Continue as guest").performClick()
        shows("Hello, Guest")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertTrue(runBlocking { app.database.userDao().getUserById(uid) }!!.isGuest)
    }

    @Test fun daoQueriesFilterByUserAndDate() = runBlocking {
        val moods = app.database.moodEntryDao()
        moods.insertMoodEntry(MoodEntry(userId = "a", intensity = 2, date = "2026-01-01"))
        moods.insertMoodEntry(MoodEntry(userId = "a", intensity = 4, date = "2026-01-07"))
        moods.insertMoodEntry(MoodEntry(userId = "a", intensity = 5, date = "2026-01-08"))
        moods.insertMoodEntry(MoodEntry(userId = "b", intensity = 1, date = "2026-01-03"))
        assertEquals(3.0, moods.getAverageMoodInRange("a", "2026-01-01", "2026-01-07")!!, 0.0)
        assertEquals(listOf(4), moods.getMoodEntriesForDate("a", "2026-01-07").map { it.intensity })
        assertNull(moods.getAverageMoodInRange("c", "2026-01-01", "2026-12-31"))
        val sessions = app.database.breathingSessionDao()
        assertNull(sessions.getTotalDurationInRange("a", "2026-01-01", "2026-12-31"))
        sessions.insertBreathingSession(BreathingSession(userId = "a", duration = 60, date = "2026-01-02"))
        sessions.insertBreathingSession(BreathingSession(userId = "b", duration = 30, date = "2026-01-02"))
        assertEquals(60, sessions.getTotalDurationInRange("a", "2026-01-02", "2026-01-02"))
        moods.deleteAllMoodEntriesForUser("a")
        assertFalse(moods.getMoodEntriesInRange("b", "2026-01-01", "2026-01-31").isEmpty())
        assertTrue(moods.getMoodEntriesInRange("a", "2026-01-01", "2026-01-31").isEmpty())
    }
}
