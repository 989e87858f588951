/*
 * Holds a value that can be taken only once: take returns it and clears it, so every later take
 * returns null and consume no longer calls its consumer.
 */
package app.solnono

public class ConsumableValue<T : Any>(value: T) {
    private var value: T? = value

    public fun take(): T? {
        val v = value
        value = null
        return v
    }

    public fun consume(consumer: (T) -> Unit) {
        take()?.let { consumer(it) }
    }

    public override fun toString(): String = buildString {
        append("${ConsumableValue::class.simpleName}(")

        append("consumed=")
        append(value == null)
        append(", value=")
        append(value)

        append(")")
    }
}
