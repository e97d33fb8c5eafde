/*
 * An IDE-to-debugger notification. It writes the base header, two ints, and the raw file content
 * bytes through ZendDebugUtil.writeStringAsBytes. In toString the ints appear as param1 and
 * param2, and the content appears as text.
 */
package com.jetbrains.php.debug.zend.messages;

import com.jetbrains.php.debug.zend.ZendDebugUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class SendFileContentNotification extends ZendDebugIdeNotification {
    private final int myParam1;
    private final int myParam2;
    /**
     * The byte array is kept as passed, without copying, so later changes to the caller's array
     * affect what is serialized.
     */
    private final byte[] myFileContent;

    public SendFileContentNotification(int param1, int param2, byte[] fileContent) {
        myParam1 = param1;
        myParam2 = param2;
        myFileContent = fileContent;
    }

    @Override
    public short getMessageId() {
        return 11001;
    }

    @Override
    public void serialize(final DataOutputStream out) throws IOException {
        super.serialize(out);
        out.writeInt(myParam1);
        out.writeInt(myParam2);
        ZendDebugUtil.writeStringAsBytes(out, myFileContent);
    }

    @Override
    protected void appendParameters(final Map<String, String> parameters) {
        super.appendParameters(parameters);
        appendParameters(parameters, PARAM_1, myParam1);
        appendParameters(parameters, PARAM_2, myParam2);
        // new String(bytes) decodes using the platform default charset. The string overload then
        // keeps only the first line, so multi-line content shows as its opening line in quotes.
        appendParameters(parameters, TEXT, new String(myFileContent));
    }
}
