package api

/**
 * The craft feature's REST service; the app makes no call on it yet.
 */
interface ApiService
