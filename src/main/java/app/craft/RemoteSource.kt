/*
 * Wraps a private ApiService as the remote source that Repository receives.
 */
package app.craft

import api.ApiService

class RemoteSource(
  private val service: ApiService
)
