/*
 * Drives the whole app through MainActivity under Robolectric, with FirebaseAuth and the app's own
 * database. The tests cover sign-in, guest mode, DAO filters and what each feature screen stores.
 * Helpers find text by substring and wait up to five seconds for it. Others type into fields found
 * by label and advance the Compose main clock, so timers run without real waiting. Feature tests
 * reach a screen through open, then compare what it shows with what the DAO returns for the
 * signed-in uid and today's date.
 */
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
import rasa.store.mindmicro.data.model.MoodEntry
import java.time.LocalDate

/** Each test starts signed out, through MainActivity as the manifest's MindMicroApplication joins it. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * These are getters rather than stored values, because the activity and its application exist
     * only once the rule has started.
     */
    private val app get() = rule.activity.application as MindMicroApplication
    private val db get() = app.database
    /**
     * Throws unless someone is signed in, so use it only after a sign-in step.
     */
    private val uid get() = FirebaseAuth.getInstance().currentUser!!.uid
    private val today = LocalDate.now().toString()
    /**
     * Today's breathing sessions for the current user, read synchronously on each access.
     */
    private val sessions get() = runBlocking { db.breathingSessionDao().getBreathingSessionsForDate(uid, today) }

    @After fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = rule.waitUntil(5_000) { shown(text) }
    /**
     * substring = false is used for the rating chips, whose single digits could otherwise match
     * several nodes.
     */
    private fun click(text: String, substring: Boolean = true) = rule.onNodeWithText(text, substring).performClick()
    private fun type(field: String, text: String) = rule.onNodeWithText(field, substring = true).performTextInput(text)
    /**
     * Moves the virtual clock that Compose delays follow, then waits for recomposition and effects
     * to settle.
     */
    private fun advance(ms: Long) = rule.mainClock.advanceTimeBy(ms).also { rule.waitForIdle() }

    private fun submit(email: String, password: String, button: String) {
        type("Email", email)
        type("Password", password)
        click(button)
    }

    private fun open(feature: String, guest: Boolean = false) {
        // An email built from nanoTime gives each test a new account.
        if (guest) click("Continue as guest") else submit("${System.nanoTime()}@example.com", "secret1", "Create account")
        waitFor(feature)
        click(feature)
    }

    @Test fun startsOnSignInScreenWithChannels() {
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("daily_goal_channel").importance)
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("motivational_quote_channel").importance)
        rule.onNodeWithText("Continue as guest").assertIsDisplayed()
        // Prints the semantics tree to the test output and asserts nothing.
        println(rule.onRoot(useUnmergedTree = true).printToString())
    }

    @Test fun createsAccountSignsOutAndSignsInAgain() {
        click("Sign in")
        // Blank fields are rejected by the view model before any Firebase call.
        assertTrue(shown("Please enter your email and password"))
        submit("ada@example.com", "secret1", "Create account")
        waitFor("Hello, ada@example.com")
        click("Sign out")
        submit("ada@example.com", "wrong", "Sign in")
        waitFor("The password is invalid.")
        // The masked field does not expose the typed password as plain text.
        assertFalse(shown("wrong"))
        // Showing the password makes its text findable, so it can be cleared.
        rule.onNodeWithContentDescription("Show password").performClick()
        rule.onNodeWithText("wrong").performTextClearance()
        type("Password", "secret1")
        click("Sign in")
        waitFor("Hello, ada@example.com")
        val user = runBlocking { db.userDao().getUserById(uid) }!!
        assertEquals("ada@example.com" to false, user.email to user.isGuest)
    }

    @Test fun guestIsStoredAsGuest() {
        click("Continue as guest")
        waitFor("Hello, Guest")
        assertTrue(runBlocking { db.userDao().getUserById(uid) }!!.isGuest)
    }

    @Test fun daoQueriesFilterByUserAndDate() = runBlocking {
        val moods = db.moodEntryDao()
        // Intensities are i + 2, so the four rows hold 2, 3, 4 and 5; three belong to user a and
        // one to user b.
        listOf("a" to "2026-01-01", "a" to "2026-01-07", "a" to "2026-01-08", "b" to "2026-01-03").forEachIndexed { i, (user, date) ->
            moods.insertMoodEntry(MoodEntry(userId = user, intensity = i + 2, date = date))
        }
        // The range takes a's first two rows but not the third, so the average is (2 + 3) / 2 =
        // 2.5, with both range ends counted.
        assertEquals(2.5, moods.getAverageMoodInRange("a", "2026-01-01", "2026-01-07")!!, 0.0)
        assertEquals(listOf(3), moods.getMoodEntriesForDate("a", "2026-01-07").map { it.intensity })
        // Averages and totals over no rows come back null, not zero.
        assertNull(moods.getAverageMoodInRange("c", "2026-01-01", "2026-12-31"))
        assertNull(db.breathingSessionDao().getTotalDurationInRange("a", "2026-01-01", "2026-12-31"))
        moods.deleteAllMoodEntriesForUser("a")
        assertEquals(listOf("b"), moods.getMoodEntriesInRange("b", "2026-01-01", "2026-01-31").map { it.userId })
        assertTrue(moods.getMoodEntriesInRange("a", "2026-01-01", "2026-01-31").isEmpty())
    }

    @Test fun stressReliefRecordsAFinishedRunOnly() {
        open("Stress relief")
        click("Mild Stress")
        click("Start")
        assertTrue(shown("Drop your shoulders"))
        // Mild runs 90 seconds, so this finishes the routine and its save.
        advance(90_000)
        rule.waitUntil { sessions.size == 1 }
        assertEquals(90, sessions.single().duration)
        click("Start")
        advance(5_000)
        click("Stop")
        // The stopped run must not add a row, even after its full length has passed.
        advance(90_000)
        assertEquals(1, sessions.size)
    }

    @Test fun guestSeesSignInCardAndKeepsNoRecord() {
        open("Stress relief", guest = true)
        assertTrue(shown("Sign in to track"))
        click("Mild Stress")
        click("Start")
        // One second past the routine's end; Start showing again means the run has finished.
        advance(91_000)
        assertTrue(shown("Start"))
        assertEquals(0, sessions.size)
    }

    @Test fun breathingSavesPatternAndCycles() {
        open("Breathing exercise")
        click("Relaxing")
        click("Start")
        // The Relaxing pattern is expected to be 4, 4 and 6 seconds, so one full cycle takes 14
        // seconds.
        listOf("Inhale \u00b7 4s" to 4_000L, "Hold \u00b7 4s" to 4_000L, "Exhale \u00b7 6s" to 6_000L).forEach { (phase, ms) ->
            assertTrue(shown(phase))
            advance(ms)
        }
        assertTrue(shown("Cycles: 1"))
        click("Stop")
        waitFor("Sessions completed: 1")
        val s = sessions.single()
        // The saved row carries the pattern's times, the one cycle and the 14 elapsed seconds.
        assertEquals(listOf(4, 4, 6, 1, 14), listOf(s.inhaleTime, s.holdTime, s.exhaleTime, s.cycles, s.duration))
    }

    @Test fun moodEntriesAreListedWithTheirAverage() {
        open("Mood check-in")
        click("Save")
        assertTrue(shown("Please pick a mood"))
        listOf("Great" to "5", "Low" to "2").forEach { (mood, rating) ->
            click(mood)
            click(rating, false)
            click("Save")
        }
        // (5 + 2) / 2 = 3.5, recomputed once the flow delivers both entries.
        waitFor("7-day average: 3.5")
        assertTrue(shown("great \u00b7 5/5") && shown("low \u00b7 2/5"))
        assertEquals(2, runBlocking { db.moodEntryDao().getMoodEntriesForDate(uid, today) }.size)
    }

    @Test fun gratitudeEntriesAreListedNewestFirst() {
        open("Gratitude journal")
        click("Save")
        assertTrue(shown("Please write what you are grateful for"))
        listOf("Sunny morning", "Kind friend").forEach {
            type("I am grateful for", it)
            click("Save")
            waitFor("$today \u00b7 $it")
        }
        // The first node holding today's date must be the later entry, which means the list is
        // newest first.
        rule.onAllNodesWithText(today, substring = true)[0].assertTextEquals("$today \u00b7 Kind friend")
    }

    @Test fun dailyGoalIsSetAndCompleted() {
        open("Daily goal")
        click("Set as today's goal")
        waitFor("Complete goal")
        type("Reflection", "Felt calm")
        click("4", false)
        click("Complete goal")
        waitFor("Completed goals: 1")
        val goal = runBlocking { db.dailyGoalDao().getGoalForDate(uid, today) }!!
        // Completing stores the reflection and the rating on today's goal row.
        assertEquals(Triple(true, "Felt calm", 4), Triple(goal.isCompleted, goal.reflection, goal.emotionRating))
    }
}
