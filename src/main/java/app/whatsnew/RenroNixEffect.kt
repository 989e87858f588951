package app.whatsnew

/** { RenroNix component governed side effects } */
sealed class RenroNixEffect {

    /** { Request to close RenroNix } */
    object Dismissed : RenroNixEffect()
}
