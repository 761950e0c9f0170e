/*
 * Plain quote value rather than a Room entity; category defaults to general.
 */
package rasa.store.mindmicro.data.model

data class MotivationalQuote(
    val id: Int,
    val text: String,
    val author: String,
    val category: String = "general"
)
