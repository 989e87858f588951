// Stand-in for the conversion-tracking SDK (no registry serves it): its log levels.
package x5

enum class g0_2 { DEBUG, INFO, SUPRESS }
