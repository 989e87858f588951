// Stand-in for the web-analytics tracking SDK that CaldalinTracker drives (no registry serves it):
// the kinds of custom parameter it takes.
package ue0

enum class e_2(internal val prefix: String) {
    EVENT_PARAM("ck"),
    ECOMMERCE_PARAM("cb"),
    SESSION_PARAM("cs"),
    PAGE_PARAM("cp"),
    CAMPAIGN_PARAM("cc"),
    PAGE_CATEGORY("cg"),
}
