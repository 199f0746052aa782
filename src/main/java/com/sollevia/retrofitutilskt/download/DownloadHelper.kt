/*
 * Downloads url into path/fileName with OkHttp. The request is queued on OkHttp's threads, the
 * body is streamed to the file in 8 KiB chunks, and each listener call is posted to the main
 * thread. Progress is reported after each chunk, followed by onSuccess with the file. A malformed
 * url, a network error, a non-2xx status or a write error goes to onFailure.
 */
package com.sollevia.retrofitutilskt.download

import android.os.Handler
import android.os.Looper

import com.sollevia.retrofitutilskt.download.listener.DownloadListener

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads url into path/fileName, reporting the bytes read as they arrive.
 */
class DownloadHelper(private val url: String, private val path: String, private val fileName: String) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun downloadFile(listener: DownloadListener) {
        // A malformed url makes the builder throw IllegalArgumentException, reported without any
        // network call.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            mainHandler.post { listener.onFailure(e) }
            return
        }
        // A new client with default settings for each download.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener.onFailure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response on every path, including the throw for a non-2xx
                    // code.
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
                        val body = it.body()!!
                        // -1 when the server sends no length; update receives it unchanged.
                        val contentLength = body.contentLength()
                        // The parent directory is not created here; an existing file is
                        // overwritten.
                        val file = File(path, fileName)
                        var bytesRead = 0L
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                var count = input.read(buffer)
                                while (count != -1) {
                                    output.write(buffer, 0, count)
                                    bytesRead += count
                                    // Copied into a val so each posted update carries the count at
                                    // that moment rather than a later value.
                                    val read = bytesRead
                                    mainHandler.post { listener.update(read, contentLength) }
                                    count = input.read(buffer)
                                }
                            }
                        }
                        // Posted only after both streams are closed, so the file is complete when
                        // onSuccess runs.
                        mainHandler.post { listener.onSuccess(file) }
                    }
                } catch (e: IOException) {
                    mainHandler.post { listener.onFailure(e) }
                }
            }
        })
    }
}
