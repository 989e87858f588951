/*
 * Holds int layout ids as literals; appointmentItem reuses the value of third.
 */
package app.di13;

public final class LayoutIds {

    public static final int first  = 2131493014;
    public static final int second = 2131493097;
    public static final int third  = 2131493100;
    public static final int appointmentItem = third;
}
