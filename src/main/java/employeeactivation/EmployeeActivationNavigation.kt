package employeeactivation

import java.io.Serializable

/** Where the employee activation screens go next; it travels in a fragment result bundle. */
sealed class EmployeeActivationNavigation : Serializable {
    data object Back : EmployeeActivationNavigation()
    data object Close : EmployeeActivationNavigation()
    data object Home : EmployeeActivationNavigation()
    data class Link(val url: String) : EmployeeActivationNavigation()
}
