package authactivity

/**
 * Names the activity of the start screen, which the session guard lets open without a session.
 */
class AuthActivityInfo(val className: String)
