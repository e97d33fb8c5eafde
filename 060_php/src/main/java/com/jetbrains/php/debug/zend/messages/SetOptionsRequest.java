/*
 * A deprecated request with message id 4. It writes the shared header followed by the constant int
 * 1, and it has no fields of its own.
 */
package com.jetbrains.php.debug.zend.messages;

import java.io.DataOutputStream;
import java.io.IOException;

@Deprecated
public class SetOptionsRequest extends ZendDebugRequest<SetOptionsResponse> {
    @Override
    public short getMessageId() {
        return 4;
    }

    @Override
    public void serialize(final DataOutputStream out) throws IOException {
        super.serialize(out);
        out.writeInt(1);
    }
}
