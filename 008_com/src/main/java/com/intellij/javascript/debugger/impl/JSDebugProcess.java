/*
 * Base for a JavaScript debug session driven by a browser connection. It stops the session when
 * the connection drops or detaches, and rebuilds the views on any other status change. It turns
 * IDE line breakpoints into raw script locations, using source maps or, failing that, the file's
 * first remote URL with the line made relative to an inline script. It also maps runtime script
 * positions back to IDE files and lines. Subclasses assign the breakpoint handlers, and methods
 * that assert on lineBreakpointHandler must not run before it is set.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.execution.ExecutionResult;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.icons.AllIcons;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.javascript.debugger.execution.RemoteDebuggingFileFinder;
import com.intellij.javascript.debugger.execution.RemoteUrlMappingBean;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.intellij.util.io.socketConnection.SocketConnectionListener;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.stepping.XSmartStepIntoHandler;
import com.intellij.xdebugger.ui.XDebugTabLayouter;
import com.intellij.xml.util.HtmlUtil;
import com.jetbrains.javascript.debugger.JavaScriptSmartStepIntoHandler;
import com.jetbrains.javascript.debugger.LineBreakpointHandler;
import com.jetbrains.javascript.debugger.Location;
import com.jetbrains.javascript.debugger.SourceMapHelper;
import com.jetbrains.javascript.debugger.actions.ToggleExceptionBreakpointAction;
import com.jetbrains.javascript.debugger.scripts.ScriptManager;
import com.jetbrains.javascript.debugger.scripts.Scripts;

import java.util.Collections;
import java.util.List;

import javax.swing.event.HyperlinkListener;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.HasUrl;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.SourceInfo;
import org.jetbrains.debugger.connection.BrowserConnection;
import org.jetbrains.debugger.sourcemap.MappingEntry;
import org.jetbrains.debugger.sourcemap.SourceMap;
import org.jetbrains.io.LocalFileFinder;

/**
 * C is the concrete browser connection type, kept in the final connection field and returned by
 * getConnection.
 */
public abstract class JSDebugProcess<C extends BrowserConnection> extends XDebugProcess implements Disposable {
  protected static final Logger LOG = Logger.getInstance(JSDebugProcess.class);

  /**
   * Created once per process and returned unchanged by every getEditorsProvider call.
   */
  private final JSDebuggerEditorsProvider editorsProvider = new JSDebuggerEditorsProvider();

  protected final DebuggableFileFinder finder;
  protected final ExecutionResult executionResult;
  protected final RemoteUrlMappingHelper remoteUrlMappingHelper;
  protected final ScriptManager scriptManager;

  /**
   * Null until a subclass assigns it; updateRemoteUrlMappings quietly returns while it is null,
   * whereas runToPosition and setBreakpointRequested assert that it is set.
   */
  protected @Nullable LineBreakpointHandler lineBreakpointHandler;

  /**
   * Never assigned in this class, so getBreakpointHandlers returns null despite its annotation
   * until a subclass fills it.
   */
  protected XBreakpointHandler<?>[] breakpointHandlers;
  protected final C connection;
  private boolean elementsInspectorEnabled;
  /**
   * Starts as a JSDebugTabLayouter built in the constructor and can be replaced through
   * setLayouter before createTabLayouter is called.
   */
  private XDebugTabLayouter layouter;
  private final JavaScriptSmartStepIntoHandler smartStepIntoHandler;

