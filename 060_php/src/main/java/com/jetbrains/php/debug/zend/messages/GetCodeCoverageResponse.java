/*
 * Decodes a code-coverage reply. It reads the request id, then a non-negative count of script
 * entries, and turns each entry into a ScriptCodeCoverageData. Each entry holds a path, a line
 * count, two equal-length bitmasks with an ignored int between them, and an executable-line count.
 * readBitmask enforces exact byte counts, so a truncated stream fails instead of yielding short
 * masks. The result array is filled only by deserialize, so read it after that call.
 */
package com.jetbrains.php.debug.zend.messages;

import com.jetbrains.php.debug.zend.ZendDebugUtil;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GetCodeCoverageResponse extends ZendDebugResponse {
    @NotNull
    private ScriptCodeCoverageData[] myScriptCodeCoverageDataArray;

    /**
     * Per-script coverage record. The constructor stores both bitmask arrays as passed, without
     * copying, and the getters hand back those same arrays. A caller that changes a returned mask
     * therefore changes this record.
     */
    public static class ScriptCodeCoverageData {
        @NotNull
        private final String myFilePath;
        private final int myLinesNumber;
        @NotNull
        private final byte[] myCoveredLinesBitmask;
        private final int myExecutableLinesNumber;
        private final byte[] myExecutableLinesBitmask;

        public ScriptCodeCoverageData(@NotNull String filePath, int linesNumber, int executableLinesNumber,
                                      @NotNull byte[] coveredLinesBitmask, @NotNull byte[] executableLinesBitmask) {
            myFilePath = filePath;
            myLinesNumber = linesNumber;
            myCoveredLinesBitmask = coveredLinesBitmask;
            myExecutableLinesNumber = executableLinesNumber;
            myExecutableLinesBitmask = executableLinesBitmask;
        }

        @NotNull
        public String getFilePath() {
            return myFilePath;
        }

        public int getLinesNumber() {
            return myLinesNumber;
        }

        @NotNull
        public byte[] getCoveredLinesBitmask() {
            return myCoveredLinesBitmask;
        }

        public int getExecutableLinesNumber() {
            return myExecutableLinesNumber;
        }

        public byte[] getExecutableLinesBitmask() {
            return myExecutableLinesBitmask;
        }
    }

    @Override
    public short getMessageId() {
        return 11014;
    }

    @Override
    public ZendDebugResponse deserialize(DataInputStream in) throws IOException {
        myRequestId = in.readInt();
        // A negative count is rejected. A count of zero gives an empty array, not null.
        final int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid count: " + length);
        }
        final List<ScriptCodeCoverageData> scriptCodeCoverageDatas = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            final String filePath = ZendDebugUtil.readString(in);
            final int linesNumber = in.readInt();
            // One bit per line plus a spare byte, so the result is at least one byte. For example,
            // 7 lines gives 7/8+1 = 1 byte, 16 lines gives 16/8+1 = 3 bytes, and 0 lines still
            // reads 1 byte.
            final int bytesNumber = linesNumber / Byte.SIZE + 1;
            final byte[] coveredLinesBitmask = readBitmask(in, bytesNumber);
            // The int is consumed only to keep the stream aligned with the executable-lines mask
            // that follows. Dropping this read would shift every later field.
            in.readInt(); // skipped, not used
            // The executable mask reuses the byte count derived from linesNumber, so both masks
            // always have the same length.
            final byte[] executableLinesBitmask = readBitmask(in, bytesNumber);
            final int executableLinesNumber = in.readInt();
            scriptCodeCoverageDatas.add(
                    new ScriptCodeCoverageData(filePath, linesNumber, executableLinesNumber, coveredLinesBitmask, executableLinesBitmask));
        }
        myScriptCodeCoverageDataArray = scriptCodeCoverageDatas.toArray(new ScriptCodeCoverageData[0]);
        return this;
    }

    /**
     * A negative size can arise from a negative line count: for example, -16 lines gives -16/8+1 =
     * -1, which is rejected here. readNBytes returns fewer bytes than asked only when the stream
     * ends, and that case is reported as EOFException.
     */
    private static byte[] readBitmask(DataInputStream in, int size) throws IOException {
        if (size < 0) {
            throw new IOException("Invalid bitmask size: " + size);
        }
        final byte[] bytes = in.readNBytes(size);
        if (bytes.length != size) {
            throw new EOFException();
        }
        return bytes;
    }

    @NotNull
    public ScriptCodeCoverageData[] getScriptCodeCoverageDataArray() {
        return myScriptCodeCoverageDataArray;
    }
}
