package app.store.mapper

import de.braletix.app.data.store.model.OpeningInfoEntity
import org.threeten.bp.ZonedDateTime

class OpeningInfoMapper {

    fun createOpeningInfo(storeId: String, openingInfo: String): OpeningInfoEntity {
        // The constructor arguments are positional: store id, ZonedDateTime.now() as text, then the
        // opening info.
        return OpeningInfoEntity(storeId, ZonedDateTime.now().toString(), openingInfo)
    }

}
