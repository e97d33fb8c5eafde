/*
 * Tests Flow settings persistence and the Flow command-line protocol. The first test round-trips
 * settings through the js-flow-settings XML element and finds a flow binary installed by npm. The
 * second writes a Node script as the flow executable, connects the protocol and sends one command.
 * It then checks the parsed answer and that disposing the protocol runs flow stop. Script runs are
 * observed through flow.log, which awaitLog polls, and through the JVM's child processes, which
 * serverProcesses counts.
 */
package com.intellij.lang.javascript.flow;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.flow.protocol.FlowJSStandardOutputProtocol;
import com.intellij.lang.javascript.flow.protocol.commands.FlowJSCommandWithArgument;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.google.gson.JsonObject;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * Flow settings storage and the Flow command-line protocol, against a stand-in flow
 * executable: a Node script that logs each command it is run with beside itself, stays up as
 * "server", and for other commands prints, in two lines, one JSON object of its command,
 * arguments, working directory and standard input.
 */
public class FlowJSTest {
  /**
   * Each answer is split after its tenth character, so one answer carrying every field shows that
   * the protocol joined the two output lines before parsing. server never exits and stop prints
   * nothing.
   */
  private static final String FLOW =
    "#!/usr/bin/env node\n" +
    "const fs = require('fs'), path = require('path');\n" +
    "const [cmd, ...args] = process.argv.slice(2);\n" +
    "fs.appendFileSync(path.join(__dirname, 'flow.log'), cmd + '\\n');\n" +
    "if (cmd === 'server') setInterval(() => {}, 1000);\n" +
    "else if (cmd === 'version') console.log('0.0.0');\n" +
    "else if (cmd !== 'stop') {\n" +
    "  let input = '';\n" +
    "  process.stdin.on('data', d => input += d);\n" +
    "  process.stdin.on('end', () => {\n" +
    "    const text = JSON.stringify({command: cmd, args, cwd: process.cwd(), input});\n" +
    "    console.log(text.slice(0, 10));\n" +
    "    console.log(text.slice(10));\n" +
    "  });\n" +
    "}\n";

  /**
   * JUnit gives each test a new folder.
   */
  @TempDir Path dir;

