package awareness

/**
 * Marks a screen that awareness dialogs must not open over while it is resumed.
 */
interface AwarenessDialogFragment
