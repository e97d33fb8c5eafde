/*
 * Tests that line breakpoints reach the VM through source maps, and that paused positions map back
 * to source lines. TestProcess extends JSDebugProcess with a connection that always reports itself
 * connected, a script list the test fills, and a breakpoint manager that hands each registration
 * back to the process and records each location it is asked to set. The test sets one breakpoint
 * in a TypeScript source named by app.js's map and one in a plain file reached through the URL
 * mapping. It then checks the recorded locations and the source info of a generated position.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.ide.browsers.WebBrowser;
import com.intellij.idea.HostProject;
import com.intellij.javascript.debugger.breakpoints.JavaScriptBreakpointType;
import com.intellij.javascript.debugger.execution.RemoteDebuggingFileFinder;
import com.intellij.javascript.debugger.execution.RemoteUrlMappingBean;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Processor;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.util.io.socketConnection.ConnectionState;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.intellij.util.io.socketConnection.SocketConnectionListener;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.jetbrains.javascript.debugger.LineBreakpointHandler;
import com.jetbrains.javascript.debugger.LineBreakpointManager;
import com.jetbrains.javascript.debugger.Location;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.ScriptBase;
import org.jetbrains.debugger.SourceInfo;
import org.jetbrains.debugger.connection.BrowserConnection;
import org.jetbrains.debugger.sourcemap.SourceMapDecoder;
import org.jetbrains.debugger.sourcemap.SourceResolver;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Breakpoints placed through source maps (else at the file's remote URL), VM positions taken back to the source. */
public class JSDebugProcessTest {
  /** A debugger over a connection that stays connected, with the scripts it is given and a manager that records breakpoints. */
  public static class TestProcess extends JSDebugProcess<BrowserConnection> {
    /**
     * The scripts the process reports as loaded, filled by the test before breakpoints are
     * registered.
     */
    public final List<Script> scripts = new ArrayList<>();
    /**
     * Every location the manager was asked to set, in call order; the assertions index into this
     * list.
     */
    public final List<Location> locations = new ArrayList<>();

    public TestProcess(XDebugSession session, DebuggableFileFinder finder) {
      // startStepInto is empty because no stepping happens in these tests.
      super(session, finder, new com.jetbrains.javascript.debugger.JavaScriptSmartStepIntoHandler(session) {
        @Override
        public void startStepInto(FunctionStepIntoVariant variant) {
        }
      }, null, new BrowserConnection() {
        @Override
        public WebBrowser getBrowser() {
          return null;
        }

        @Override
        public ConnectionState getState() {
          // A new CONNECTED state on each call, so the connection never reports any other status.
          return new ConnectionState(ConnectionStatus.CONNECTED);
        }

        @Override
        public void addListener(SocketConnectionListener listener, Disposable parentDisposable) {
        }
      });
      // Replaces the process's handler so that registration goes through this recording manager;
      // false is the handler's source-mapped-only flag.
      lineBreakpointHandler = new LineBreakpointHandler(JavaScriptBreakpointType.class, new LineBreakpointManager() {
        @Override
        public void registerBreakpoint(XLineBreakpoint<?> breakpoint, boolean initialRegistration) {
          // Hands the breakpoint back to the process, whose placement logic ends in setBreakpoint
          // below, where the location is recorded.
          setBreakpointRequested(breakpoint, initialRegistration);
        }

        @Override
        public ActionCallback unregisterBreakpoint(XLineBreakpoint<?> breakpoint, boolean temporary) {
          // Unregistering finishes at once and records nothing.
          return ActionCallback.DONE;
        }

        @Override
        public void updateAllBreakpoints() {
        }

        @Override
        public void setBreakpoint(XLineBreakpoint<?> breakpoint, Location location) {
          locations.add(location);
        }

        @Override
        public void runToLocation(XSourcePosition position) {
        }
      }, false);
    }

    @Override
    public void forEachScript(Processor<Script> processor) {
      for (Script script : scripts) {
        // Iteration stops as soon as the processor returns false.
        if (!processor.process(script)) return;
      }
    }

    @Override
    public Url getCurrentLocationUrl() {
      return null;
    }
  }

  /**
   * Builds a script at the given URL spanning lines line to endLine. When source map text is
   * given, it is decoded with a resolver whose map URL is the script URL plus ".map".
   */
  public static Script script(String url, int line, int endLine, String sourceMap) {
    ScriptBase script = new ScriptBase(Script.Type.NORMAL, Urls.newFromEncoded(url), line, 0, endLine) {
    };
    if (sourceMap != null) {
      script.setSourceMap(SourceMapDecoder.decode(sourceMap, (sources, contents) ->
        new SourceResolver(sources, false, Urls.newFromEncoded(url + ".map"), contents)));
    }
    return script;
  }

  /**
   * A minimal line breakpoint on a file and a zero-based line: it reports the file's URL, the
   * line, and a position built from both, and it has no properties.
   */
  static XLineBreakpoint<XBreakpointProperties> breakpoint(VirtualFile file, int line) {
    return new XLineBreakpoint<XBreakpointProperties>() {
      @Override
      public String getFileUrl() {
        return file.getUrl();
      }

      @Override
      public int getLine() {
        return line;
      }

      @Override
      public XBreakpointProperties getProperties() {
        return null;
      }

      @Override
      public XSourcePosition getSourcePosition() {
        return XDebuggerUtil.getInstance().createPosition(file, line);
      }
    };
  }

  @TempDir
  Path dir;

  @Test
  void breakpointsGoThroughSourceMapsAndPausedPositionsComeBack() throws Exception {
    Path source = Files.createDirectories(dir.resolve("src")).resolve("a.ts");
    Files.writeString(source, "let a = 1;\nlet b = 2;\n");
    Path plain = Files.writeString(dir.resolve("plain.js"), "var c;\nvar d;\n");
    HostProject project = new HostProject("web", dir.toString());
    TestProcess process = new TestProcess(new XDebugSession(project, "debug", null),
      new RemoteDebuggingFileFinder(project, List.of(new RemoteUrlMappingBean(dir.toString(), "http://localhost/"))));
    // generated lines 0 and 2 come from the source's lines 0 and 1
    Script app = script("http://localhost/app.js", 0, 3,
      "{\"version\":3,\"file\":\"app.js\",\"sources\":[\"src/a.ts\"],\"names\":[],\"mappings\":\"AAAA;;AACA\"}");
    // app.js is the only script, so every walk over the scripts sees just this one.
    process.scripts.add(app);

    VirtualFile sourceFile = LocalFileSystem.getInstance().findFileByPath(source.toString());
    process.lineBreakpointHandler.registerBreakpoint(breakpoint(sourceFile, 1));
    // No map names plain.js, so it falls back to its remote URL and its line stays 1.
    process.lineBreakpointHandler.registerBreakpoint(breakpoint(LocalFileSystem.getInstance().findFileByPath(plain.toString()), 1));
    assertEquals("http://localhost/app.js", process.locations.get(0).getUrl().toExternalForm());
    assertEquals(2, process.locations.get(0).getLine());
    assertEquals("http://localhost/plain.js", process.locations.get(1).getUrl().toExternalForm());
    assertEquals(1, process.locations.get(1).getLine());

    SourceInfo info = process.getSourceInfo("f", app, 2, 4);
    assertEquals(sourceFile, info.getFile());
    assertEquals(1, info.getLine());
    assertEquals("f", info.getFunctionName());
  }
}
