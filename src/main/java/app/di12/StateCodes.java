/*
 * Groups four shared int state constants, with the values 0, 1, 4 and 10.
 */
package app.di12;

public class StateCodes {
    public final static int STATE_NONE = 0;
    public final static int STATE_LOADING = 1;
    public final static int STATE_ERROR_FOUR = 4;
    public final static int STATE_LIMIT = 10;
}
