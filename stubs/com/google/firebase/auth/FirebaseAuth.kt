// Stand-in for Firebase Authentication, which no registry serves: only the members the app calls.
// Accounts live in memory for the life of the process; every call answers with a real, completed Task.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Accounts sit in a map keyed by email; unlike Firebase, which rejects malformed emails and
 * passwords under six characters, this stub accepts any strings.
 */
class FirebaseUser internal constructor(val uid: String, val email: String?, val isAnonymous: Boolean) {
    /**
     * Always null in this stub, unlike a real Firebase user, which can carry a display name.
     */
    val displayName: String? = null
}

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseAuthException(message: String) : Exception(message)

class FirebaseAuth private constructor() {
    private val accounts = mutableMapOf<String, Pair<String, FirebaseUser>>()

    var currentUser: FirebaseUser? = null
        private set

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        if (email in accounts) return fail("The email address is already in use by another account.")
        val user = FirebaseUser(UUID.randomUUID().toString(), email, isAnonymous = false)
        accounts[email] = password to user
        signedIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val (stored, user) = accounts[email] ?: return fail("There is no user record corresponding to this email.")
        if (stored != password) fail("The password is invalid.") else signedIn(user)
    }

    fun signInAnonymously(): Task<AuthResult> = signedIn(FirebaseUser(UUID.randomUUID().toString(), null, isAnonymous = true))

    fun signOut() {
        currentUser = null
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private fun fail(message: String): Task<AuthResult> = Tasks.forException(FirebaseAuthException(message))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
