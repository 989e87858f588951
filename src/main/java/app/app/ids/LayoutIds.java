/*
 * Names the call conversation fragment layout for this package.
 */
package app.app.ids;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int callConversation = R.layout.fragment_call_conversation;
}
