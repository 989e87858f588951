/*
 * Adds factories to a Koin module for UserService and ItemService, each given the repository bound
 * under repositoryQualifier.
 */
package di2

import app.legitimacy2.repositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Private, so only this file can use this key.
 */
private val serviceKey = named<UserService>()
val itemServiceKey = named<ItemService>()

fun Module.registerModule() {
    factory(serviceKey) { UserService(get(repositoryQualifier)) }

    factory(itemServiceKey) { ItemService(get(repositoryQualifier)) }

}
