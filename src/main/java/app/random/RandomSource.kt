package app.random

import app.platform.PlatformRandomFactory
import java.io.Serializable

/**
 * Base class for random number generators.
 */
public abstract class RandomSource {

    /**
     * Default random source, delegating to the platform implementation.
     */
    public companion object Default : RandomSource(), Serializable {
        private val platformRandom: RandomSource = PlatformRandomFactory.create()

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)

        public override fun nextInt(): Int = platformRandom.nextInt()
        public override fun nextInt(until: Int): Int = platformRandom.nextInt(until)
        public override fun nextInt(from: Int, until: Int): Int = platformRandom.nextInt(from, until)

        public override fun nextLong(): Long = platformRandom.nextLong()
        public override fun nextLong(until: Long): Long = platformRandom.nextLong(until)
        public override fun nextLong(from: Long, until: Long): Long = platformRandom.nextLong(from, until)

        public override fun nextBoolean(): Boolean = platformRandom.nextBoolean()

        public override fun nextDouble(): Double = platformRandom.nextDouble()
    }

    /* Returns a random number made of [bitCount] random bits. */

    internal abstract fun nextBits(bitCount: Int): Int

    /**
     * Gets the next random [Int].
     */
    public abstract fun nextInt(): Int

    /**
     * Gets a random [Int] number between 0 (inclusive) and [until] (exclusive).
     *
     * @param until Exclusive upper bound for the number to produce.
     */
    public abstract fun nextInt(until: Int): Int

    /**
     * Gets a random [Int] number between [from] (inclusive) and [until] (exclusive).
     *
     * The default implementation generates an [Int] number given numbers produced by [nextInt] in a loop
     * or using [nextBits] with a proper number of bits.
     *
     * @param from Inclusive lower bound for the number to produce.
     * @param until Exclusive upper bound for the number to produce.
     */
    public open fun nextInt(from: Int, until: Int): Int {
        checkRange(from, until)
        val n = until - from

        val rnd: Int
        if (n > 0 || n == Int.MIN_VALUE) {    // n in 1..Int.MAX_VALUE, or exactly Int.MIN_VALUE
            if (((-n) and n) == n) {
                // n is a power of 2
                val bitCount = n.log2()
                rnd = nextBits(bitCount)
            } else {
                /*
                 * Map a 31-bit non-negative random number into [from, until), retrying whenever it falls
                 * into the incomplete last slot so that every value is equally likely.
                 */
                while (true) {
                    val bits = nextInt() ushr 1
                    val v = bits % n
                    if (bits - v + (n - 1) >= 0)
                        return from + v
                }
            }
        } else {
            // Possibly a large range, n < 0 (e.g. from negative to positive).
            // Just generate values until the desired one appears.
            while (true) {
                val value = nextInt()
                if (value in from until until) return value
            }
        }

        return from + rnd
    }


    /**
     * Gets the next random [Long].
     */
    public abstract fun nextLong(): Long

    /**
     * Gets a random [Long] number between 0 (inclusive) and [until] (exclusive).
     *
     * @param until Exclusive upper bound for the number to produce.
     */
    public open fun nextLong(until: Long): Long = nextLong(0, until)

    /**
     * Gets a random [Long] between [from] (inclusive) and [until] (exclusive).
     *
     * The default implementation generates a [Long] number given numbers produced by [nextLong] in a loop
     * or using [nextBits] with a proper number of bits.
     *
     * @param from Inclusive lower bound for the number to produce.
     * @param until Exclusive upper bound for the number to produce.
     */
    public open fun nextLong(from: Long, until: Long): Long {
        checkRange(from, until)
        val n = until - from

        val rnd: Long
        if (n > 0) {
            if (((-n) and n) == n) { // n is a power of 2
                val nLower = (n and 0xFFFFFFFF).toInt()
                val nUpper = (n ushr 32).toInt()

                rnd = when {
                    nLower != 0 -> { // Only the lower half bits are the source of randomness
                        val bitCount = nLower.log2()
                        nextBits(bitCount).toUInt().toLong()
                    }
                    nUpper == 1 -> // n is exactly 2^32
                        nextInt().toUInt().toLong()
                    else -> { // Upper half bits from nextBits, lower half from nextInt
                        val bitCount = nUpper.log2()
                        (nextBits(bitCount).toLong() shl 32) + nextInt().toUInt().toLong()
                    }
                }
            } else {
                /*
                 * Map a 63-bit non-negative random number into [from, until), retrying whenever it falls
                 * into the incomplete last slot so that every value is equally likely.
                 */
                while (true) {
                    val bits = nextLong() ushr 1
                    val v = bits % n
                    if (bits - v + (n - 1) >= 0)
                        return from + v
                }
            }
        } else {
            // Possibly a large range, n < 0 (e.g. from negative to positive).
            // Just generate values until the desired one appears.
            while (true) {
                val value = nextLong()
                if (value in from until until) return value
            }
        }

        return from + rnd
    }
    /**
     * Returns the next random [Boolean] number.
     */
    public abstract fun nextBoolean(): Boolean


    /**
     * Returns the next random [Double] number.
     */
    public abstract fun nextDouble(): Double
}
