/*
 * Carries one text value sent by the debugger, read as a single string. toString shows it under
 * the text key, quoted and cut to its first line by the shared helper.
 */
package com.jetbrains.php.debug.zend.messages;

import com.jetbrains.php.debug.zend.ZendDebugUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

public class HeaderOutputNotification extends ZendDebugDebuggerNotification {
    private String myText;

    @Override
    public ZendDebugDebuggerNotification deserialize(DataInputStream in) throws IOException {
        // No request id is read here; the body is just the string.
        myText = ZendDebugUtil.readString(in);
        return this;
    }

    @Override
    public short getMessageId() {
        return 2008;
    }

    @Override
    protected void appendParameters(final Map<String, String> parameters) {
        super.appendParameters(parameters);
        appendParameters(parameters, TEXT, myText);
    }

    public String getText() {
        return myText;
    }
}
