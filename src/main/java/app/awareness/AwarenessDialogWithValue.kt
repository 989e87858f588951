/*
 * Shared contract for dialog states that carry an optional targetUrl, implemented by SoftUpdate,
 * FeatureRequiresSoftUpdate and ForceUpdate.
 */
package app.awareness

interface AwarenessDialogWithValue {

    val targetUrl: String?

}
