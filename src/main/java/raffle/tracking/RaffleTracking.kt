package raffle.tracking

import app.analytics5.TrackingScreen

/** The screen where a raffle or promotion code is typed in. */
val RaffleScreen = TrackingScreen("raffle.code_input")
