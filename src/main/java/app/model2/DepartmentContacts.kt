/*
 * Holds a department's optional phone and telegram contacts; either may be null.
 */
package app.model2

data class DepartmentContacts(
    val phone: String?,
    val telegram: String?
)
