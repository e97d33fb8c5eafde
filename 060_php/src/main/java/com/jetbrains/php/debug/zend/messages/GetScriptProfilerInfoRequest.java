/*
 * Asks for profiler data for one file. It writes the common header from ZendDebugRequest followed
 * by the file number, and its replies decode as GetScriptProfilerInfoResponse.
 */
package com.jetbrains.php.debug.zend.messages;

import java.io.DataOutputStream;
import java.io.IOException;

public class GetScriptProfilerInfoRequest extends ZendDebugRequest<GetScriptProfilerInfoResponse> {
    private int myFileNumber;

    public GetScriptProfilerInfoRequest(int fileNumber) {
        myFileNumber = fileNumber;
    }

    @Override
    public short getMessageId() {
        return 10012;
    }

    @Override
    public void serialize(final DataOutputStream out) throws IOException {
        // The header, meaning message id and request id, must be written before the file number,
        // because the body follows it on the wire.
        super.serialize(out);
        out.writeInt(myFileNumber);
    }
}
