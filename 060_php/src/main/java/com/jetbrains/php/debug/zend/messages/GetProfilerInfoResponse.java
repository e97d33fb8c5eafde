/*
 * Decodes a profiler summary reply in fixed wire order: request id, three strings (request URI,
 * query parameters, script file path), two summary time ints, one ignored int, and a counted list
 * of script strings. All fields are assigned only in deserialize, so the getters return null until
 * it has run.
 */
package com.jetbrains.php.debug.zend.messages;

import com.jetbrains.php.debug.zend.ZendDebugUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GetProfilerInfoResponse extends ZendDebugResponse {
    @NotNull
    private String myRequestUri;
    @NotNull
    private String myQueryParameters;
    private int mySummaryTimeS;
    private int mySummaryTimeM;
    private String[] myScripts;
    @NotNull
    private String myScriptFilePath;

    @Override
    public short getMessageId() {
        return 11011;
    }

    @Override
    public ZendDebugResponse deserialize(DataInputStream in) throws IOException {
        myRequestId = in.readInt();
        myRequestUri = ZendDebugUtil.readString(in);
        myQueryParameters = ZendDebugUtil.readString(in);
        // The script path arrives before the two summary times, even though its field is declared
        // after them. The read order here, not the declaration order, defines the wire layout.
        myScriptFilePath = ZendDebugUtil.readString(in);
        mySummaryTimeS = in.readInt();
        mySummaryTimeM = in.readInt();
        // This int is discarded only to reach the list count that follows it.
        in.readInt(); // skipped, not used
        // A negative count raises IOException. A count of zero leaves an empty script array.
        final int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid count: " + length);
        }
        final List<String> scripts = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            scripts.add(ZendDebugUtil.readString(in));
        }
        myScripts = scripts.toArray(new String[0]);
        return this;
    }

    @NotNull
    public String getRequestUri() {
        return myRequestUri;
    }

    @NotNull
    public String getQueryParameters() {
        return myQueryParameters;
    }

    @NotNull
    public String getScriptFilePath() {
        return myScriptFilePath;
    }

    public int getSummaryTimeS() {
        return mySummaryTimeS;
    }

    public int getSummaryTimeM() {
        return mySummaryTimeM;
    }

    public String[] getScripts() {
        return myScripts;
    }
}
