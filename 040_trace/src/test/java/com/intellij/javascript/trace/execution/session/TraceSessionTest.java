/*
 * Runs a whole trace session of the registered Node.js configuration against a test peer script,
 * copied to where the server script is expected. Its callbacks are followed through futures: the
 * new stream, the traced file, the first event, its stack, an expression evaluation, a function
 * search and the file dependency graph. Each reply is awaited with a time limit. The session is
 * disposed and the copied script deleted whether the test passes or fails. The peer echoes the
 * configuration it received, so the test can check what the session sent.
 */
package com.intellij.javascript.trace.execution.session;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.trace.execution.TraceLimits;
import com.intellij.javascript.trace.execution.TraceNodeConfiguration;
import com.intellij.javascript.trace.execution.TraceNodeConfigurationType;
import com.intellij.javascript.trace.execution.TraceNodeRunConfigurationSettings;
import com.intellij.javascript.trace.execution.Utils;
import com.intellij.javascript.trace.execution.code.StaticFuncStart;
import com.intellij.javascript.trace.execution.code.StaticProgramStart;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.code.StaticUnknownElement;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.execution.common.StackEntryBase;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyRequest;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.javascript.trace.execution.fileDependency.RuntimeDependencyEdge;
import com.intellij.javascript.trace.execution.search.TraceSearchRequest;
import com.intellij.javascript.trace.execution.search.TraceSearchResult;
import com.intellij.openapi.vfs.VirtualFile;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** A trace session of the registered Node.js configuration against a peer in the trace server's place, and its dependency graph. */
class TraceSessionTest {
  /**
   * Waits at most 20 seconds, so a peer that never answers fails the test with a timeout instead
   * of hanging it.
   */
  private static <T> T await(CompletableFuture<T> future) throws Exception {
    return future.get(20, TimeUnit.SECONDS);
  }

