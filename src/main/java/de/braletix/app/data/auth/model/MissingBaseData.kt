package de.braletix.app.data.auth.model

/** The groups of base data an account can lack: its address, or its name and gender. */
enum class MissingBaseData {
    ADDRESS,
    USER_INFORMATION
}
