/*
 * Calling sync only clears the local CraftListStore, which DiModule shares across instances.
 */
package app.craft

class Repository(
  private val local: CraftListStore,
  remote: RemoteSource
) {
  fun sync() {
    local.clear()
  }
}
