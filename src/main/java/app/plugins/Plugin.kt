package app.plugins

/**
 * An element of a set provided through [pluginSets].
 */
interface Plugin
