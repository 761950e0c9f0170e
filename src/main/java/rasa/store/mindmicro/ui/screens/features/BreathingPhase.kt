/*
 * Lists the breathing steps, one per timed length in BreathingPattern.
 */
package rasa.store.mindmicro.ui.screens.features

enum class BreathingPhase {
    INHALE, HOLD, EXHALE
}
