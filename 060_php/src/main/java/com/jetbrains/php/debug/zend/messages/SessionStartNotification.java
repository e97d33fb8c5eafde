/*
 * Decodes the debugger's session-start notification. It reads a protocol id, then filename, URI,
 * query and mode strings in that order, and it URL-decodes only the query. toString shows all five
 * values: the protocol id as a bare number and the strings quoted and cut to one line.
 */
package com.jetbrains.php.debug.zend.messages;

import com.jetbrains.php.debug.zend.ZendDebugUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SessionStartNotification extends ZendDebugDebuggerNotification {
    private int myProtocolId;
    @NotNull
    private String myFilename;
    @NotNull
    private String myUri;
    @NotNull
    private String myQuery;
    @NotNull
    private String myMode;

    @Override
    public short getMessageId() {
        return 2005;
    }

    @Override
    public ZendDebugDebuggerNotification deserialize(DataInputStream in) throws IOException {
        myProtocolId = in.readInt();
        myFilename = ZendDebugUtil.readString(in);
        myUri = ZendDebugUtil.readString(in);
        // UTF-8 URL decoding turns plus signs into spaces and %xx escapes into characters, so
        // a%3D1+b becomes a=1 b. A malformed escape makes URLDecoder throw
        // IllegalArgumentException, which is not an IOException.
        myQuery = URLDecoder.decode(ZendDebugUtil.readString(in), "UTF-8");
        myMode = ZendDebugUtil.readString(in);
        return this;
    }

    public int getProtocolId() {
        return myProtocolId;
    }

    @NotNull
    public String getFilename() {
        return myFilename;
    }

    @NotNull
    public String getUri() {
        return myUri;
    }

    @NotNull
    public String getQuery() {
        return myQuery;
    }

    @NotNull
    public String getMode() {
        return myMode;
    }

    @Override
    protected void appendParameters(final Map<String, String> parameters) {
        super.appendParameters(parameters);
        appendParameters(parameters, PROTOCOL_ID, myProtocolId);
        appendParameters(parameters, FILENAME, myFilename);
        appendParameters(parameters, URI, myUri);
        appendParameters(parameters, QUERY, myQuery);
        appendParameters(parameters, MODE, myMode);
    }
}
