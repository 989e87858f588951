package screen

/**
 * A screen that is one step of a multi-screen flow (the inquiry flow).
 */
interface FlowScreen
