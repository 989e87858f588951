package infoargs

import android.os.Bundle
import androidx.navigation.NavArgs
import de.braletix.app.shared.info.InfoScreenData

/** The info screen's navigation arguments: the content it shows under "screenData". */
data class InfoViewModel(val screenData: InfoScreenData) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoViewModel {
            bundle.classLoader = InfoViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val screenData = bundle.getParcelable<InfoScreenData>("screenData")
                ?: throw IllegalArgumentException("Required argument \"screenData\" is missing or null")
            return InfoViewModel(screenData)
        }
    }
}
