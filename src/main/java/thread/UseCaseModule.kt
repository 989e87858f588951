/*
 * Adds factories to a Koin module for the three thread use cases, each under its own named key and
 * given the ThreadRepository bound under threadRepositoryQualifier.
 */
package thread

import app.data.thread.threadRepositoryQualifier as remoteQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val threadListKey = named<GetThreadListUseCase>()
val threadDetailKey = named<GetThreadDetailUseCase>()
val sendReplyKey = named<SendReplyUseCase>()


/**
 * This extension shares its name with the one in package di2, so callers choose between them by
 * import.
 */
fun Module.registerModule() {
    factory(threadListKey) { GetThreadListUseCase(get(remoteQualifier))}
    factory(threadDetailKey) { GetThreadDetailUseCase(get(remoteQualifier))}
    factory(sendReplyKey) { SendReplyUseCase(get(remoteQualifier))}
}
