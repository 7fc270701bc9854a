/*
 * Holds optional theme values: a logo and three color strings.
 */
package app.settings

data class AppTheme(
    val logo: String?,
    val main_color: String?,
    val control_color_secondary: String?,
    val control_on_color_secondary: String?
)
