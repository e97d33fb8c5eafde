/*
 * Starts a real trace run of a small Node.js program served by a test peer script, then checks the
 * path from console to editor in one pass. The checks are that the reported event appears, and
 * that the remote and debugger evaluators answer for places inside and outside a function.
 * Completion after a dot must offer the recorded properties narrowed by the typed prefix.
 * Selecting an event and then a call must open the traced file, where a typed key moves the
 * project file's caret. One process and one trace context serve all steps, so each step relies on
 * those before it.
 */
package com.intellij.javascript.trace.debugger;

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.trace.editor.TraceResultEditor;
import com.intellij.javascript.trace.execution.TraceConsoleProperties;
import com.intellij.javascript.trace.execution.TraceNodeConfiguration;
import com.intellij.javascript.trace.execution.TraceNodeConfigurationType;
import com.intellij.javascript.trace.execution.TraceNodeRunConfigurationSettings;
import com.intellij.javascript.trace.execution.Utils;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.javascript.trace.execution.stack.StackNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.debugger.EvaluateResult;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.event.KeyEvent;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

/** A trace run's recorded values evaluated at places of the traced file, and completed after a dot (reached through the console and the traced file it opens). */
class TraceEvaluationTest {
  /**
   * Four lines: the function whose inner place is evaluated, and a call on the fourth line whose
   * ".len" is where completion runs. The offsets below are all found in this text.
   */
  private static final String CODE = "function greet(n) {\n  return 'hi ' + n;\n}\ngreet('Bob').len;\n";

  /**
   * Polls up to 200 times at 50 ms, about ten seconds, then asserts once more so a timeout fails
   * the test.
   */
  private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    assertTrue(condition.getAsBoolean());
  }

  @Test
  void recordedValuesAreEvaluatedAndCompletedInTheTracedFile(@TempDir Path dir) throws Exception {
    Project project = HostProject.getDefault();
    Path app = Files.writeString(dir.resolve("app.js"), CODE);
    // The test peer script is copied to the path Utils gives for the server script, creating its
    // directories. The finally block deletes it again.
    Path server = Path.of(Utils.getServerScriptPath("spyNode.js", true));
    Files.createDirectories(server.getParent());
    Files.copy(Path.of("040_trace/src/test/resources/spy-peer.js"), server, StandardCopyOption.REPLACE_EXISTING);
    int port;
    // Binding port 0 lets the system pick a free port; the socket closes at once so the trace run
    // can bind that port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    TraceNodeConfiguration configuration = null;
    // Takes the template from the first factory of the registered configuration type in this part.
    for (Registration r : PluginDescriptors.part("040_trace")) {
      if (r.instance() instanceof TraceNodeConfigurationType) {
        configuration = (TraceNodeConfiguration)((TraceNodeConfigurationType)r.instance()).getConfigurationFactories()[0].createTemplateConfiguration(project);
      }
    }
    // The free port, the temporary directory and the program path are what tie the run to this
    // test.
    configuration.setTraceSettings(new TraceNodeRunConfigurationSettings(port, "", null, NodeJsInterpreterRef.createProjectRef(), "",
                                                                         dir.toString(), app.toString(), "", new HashMap<>(), true));
    TraceConsoleProperties properties = new TraceConsoleProperties(project, configuration);
    properties.setRealtimeEvaluationEnabled(true);
    properties.setAutoScrollToTrace(true);
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    // Runs with the default run executor and no runner, then shows the content so the console is
    // attached.
    ExecutionResult result = configuration.getState(executor, new ExecutionEnvironment(executor, configuration, project)).execute(executor, null);
    RunContentDescriptor descriptor = new RunContentDescriptor(result.getExecutionConsole(), result.getProcessHandler(), null, "trace", null);
    ExecutionManager.getInstance(project).getContentManager().showRunContent(executor, descriptor);
    // The trace context travels as user data on the process handler; every later check reads the
    // console through it.
    TraceContext console = result.getProcessHandler().getUserData(TraceContext.KEY);
    VirtualFile local = LocalFileSystem.getInstance().findFileByPath(app.toString());
    try {
      // The console's event tree shows the event the server reported
      waitUntil(() -> console.getCurrentEventTree().getAllEventNodesOrderedByOccurenceTimeDesc().length == 1);
      EventNode event = console.getCurrentEventTree().getAllEventNodesOrderedByOccurenceTimeDesc()[0];
      assertEquals("setInterval", event.getName());
      // Evaluation needs the session to know the remote copy of the program file, so this waits
      // for it.
      waitUntil(() -> console.getTraceSession().getRemoteTracedFile(local) != null);

      // A JavaScript PSI file built over the real file with CODE as its text, so CODE offsets
      // equal element offsets.
      PsiFile file = LanguageParserDefinitions.INSTANCE.forLanguage(JavascriptLanguage.INSTANCE).createFile(
        new SingleRootFileViewProvider(PsiManager.getInstance(project), local, CODE));
      TraceSessionEvaluator evaluator = ExpressionEvaluator.getRemoteEvaluator(project, file);
      assertTrue(evaluator.isReadyToEvaluate());
      // the place inside greet is the file's function 2 (the program is 1), as the server numbers them
      AsyncPromise<ExpressionEvaluationResult> value = new AsyncPromise<>();
      // The offset of "+ n" plus 2 lands on the n inside greet.
      evaluator.evaluateExpression(ExpressionEvaluationRequest.createObjectRequest(file.findElementAt(CODE.indexOf("+ n") + 2), "n"))
        .done(value::setResult);
      // Bridges the promise to a future so the wait can time out after 20 seconds instead of
      // hanging.
      CompletableFuture<ExpressionEvaluationResult> evaluated = new CompletableFuture<>();
      value.done(evaluated::complete);
      assertEquals(app + "#2", evaluated.get(20, TimeUnit.SECONDS).getValue().getPrimitiveValue());
      // outside any function it is the program
      CompletableFuture<EvaluateResult> debuggerValue = new CompletableFuture<>();
      ((ExpressionEvaluator.MyEvaluator)ExpressionEvaluator.getDebuggerEvaluator(project, file))
        .evaluate("n", new com.intellij.xdebugger.XSourcePosition() {
          @Override
          public int getLine() {
            return 3;
          }

          @Override
          public int getOffset() {
            return CODE.indexOf("greet('Bob')");
          }

          @Override
          public VirtualFile getFile() {
            return local;
          }

          @Override
          public com.intellij.pom.Navigatable createNavigatable(Project project) {
            return null;
          }
        }).done(debuggerValue::complete);
      assertEquals(app + "#1", debuggerValue.get(20, TimeUnit.SECONDS).value.getValueString());

      // completion after the dot, run by the host with the registered contributor, offers the properties recorded for the
      // value; of them, those the typed "len" matches
      CodeCompletionHandlerBase completion = new CodeCompletionHandlerBase(CompletionType.BASIC);
      // At the start of "len" there is no prefix yet, so both recorded properties are offered in
      // this order.
      assertEquals(List.of("length", "toUpperCase"),
                   completion.complete(file, CODE.indexOf("len"), 1).stream().map(LookupElement::getLookupString).collect(Collectors.toList()));
      // Three characters on, the prefix "len" leaves only "length".
      assertEquals(List.of("length"),
                   completion.complete(file, CODE.indexOf("len") + 3, 1).stream().map(LookupElement::getLookupString).collect(Collectors.toList()));

      // The event selected in the console shows its calls; the call selected there opens its traced file
      SwingUtilities.invokeAndWait(() -> console.getCurrentEventTree().setSelected(event));
      waitUntil(() -> console.getCurrentStackTree() != null);
      // The second node of the flat list is expected to be the greet call.
      StackNode greet = console.getCurrentStackTree().getAllNodes()[1];
      assertEquals("greet", greet.getName());
      SwingUtilities.invokeAndWait(() -> console.getCurrentStackTree().setSelected(greet));
      // Passes once any traced-result editor shows exactly the program text.
      waitUntil(() -> Arrays.stream(FileEditorManager.getInstance(project).getAllEditors())
        .anyMatch(editor -> editor instanceof TraceResultEditor && CODE.equals(((TraceResultEditor)editor).getEditor().getDocument().getText())));
      // a key typed in the traced file's editor puts the project file's caret at the start of the call's function
      VirtualFile tracedFile = Arrays.stream(FileEditorManager.getInstance(project).getOpenFiles())
        .filter(f -> f instanceof TraceVirtualFile && local.equals(((TraceVirtualFile)f).getProjectFile())).findFirst().orElseThrow();
      JComponent traced = ((TraceResultEditor)FileEditorManager.getInstance(project).getAllEditors(tracedFile)[0]).getEditor().getContentComponent();
      // Opens the project file without focus, and the next line moves its caret to the call so the
      // check proves the key moved it.
      Editor source = ((TextEditor)FileEditorManager.getInstance(project).openFile(local, false)[0]).getEditor();
      source.getCaretModel().moveToOffset(CODE.indexOf("greet('Bob')"));
      // A synthetic typed 'x' with no key code, delivered straight to the listeners on the event
      // dispatch thread rather than through the event queue.
      KeyEvent typed = new KeyEvent(traced, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x');
      SwingUtilities.invokeAndWait(() -> Arrays.stream(traced.getKeyListeners()).forEach(listener -> listener.keyTyped(typed)));
      assertEquals(CODE.indexOf("function greet"), source.getCaretModel().getOffset());
    }
    finally {
      // Runs even when an assertion fails, ending the trace process and removing the copied server
      // script.
      result.getProcessHandler().destroyProcess();
      Files.delete(server);
    }
  }
}
