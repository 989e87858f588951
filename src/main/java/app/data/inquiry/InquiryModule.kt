/*
 * Wires the inquiry feature into a Koin module using type-based qualifiers. A RestService is built
 * from the session Retrofit and fed, with the session Apollo client and the country provider, into
 * one InquiryRemoteSource. That source and a local dependency, both resolved by type, back the
 * single InquiryRepository registered under inquiryServiceQualifier.
 */
package app.data.inquiry

import app.country3.countryCodeProviderQualifier as qualifier
import rest.RestService
import app.lifecycle.AppModule.sessionApolloQualifier
import app.lifecycle.AppModule.sessionRetrofitQualifier
import appointments.Analysis
import appointments.AppointmentMapper
import org.koin.core.module.Module
import de.braletix.app.data.inquiry.model.InquiryData
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

val inquiryModelQualifier = TypeQualifier(InquiryData::class)
private val analysisQualifier = TypeQualifier(Analysis::class)
val inquiryServiceQualifier = TypeQualifier(InquiryRepository::class)

internal fun Module.registerInquiryModule() {
    // Registered as a factory, so each lookup with analysisQualifier builds a new Analysis.
    factory(analysisQualifier) { Analysis() }
    single(inquiryModelQualifier) { InquiryData() }
    factory { AppointmentMapper() }
    // Needs a Retrofit registered under sessionRetrofitQualifier before the first lookup.
    single { get<Retrofit>(sessionRetrofitQualifier).create(RestService::class.java) }
    single {
        InquiryRemoteSource(
            attachmentRequestMapper = get(),
            apollo = get(sessionApolloQualifier),
            countryProvider = get(qualifier),
            mapScheduledCalls = get(),
            restService = get()
        )
    }
    single { InquirySelection() }
    single(inquiryServiceQualifier) {
        InquiryRepository(
            local = get(),
            remote = get()
        )
    }
}

/**
 * The repository's qualifier as the member that the modules name.
 */
object InquiryModule {
    /**
     * Forwards to the top-level qualifier, so both names resolve the same repository.
     */
    val inquiryServiceQualifier: TypeQualifier get() = app.data.inquiry.inquiryServiceQualifier
}
