/*
 * Accepts an AppHintController when built but keeps no reference and has no members.
 */
package app.di17

import app.data.experience.AppHintController

public class ConfigHolder(repository: AppHintController) {
}
