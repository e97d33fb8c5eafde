/*
 * Runs a JavaScript debug session against Firefox over a FirefoxConnection. The constructor wires
 * the line and exception breakpoint handlers, the content provider for remote files, and response
 * handlers. Those handlers keep a table of scripts keyed by the long tags Firefox sends, open
 * source files and turn suspend notifications into suspend contexts. It then sends logging,
 * chrome-component, stepping-filter, start and view-setting commands. sessionInitialized adds the
 * console handler and shows the initial URL, either in an editor or in the browser. Pausing,
 * stepping, resuming and reloading each send one command, and stop sends stopDebugger before
 * disconnecting.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.execution.ExecutionResult;
import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.LogMessageResponse;
import com.intellij.firefoxConnector.commands.responses.OpenSourceResponse;
import com.intellij.firefoxConnector.commands.responses.ScriptCreatedResponse;
import com.intellij.firefoxConnector.commands.responses.ScriptDestroyedResponse;
import com.intellij.firefoxConnector.commands.responses.SuspendedResponse;
import com.intellij.firefoxConnector.debugger.frame.FirefoxStackFrame;
import com.intellij.firefoxConnector.debugger.frame.FirefoxSuspendContext;
import com.intellij.firefoxConnector.debugger.frame.InvalidFirefoxStackFrame;
import com.intellij.javascript.debugger.breakpoints.JavaScriptBreakpointType;
import com.intellij.javascript.debugger.execution.RemoteDebuggingFileFinder;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.javascript.debugger.settings.CustomObjectPresentationState;
import com.intellij.javascript.debugger.settings.JavaScriptDebuggerSettings;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.impl.http.HttpVirtualFile;
import com.intellij.openapi.vfs.impl.http.RemoteFileManager;
import com.intellij.util.Processor;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.frame.XValueMarkerProvider;
import com.jetbrains.javascript.debugger.JavaScriptSmartStepIntoHandler;
import com.jetbrains.javascript.debugger.LineBreakpointHandler;

import gnu.trove.TLongObjectHashMap;
import gnu.trove.TObjectProcedure;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.SourceInfo;

public class FirefoxDebugProcess extends JSDebugProcess<FirefoxConnection> {
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.debugger.FirefoxDebugProcess");
  /**
   * URLs from the file finder that start with this prefix are reduced to component names in
   * sendSetEnabledChromeComponents.
   */
  @NonNls public static final String CHROME_PREFIX = "chrome://";

  private final boolean myOpenSourceFile;
  private final @Nullable Url initialUrl;

  private final FirefoxContentProvider myContentProvider;

  /**
   * Filled and emptied by the script created and destroyed handlers, and read by forEachScript and
   * getSourceInfo to resolve positions from a script tag.
   */
  private final TLongObjectHashMap<Script> idToScriptInfo = new TLongObjectHashMap<Script>();

  public FirefoxDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder finder, FirefoxConnection connection,
                             @Nullable Url initialUrl, boolean openSourceFile, @Nullable ExecutionResult executionResult) {
    // Smart step-into sends stepInto with the chosen function's name, while plain startStepInto
    // sends stepInto with null.
    super(session, finder, new JavaScriptSmartStepIntoHandler(session) {
      @Override
      public void startStepInto(@NotNull FunctionStepIntoVariant variant) {
        ((FirefoxDebugProcess)mySession.getDebugProcess()).getConnection()
          .sendCommand(Commands.stepInto(variant.getFunctionName()));
      }
    }, executionResult, connection);

    lineBreakpointHandler = new LineBreakpointHandler(JavaScriptBreakpointType.class, new FirefoxLineBreakpointManager(this), false);
    // Breakpoint dispatch uses exactly these two handlers: JavaScript line breakpoints and
    // exception breakpoints.
    breakpointHandlers = new XBreakpointHandler[]{lineBreakpointHandler, new FirefoxExceptionBreakpointHandler(this)};

    myOpenSourceFile = openSourceFile;
    this.initialUrl = initialUrl;

    myContentProvider = new FirefoxContentProvider(this);

    connection.registerHandler(ScriptDestroyedResponse.class, new FirefoxResponseHandler<ScriptDestroyedResponse>() {
      @Override
      public void processResponse(ScriptDestroyedResponse response) {
        // The entry is dropped from the table before the script manager is told, so forEachScript
        // and getSourceInfo stop seeing this script.
        Script scriptInfo = idToScriptInfo.remove(response.getTag());
        scriptManager.removeScript(scriptInfo);
      }
    });

    connection.registerHandler(ScriptCreatedResponse.class, new FirefoxResponseHandler<ScriptCreatedResponse>() {
      @Override
      public void processResponse(ScriptCreatedResponse response) {
        // The column is always -1 here. A repeated tag overwrites the earlier table entry.
        LongIdScriptInfo scriptInfo = new LongIdScriptInfo(response.getTag(), response.getUrl(), response.getStartLine(), -1, response.getEndLine(), response.getFunctionName());
        idToScriptInfo.put(response.getTag(), scriptInfo);
        scriptManager.addScript(scriptInfo);
      }
    });
    RemoteFileManager.getInstance().addRemoteContentProvider(myContentProvider, this);

    connection.registerHandler(OpenSourceResponse.class, new OpenSourceHandler());
    connection.registerHandler(SuspendedResponse.class, new SuspendResponseHandler());

    // Logging, chrome-component and stepping-filter settings are sent ahead of startDebugger; view
    // settings follow it.
    connection.sendCommand(Commands.setLoggingSettings(LOG.isDebugEnabled()));
    sendSetEnabledChromeComponents();
    sendSetSteppingFiltersCommand();
    connection.sendCommand(Commands.startDebugger());
    sendSetViewSettingsCommand();
  }

  public void forEachScript(@NotNull final Processor<Script> scriptInfoProcessor) {
    // Iteration stops as soon as the processor returns false, because TObjectProcedure halts on a
    // false result.
    idToScriptInfo.forEachValue(new TObjectProcedure<Script>() {
      @Override
      public boolean execute(Script object) {
        return scriptInfoProcessor.process(object);
      }
    });
  }

  private void sendSetEnabledChromeComponents() {
    // Only a RemoteDebuggingFileFinder supplies URLs; with any other finder no chrome-component
    // command is sent at all.
    if (finder instanceof RemoteDebuggingFileFinder) {
      final Set<String> chromeComponents = new LinkedHashSet<String>();
      for (String url : ((RemoteDebuggingFileFinder)finder).getUrls()) {
        if (url.startsWith(CHROME_PREFIX)) {
          // the component name is the first path segment after the chrome:// prefix
          String path = url.substring(CHROME_PREFIX.length());
          int i = path.indexOf('/');
          chromeComponents.add(i == -1 ? path : path.substring(0, i));
        }
      }

      connection.sendCommand(Commands.setEnabledChromeComponents(chromeComponents));
    }
  }

  private void sendSetSteppingFiltersCommand() {
    Collection<String> patterns = JavaScriptDebuggerSettings.getInstance().getEnabledSteppingFilters();
    // With no enabled filters, no command is sent.
    if (!patterns.isEmpty()) {
      connection.sendCommand(Commands.setSteppingFilters(patterns));
    }
  }

  private void openSourceFile(@NotNull final Url encodedUrl) {
    // -1 for line and column means no particular position in the file.
    openSourceFile(encodedUrl, -1, -1);
  }

  private void openSourceFile(@NotNull final Url ideaUrl, final int line, final int column) {
    LOG.debug("Opening source file for: " + ideaUrl);
    final VirtualFile file = findFileOrAny(ideaUrl);
    // A URL that resolves to no file is only debug-logged; nothing opens.
    if (file == null) {
      LOG.debug(ideaUrl + " not found");
    }
    else {
      LOG.debug("Source file found: " + file);
      // Any negative line or column is normalized to -1.
      OpenFileDescriptor openFileDescriptor = new OpenFileDescriptor(getSession().getProject(), file, line < 0 ? -1 : line, column < 0 ? -1 : column);
      // HTTP-backed files are refreshed synchronously and non-recursively inside a write action,
      // then opened in a focused editor; other files navigate directly.
      if (file instanceof HttpVirtualFile) {
        new WriteAction() {
          @Override
          protected void run(@NotNull Result result) {
            file.refresh(false, false);
          }
        }.execute();
        FileEditorManager.getInstance(getSession().getProject()).openEditor(openFileDescriptor, true);
      }
      else {
        openFileDescriptor.navigate(true);
      }
    }
  }

  @Override
  public void sessionInitialized() {
    // Console output is hooked up only once the session is initialized, through a handler that
    // ignores messages after disposal.
    connection.registerHandler(LogMessageResponse.class, new ConsoleResponseHandler(this));
    // With no initial URL nothing is opened. Otherwise the flag chooses between opening it as a
    // source file in the IDE and asking Firefox to load it.
    if (initialUrl != null) {
      if (myOpenSourceFile) {
        openSourceFile(initialUrl);
      }
      else {
        connection.sendCommand(Commands.openUrl(initialUrl.toExternalForm()));
      }
    }
    super.sessionInitialized();
  }

  private void sendSetViewSettingsCommand() {
    JavaScriptDebuggerSettings settings = JavaScriptDebuggerSettings.getInstance();
    connection
      .sendCommand(Commands.setViewSettings(settings.isShowDOMProperties(), settings.isShowFunctions(), settings.isShowUserDefinedFunctionsOnly()));

    CustomObjectPresentationState presentation = settings.getObjectPresentation();
    // When custom presentation is disabled, an empty property list is sent instead of the
    // configured one.
    List<String> properties = presentation.isEnabled() ? presentation.getPropertiesToShow() : Collections.<String>emptyList();
    connection.sendCommand(Commands.setCustomObjectPresentationSettings(properties));
  }

  @Override
  public XValueMarkerProvider<?, ?> createValueMarkerProvider() {
    return new FirefoxValueMarkerProvider();
  }

  @Nullable
  public Url getCurrentLocationUrl() {
    // Null until the first location-changed response reaches the content provider.
    return myContentProvider.getCurrentLocation();
  }

  @Override
  public void startPausing() {
    connection.sendCommand(Commands.pause());
  }

  @Override
  public void startStepOver() {
    connection.sendCommand(Commands.stepOver());
  }

  @Override
  public void startStepInto() {
    connection.sendCommand(Commands.stepInto(null));
  }

  @Override
  public void startStepOut() {
    connection.sendCommand(Commands.stepOut());
  }

  @Override
  public void stop() {
    // stopDebugger goes out while the connection is still open, then the connection is closed, and
    // only after that does the base class stop.
    connection.sendCommand(Commands.stopDebugger());
    connection.disconnect();
    super.stop();
  }

  @Override
  public void resume() {
    connection.sendCommand(Commands.resume());
  }

  public void onViewSettingsChanged() {
    // Re-sends both the view flags and the custom object presentation list from the current
    // settings.
    sendSetViewSettingsCommand();
  }

  public void onSteppingFiltersChanged() {
    // Re-sends the current enabled filters; nothing is sent when none are enabled.
    sendSetSteppingFiltersCommand();
  }

  private class SuspendResponseHandler extends FirefoxResponseHandler<SuspendedResponse> {
    @Override
    public void processResponse(SuspendedResponse response) {
      final int line = response.getLine();
      // The position is resolved through the script table using the response's script tag, with
      // column -1.
      final SourceInfo sourceInfo =
        getSourceInfo(response.getScriptTag(), response.getFunctionName(), line, -1);

      final FirefoxStackFrame frame;
      if (sourceInfo != null) {
        frame = FirefoxStackFrame.createTopFrame(FirefoxDebugProcess.this, sourceInfo, response);
      }
      else {
        final String url = Urls.newFromEncoded(response.getUrl()).trimParameters().toDecodedForm();
        LOG.debug("cannot find position: " + url + ": " + line);

        // An unknown script still produces a suspend context: the frame carries the decoded URL
        // without parameters, the reported line, and column 0.
        frame = new InvalidFirefoxStackFrame(FirefoxDebugProcess.this, url, line, 0, response.getScriptTag());
      }

      getSession().positionReached(new FirefoxSuspendContext(frame, FirefoxDebugProcess.this));
    }
  }

  private class OpenSourceHandler extends FirefoxResponseHandler<OpenSourceResponse> {
    @Override
    public void processResponse(final OpenSourceResponse response) {
      // The file is opened later on the application's event thread, where the editor opening and
      // the write action for HTTP files take place.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        @Override
        public void run() {
          openSourceFile(Urls.newFromEncoded(response.getUrl()));
        }
      });
    }
  }

  @Nullable
  public SourceInfo getSourceInfo(final long scriptId, @Nullable String functionName, final int line, final int column) {
    Script info = idToScriptInfo.get(scriptId);
    // Returns null when the tag is not in the script table, for example before its created
    // response or after its destroyed response.
    return info == null ? null : getSourceInfo(functionName, info, line, column);
  }

  @Override
  @Nullable
  public Runnable createPageReloadTask() {
    return new Runnable() {
      @Override
      public void run() {
        // The location is read when the task runs, not when it is created. With no known location
        // yet, the task does nothing; otherwise the decoded URL without parameters is reloaded.
        Url url = getCurrentLocationUrl();
        if (url != null) {
          connection.sendCommand(Commands.reload(url.trimParameters().toDecodedForm()));
        }
      }
    };
  }
}
