/*
 * Builds ready-to-play MediaPlayer instances from raw resources on the ringtone stream, and tears
 * them down again. Callers pair each non-null result of create with releaseAudioPlayer.
 */
package com.rennotec.bottlesapp.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log

import java.io.IOException

class AudioPlayer {
    companion object {
        val TAG: String = AudioPlayer::class.java.simpleName

        /**
         * 创建播放器
         */
        fun create(context: Context, resid: Int): MediaPlayer? {
            // Both are declared outside the try so that the failure path below can close the
            // descriptor and release a player that was only partly built.
            var fd: AssetFileDescriptor? = null
            var audioPlayer: MediaPlayer? = null
            try {
                //打开播放的资源文件
                fd = context.resources.openRawResourceFd(resid)
                // A null descriptor returns null before any player is created.
                if (fd == null) {
                    return null
                }
                audioPlayer = MediaPlayer()
                //设置数据源
                audioPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                //设置播放类型为：铃声
                audioPlayer.setAudioStreamType(AudioManager.STREAM_RING)
                // The descriptor is closed once the data source is set. This happens before
                // prepare, which is synchronous and blocks until the player is ready.
                fd.close()
                //准备
                audioPlayer.prepare()
                return audioPlayer
            } catch (ex: IOException) {
                Log.i(TAG, "create failed:", ex)
                // fall through
            } catch (ex: IllegalArgumentException) {
                Log.i(TAG, "create failed:", ex)
                // fall through
            } catch (ex: SecurityException) {
                Log.i(TAG, "create failed:", ex)
                // fall through
            }
            // This is reached only after one of the three caught exceptions. It closes the
            // descriptor, releases any player built so far, and returns null.
            fd?.close()
            audioPlayer?.release()
            return null
        }

        /**
         * 释放播放器
         */
        fun releaseAudioPlayer(audioPlayer: MediaPlayer?) {
            if (audioPlayer != null) {
                // Stopping first applies only to a playing player, and a null argument is ignored.
                if (audioPlayer.isPlaying) {
                    audioPlayer.stop()
                }
                //释放播放器
                audioPlayer.release()
            }
        }
    }
}
