package app.store.mapper

import de.braletix.app.data.store.model.OpeningInfoEntity
import ke0.t_2

internal class OpeningInfoMapper {

    fun createOpeningInfo(storeId: String, openingInfo: String): OpeningInfoEntity {
        // The constructor arguments are positional: store id, t_2.j0() as text, then the opening
        // info.
        return OpeningInfoEntity(storeId, t_2.j0().toString(), openingInfo)
    }

}
