/*
 * Reports an empty queue when the repository's countQueue() returns zero.
 */
package app.favorite.queue2

suspend fun QueueRepository.isEmpty() = countQueue() == 0
