/*
 * Gives reward id strings their own type, unboxed at runtime where possible.
 */
package app.reward

@JvmInline
public value class TorviRixRewardId(public val id: String)
