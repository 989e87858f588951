package appointments

/**
 * Registered by the inquiry data module under its own qualifier; nothing looks it up yet.
 */
class Analysis
