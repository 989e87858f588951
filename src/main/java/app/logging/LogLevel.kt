package app.logging

/** Log levels from least to most severe; [NONE] lets nothing through. */
enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE,
}
