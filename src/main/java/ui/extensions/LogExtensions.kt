/*
 * Wraps Logger.log with one helper per Android log priority, each with "CALL_SDK" as the default
 * tag, plus shorter aliases that pass through to them. The throwable variant logs the full stack
 * trace as an ERROR message.
 */
package ui.extensions

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import logging.Logger

fun Logger.logInfo(tag: String = "CALL_SDK", message: String){
    log(Log.INFO, tag, message)
}

fun Logger.logDebug(tag: String = "CALL_SDK", message: String){
    log(Log.DEBUG, tag, message)
}

fun Logger.logWarn(tag: String = "CALL_SDK", message: String){
    log(Log.WARN, tag, message)
}

fun Logger.logError(tag: String = "CALL_SDK", message: String){
    log(Log.ERROR, tag, message)
}

fun Logger.logErrorThrowable(tag: String = "CALL_SDK", throwable: Throwable){
    log(Log.ERROR, tag, getStackTraceString(throwable))
}

/**
 * Prints the stack trace into an in-memory writer and flushes before reading so no buffered output
 * is lost; 256 is only the starting capacity.
 */
private fun getStackTraceString(throwable: Throwable): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    throwable.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

fun Logger.logInfoWithDefaultTag(message: String) = logInfo(message = message)

fun Logger.logWarnWithDefaultTag(message: String) = logWarn(message = message)

fun Logger.logErrorWithDefaultTag(message: String) = logError(message = message)

fun Logger.i(tag: String = "CALL_SDK", message: String) = logInfo(tag, message)

fun Logger.e(tag: String = "CALL_SDK", message: String) = logError(tag, message)
