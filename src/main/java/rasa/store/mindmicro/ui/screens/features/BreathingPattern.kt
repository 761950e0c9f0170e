/*
 * Defines fixed breathing rhythms, each giving inhale, hold and exhale lengths plus labels for
 * display.
 */
package rasa.store.mindmicro.ui.screens.features

enum class BreathingPattern(
    val displayName: String,
    val description: String,
    val inhaleTime: Int,
    val holdTime: Int,
    val exhaleTime: Int
) {
    BASIC("4-4-4 Basic", "Equal breathing for beginners", 4, 4, 4),
    RELAXING("4-4-6 Relaxing", "Longer exhale for relaxation", 4, 4, 6),
    ENERGIZING("4-2-4 Energizing", "Shorter hold for energy", 4, 2, 4),
    DEEP("6-2-8 Deep", "Deep breathing for stress relief", 6, 2, 8);

    /**
     * Sums the three phases, for example DEEP gives 6 + 2 + 8 = 16; recomputed on each read.
     */
    val totalCycleTime: Int get() = inhaleTime + holdTime + exhaleTime
}
