package app.di.core

import app.form.mapping2.FormInputMapper
import be0.Module
import de0.TypeQualifier

/**
 * Registered under this qualifier, so lookups must name coreQualifier to get FormInputMapper.
 */
val coreQualifier: TypeQualifier = TypeQualifier(FormInputMapper::class)

internal fun Module.registerCoreModule() {
    factory(coreQualifier) { FormInputMapper() }
}
