/*
 * Type of an outgoing frame; its command code lets the helper match the reply.
 */
package com.rennotec.bottlesapp.serial;

import com.mivedex.MySendHexData;

public interface SendBaseCmdIF extends MySendHexData {
    @CommonCmd.Cmd
    int getCmd();
}
