// Stand-in for androidx.hilt:hilt-work's @HiltWorker, which no registry here serves. The app builds
// its workers through Koin's WorkManager factory, so the annotation only marks them.
package androidx.hilt.work

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltWorker
