/*
 * Checks the Zend debugger messages against frames built by hand with DataOutputStream. Requests
 * and IDE notifications must serialize to a big-endian short message id followed by their fields,
 * responses and debugger notifications must decode the body after the id, and bodies with negative
 * counts or lengths or too few bytes must throw. bytes and in turn a Body lambda into a byte array
 * or a stream; string writes a string as the wire carries it.
 */
package com.jetbrains.php.debug.zend.messages;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class ZendDebugMessagesTest {
  /**
   * Unlike Consumer, its method may throw IOException, so stream writes can sit in lambdas.
   */
  interface Body {
    void write(DataOutputStream out) throws IOException;
  }

  private static byte[] bytes(Body body) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    body.write(out);
    out.flush();
    return bytes.toByteArray();
  }

  private static DataInputStream in(Body body) throws IOException {
    return new DataInputStream(new ByteArrayInputStream(bytes(body)));
  }

  private static void string(DataOutputStream out, String s) throws IOException {
    byte[] b = s.getBytes(StandardCharsets.UTF_8);
    // The length is the UTF-8 byte count, not the character count.
    out.writeInt(b.length);
    out.write(b);
  }

  @Test
  void requestsAndIdeNotificationsEncodeBigEndianFrames() throws IOException {
    GetScriptProfilerInfoRequest profiler = new GetScriptProfilerInfoRequest(7);
    profiler.setRequestId(5);
    // The message id 10012 as a short, then request id 5, then the 7 given to the constructor.
    assertArrayEquals(bytes(out -> { out.writeShort(10012); out.writeInt(5); out.writeInt(7); }), bytes(profiler::serialize));
    // toString shows the message id and request id but not the 7.
    assertEquals("(message_id=10012, request_id=5)", profiler.toString());

    SessionCloseRequest close = new SessionCloseRequest(2);
    close.setRequestId(9);
    assertArrayEquals(bytes(out -> { out.writeShort(3); out.writeInt(9); out.writeInt(2); }), bytes(close::serialize));
    assertEquals("(message_id=3, request_id=9, status=2)", close.toString());
    // With the default constructor the request id is 0, and a single int 1 follows.
    assertArrayEquals(bytes(out -> { out.writeShort(4); out.writeInt(0); out.writeInt(1); }), bytes(new SetOptionsRequest()::serialize));

    SendFileContentNotification content = new SendFileContentNotification(1, 2, "<?php\necho 1;".getBytes(StandardCharsets.UTF_8));
    assertArrayEquals(bytes(out -> { out.writeShort(11001); out.writeInt(1); out.writeInt(2); string(out, "<?php\necho 1;"); }),
                      bytes(content::serialize));
    // toString gives only "<?php" of the text, stopping at the newline.
    assertEquals("(message_id=11001, param1=1, param2=2, text=\"<?php\")", content.toString());
  }

  @Test
  void responsesAndNotificationsDecodeTheirFields() throws IOException {
    GetScriptProfilerInfoResponse script = (GetScriptProfilerInfoResponse)new GetScriptProfilerInfoResponse().deserialize(in(out -> {
      // Request id 5, the path, one function, then its name and seven ints 1 to 7.
      out.writeInt(5);
      string(out, "/srv/index.php");
      out.writeInt(1);
      string(out, "main");
      for (int i = 1; i <= 7; i++) out.writeInt(i);
    }));
    assertEquals(5, script.getRequestId());
    assertEquals("/srv/index.php", script.getPath());
    GetScriptProfilerInfoResponse.FunctionInfo info = script.getFunctionInfos()[0];
    assertEquals("main", info.getName());
    // The line is the first of the seven ints, the total time the fifth and the call count the
    // seventh.
    assertEquals(1, info.getLine());
    assertEquals(5, info.getTotalTimeS());
    assertEquals(7, info.getCalls());

    // The third string is the script path and the second int after it is the summary time; two
    // script names follow their count.
    GetProfilerInfoResponse profiler = (GetProfilerInfoResponse)new GetProfilerInfoResponse().deserialize(in(out -> {
      out.writeInt(3);
      string(out, "/index.php");
      string(out, "a=1");
      string(out, "/srv/index.php");
      out.writeInt(2);
      out.writeInt(40);
      out.writeInt(99);
      out.writeInt(2);
      string(out, "a.php");
      string(out, "b.php");
    }));
    assertEquals("/srv/index.php", profiler.getScriptFilePath());
    assertEquals(40, profiler.getSummaryTimeM());
    assertArrayEquals(new String[]{"a.php", "b.php"}, profiler.getScripts());

    // 16 lines take 16/8+1 = 3 bytes per mask
    GetCodeCoverageResponse coverage = (GetCodeCoverageResponse)new GetCodeCoverageResponse().deserialize(in(out -> {
      // Request id, one script, its name and 16 lines, the covered mask, an int 0, the executable
      // mask and 12 executable lines.
      out.writeInt(1);
      out.writeInt(1);
      string(out, "a.php");
      out.writeInt(16);
      out.write(new byte[]{1, 2, 3});
      out.writeInt(0);
      out.write(new byte[]{4, 5, 6});
      out.writeInt(12);
    }));
    GetCodeCoverageResponse.ScriptCodeCoverageData data = coverage.getScriptCodeCoverageDataArray()[0];
    assertArrayEquals(new byte[]{1, 2, 3}, data.getCoveredLinesBitmask());
    assertArrayEquals(new byte[]{4, 5, 6}, data.getExecutableLinesBitmask());
    assertEquals(12, data.getExecutableLinesNumber());

    SessionStartNotification start = (SessionStartNotification)new SessionStartNotification().deserialize(in(out -> {
      out.writeInt(2012);
      string(out, "/srv/index.php");
      string(out, "/index.php");
      string(out, "a+b%21");
      string(out, "run");
    }));
    // The query arrives form-encoded: "+" becomes a space and "%21" becomes "!".
    assertEquals("a b!", start.getQuery());
    assertEquals("(message_id=2005, protocol_id=2012, filename=\"/srv/index.php\", uri=\"/index.php\", query=\"a b!\", mode=\"run\")",
                 start.toString());

    HeaderOutputNotification header = (HeaderOutputNotification)new HeaderOutputNotification().deserialize(in(out -> string(out, "X: 1")));
    assertEquals("X: 1", header.getText());
    // A close response carries request id 4 and status 0; its own message id is 1003, not the
    // request's 3.
    assertEquals("(message_id=1003, request_id=4, status=0)",
                 new SessionCloseResponse().deserialize(in(out -> { out.writeInt(4); out.writeInt(0); })).toString());
  }

  @Test
  void badCountsAndShortInputAreRefused() {
    assertThrows(IOException.class, () -> new GetScriptProfilerInfoResponse().deserialize(in(out -> {
      out.writeInt(1);
      string(out, "p");
      // A function count of -1 is refused.
      out.writeInt(-1);
    })));
    // A string length of -2 is refused.
    assertThrows(IOException.class, () -> new HeaderOutputNotification().deserialize(in(out -> out.writeInt(-2))));
    assertThrows(EOFException.class, () -> new GetCodeCoverageResponse().deserialize(in(out -> {
      out.writeInt(1);
      out.writeInt(1);
      string(out, "a.php");
      // 8 lines need 8/8+1 = 2 mask bytes, but only 1 follows, so reading runs out of input.
      out.writeInt(8);
      out.write(new byte[]{1});
    })));
    assertThrows(IOException.class, () -> new GetCodeCoverageResponse().deserialize(in(out -> {
      out.writeInt(1);
      out.writeInt(1);
      string(out, "a.php");
      // A line count of -16 is refused.
      out.writeInt(-16);
    })));
  }
}
