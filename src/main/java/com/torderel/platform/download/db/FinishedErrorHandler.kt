/*
 * Logs failures of the single-course finished query through loge, casting the received value to
 * Throwable.
 */
package com.torderel.platform.download.db

import io.reactivex.functions.Consumer
import zlc.season.rxdownload3.helper.LoggerKt

internal object FinishedErrorHandler: Consumer<Any> {
    override fun accept(it: Any?) {
        LoggerKt.loge("get Downloadfinsh mission error", (it as Throwable))
    }
}
