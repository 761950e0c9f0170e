/*
 * Stores one account as a Room row in the users table, keyed by uid.
 */
package rasa.store.mindmicro.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class User(
    @PrimaryKey
    val uid: String = "",
    val email: String = "",
    val displayName: String = "",
    val timezone: String = "UTC",
    val theme: String = "system",
    val isGuest: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val lastLoginAt: Long = System.currentTimeMillis()
)
