/*
 * Hosts the whole UI in one Compose activity: it applies the app theme and a full-screen surface,
 * then builds a navigation controller and one authentication view model and hands both to the
 * navigation graph.
 */
package rasa.store.mindmicro

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import rasa.store.mindmicro.ui.navigation.MindMicroNavigation
import rasa.store.mindmicro.ui.theme.MindmicroTheme
import rasa.store.mindmicro.ui.viewmodel.AuthViewModel
import rasa.store.mindmicro.ui.viewmodel.AuthViewModelFactory

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            MindmicroTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    val navController = rememberNavController()
                    // The cast throws ClassCastException unless MindMicroApplication is the app's
                    // registered application class.
                    val application = application as MindMicroApplication
                    // viewModel() keeps one instance across recompositions and configuration
                    // changes, and the factory is how the application reaches its constructor.
                    val authViewModel: AuthViewModel = viewModel(
                        factory = AuthViewModelFactory(application)
                    )
                    MindMicroNavigation(navController = navController, authViewModel = authViewModel)
                }
            }
        }
    }
}