  @Test
  void sessionStartsTheServerAndReadsItsEvents(@TempDir Path dir) throws Exception {
    Path app = dir.resolve("app.js");
    // Two lines: greet is defined on the first and called on the second.
    Files.writeString(app, "function greet(n) { return 'hi ' + n; }\ngreet('Bob');\n");
    Path server = Path.of(Utils.getServerScriptPath("spyNode.js", true));
    Files.createDirectories(server.getParent());
    // The peer replaces any server script already at that path and is deleted in the finally
    // block.
    Files.copy(Path.of("040_trace/src/test/resources/spy-peer.js"), server, StandardCopyOption.REPLACE_EXISTING);
    int port;
    // Binding port 0 makes the system pick a free port, which is released on close so the peer can
    // bind it.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    TraceNodeConfigurationType type = null;
    for (Registration r : PluginDescriptors.part("040_trace")) {
      if (r.instance() instanceof TraceNodeConfigurationType) type = (TraceNodeConfigurationType)r.instance();
    }
    TraceNodeConfiguration configuration =
      (TraceNodeConfiguration)type.getConfigurationFactories()[0].createTemplateConfiguration(HostProject.getDefault());
    // Of the limits (1, 3, 3, 50), the first reaches the server as depth and the last as
    // stringLength, as checked below; the parent environment is passed.
    configuration.setTraceSettings(new TraceNodeRunConfigurationSettings(port, "", new TraceLimits(1, 3, 3, 50), NodeJsInterpreterRef.createProjectRef(),
                                                                         "", dir.toString(), app.toString(), "", new HashMap<>(), true));
    TraceSessionImpl session = new TraceSessionImpl(configuration, HostProject.getDefault());
    try {
      CompletableFuture<ContextMetadata> context = new CompletableFuture<>();
      CompletableFuture<VirtualFile> cached = new CompletableFuture<>();
      CompletableFuture<EventMetadataExtended> event = new CompletableFuture<>();
      // Handlers are attached before startNotify so the first notifications of the started process
      // reach their futures.
      session.onNewContext(context::complete);
      session.onTraceFileChanged(cached::complete);
      session.onNewEvent(event::complete);
      session.getProcessHandler().startNotify();

      // the server announced the app's stream after the session sent it the configuration (which the peer echoes)
      assertEquals("node.js", await(context).getAgent());
      // The peer hands back the configuration it received as the context's referrer.
      JSONObject sentConfig = new JSONObject(await(context).getReferrer());
      assertEquals("", sentConfig.getString("path"));
      assertEquals(1, sentConfig.getInt("depth"));
      assertEquals(50, sentConfig.getInt("stringLength"));
      assertEquals(app.toString(), await(cached).getPath());
      // The session maps the local cached file back to the remote path it traced.
      assertEquals(app.toString(), session.getRemoteTracedFile(await(cached)));
      assertTrue(session.isRunning() && session.isNodeJsSession());

      // the event's stack comes in chunks, put in order, its code elements from the file's instrumentation map
      CompletableFuture<StackEntryBase[]> entries = new CompletableFuture<>();
      // Progress reports are ignored; the future completes once the assembled stack is handed
      // over.
      session.getEvent(await(event), progress -> { }, entries::complete);
      StackEntryBase[] stack = await(entries);
      assertEquals(6, stack.length);
      assertInstanceOf(StaticProgramStart.class, stack[0].getStaticCodeElement());
      assertEquals("greet", ((StaticFuncStart)stack[1].getStaticCodeElement()).getName());
      assertEquals(app.toString(), ((StaticFuncStart)stack[1].getStaticCodeElement()).getFile());
      // An entry whose element is not in the map becomes the shared unknown element but keeps its
      // id 17.
      assertSame(StaticUnknownElement.INSTANCE, stack[2].getStaticCodeElement());
      assertEquals(17, stack[2].getId());
      assertInstanceOf(StaticReturn.class, stack[3].getStaticCodeElement());
      assertEquals("hi Bob", stack[3].getObjDump());

      ExpressionEvaluationRequest request = ExpressionEvaluationRequest.createObjectRequest(null, "n");
      request.setFile(app.toString());
      request.setFunctionId(2);
      CompletableFuture<ExpressionEvaluationResult> evaluated = new CompletableFuture<>();
      session.evaluateExpression(request, evaluated::complete);
      // The peer answers with the file path and function id, so the value shows that the request
      // carried both.
      assertEquals(app + "#2", await(evaluated).getValue().getPrimitiveValue());

      CompletableFuture<TraceSearchResult> found = new CompletableFuture<>();
      session.searchFunction(new TraceSearchRequest(app.toString(), 2), found::complete);
      assertEquals(5, await(found).getTotal());
      // The result counts 5 matches and holds event 9 of stream s1.
      assertTrue(await(found).contains("s1", 9));

      // The stream's dependency graph, from the server once, then from the cache while no new event came
      CompletableFuture<FileDependencyVirtualFile> graph = new CompletableFuture<>();
      session.getFileDependencyVirtualFile(new FileDependencyRequest("s1", "app"), graph::complete);
      List<RuntimeDependencyEdge> edges = List.copyOf(await(graph).getFileDependencyGraph().getEdges());
      assertEquals(1, edges.size());
      assertEquals("lodash", edges.get(0).getTarget().getNodeModule());
      assertEquals("4", edges.get(0).getName());
      CompletableFuture<FileDependencyVirtualFile> again = new CompletableFuture<>();
      // The second request, with an empty name, is answered from the cache on the calling thread:
      // getNow already sees the same object without waiting.
      session.getFileDependencyVirtualFile(new FileDependencyRequest("s1", ""), again::complete);
      assertSame(await(graph), again.getNow(null));
    }
    finally {
      // Disposing stops the traced process, and the peer script is removed whatever the outcome.
      session.dispose();
      Files.delete(server);
    }
    // Allows up to 10 seconds for the process to end, after which the session reports it is not
    // running.
    assertTrue(session.getProcessHandler().waitFor(10000));
    assertFalse(session.isRunning());
  }
}
