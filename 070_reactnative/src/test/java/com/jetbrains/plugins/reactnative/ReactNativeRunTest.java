/*
 * Drives the React Native plugin through its registered extensions, with a node script standing in
 * for the CLI. Each test writes the script into a temporary folder, which is also the project
 * folder, and builds a configuration with the registered type's factory. Packagers are started
 * through startReactNativePackager, and the application packager service is disposed after each
 * test. The tests cover reuse of one packager per folder, replacement after a packager ends or
 * fails, a missing package path, and the program runner handing back a starter once the packager
 * announces the debugger.
 */
package com.jetbrains.plugins.reactnative;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.RunProfileStarter;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.util.Key;
import org.jetbrains.concurrency.Promise;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * Runs against a small local script standing in for the react-native CLI: "start" announces the
 * packager and, once a run has asked for debugging (a "debug" file in the working directory), the
 * debugger; any other command asks for debugging; a "fail" file makes "start" exit at once.
 */
class ReactNativeRunTest {
  /**
   * The "fail" and "debug" files are named relative to the script's working directory. The
   * packager polls for "debug" every 50 ms and deletes it on sight, so each run request yields
   * exactly one debugger line. That line ends with whatever REACT_DEBUGGER holds in the packager's
   * own environment.
   */
  private static final String CLI =
    "const fs = require('fs');\n" +
    "if (process.argv[2] === 'start') {\n" +
    "  if (fs.existsSync('fail')) { console.error('cannot start'); process.exit(1); }\n" +
    "  console.log('React packager ready.');\n" +
    "  setInterval(() => {\n" +
    "    if (fs.existsSync('debug')) { fs.unlinkSync('debug'); console.log('Starting custom debugger by executing ' + process.env.REACT_DEBUGGER); }\n" +
    "  }, 50);\n" +
    "} else {\n" +
    "  fs.writeFileSync('debug', process.argv[2]);\n" +
    "}\n";

  @TempDir Path dir;
  private HostProject project;

