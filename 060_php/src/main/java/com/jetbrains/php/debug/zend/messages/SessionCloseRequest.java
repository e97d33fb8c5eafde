/*
 * A deprecated request with message id 3 that carries one status int after the shared header.
 * toString lists message_id, request_id and then status.
 */
package com.jetbrains.php.debug.zend.messages;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

@Deprecated
public class SessionCloseRequest extends ZendDebugRequest<SessionCloseResponse> {
    private final int myStatus;

    public SessionCloseRequest(int status) {
        myStatus = status;
    }

    @Override
    public short getMessageId() {
        return 3;
    }

    @Override
    public void serialize(final DataOutputStream out) throws IOException {
        super.serialize(out);
        out.writeInt(myStatus);
    }

    public int getStatus() {
        return myStatus;
    }

    @Override
    protected void appendParameters(final Map<String, String> parameters) {
        // super adds message_id and request_id first. Because the map keeps insertion order,
        // status is printed last, for example (message_id=3, request_id=7, status=0).
        super.appendParameters(parameters);
        appendParameters(parameters, STATUS, myStatus);
    }
}
