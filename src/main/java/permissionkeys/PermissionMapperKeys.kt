/*
 * A Koin type qualifier built from PermissionMapper, shared as one key.
 */
package permissionkeys

import app.mapping.PermissionMapper
import org.koin.core.qualifier.TypeQualifier

object PermissionMapperKeys {
    val permissionMapperQualifier = TypeQualifier(PermissionMapper::class)
}
