/*
 * Holds a consent type string and whether that option is checked.
 */
package app.consent2

data class ConsentOption(val type: String, val isChecked: Boolean)
