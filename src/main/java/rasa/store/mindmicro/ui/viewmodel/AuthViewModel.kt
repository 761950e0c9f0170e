/*
 * Keeps the signed-in user and the last auth error as Compose state over FirebaseAuth, and mirrors
 * each successful sign-in into the local user table. Email sign-in, account creation and guest
 * sign-in all use one coroutine. It awaits the Firebase task, then loads or builds the local User
 * and stores it. Only then does it set currentUser, which the navigation watches. Failures become
 * errorMessage, and signOut clears currentUser directly.
 */
package rasa.store.mindmicro.ui.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import rasa.store.mindmicro.MindMicroApplication
import rasa.store.mindmicro.data.model.User

class AuthViewModel(private val application: MindMicroApplication) : ViewModel() {
    private val auth = FirebaseAuth.getInstance()

    /**
     * Seeded at construction from the session FirebaseAuth already holds, and built from the
     * Firebase profile rather than read from the database.
     */
    var currentUser by mutableStateOf(auth.currentUser?.let(::toUser))
        private set
    var errorMessage by mutableStateOf<String?>(null)
        private set

    fun signIn(email: String, password: String) = withCredentials(email, password) {
        auth.signInWithEmailAndPassword(email.trim(), password)
    }

    fun createAccount(email: String, password: String) = withCredentials(email, password) {
        auth.createUserWithEmailAndPassword(email.trim(), password)
    }

    fun continueAsGuest() = authenticate { auth.signInAnonymously() }

    fun signOut() {
        auth.signOut()
        currentUser = null
    }

    private fun withCredentials(email: String, password: String, call: () -> Task<AuthResult>) {
        // Blank fields stop here with a message and no Firebase call. The email is trimmed before
        // use, but the password is passed as typed.
        if (email.isBlank() || password.isBlank()) errorMessage = "Please enter your email and password"
        else authenticate(call)
    }

    private fun authenticate(call: () -> Task<AuthResult>) {
        errorMessage = null
        viewModelScope.launch {
            try {
                // A result with no user ends quietly and leaves the state unchanged.
                val firebaseUser = call().await().user ?: return@launch
                val userDao = application.database.userDao()
                // A returning user keeps its stored row with a fresh lastLoginAt; an unknown uid
                // gets a new row built from the Firebase profile.
                val user = userDao.getUserById(firebaseUser.uid)?.copy(lastLoginAt = System.currentTimeMillis())
                    ?: toUser(firebaseUser)
                userDao.insertUser(user)
                currentUser = user
            } catch (e: Exception) {
                errorMessage = e.message
            }
        }
    }

    private fun toUser(firebaseUser: FirebaseUser) = User(
        uid = firebaseUser.uid,
        email = firebaseUser.email.orEmpty(),
        displayName = firebaseUser.displayName.orEmpty(),
        isGuest = firebaseUser.isAnonymous
    )
}

/**
 * Always builds an AuthViewModel from the application, whatever class is asked for.
 */
class AuthViewModelFactory(private val application: MindMicroApplication) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthViewModel(application) as T
}
