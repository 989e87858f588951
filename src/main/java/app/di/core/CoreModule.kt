package app.di.core

import app.form.mapping2.FormInputMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registered under this qualifier, so lookups must name formInputMapperQualifier to get FormInputMapper.
 */
val formInputMapperQualifier: TypeQualifier = TypeQualifier(FormInputMapper::class)

internal fun Module.registerCoreModule() {
    factory(formInputMapperQualifier) { FormInputMapper() }
}
