package com.sollevia.retrofitutilskt.download.listener

import java.io.File

/**
 * Results of a DownloadHelper download, on the main thread.
 */
interface DownloadListener {
    fun onSuccess(file: File)

    /**
     * contentLength is -1 when unknown. bytesRead only grows.
     */
    fun update(bytesRead: Long, contentLength: Long)

    fun onFailure(t: Throwable?)
}