  protected JSDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder finder,
      @NotNull JavaScriptSmartStepIntoHandler smartStepIntoHandler, @Nullable ExecutionResult executionResult, C connection) {
    super(session);

    this.connection = connection;
    // Registered with this process as parent disposable; DISCONNECTED and DETACHED both stop the
    // session, and every other status only rebuilds the views.
    this.connection.addListener(new SocketConnectionListener() {
      @Override
      public void statusChanged(@NotNull ConnectionStatus status) {
        if (status == ConnectionStatus.DISCONNECTED || status == ConnectionStatus.DETACHED) {
          if (status == ConnectionStatus.DETACHED) {
            // For DETACHED the launched process is detached rather than terminated; with no
            // execution result there is no handler and only the session stops.
            ProcessHandler processHandler = doGetProcessHandler();
            if (processHandler != null) {
              processHandler.detachProcess();
            }
          }
          getSession().stop();
        }
        else {
          getSession().rebuildViews();
        }
      }
    }, this);

    this.smartStepIntoHandler = smartStepIntoHandler;

    this.finder = finder;
    this.executionResult = executionResult;

    // Both helpers are built with a reference to this process after finder and executionResult are
    // assigned.
    remoteUrlMappingHelper = new RemoteUrlMappingHelper(this);
    scriptManager = new ScriptManager(this);

    if (LOG.isDebugEnabled()) {
      LOG.debug("FileFinder: " + this.finder);
    }

    layouter = new JSDebugTabLayouter(this);
  }

  /**
   * Default returns null; subclasses may supply view support.
   */
  public DebuggerViewSupport getDebuggerViewSupport() {
    return null;
  }

  public final @NotNull C getConnection() {
    return connection;
  }

  @Override
  public final XSmartStepIntoHandler<?> getSmartStepIntoHandler() {
    return smartStepIntoHandler;
  }

  public final @NotNull XBreakpointHandler<?>[] getBreakpointHandlers() {
    return breakpointHandlers;
  }

  public abstract void forEachScript(@NotNull Processor<Script> processor);

  @Override
  public @NotNull XDebuggerEditorsProvider getEditorsProvider() {
    return editorsProvider;
  }

  public @NotNull RemoteUrlMappingHelper getRemoteUrlMappingHelper() {
    return remoteUrlMappingHelper;
  }

  public @NotNull DebuggableFileFinder getFinder() {
    return finder;
  }

  public @NotNull ScriptManager getScriptManager() {
    return scriptManager;
  }

  /**
   * Files created for eval'd code count as debuggable without asking the finder; any other file is
   * judged by the finder for the session's project.
   */
  public boolean isDebuggable(@NotNull VirtualFile file) {
    return file instanceof EvalScriptVirtualFile || finder.isDebuggable(file, getSession().getProject());
  }

  public abstract @Nullable Url getCurrentLocationUrl();

  /**
   * Breakpoints are re-sent only when a line breakpoint handler exists, the finder is a
   * remote-debugging finder, and that finder reports the mappings actually changed.
   */
  public void updateRemoteUrlMappings(@NotNull List<RemoteUrlMappingBean> mappings) {
    if (lineBreakpointHandler == null) {
      return;
    }

    DebuggableFileFinder finder = getFinder();
    if (finder instanceof RemoteDebuggingFileFinder && ((RemoteDebuggingFileFinder)finder).updateRemoteUrlMapping(mappings)) {
      lineBreakpointHandler.getManager().updateAllBreakpoints();
    }
  }

  /**
   * Requires lineBreakpointHandler to be set; the manager resolves the IDE position itself.
   */
  public final void runToPosition(@NotNull XSourcePosition position) {
    assert lineBreakpointHandler != null;
    lineBreakpointHandler.getManager().runToLocation(position);
  }

  /**
   * Stopping disposes this process; dispose is empty here so subclasses hold the teardown.
   */
  @Override
  public void stop() {
    Disposer.dispose(this);
  }

  @Override
  public void dispose() {
  }

  public void onViewSettingsChanged() {
  }

  public void onSteppingFiltersChanged() {
  }

  /**
   * Message and link listener both come from the connection's current state, so they change as the
   * connection moves between states.
   */
  public String getCurrentStateMessage() {
    return getConnection().getState().getMessage();
  }

  public @Nullable HyperlinkListener getCurrentStateHyperlinkListener() {
    return getConnection().getState().getMessageLinkListener();
  }

  public @NotNull XDebugTabLayouter createTabLayouter() {
    return layouter;
  }

  public void setLayouter(@NotNull XDebugTabLayouter layouter) {
    this.layouter = layouter;
  }

  /**
   * Returns null when the process was started without an execution result.
   */
  protected final ProcessHandler doGetProcessHandler() {
    return executionResult == null ? null : executionResult.getProcessHandler();
  }

  @Override
  public @NotNull ExecutionConsole createConsole() {
    // Without an execution result the superclass default console is used.
    return executionResult == null ? super.createConsole() : executionResult.getExecutionConsole();
  }

  public void registerAdditionalActions(@NotNull DefaultActionGroup leftToolbar, @NotNull DefaultActionGroup topToolbar) {
    leftToolbar.add(new ToggleExceptionBreakpointAction());
  }

  /**
   * Null when the breakpoint has no source position; otherwise the position is mapped through
   * source maps for each remote URL of its file, and the list may be empty.
   */
  public @Nullable List<Location> getBreakpointRawLocation(XLineBreakpoint<?> breakpoint) {
    XSourcePosition position = breakpoint.getSourcePosition();
    return position == null ? null : SourceMapHelper.getRawLocations(this, finder.getRemoteUrls(position.getFile()), position);
  }

  /**
   * @param onlySourceMappedBreakpoints if true, a breakpoint without a source-mapped location is not set
   */
  public void setBreakpointRequested(@NotNull XLineBreakpoint<?> breakpoint, boolean onlySourceMappedBreakpoints) {
    assert lineBreakpointHandler != null;
    XSourcePosition position = breakpoint.getSourcePosition();
    // No source position means the breakpoint's file has no virtual file, so its URL and line are
    // read under a read action and sent as-is; an unparsable URL leaves the breakpoint unset.
    if (position == null) {
      String url;
      int line;
      AccessToken token = ReadAction.start();
      try {
        url = breakpoint.getFileUrl();
        line = breakpoint.getLine();
      }
      finally {
        token.finish();
      }

      Url fileUrl = getBreakpointFileUrl(url);
      if (fileUrl != null) {
        lineBreakpointHandler.getManager().setBreakpoint(breakpoint, new Location(fileUrl, line));
      }

      return;
    }

    VirtualFile file = position.getFile();
    // Subclasses that override filesOnlyInLocalFileSystem to true skip breakpoints in non-local
    // files entirely.
    if (filesOnlyInLocalFileSystem() && !file.isInLocalFileSystem()) {
      return;
    }

    // Validation only marks the breakpoint invalid and may notify; the breakpoint is still sent
    // afterwards.
    validateBreakpoint(breakpoint, file);
    List<Url> urls = finder.getRemoteUrls(file);
    List<Location> locations = SourceMapHelper.getRawLocations(this, urls, position);
    // With no source-mapped location the handler is told, then unless only mapped breakpoints are
    // wanted the IDE line is used with the first remote URL, which requires the URL list to be
    // non-empty.
    if (locations.isEmpty()) {
      lineBreakpointHandler.sourceMapNotFound(breakpoint);
      if (onlySourceMappedBreakpoints) {
        return;
      }

      int line = position.getLine();
      if (isInlineScriptAndHasAbsoluteOffset(file)) {
        PsiManager psiManager = PsiManager.getInstance(getSession().getProject());
        FileDocumentManager fileDocumentManager = FileDocumentManager.getInstance();
        AccessToken token = ReadAction.start();
        try {
          final PsiFile psiFile = psiManager.findFile(file);
          final Document document = fileDocumentManager.getDocument(file);
          // The line check keeps getLineStartOffset within the document's bounds.
          if (psiFile != null && document != null && document.getLineCount() > line) {
            XmlTag scriptTag = PsiTreeUtil.getParentOfType(psiFile.findElementAt(document.getLineStartOffset(position.getLine())), XmlTag.class);
            if (scriptTag != null && HtmlUtil.isScriptTag(scriptTag)) {
              line -= document.getLineNumber(scriptTag.getTextOffset());
            }
          }
        }
        finally {
          token.finish();
        }
      }

      locations = Collections.singletonList(new Location(urls.get(0), line));
    }

    // Only the first location is used even when source maps yield several.
    lineBreakpointHandler.getManager().setBreakpoint(breakpoint, locations.get(0));
  }

  /**
   * True only for HTML files when the connected browser is of the Chrome family and not named
   * Dartium, compared ignoring case; false with no browser.
   */
  protected boolean isInlineScriptAndHasAbsoluteOffset(@NotNull VirtualFile file) {
    WebBrowser browser = connection.getBrowser();
    return browser != null && HtmlUtil.isHtmlFile(file) && browser.getFamily() == BrowserFamily.CHROME &&
           !browser.getName().equalsIgnoreCase("Dartium");
  }

  public boolean filesOnlyInLocalFileSystem() {
    return false;
  }

  /**
   * Subclasses may override the conversion; a null result makes setBreakpointRequested skip the
   * breakpoint.
   */
  protected @Nullable Url getBreakpointFileUrl(@NotNull String ideaUrl) {
    return Urls.parseFromIdea(ideaUrl);
  }

  /**
   * A non-debuggable file gets the invalid icon and a missing-remote-URL message; the notification
   * fires only when the finder asks for it.
   */
  private void validateBreakpoint(XLineBreakpoint<?> breakpoint, VirtualFile file) {
    if (!isDebuggable(file)) {
      getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint,
                                                JSDebuggerBundle.message("error.message.remote.url.is.not.specified"));
      if (finder.showNonDebuggableFileNotification(file)) {
        remoteUrlMappingHelper.fireNonDebuggableFileNotification(file);
      }
    }
  }

  public @Nullable VirtualFile findFile(@NotNull HasUrl hasUrl) {
    return findFile(hasUrl.getUrl());
  }

  public @Nullable VirtualFile findFile(@NotNull Url url) {
    return finder.findFile(url, getSession().getProject());
  }

  public @Nullable SourceInfo getSourceInfo(@Nullable String functionName, @NotNull String scriptUrl, int line, int column) {
    return null;
  }

  /**
   * Without a source map the script's own file, or a remote file for its URL, is used with a line
   * passed through correctScriptLine; with one, the generated position is mapped and the source
   * file is searched by URL, local path, relative raw path and then URL again, finally by creating
   * a file from inline source content.
   */
  public final @Nullable SourceInfo getSourceInfo(@Nullable String functionName, @NotNull Script script, int line, int column) {
    SourceMap sourceMap = script.getSourceMap();
    if (sourceMap == null) {
      VirtualFile file = findFileOrCreateVm(script);
      if (file == null) {
        return null;
      }

      return createSourceInfo(functionName, file, correctScriptLine(file, script, line), column);
    }

    // A column of -1 is looked up as column 0.
    MappingEntry mapping = sourceMap.getMappings().get(line, column == -1 ? 0 : column);
    int sourceIndex = mapping == null ? -1 : mapping.getSource();
    if (sourceIndex == -1) {
      // No mapping, or a mapping without a source, reports the script itself at the unmapped line
      // and column.
      return createSourceInfo(functionName, findFileOrCreateVm(script), line, column);
    }

    Url source = sourceMap.getSourceResolver().getSource(mapping);
    VirtualFile file = source == null ? null : findFile(source);
    if (file == null) {
      String localFilePath = sourceMap.getSourceResolver().getLocalFilePath(mapping);
      if (localFilePath != null) {
        file = LocalFileFinder.findFile(localFilePath);
      }
      else {
        String rawSource = sourceMap.getSourceResolver().getRawSource(mapping);
        // A raw source such as "./a.ts" is resolved against the directory of the script's own
        // file.
        if (!StringUtil.isEmpty(rawSource) && rawSource.charAt(0) == '.') {
          VirtualFile scriptFile = findFile(script);
          if (scriptFile != null) {
            file = scriptFile.getParent().findFileByRelativePath(rawSource);
          }
        }
        else if (source != null) {
          // Last lookup tries the virtual file manager with the source URL's external form.
          file = VirtualFileManager.getInstance().findFileByUrl(source.toExternalForm());
        }
      }

      if (file == null) {
        String sourceContent = sourceMap.getSourceResolver().getSourceContent(mapping);
        if (sourceContent == null) {
          // With no file and no embedded content, the result falls back to the script's remote
          // file at the generated, unmapped line and column.
          LOG.warn("Cannot find source file " + source + ", script " + script.getUrl());
          file = Scripts.findRemoteFile(script, script.getUrl());
          return file == null ? null : createSourceInfo(functionName, file, line, column);
        }
        else {
          // Embedded content is tied to the mapping's source index when the file is created.
          assert source != null;
          // inline source map
          file = Scripts.createFile(source, script, sourceContent, mapping.getSource());
        }
      }
    }

    // The mapping's name is preferred over the caller's function name, and the position uses the
    // mapped source line and column.
    return createSourceInfo(ObjectUtils.chooseNotNull(mapping.getName(), functionName), file, mapping.getSourceLine(), mapping.getSourceColumn());
  }

  /**
   * Hook for subclasses; by default the line is returned unchanged.
   */
  protected int correctScriptLine(@NotNull VirtualFile file, @NotNull Script script, int line) {
    return line;
  }

  /**
   * Prefers a project file and falls back to a remote file object built for the script's URL.
   */
  private @Nullable VirtualFile findFileOrCreateVm(@NotNull Script script) {
    VirtualFile file = findFile(script);
    return file == null ? Scripts.findRemoteFile(script, script.getUrl()) : file;
  }

  @SuppressWarnings("MethodMayBeStatic")
  public SourceInfo createSourceInfo(@Nullable String functionName, @Nullable VirtualFile file, int sourceLine, int sourceColumn) {
    // The function name is normalized before the position and column are wrapped into the source
    // info.
    return SourceInfo.create(normalizeMemberName(functionName), XDebuggerUtil.getInstance().createPosition(file, sourceLine), sourceColumn);
  }

  @Contract("null -> null; !null -> !null")
  public String normalizeMemberName(@Nullable String name) {
    // Only the exact name "(anonymous function)" becomes an empty string; null stays null and
    // other names pass through, as the contract states.
    return "(anonymous function)".equals(name) ? "" : name;
  }

  /**
   * When the finder finds nothing, the virtual file manager is asked for the URL's external form.
   */
  public @Nullable VirtualFile findFileOrAny(@NotNull Url url) {
    VirtualFile file = findFile(url);
    return file == null ? VirtualFileManager.getInstance().findFileByUrl(url.toExternalForm()) : file;
  }

  /**
   * Flag is only stored and read here; nothing in this class acts on it.
   */
  public boolean isElementsInspectorEnabled() {
    return elementsInspectorEnabled;
  }

  public void setElementsInspectorEnabled(boolean elementsInspectorEnabled) {
    this.elementsInspectorEnabled = elementsInspectorEnabled;
  }

  /**
   * Default offers no reload task; subclasses may return one.
   */
  public @Nullable Runnable createPageReloadTask() {
    return null;
  }

  /**
   * Empty hook for subclasses to react when the console is cleared.
   */
  public void consoleCleared() {
  }
}
