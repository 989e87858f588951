// Stand-in for the web-analytics tracking SDK (no registry serves it): builds the key of a custom
// parameter from its kind and number, e.g. PAGE_PARAM and 6 give "cp6".
package ue0

object f_2 {
    fun a(type: e_2, index: Int): String = "${type.prefix}$index"
}
