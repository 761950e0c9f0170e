/*
 * Collects an email and password in local state and hands them to AuthViewModel to sign in or
 * create an account, or starts a guest session. Input checks and error text come from the view
 * model, whose errorMessage is shown above the buttons. Leaving this screen after success is done
 * by the navigation effect, not here.
 */
package rasa.store.mindmicro.ui.screens.auth

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.text.input.*
import androidx.compose.ui.unit.dp
import rasa.store.mindmicro.ui.viewmodel.AuthViewModel

@Composable
fun SignInScreen(authViewModel: AuthViewModel) {
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Kept as a MutableState rather than a delegated var, so the same holder can be passed to
    // PasswordVisibilityIcon.
    val passwordVisible = remember { mutableStateOf(false) }
    val wide = Modifier.fillMaxWidth()
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        Text("MindMicro", style = MaterialTheme.typography.headlineMedium)
        OutlinedTextField(email, { email = it }, wide, label = { Text("Email") }, singleLine = true)
        OutlinedTextField(
            password, { password = it }, wide, label = { Text("Password") }, singleLine = true,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    PasswordVisibilityIcon(passwordVisible)
                }
            }
        )
        authViewModel.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button({ authViewModel.signIn(email, password) }, wide) { Text("Sign in") }
        OutlinedButton({ authViewModel.createAccount(email, password) }, wide) { Text("Create account") }
        TextButton(authViewModel::continueAsGuest, wide) { Text("Continue as guest") }
    }
}
