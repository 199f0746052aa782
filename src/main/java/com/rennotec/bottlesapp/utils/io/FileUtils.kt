package com.rennotec.bottlesapp.utils.io

import android.content.Context

import java.io.File

object FileUtils {

    /**
     * The cache folder dirName (external cache when there is one), created when create is set; the
     * path ends with a separator.
     */
    fun getUploadCachePath(context: Context, dirName: String, create: Boolean): String {
        // externalCacheDir is null when external storage is unavailable, and the internal cache is
        // used then.
        val dir = File(context.externalCacheDir ?: context.cacheDir, dirName)
        if (create && !dir.exists()) {
            dir.mkdirs()
        }
        // The trailing separator lets callers append a file name directly.
        return dir.absolutePath + File.separator
    }
}
