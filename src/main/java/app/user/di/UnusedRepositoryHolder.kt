package app.user.di

import app.company2.CompanyRepository

/**
 * Takes the repository only as a dependency; no reference to it is kept.
 */
class UnusedRepositoryHolder(
    repository: CompanyRepository,
)
