/*
 * Decodes a per-script profiler reply. It reads the request id, a path, then a non-negative count
 * of function records. Each record is a name string followed by seven ints, and each becomes an
 * immutable FunctionInfo. The path and array are set only by deserialize, so callers read them
 * after that call.
 */
package com.jetbrains.php.debug.zend.messages;

import com.jetbrains.php.debug.zend.ZendDebugUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GetScriptProfilerInfoResponse extends ZendDebugResponse {

    @NotNull
    private FunctionInfo[] myFunctionInfos;
    @NotNull
    private String myPath;

    /**
     * One function's profiler row. Own time and total time each come as two separate ints with S
     * and M suffixes, and they are kept exactly as read. The class has no setters, so a record
     * never changes after construction.
     */
    public static class FunctionInfo {
        @NotNull
        private final String myName;
        private final int myLine;
        private final int myId;
        private final int myOwnTimeS;
        private final int myOwnTimeM;
        private final int myTotalTimeS;
        private final int myTotalTimeM;
        private final int myCalls;

        public FunctionInfo(@NotNull String name, int line, int id, int ownTimeS, int ownTimeM, int totalTimeS, int totalTimeM, int calls) {
            myName = name;
            myLine = line;
            myId = id;
            myOwnTimeS = ownTimeS;
            myOwnTimeM = ownTimeM;
            myTotalTimeS = totalTimeS;
            myTotalTimeM = totalTimeM;
            myCalls = calls;
        }

        @NotNull
        public String getName() {
            return myName;
        }

        public int getLine() {
            return myLine;
        }

        public int getId() {
            return myId;
        }

        public int getOwnTimeS() {
            return myOwnTimeS;
        }

        public int getOwnTimeM() {
            return myOwnTimeM;
        }

        public int getTotalTimeS() {
            return myTotalTimeS;
        }

        public int getTotalTimeM() {
            return myTotalTimeM;
        }

        public int getCalls() {
            return myCalls;
        }
    }

    @Override
    public short getMessageId() {
        return 11012;
    }

    @Override
    public ZendDebugResponse deserialize(DataInputStream in) throws IOException {
        myRequestId = in.readInt();
        myPath = ZendDebugUtil.readString(in);

        // A negative count raises IOException. A count of zero yields an empty array.
        final int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid count: " + length);
        }
        final List<FunctionInfo> functionInfos = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Java evaluates arguments left to right, so the constructor's parameter order is also
            // the read order: name, line, id, ownS, ownM, totalS, totalM, calls. Reordering either
            // the reads or the constructor parameters would silently assign values to the wrong
            // fields.
            functionInfos.add(new FunctionInfo(
                    ZendDebugUtil.readString(in),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt()));
        }
        myFunctionInfos = functionInfos.toArray(new FunctionInfo[0]);
        return this;
    }

    @NotNull
    public String getPath() {
        return myPath;
    }

    @NotNull
    public FunctionInfo[] getFunctionInfos() {
        return myFunctionInfos;
    }
}
