/*
 * Defines a parcelable sealed hierarchy of onboarding intentions, each carrying a set of
 * onboarding steps. EvvoLiaIntention is a singleton fixed to HOME_CONDITIONS, and StepsIntention
 * holds any set. writeToParcel writes a type tag and then the step names as a string array. The
 * companion reads them back in that same order, so both sides must keep the same layout.
 */
package de.braletix.app.shared.onboarding.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import de.braletix.app.data.onboarding.model.OnboardingStep

@Keep
sealed class OnboardingIntention(
    val steps: Set<OnboardingStep>
) : Parcelable {

    /**
     * Singleton with fixed steps, so reading it back always returns this same instance whatever
     * steps were stored.
     */
    object EvvoLiaIntention : OnboardingIntention(setOf(OnboardingStep.HOME_CONDITIONS))

    class StepsIntention(steps: Set<OnboardingStep>) : OnboardingIntention(steps)

    @SuppressLint("ParcelCreator")
    companion object CREATOR : Parcelable.Creator<OnboardingIntention> {
        /**
         * Tags are written first and pick the subclass on read, so the values must match between
         * writing and reading.
         */
        private const val TYPE_CHANGE_HOME_CONDITIONS = 0
        private const val TYPE_ONBOARDING = 1

        override fun createFromParcel(parcel: Parcel): OnboardingIntention = when (val type = parcel.readInt()) {
            TYPE_CHANGE_HOME_CONDITIONS -> {
                // The steps are always written, so they are read here as well to keep the parcel position in sync
                parcel.readSteps()
                EvvoLiaIntention
            }
            // writeToParcel always writes an array, so the list is non-null for data written by
            // this class; a null list would throw here.
            TYPE_ONBOARDING -> StepsIntention(steps = parcel.readSteps()!!)
            else -> error("Invalid onboarding intention type '$type'!")
        }

        override fun newArray(size: Int): Array<OnboardingIntention?> {
            return arrayOfNulls(size)
        }

        private fun Parcel.readSteps(): Set<OnboardingStep>? {
            // Each stored name goes back through valueOf, which throws on an unknown name.
            return createStringArrayList()?.map { OnboardingStep.valueOf(it) }?.toSet()
        }
    }

    private fun stepsAsStringArray(): Array<String> {
        return steps.map { it.name }.toTypedArray()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The when is exhaustive over the sealed class, so adding a subclass needs a new tag here
        // and in createFromParcel.
        val typeInt = when (this) {
            EvvoLiaIntention -> TYPE_CHANGE_HOME_CONDITIONS
            is StepsIntention -> TYPE_ONBOARDING
        }
        parcel.writeInt(typeInt)
        parcel.writeStringArray(stepsAsStringArray())
    }

    override fun describeContents(): Int = 0
}
