/*
 * Declares a class built from an InstoreRepository that has no body.
 */
package app.di5

import instore.InstoreRepository

class InstoreRepositoryHolder(repository: InstoreRepository)
