package rasa.store.mindmicro.data.model

/**
 * createdAt and lastLoginAt each read the clock at construction, so can differ.
 */
data class User(
    val uid: String = "",
    val email: String = "",
    val displayName: String = "",
    val timezone: String = "UTC",
    val theme: String = "system",
    val isGuest: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val lastLoginAt: Long = System.currentTimeMillis()
)
