/*
 * Holds shared constants: an event key, SDK credential strings and a success status code.
 */
package com.rennotec.bottlesapp.utils

class Constant {
    companion object {
        val RXBUS_INDEX_LOGIN_DONE="RXBUS_INDEX_LOGIN_DONE"
        val  ARCFACE_APP_ID="YOUR_ARCFACE_APP_ID"
        val  ARCFACE_SDK_KEY="YOUR_ARCFACE_SDK_KEY"
        val HTTP_STATUS_CODE_SUCCESS=0
    }
}
