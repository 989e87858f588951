package app.focus;

/**
 * Holds one focus target for each direction, plus enter and exit. All of them start from
 * Analytics2.Companion's default.
 */
public final class FocusRequesterHolder {

    private Analytics2 down;
    private Analytics2 enter;
    private Analytics2 exit;
    private Analytics2 left;
    private Analytics2 next;
    private Analytics2 previous;
    private Analytics2 right;
    private Analytics2 up;

    /**
     * Every field is set only here, and the class has no setters, so the values stay the defaults
     * for the holder's lifetime.
     */
    public FocusRequesterHolder() {
        Analytics2.Companion defaultFocusRequester = Analytics2.Companion;
        this.left = defaultFocusRequester.getDefault();
        this.next = defaultFocusRequester.getDefault();
        this.up = defaultFocusRequester.getDefault();
        this.down = defaultFocusRequester.getDefault();
        this.exit = defaultFocusRequester.getDefault();
        this.previous = defaultFocusRequester.getDefault();
        this.right = defaultFocusRequester.getDefault();
        this.enter = defaultFocusRequester.getDefault();
    }

    public final Analytics2 getDown() {
        return this.down;
    }

    public final Analytics2 getEnter() {
        return this.enter;
    }

    public final Analytics2 getExit() {
        return this.exit;
    }

    public final Analytics2 getLeft() {
        return this.left;
    }

    public final Analytics2 getNext() {
        return this.next;
    }

    public final Analytics2 getPrevious() {
        return this.previous;
    }

    public final Analytics2 getRight() {
        return this.right;
    }

    public final Analytics2 getUp() {
        return this.up;
    }
}
