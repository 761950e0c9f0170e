/*
 * Routes the app between sign-in, home and five feature screens, all sharing one database taken
 * from the application object. Whether a user is signed in comes from AuthViewModel.currentUser.
 * That value fixes the start route once. An effect then reruns on each change of it and replaces
 * the whole back stack with home or sign-in. Feature routes pass the current user and the database
 * to their screens, while home gets navigate and signOut as callbacks.
 */
package rasa.store.mindmicro.ui.navigation

import androidx.compose.runtime.*
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.*
import androidx.navigation.compose.*
import rasa.store.mindmicro.MindMicroApplication
import rasa.store.mindmicro.data.database.MindMicroDatabase
import rasa.store.mindmicro.data.model.User
import rasa.store.mindmicro.ui.screens.HomeScreen
import rasa.store.mindmicro.ui.screens.auth.SignInScreen
import rasa.store.mindmicro.ui.screens.features.BreathingExerciseScreen
import rasa.store.mindmicro.ui.screens.features.DailyGoalScreen
import rasa.store.mindmicro.ui.screens.features.GratitudeJournalScreen
import rasa.store.mindmicro.ui.screens.features.MoodCheckInScreen
import rasa.store.mindmicro.ui.screens.features.StressReliefScreen
import rasa.store.mindmicro.ui.viewmodel.AuthViewModel

@Composable
fun MindMicroNavigation(navController: NavHostController, authViewModel: AuthViewModel) {
    val database = (LocalContext.current.applicationContext as MindMicroApplication).database
    val signedIn = authViewModel.currentUser != null
    // remember keeps the first start route for the life of this NavHost; later sign-ins and
    // sign-outs are routed by the effect below instead.
    NavHost(navController, startDestination = remember { if (signedIn) "home" else "sign_in" }) {
        // While currentUser is null, as just after sign-out and before the effect navigates away,
        // these routes compose nothing.
        fun userScreen(route: String, content: @Composable (User) -> Unit) =
            composable(route) { authViewModel.currentUser?.let { content(it) } }
        composable("sign_in") { SignInScreen(authViewModel) }
        userScreen("home") { HomeScreen(it, navController::navigate, authViewModel::signOut) }
        userScreen("stress_relief") { StressReliefScreen(it, database) }
        userScreen("breathing") { BreathingExerciseScreen(it, database) }
        userScreen("mood") { MoodCheckInScreen(it, database) }
        userScreen("gratitude") { GratitudeJournalScreen(it, database) }
        userScreen("daily_goal") { DailyGoalScreen(it, database) }
    }
    // Signing in or out clears the back stack, so neither screen can be reached again with Back.
    LaunchedEffect(signedIn) {
        val target = if (signedIn) "home" else "sign_in"
        // Skips navigating when the current route already matches, as on first composition when
        // the start route was chosen the same way.
        if (navController.currentDestination?.route != target) {
            navController.navigate(target) { popUpTo(navController.graph.id) { inclusive = true } }
        }
    }
}