  /** Writes the stand-in flow executable into the folder; skips the test where node is not on the PATH. */
  public static Path writeFlow(Path folder) throws Exception {
    // Any executable named node in a PATH entry counts. Without one, the assumption aborts the
    // test as skipped instead of failed.
    assumeTrue(Arrays.stream(System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)).anyMatch(d -> new File(d, "node").canExecute()),
               "node is not on PATH");
    Path flow = folder.resolve("flow");
    Files.writeString(flow, FLOW);
    // The script runs through its #!/usr/bin/env node line, so it must be executable.
    assertTrue(flow.toFile().setExecutable(true));
    return flow;
  }

  /** Waits until the stand-in logged the command that many times. */
  public static List<String> awaitLog(Path flow, String command, int times) throws Exception {
    Path log = flow.resolveSibling("flow.log");
    // This allows up to 200 polls 50 ms apart, about ten seconds. The log may not exist until the
    // script's first run.
    for (int i = 0; i < 200; i++) {
      List<String> lines = Files.exists(log) ? Files.readAllLines(log) : List.of();
      if (lines.stream().filter(command::equals).count() >= times) return lines;
      Thread.sleep(50);
    }
    // fail throws, so the return after it is never reached.
    fail("flow " + command + " did not run");
    return null;
  }

  private static long serverProcesses(Path flow) {
    // A process counts when its argument list holds both the flow path and server. A process whose
    // arguments are not reported counts as no match.
    return ProcessHandle.current().descendants()
      .filter(p -> p.info().arguments().map(a -> List.of(a).contains(flow.toString()) && List.of(a).contains("server")).orElse(false))
      .count();
  }

  @Test
  void settingsAreStoredInTheirXmlFormAndFlowExecutablesFound() throws Exception {
    HostProject project = new HostProject("flow", dir.toString());
    FlowJSSettingsManager manager = FlowJSSettingsManager.getInstance(project);
    assertFalse(manager.getFlowSettings().isEnabled());

    manager.setFlowSettings(new FlowJSSettings.Builder().setEnabled(true).setFlowExecutablePath("/opt/flow").setFlowResolveEnable(true).build());
    Element state = manager.getState();
    assertEquals("js-flow-settings", state.getName());
    assertEquals("true", state.getChildText("service-enabled"));
    assertEquals("/opt/flow", state.getChildText("exe-path"));
    // annotation-enable holds the resolve flag.
    assertEquals("true", state.getChildText("annotation-enable"));

    FlowJSSettingsManager other = new FlowJSSettingsManager(project);
    other.loadState(state);
    // The two managers are equal after loading, since equals compares all three fields.
    assertEquals(manager.getFlowSettings(), other.getFlowSettings());

    // without a stored flag, a stored path enables the service; what is not stored keeps its value
    Element noFlag = new Element("js-flow-settings").addContent(new Element("exe-path").setText("/usr/bin/flow"));
    other.loadState(noFlag);
    assertTrue(other.getFlowSettings().isEnabled());
    assertEquals("/usr/bin/flow", other.getFlowSettings().getFlowExecutablePath());
    // The resolve flag stays true from the earlier load into this same manager, because noFlag
    // stores no resolve flag.
    assertTrue(other.getFlowSettings().getFlowResolveEnable());

    Path vendor = Files.createDirectories(dir.resolve("node_modules/flow-bin/vendor"));
    Files.writeString(vendor.resolve("flow"), "");
    List<String> found = FlowJSSettingsManager.calcPossibleFlowExecutableFiles(project);
    // The npm flow-bin binary under node_modules is expected last among the candidates.
    assertEquals(vendor.resolve("flow").toString(), found.get(found.size() - 1));
  }

  @Test
  void protocolStartsOneServerRunsCommandsAndStops() throws Exception {
    Path flow = writeFlow(dir);
    Path work = Files.createDirectories(dir.resolve("work"));
    HostProject project = new HostProject("flow", dir.toString());
    FlowJSSettingsManager.getInstance(project)
      .setFlowSettings(new FlowJSSettings.Builder().setEnabled(true).setFlowExecutablePath(flow.toString()).build());

    FlowJSStandardOutputProtocol protocol = new FlowJSStandardOutputProtocol(project, true);
    ProcessHandler server = protocol.connect();
    try {
      // connect has started exactly one flow server process.
      assertEquals(1, serverProcesses(flow));

      // A thread-safe list is used because answers are added by a callback while the test waits.
      List<JSLanguageServiceAnswer> answers = new CopyOnWriteArrayList<>();
      // sendCommand returns the command's own process handler, which the test waits on for up to
      // ten seconds.
      ProcessHandler command = (ProcessHandler)protocol.sendCommand(
        new FlowJSCommandWithArgument("check-contents", List.of("--json", "a.js"), work.toString(), "let a = 1;"), "", answers::add);
      assertTrue(command.waitFor(10_000));
      assertEquals(1, answers.size());
      JsonObject answer = answers.get(0).getElement();
      assertEquals("check-contents", answer.get("command").getAsString());
      assertEquals("[\"--json\",\"a.js\"]", answer.get("args").toString());
      // toRealPath is needed because the process reports its current directory with links
      // resolved.
      assertEquals(work.toRealPath().toString(), answer.get("cwd").getAsString());
      assertEquals("let a = 1;", answer.get("input").getAsString());

      assertTrue(FlowJSStandardOutputProtocol.verifyJson("{\"a\": 1}"));
      // verifyJson accepts a complete object and rejects a truncated one.
      assertFalse(FlowJSStandardOutputProtocol.verifyJson("{\"a\":"));

      protocol.dispose();
      // Disposing the protocol runs flow stop, which shows up once in the log.
      awaitLog(flow, "stop", 1);
    }
    finally {
      // The server handler is destroyed even when an assertion fails, so no flow server outlives
      // the test.
      server.destroyProcess();
    }
  }
}
