/*
 * Pairs one instruction with how long it lasts, in milliseconds.
 */
package rasa.store.mindmicro.ui.screens.features

data class StressReliefActivity(val instruction: String, val durationMs: Long)
