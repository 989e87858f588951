/*
 * Bundles eight FocusRequester slots: up, down, left and right, next and previous, plus enter and
 * exit. FocusModifier.setFocusProperties accepts this bundle. Each slot is private, is filled once
 * in the constructor and is exposed only through a getter. This class has no setters, so a holder
 * keeps its constructed targets for its whole lifetime.
 */
package app.focus;

import androidx.compose.ui.focus.FocusRequester;

/**
 * Holds one focus target for each direction, plus enter and exit. All of them start from
 * FocusRequester.Companion's default.
 */
public final class FocusRequesterHolder {

    private FocusRequester down;
    private FocusRequester enter;
    private FocusRequester exit;
    private FocusRequester left;
    private FocusRequester next;
    private FocusRequester previous;
    private FocusRequester right;
    private FocusRequester up;

    public FocusRequesterHolder() {
        // The companion is read once and asked for its default for each slot. The slots are
        // assigned here and nowhere else in this class, so every getter returns that default.
        FocusRequester.Companion defaultFocusRequester = FocusRequester.Companion;
        this.left = defaultFocusRequester.getDefault();
        this.next = defaultFocusRequester.getDefault();
        this.up = defaultFocusRequester.getDefault();
        this.down = defaultFocusRequester.getDefault();
        this.exit = defaultFocusRequester.getDefault();
        this.previous = defaultFocusRequester.getDefault();
        this.right = defaultFocusRequester.getDefault();
        this.enter = defaultFocusRequester.getDefault();
    }

    public final FocusRequester getDown() {
        return this.down;
    }

    public final FocusRequester getEnter() {
        return this.enter;
    }

    public final FocusRequester getExit() {
        return this.exit;
    }

    public final FocusRequester getLeft() {
        return this.left;
    }

    public final FocusRequester getNext() {
        return this.next;
    }

    public final FocusRequester getPrevious() {
        return this.previous;
    }

    public final FocusRequester getRight() {
        return this.right;
    }

    public final FocusRequester getUp() {
        return this.up;
    }
}
