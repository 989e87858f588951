package app.net.headers

import rc0.z_2

/**
 * Returns this builder unchanged.
 *
 */
fun z_2.a_2.identity(): z_2.a_2 = this
