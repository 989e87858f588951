// Stand-in for the conversion-tracking SDK (no registry serves it): an event, named by its token.
package x5

data class h_2(val token: String)
