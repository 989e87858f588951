/*
 * The call theme's default layout, the same id as LayoutIds.callConversation.
 */
package app.app.ids;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ThemedLayoutIds {

    public static final int callThemeDefault = R.layout.fragment_call_conversation;
}
