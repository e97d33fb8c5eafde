/*
 * Runs a full debug session with a BrowserPeer in place of the extension. The test checks the
 * commands the process sends on start, then feeds a script, pauses, console output, breakpoint
 * replies, a location change and a saved page, and waits for each to show in the session, the
 * console or the remote file manager. Commands come in order, so each peer.next() must match the
 * step that caused it.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.impl.FirefoxConnectionImpl;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.idea.HostProject;
import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointProperties;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.impl.http.RemoteContentProvider;
import com.intellij.openapi.vfs.impl.http.RemoteFileManager;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

class FirefoxDebugProcessTest {
  @TempDir
  Path dir;

  /**
   * Polls up to 500 times at 20 ms, about ten seconds, then asserts once more, so a timeout fails
   * the test.
   */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(20);
    assertTrue(condition.getAsBoolean());
  }

  /**
   * A stub line breakpoint giving the file URL, line, null properties and a position built from
   * the file and line.
   */
  private static XLineBreakpoint<XBreakpointProperties> lineBreakpoint(VirtualFile file, int line) {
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

  private static XSourcePosition topPosition(XDebugSession session) {
    // Position of the top frame of the current pause; callers must first wait for a suspend
    // context.
    return session.getSuspendContext().getActiveExecutionStack().getTopFrame().getSourcePosition();
  }

  /** The process drives the page over the socket (settings, open, resume), follows its scripts, pauses,
   * breakpoints and console, and saves the current page. */
  @Test
  @SuppressWarnings("unchecked")
  void debugProcessDrivesThePageOverTheSocket() throws Exception {
    Path app = Files.writeString(dir.resolve("app.js"), "function main() {\n  var a = 1;\n  a++;\n  return a;\n}\n");
    VirtualFile appFile = LocalFileSystem.getInstance().findFileByPath(app.toString());
    HostProject project = new HostProject("web", dir.toString());
    Url pageUrl = Urls.newFromEncoded("http://localhost/index.html");
    // The connection is opened first, so the peer can connect to its port once the session has
    // started.
    FirefoxConnection connection = FirefoxConnectionImpl.connectToFirefox(WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.FIREFOX));
    XDebugSession session = XDebuggerManager.getInstance(project).startSessionAndShowTab("JavaScript", null, null, false, new XDebugProcessStarter() {
      @Override
      public XDebugProcess start(XDebugSession session) {
        return new FirefoxDebugProcess(session, new DebuggableFileFinderImpl(project, pageUrl), connection, pageUrl, false, null);
      }
    });
    FirefoxDebugProcess process = (FirefoxDebugProcess)session.getDebugProcess();

    try (BrowserPeer peer = new BrowserPeer(connection.getPort())) {
      // Start-up order: logging off, debugger on, view and presentation settings, then opening the
      // page.
      assertEquals("setLoggingSettings enable=false", peer.next());
      assertEquals("startDebugger", peer.next());
      assertTrue(peer.next().startsWith("setViewSettings showDOM="));
      assertTrue(peer.next().startsWith("setCustomObjectPresentationSettings"));
      assertEquals("open url=http://localhost/index.html", peer.next());

      // Announces the script with tag 7, which the later pause and breakpoint messages refer to.
      peer.send("scriptCreated 0 url=file://" + app + " tag=7 baseLine=0 lineExtent=5 fun=main");
      AtomicInteger scripts = new AtomicInteger();
      waitFor(() -> {
        // The counter is reset on each poll so repeated polls do not add up.
        scripts.set(0);
        process.forEachScript(s -> scripts.incrementAndGet() > 0);
        return scripts.get() == 1;
      });
      peer.send("suspended 0 url=file://" + app + " line=3 scriptTag=7 function=main");
      waitFor(() -> session.getSuspendContext() != null);
      assertEquals(appFile, topPosition(session).getFile());
      assertEquals(3, topPosition(session).getLine());
      process.resume();
      // Resume is sent without waiting for a reply.
      assertEquals("resume", peer.next());
      peer.send("logMessage 0 message=hello\\ page type=0 url=file://" + app + " line=1");
      // The console prints the message with its URL and the line plus one.
      waitFor(() -> ((ConsoleViewImpl)session.getConsoleView()).getText().contains("hello page (file://" + app + ":2)"));

      XLineBreakpoint<XBreakpointProperties> breakpoint = lineBreakpoint(appFile, 2);
      // Handler 0 takes line breakpoints; this first one gets id 0, and since there is no
      // condition no condition key is sent.
      XBreakpointHandler<XLineBreakpoint<?>> lines = (XBreakpointHandler<XLineBreakpoint<?>>)process.getBreakpointHandlers()[0];
      lines.registerBreakpoint(breakpoint);
      assertEquals("setBreakpoint url=file://" + app + " line=2 id=0", peer.next());
      peer.send("breakpoint 0 status=ok id=0");
      // An ok status leaves the breakpoint's message empty, the sign that it was accepted.
      waitFor(() -> "".equals(session.getBreakpointMessage(breakpoint)));
      peer.send("breakpointReached 0 id=0 scriptTag=7 function=main log=hit");
      waitFor(() -> topPosition(session).getLine() == 2);
      lines.unregisterBreakpoint(breakpoint, false);
      // A line breakpoint is cleared with exc=false; the gone status then acknowledges the
      // removal.
      assertEquals("clearBreakpoint id=0 exc=false", peer.next());
      peer.send("breakpoint 0 status=gone id=0");

      // Handler 1 takes exception breakpoints; this one also gets id 0 here and sends TypeError as
      // its filter.
      JavaScriptExceptionBreakpointProperties properties = new JavaScriptExceptionBreakpointProperties();
      properties.setExceptionName("TypeError");
      XBreakpoint<JavaScriptExceptionBreakpointProperties> exceptions = new XBreakpoint<JavaScriptExceptionBreakpointProperties>() {
        @Override
        public JavaScriptExceptionBreakpointProperties getProperties() {
          return properties;
        }

        @Override
        public XSourcePosition getSourcePosition() {
          return null;
        }
      };
      ((XBreakpointHandler<XBreakpoint<JavaScriptExceptionBreakpointProperties>>)process.getBreakpointHandlers()[1]).registerBreakpoint(exceptions);
      assertEquals("setExceptionBreakpoint id=0 exception=TypeError", peer.next());
      // Unlike a line hit, an exception hit carries its own URL and line.
      peer.send("excBreakpointReached 0 id=0 url=file://" + app + " line=1 scriptTag=7 function=main");
      waitFor(() -> topPosition(session).getLine() == 1);

      peer.send("locationChanged 0 url=http://localhost/index.html");
      // A location change registers a content provider for the page, which is found even with a
      // query string added.
      waitFor(() -> RemoteFileManager.getInstance().findContentProvider(Urls.newFromEncoded("http://localhost/index.html?x=1")) != null);
      RemoteContentProvider provider = RemoteFileManager.getInstance().findContentProvider(pageUrl);
      AtomicReference<FileType> saved = new AtomicReference<>();
      // Saving sends saveContent with the target path; the reply with the same id and text/html
      // finishes the callback with the HTML file type.
      provider.saveContent(pageUrl, dir.resolve("page.html").toFile(), new RemoteContentProvider.DownloadingCallback() {
        @Override
        public void setProgressText(String text, boolean indeterminate) {
        }

        @Override
        public void finished(FileType fileType) {
          saved.set(fileType);
        }
      });
      String[] command = new String[1];
      // nextId keeps the id so the reply can echo it back.
      int id = peer.nextId(command);
      assertEquals("saveContent targetPath=" + dir.resolve("page.html"), command[0]);
      peer.send("contentSaved " + id + " contentType=text/html");
      waitFor(() -> saved.get() == StdFileTypes.HTML);
      // Once saved, the provider reports the page as up to date.
      assertTrue(provider.isUpToDate(pageUrl, null));

      // Stopping sends stopDebugger and removes the page's content provider.
      session.stop();
      assertEquals("stopDebugger", peer.next());
      assertNull(RemoteFileManager.getInstance().findContentProvider(pageUrl));
    }
  }
}
