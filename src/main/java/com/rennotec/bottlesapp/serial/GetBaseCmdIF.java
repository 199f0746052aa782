/*
 * Type of a parsed incoming frame; its command code pairs it with a request.
 */
package com.rennotec.bottlesapp.serial;

import com.mivedex.MyRecvHexData;

public interface GetBaseCmdIF extends MyRecvHexData {

    @CommonCmd.Cmd
    int getCmd();
}
