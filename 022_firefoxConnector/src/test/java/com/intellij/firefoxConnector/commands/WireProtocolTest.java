/*
 * Checks both directions of the browser protocol: commands built by Commands must serialize to
 * exact text, and raw messages must map through ResponseFactory to typed responses, with defaults
 * for absent keys. A third test pipes lines into the console driver and reads what it prints.
 */
package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.ConnectorMain;
import com.intellij.firefoxConnector.commands.responses.LogMessageResponse;
import com.intellij.firefoxConnector.commands.responses.ResponseFactory;
import com.intellij.firefoxConnector.commands.responses.ScriptCreatedResponse;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.jetbrains.javascript.debugger.ConsoleMessageType;
import org.jetbrains.debugger.values.ValueType;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** Commands are written as "name id k=v ..." and NUL, spaces escaped, absent values left out; messages become typed responses. */
class WireProtocolTest {
  /**
   * Captures what sendCommand writes, including the trailing NUL that ends each command.
   */
  private static String wire(FirefoxCommand<?> command) throws Exception {
    StringWriter out = new StringWriter();
    command.sendCommand(out);
    return out.toString();
  }

  @Test
  void commandsAreWrittenAsTheirWireForm() throws Exception {
    FirefoxCommand<?> command = Commands.setBreakpoint("http://localhost/my app.js", 3, 1, "a > 1", null);
    // Spaces in values are backslash-escaped, and the null last argument adds no key.
    assertEquals("setBreakpoint " + command.getId() + " url=http://localhost/my\\ app.js line=3 id=1 condition=a\\ >\\ 1\0", wire(command));
    FirefoxCommand<?> step = Commands.stepInto(null);
    // Even with a null argument, stepInto writes to=into.
    assertEquals("step " + step.getId() + " to=into\0", wire(step));
    FirefoxCommand<?> filters = Commands.setCustomObjectPresentationSettings(List.of("id", "name"));
    // Each list entry becomes its own repeated property key.
    assertEquals("setCustomObjectPresentationSettings " + filters.getId() + " property=id property=name\0", wire(filters));
    // Ids grow with each command built, so a later command has a larger id.
    assertTrue(Commands.resume().getId() > filters.getId());
  }

  @Test
  void messagesBecomeTypedResponses() {
    // The test expects valueType 4 to read as ARRAY, a missing value as "", a missing marker as
    // null, and the request id kept; valueType 7 is rejected with IllegalArgumentException.
    ValueInfoResponse value = (ValueInfoResponse)ResponseFactory.createResponse("value", 4,
      Map.of("name", "items", "valueId", "9", "valueType", "4", "className", "Array"));
    assertEquals(ValueType.ARRAY, value.getValueType());
    assertEquals("", value.getStringValue());
    assertNull(value.getMarker());
    assertEquals(4, value.getRequestId());
    assertThrows(IllegalArgumentException.class, () -> ResponseFactory.createResponse("value", 4, Map.of("name", "x", "valueId", "1", "valueType", "7")));

    ScriptCreatedResponse script = (ScriptCreatedResponse)ResponseFactory.createResponse("scriptCreated", 0,
      Map.of("url", "http://localhost/a.js", "tag", "12", "baseLine", "4", "lineExtent", "6"));
    assertEquals(10, script.getEndLine());
    assertEquals("n/a", script.getText());

    // Type 9 falls back to INFO and a missing line to -1; a breakpoint status without a numeric id
    // fails to parse, and an unknown message name gives null rather than an error.
    LogMessageResponse log = (LogMessageResponse)ResponseFactory.createResponse("logMessage", 0, Map.of("message", "m", "type", "9"));
    assertEquals(ConsoleMessageType.INFO, log.getType());
    assertEquals(-1, log.getLine());
    assertThrows(NumberFormatException.class, () -> ResponseFactory.createResponse("breakpoint", 0, Map.of("status", "ok")));
    assertNull(ResponseFactory.createResponse("unknown", 0, Map.of()));
  }

  /** The console driver runs every command of piped input, one per line, up to "exit". */
  @Test
  void consoleDriverRunsEveryPipedCommand() throws Exception {
    // The streams and the application are saved so they can be put back after the driver run.
    InputStream in = System.in;
    PrintStream out = System.out;
    Application application = ApplicationManager.getApplication();
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try {
      // Two unknown commands, one per line, then exit.
      System.setIn(new ByteArrayInputStream("first\nsecond\nexit\n".getBytes(StandardCharsets.UTF_8)));
      System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
      ConnectorMain.main(new String[0]);
    }
    finally {
      System.setIn(in);
      System.setOut(out);
      // The shared application field is written back through an anonymous subclass's instance
      // initializer, which can reach the inherited static field.
      new ApplicationManager() {
        {
          ourApplication = application;
        }
      };
    }
    String text = printed.toString(StandardCharsets.UTF_8);
    // Each unknown line is reported with its text right after the colon.
    assertTrue(text.contains("Unknown command:first"), text);
    assertTrue(text.contains("Unknown command:second"), text);
  }
}
