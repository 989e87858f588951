package app.focus;

/**
 * Receives all the direction targets through a single FocusRequesterHolder.
 */
public interface FocusModifier extends p1.f_2.c_2 {

    void setFocusProperties(FocusRequesterHolder properties);
}
