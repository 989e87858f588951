/*
 * Declares a service that takes the legitimacy repository but never stores it.
 */
package di2

import app.legitimacy2.LegitimacyRepository

class UserService(repository: LegitimacyRepository)