  /**
   * Scans the PATH entries in order and returns the first executable file named exactly node. A
   * binary with an extension such as node.exe is not found, and setUp then skips every test.
   */
  private static String node() {
    for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
      File f = new File(d, "node");
      if (f.canExecute()) return f.getPath();
    }
    return null;
  }

  /**
   * Takes the first registration of that kind in the plugin's descriptor; orElseThrow fails the
   * test when the plugin registers none.
   */
  private static Registration entry(String kind) {
    return PluginDescriptors.part("070_reactnative").stream().filter(r -> r.kind.equals(kind)).findFirst().orElseThrow();
  }

  private static ReactNativePackager packager() {
    return (ReactNativePackager)entry("com.intellij.applicationService").instance();
  }

  @BeforeEach
  void setUp() throws Exception {
    assumeTrue(node() != null, "node is not on PATH");
    Files.writeString(dir.resolve("cli.js"), CLI);
    project = new HostProject("rn", dir.toString());
  }

  @AfterEach
  void tearDown() {
    // Disposing the service ends the packager processes it holds, as the first test checks, so
    // none carries over into the next test.
    packager().dispose();
  }

  /** Made as the host makes it: by the registered configuration type's factory. */
  private ReactNativeRunConfiguration configuration() {
    ConfigurationType type = (ConfigurationType)entry("com.intellij.configurationType").instance();
    ReactNativeRunConfiguration configuration = (ReactNativeRunConfiguration)type.getConfigurationFactories()[0].createTemplateConfiguration(project);
    // Checks that the configuration reports the very type instance the host registered.
    assertSame(type, configuration.getType());
    // The node found on PATH and the local script replace the default "node" interpreter and the
    // real react-native package.
    configuration.setNodePath(NodeJsInterpreterRef.create(node()));
    configuration.setReactNativePackage(new NodePackage(dir.resolve("cli.js").toString()));
    return configuration;
  }

  /**
   * Bridges the promise to a CompletableFuture so the test blocks for at most 30 seconds. A
   * rejected promise surfaces from get as an ExecutionException, which the failing-packager test
   * relies on.
   */
  private static <T> T await(Promise<T> promise) throws Exception {
    CompletableFuture<T> f = new CompletableFuture<>();
    promise.done(f::complete).rejected(f::completeExceptionally);
    return f.get(30, TimeUnit.SECONDS);
  }

  @Test
  void onePackagerPerWorkingDirectoryUntilDisposed() throws Exception {
    ReactNativeRunConfiguration configuration = configuration();
    PackagerState first = ReactNativeRunConfigurationKt.startReactNativePackager(configuration);
    assertFalse(first.getAlreadyStarted());
    // Waits for the packager's ready line before checking reuse, so the second call meets a
    // running packager.
    await(first.getReady());

    PackagerState again = ReactNativeRunConfigurationKt.startReactNativePackager(configuration);
    assertTrue(again.getAlreadyStarted());
    assertSame(first.getProcess(), again.getProcess());

    // After disposal the process must end, and the next start for the same folder must be a fresh
    // one, so disposal also clears the folder's entry.
    packager().dispose();
    assertTrue(first.getProcess().waitFor(10_000));
    assertFalse(ReactNativeRunConfigurationKt.startReactNativePackager(configuration).getAlreadyStarted());
  }

  @Test
  void endedPackagerLeavesTheNewerOneOfItsFolder() throws Exception {
    ReactNativeRunConfiguration configuration = configuration();
    PackagerState old = ReactNativeRunConfigurationKt.startReactNativePackager(configuration);
    await(old.getReady());
    // Waited on below, so the final lookup runs only after the old process's termination has been
    // reported.
    CompletableFuture<Void> oldReported = new CompletableFuture<>();
    old.getProcess().addProcessListener(new ProcessListener() {
      @Override
      public void processTerminated(ProcessEvent event) {
        oldReported.complete(null);
      }
    });
    // Reflection reaches the service's private packagers field so the test can hold the same
    // monitor. This depends on the field keeping that name.
    Field field = ReactNativePackager.class.getDeclaredField("packagers");
    field.setAccessible(true);
    PackagerState newer;
    // Holding the map's lock keeps the old packager's termination report waiting until the newer one is registered.
    synchronized (field.get(packager())) {
      old.getProcess().destroyProcess();
      while (!old.getProcess().isProcessTerminated()) Thread.sleep(10);
      // If the service locks the same map, this call still proceeds, because Java monitors are
      // reentrant for the thread that holds them.
      newer = ReactNativeRunConfigurationKt.startReactNativePackager(configuration);
    }
    oldReported.get(10, TimeUnit.SECONDS);
    // The delayed termination report of the old process must not remove the newer packager from
    // its folder, so another start still returns the newer process.
    assertSame(newer.getProcess(), ReactNativeRunConfigurationKt.startReactNativePackager(configuration).getProcess());
    packager().dispose();
    assertTrue(newer.getProcess().waitFor(10_000));
  }

  @Test
  void packagerExitingBeforeReadyRejectsAndIsStartedAnew() throws Exception {
    // With a fail file present, the script's start command exits with status 1 before printing its
    // ready line.
    Files.writeString(dir.resolve("fail"), "");
    ReactNativeRunConfiguration configuration = configuration();
    PackagerState state = ReactNativeRunConfigurationKt.startReactNativePackager(configuration);
    // ready is rejected rather than left pending, and await turns the rejection into an
    // ExecutionException.
    assertThrows(ExecutionException.class, () -> await(state.getReady()));
    assertTrue(state.getProcess().waitFor(10_000));
    // Once the failed process has ended, the folder's next start launches a new process instead of
    // returning the dead one.
    PackagerState next = ReactNativeRunConfigurationKt.startReactNativePackager(configuration);
    assertFalse(next.getAlreadyStarted());
    assertNotSame(state.getProcess(), next.getProcess());
  }

  @Test
  void missingReactNativePackageIsAConfigurationError() {
    ReactNativeRunConfiguration configuration = configuration();
    configuration.setReactNativePackage(null);
    ConfigurationException e = assertThrows(ConfigurationException.class, () -> ReactNativeRunConfigurationKt.startReactNativePackager(configuration));
    assertEquals("invalid react-native path", e.getMessage());
  }

  @Test
  void runnerRunsAppAndHandsBackStarterWhenPackagerStartsDebugger() throws Exception {
    ReactNativeProgramRunner runner = (ReactNativeProgramRunner)entry("com.intellij.programRunner").instance();
    ReactNativeRunConfiguration configuration = configuration();
    // The runner takes the Run executor with this configuration, but refuses a Coverage executor
    // id and a profile of another class.
    assertTrue(runner.canRun(DefaultRunExecutor.EXECUTOR_ID, configuration));
    assertFalse(runner.canRun("Coverage", configuration));
    assertFalse(runner.canRun(DefaultRunExecutor.EXECUTOR_ID, new RunProfile() {}));

    StringBuilder packagerOutput = new StringBuilder();
    ExecutionEnvironment environment = new ExecutionEnvironment(new DefaultRunExecutor(), configuration, project);
    // The state builds nothing; the test only hands it to prepare and to the starter's execute.
    RunProfileState state = (executor, programRunner) -> null;
    // prepare launches the run, and the promise resolves with the starter once the packager has
    // announced the debugger.
    Promise<RunProfileStarter> starter = runner.prepare(environment, state);
    // The builder is locked because process listeners are called on the handler's reader thread
    // while the test thread reads it below.
    ReactNativeRunConfigurationKt.startReactNativePackager(configuration).getProcess().addProcessListener(new ProcessListener() {
      @Override
      public void onTextAvailable(ProcessEvent event, Key outputType) {
        synchronized (packagerOutput) {
          packagerOutput.append(event.getText());
        }
      }
    });
    // Blocking on the starter waits for the debugger announcement; the starter shows nothing of
    // its own, so execute returns null.
    assertNull(await(starter).execute(state, environment));

    List<String> tabs = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().stream()
      .map(RunContentDescriptor::getDisplayName).collect(Collectors.toList());
    // Two tabs, in this order: the packager, then the app run with the argument of the default
    // platform, Android.
    assertEquals(List.of("react-native start", "react-native run-android"), tabs);
    synchronized (packagerOutput) {
      // Without REACT_DEBUGGER in its environment the packager would print undefined here, so the
      // colon checks that the variable reached the packager.
      assertTrue(packagerOutput.toString().contains("Starting custom debugger by executing :"), packagerOutput.toString());
    }
  }
}
