/*
 * Drives a TypeScript language service process through a command queue and turns its JSON answers
 * into editor errors, completion entries and compile results. Most requests push the current open
 * and unsaved contents with an update command before the request itself. Compile requests first
 * reload the files recorded as changed on disk. The queue's server state holds the compile queue,
 * the project-errors queue, event trackers and config diagnostics. The ready message from the
 * service fills the list of error codes that have quick fixes, and getFixes reads that list later.
 */
package com.intellij.lang.typescript.compiler.languageService;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.ide.util.scopeChooser.ScopeChooserUtils;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.ecmascript6.TypeScriptAnnotatorCheckerProvider;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.integration.JSAnnotationError;
import com.intellij.lang.javascript.service.JSFileHighlightingInfo;
import com.intellij.lang.javascript.service.JSHighlightingInfoBuilder;
import com.intellij.lang.javascript.service.JSLanguageServiceAnnotationResult;
import com.intellij.lang.javascript.service.JSLanguageServiceCacheableCommand;
import com.intellij.lang.javascript.service.JSLanguageServiceCacheableCommandProcessor;
import com.intellij.lang.javascript.service.JSLanguageServiceCommandProcessor;
import com.intellij.lang.javascript.service.JSLanguageServiceQueue;
import com.intellij.lang.javascript.service.JSLanguageServiceQueueImpl;
import com.intellij.lang.javascript.service.JSLanguageServiceResultContainer;
import com.intellij.lang.javascript.service.JSLanguageServiceToolWindowInfoReporter;
import com.intellij.lang.javascript.service.JSLanguageServiceUpdateContext;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceProtocol;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceSimpleCommand;
import com.intellij.lang.javascript.service.ui.JSLanguageServiceToolWindowManager;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerConfigUtil;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerService;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.lang.typescript.compiler.TypeScriptLanguageServiceAnnotatorCheckerProvider;
import com.intellij.lang.typescript.compiler.TypeScriptToolWindowProvider;
import com.intellij.lang.typescript.compiler.languageService.codeFixes.TypeScriptLanguageServiceFixSet;
import com.intellij.lang.typescript.compiler.languageService.protocol.TypeScriptLanguageServiceCacheImpl;
import com.intellij.lang.typescript.compiler.languageService.protocol.TypeScriptServiceStandardOutputProtocol;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.CompletionDetailsRequest;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.SemanticDiagnosticsSyncRequest;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.SyntacticDiagnosticsSyncRequest;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCloseEditorCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCommandSetRequest;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompileCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompileFileArgs;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompletionsCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompletionsRequestArgs;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileObject;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileWithConfigArgs;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetProjectErrCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptLanguageServiceUpdateCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptOpenEditorCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptReloadFileCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptReloadProjectsCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptServiceCommandClean;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptCompletionResponse;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptDiagnosticsResponse;
import com.intellij.lang.typescript.compiler.ui.TypeScriptServerServiceSettings;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfig;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigService;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigUtil;
import com.intellij.lang.typescript.tsconfig.TypeScriptFileImportsImpl;
import com.intellij.lang.typescript.tsconfig.graph.TypeScriptImportGraph;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Consumer;
import com.intellij.util.ThreeState;
import com.intellij.util.containers.ConcurrentList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.update.Update;
import com.intellij.xml.util.XmlStringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most entry points return null or do nothing when no live queue exists, so callers must handle a
 * missing future. The queue is created lazily through createLanguageServiceQueue.
 */
public class TypeScriptServerServiceImpl extends TypeScriptCompilerService {
  /**
   * JSON key that holds the payload of every answer parsed in this class.
   */
  public static final String BODY_FIELD = "body";
  /**
   * Key of the array listing files a compile emitted; those files are refreshed in the virtual
   * file system so the IDE sees the output.
   */
  public static final String GENERATED_FILES_FIELD = "generatedFiles";
  /**
   * Key of the array listing the files a compile processed; they are passed on in the result
   * container.
   */
  public static final String PROCESSED_FILES_FIELD = "processedFiles";
  /**
   * Sentinel for an error code that cannot carry a fix: ready-message entries that fail to parse
   * become this value, and getFixes returns nothing for results carrying it.
   */
  public static final int NO_FIX_CODE = -1;
  /**
   * Key inside the body of a config diagnostics answer that holds the diagnostics array.
   */
  public static final String DIAGNOSTICS_FIELD = "diagnostics";
  /**
   * Replaced as a whole array by the ready consumer and never changed in place, so readers copy
   * the reference once and use that snapshot. It stays empty until the service sends
   * supportedErrorCodes, and until then no fixes are offered.
   */
  protected volatile int[] myErrorCodeFixes = {};
  @NotNull
  protected final TypeScriptCompilerSettings mySettings;
  @NotNull
  private final Condition<VirtualFile> myFileFilter;

  @NotNull
  private final JSLanguageServiceCommandProcessor<List<TypeScriptCompletionResponse.CompletionEntryDetail>> myCompletionDefaultProcessor =
    (serviceObject, answer) -> {
      JsonObject element = answer.getElement();
      try {
        final TypeScriptCompletionResponse response =
          JSLanguageServiceQueueImpl.GSON.fromJson(element, TypeScriptCompletionResponse.class);
        if (response == null || response.body == null) return ContainerUtil.emptyList();
        // Copies the body into a new list so the caller gets a list it can change.
        return ContainerUtil.newArrayList(response.body);
      }
      catch (Exception e) {
        JSLanguageServiceQueue.LOGGER.error(e.getMessage(), e);
        return ContainerUtil.emptyList();
      }
    };

  public TypeScriptServerServiceImpl(@NotNull Project project, @NotNull TypeScriptCompilerSettings settings) {
    // Public entry point that uses "Console" as the console id.
    this(project, settings, "Console");
  }

  protected TypeScriptServerServiceImpl(@NotNull Project project,
                                        @NotNull TypeScriptCompilerSettings settings,
                                        @NotNull String consoleId) {
    super(project, consoleId);
    mySettings = settings;

    // With no config service there is no way to read allowJs, so the filter falls back to
    // accepting TypeScript files only.
    final TypeScriptConfigService service = TypeScriptConfigService.Provider.get(project);
    // include js files from open project folders in case when "allowJs" options is enabled
    myFileFilter = service == null ? TypeScriptLanguageServiceUtil.ACCEPTABLE_TS_FILE : (VirtualFile file) -> {
      // Rejects files that fail the general validity check first; TypeScript files are then
      // accepted without any config lookup.
      if (!TypeScriptLanguageServiceUtil.IS_VALID_FILE_FOR_SERVICE.value(file)) return false;
      if (TypeScriptLanguageServiceUtil.ACCEPTABLE_TS_FILE.value(file)) return true;

      FileType fileType = file.getFileType();
      // Only JavaScript file types can get past this point, and only through a config that allows
      // JS.
      if (!DialectDetector.JAVASCRIPT_FILE_TYPES.contains(fileType)) return false;

      // Config lookup runs in a read action, and during dumb mode JavaScript files are rejected
      // outright.
      return ReadAction.compute(() -> {
        if (DumbService.isDumb(project)) return false;
        Collection<TypeScriptConfig> configFiles = service.getConfigFiles();
        if (configFiles.isEmpty()) return false;
        // Cheap early exit: if no config enables allowJs, the per-file nearest-parent search is
        // skipped. Otherwise the nearest parent config decides, so a JS file under a config
        // without allowJs is rejected even when some other config enables it.
        if (configFiles.stream().noneMatch(el -> el.allowJs())) return false;
        TypeScriptConfig config = TypeScriptConfigUtil.getNearestParentConfig(file, configFiles);
        return config != null && config.allowJs();
      });
    };
  }

  @Override
  public void sendCleanCommandToCompiler(@NotNull TypeScriptServiceCommandClean command) {
    if (!isServiceCreated()) {
      return;
    }
    final TypeScriptLanguageServiceQueueImpl process = getProcess();
    if (process == null) return;

    final String path = command.getCompilerId();
    if (StringUtil.isEmpty(path)) {
      sendCommand(new TypeScriptReloadProjectsCommand());
    }
    else {
      TypeScriptFileWithConfigArgs args = new TypeScriptFileWithConfigArgs();
      args.projectFileName = path;
      sendCommand(new TypeScriptReloadProjectsCommand(args));
    }

    process.resetCaches();
  }

  @Override
  protected void processVfsChangesForFiles(@NotNull List<VirtualFile> files) {
    if (!isEnabled()) return;

    if (isReCompileOnChanges()) {
      addToCompileQueueWithUpdate(files);
    }
    else {
      TypeScriptServerState serverState = getServerStateIfStarted();
      if (serverState != null) {
        files.forEach(el -> serverState.addFileToVfsQueue(el));
      }
    }
  }

  /**
   * The guard repeats the callers' checks because this method is also called from the open-editor
   * callback. An empty name list means nothing is compiled and no update task is queued.
   */
  private void addToCompileQueueWithUpdate(@NotNull List<VirtualFile> files) {
    if (!isReCompileOnChanges() || !isEnabled()) return;
    List<String> fileNames = getFileNames(files);
    if (fileNames.isEmpty()) return;

    TypeScriptServerState serverState = getServerStateIfStarted();
    if (serverState != null) {
      // Every TypeScriptCompileUpdater equals every other, so these Update objects all share one
      // identity. The task is created with priority 10, while the per-file compile tasks below use
      // Update's default priority.
      serverState.addToCompileQueue(new Update(new TypeScriptCompileUpdater(), 10) {
        @Override
        public void run() {
          // The task runs later, so the service may be gone by then. A fresh update context is
          // built at run time so the latest open and unsaved contents reach the server before the
          // compiles.
          if (isServiceCreated()) {
            JSLanguageServiceUpdateContext context =
              ReadAction.compute(() -> JSHighlightingInfoBuilder.createUpdateContext(myProject, getAcceptableFilesFilter()));
            update(context);
          }
        }
      });
    }
    addToCompileQueue(fileNames);
  }

  /**
   * Identity object with no state: equality and hash depend only on the runtime class, so any two
   * instances compare equal.
   */
  private static class TypeScriptCompileUpdater {

    @Override
    public int hashCode() {
      return getClass().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
      return obj != null && getClass().equals(obj.getClass());
    }
  }

  @Override
  @Nullable
  protected TypeScriptLanguageServiceQueueImpl getProcess() {
    // Narrows the inherited queue. The cast holds because createLanguageServiceQueue here builds a
    // TypeScriptLanguageServiceQueueImpl; a subclass that returns another queue type from the
    // super call would make this throw.
    return (TypeScriptLanguageServiceQueueImpl)super.getProcess();
  }

  @NotNull
  private List<String> getFileNames(@NotNull List<VirtualFile> files) {
    GlobalSearchScope scope = getScope();

    return ContainerUtil.mapNotNull(files, el -> {
      if (!el.isInLocalFileSystem() || !el.isValid() || !scope.accept(el) ||
          el.getUserData(JSLanguageServiceQueue.GENERATED_FILE_MARKER) != null) {
        return null;
      }
      return TypeScriptCompilerConfigUtil.normalizeNameAndPath(el);
    });
  }

  @Override
  public Future<List<TypeScriptCompletionResponse.CompletionEntryDetail>> updateAndGetCompletionItems(@NotNull VirtualFile virtualFile,
                                                                                                      @NotNull PsiFile file,
                                                                                                      @NotNull Document document,
                                                                                                      int positionInFileOffset) {
    ApplicationManager.getApplication().assertReadAccessAllowed();
    JSLanguageServiceQueue process = getProcess();
    if (process == null) return null;

    JSLanguageServiceUpdateContext context = JSHighlightingInfoBuilder.createUpdateContext(file.getProject(), getAcceptableFilesFilter());
    TypeScriptCompletionsRequestArgs args = new TypeScriptCompletionsRequestArgs();
    // Turns the document offset into the position fields of the request arguments.
    TypeScriptLanguageServiceUtil.fillFilePosition(args, virtualFile, document, positionInFileOffset);
    // Hook for subclasses; the default ignores the file arguments and wraps only the args.
    JSLanguageServiceSimpleCommand completionCommand = createCompletionCommand(args, virtualFile, file);
    update(context);

    JSLanguageServiceCommandProcessor<List<TypeScriptCompletionResponse.CompletionEntryDetail>> completionProcessor =
      createCompletionProcessor();
    return process.execute(completionCommand, completionProcessor);
  }

  @Override
  @Nullable
  public Future<List<TypeScriptCompletionResponse.CompletionEntryDetail>> getDetailedCompletionItems(
    @NotNull VirtualFile virtualFile,
    @NotNull List<TypeScriptCompletionResponse.CompletionEntryDetail> items,
    @NotNull Document document,
    int positionInFileOffset) {
    ApplicationManager.getApplication().assertReadAccessAllowed();

    JSLanguageServiceQueue process = getProcess();
    if (process == null) return null;

    List<String> names = items.stream().map(el -> el.name).collect(Collectors.toList());
    CompletionDetailsRequest request = new CompletionDetailsRequest(names);
    TypeScriptLanguageServiceUtil.fillFilePosition(request.arguments, virtualFile, document, positionInFileOffset);
    JSLanguageServiceCommandProcessor<List<TypeScriptCompletionResponse.CompletionEntryDetail>> completionProcessor =
      createCompletionProcessor();

    return process.execute(request, completionProcessor);
  }

  @Nullable
  @Override
  public TypeScriptServerServiceSettings getServiceSettings() {
    // Returns null, so this implementation offers no service settings.
    return null;
  }

  @NotNull
  protected JSLanguageServiceCommandProcessor<List<TypeScriptCompletionResponse.CompletionEntryDetail>> createCompletionProcessor() {
    // Override point for subclasses whose completion answers have a different shape.
    return myCompletionDefaultProcessor;
  }

  @NotNull
  protected JSLanguageServiceSimpleCommand createCompletionCommand(@NotNull TypeScriptCompletionsRequestArgs args,
                                                                   @NotNull VirtualFile virtualFile,
                                                                   @NotNull PsiFile file) {
    // Default completion request built only from the position arguments; virtualFile and file are
    // unused here.
    return new TypeScriptCompletionsCommand(args);
  }

  @Override
  @Nullable
  public Future<Boolean> update(@NotNull JSLanguageServiceUpdateContext context) {
    // updateImpl returns null on every path, so this future is null even when the update was sent.
    return updateImpl(context);
  }

  @Override
  @Nullable
  public Future<JSLanguageServiceResultContainer> compileFileAndGetErrors(@NotNull VirtualFile file) {
    // Returns null when there is no valid queue, the file has no canonical path, the file is a
    // definition file, or the file is not an acceptable TypeScript file. Otherwise it reloads
    // files changed on disk and then runs a forced compile that includes errors.
    TypeScriptLanguageServiceQueueImpl process = getProcess();
    if (process == null || !checkState(process)) return null;
    String path = file.getCanonicalPath();
    if (path == null || TypeScriptUtil.isDefinitionFile(path) || !TypeScriptLanguageServiceUtil.ACCEPTABLE_TS_FILE.value(file)) return null;
    setUpdateForVfsChangedFiles(process);
    TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
    args.includeErrors = true;
    args.force = true;
    args.file = TypeScriptCompilerConfigUtil.normalizeNameAndPath(file);
    setMacroParamsIfNeed(args, file);
    final TypeScriptCompileCommand command = new TypeScriptCompileCommand(args);
    return process.execute(command, createCompileResultProcessor());
  }

  /**
   * Each recorded file gets a non-blocking reload command, so the reloads are queued ahead of the
   * compile command sent by the caller. The set is read here but not cleared.
   */
  private static void setUpdateForVfsChangedFiles(@NotNull TypeScriptLanguageServiceQueueImpl process) {
    // calls update for vfs changed files before execution compile command
    final TypeScriptServerState state = process.getServerState();
    final Set<VirtualFile> files = state.getVfsChangedFiles();
    if (files.isEmpty()) return;

    // force changes for compile command
    files.forEach(el -> process.executeNoBlocking(new TypeScriptReloadFileCommand(el), null));
  }

  @Override
  @Nullable
  public Future<JSLanguageServiceResultContainer> compileConfigProjectAndGetErrors(@NotNull TypeScriptConfig config) {
    TypeScriptLanguageServiceQueueImpl process = getProcess();
    if (process == null || !checkState(process)) return null;

    setUpdateForVfsChangedFiles(process);

    TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
    args.includeErrors = true;
    args.force = true;
    args.projectFileName = TypeScriptCompilerConfigUtil.normalizeNameAndPath(config.getConfigFile());
    final TypeScriptCompileCommand command = new TypeScriptCompileCommand(args);
    return process.execute(command, createCompileResultProcessor());
  }

  @Override
  public void closeLastEditor(@NotNull final VirtualFile file) {
    if (!TypeScriptLanguageServiceUtil.checkProject(myProject)) {
      return;
    }
    if (!TypeScriptLanguageServiceUtil.isServiceEnabled(myProject) || !isServiceCreated()) {
      return;
    }
    if (mySettings.useMainFile()) {
      VirtualFile mainFile = getMainFile();
      if (file.equals(mainFile)) return;
    }
    final String normalizeNameAndPath = TypeScriptCompilerConfigUtil.normalizeNameAndPath(file);
    TypeScriptFileObject arguments = new TypeScriptFileObject();
    final TypeScriptCloseEditorCommand command = new TypeScriptCloseEditorCommand(arguments, file);
    arguments.file = normalizeNameAndPath;
    sendCommand(command);
  }

  @Override
  @NotNull
  public Collection<? extends IntentionAction> getFixes(@NotNull PsiFile file, @NotNull JSAnnotationError result) {
    if (!(result instanceof TypeScriptLanguageServiceAnnotationResult)) {
      return ContainerUtil.emptyList();
    }
    final int code = ((TypeScriptLanguageServiceAnnotationResult)result).getErrorCode();
    if (code == NO_FIX_CODE) {
      return ContainerUtil.emptyList();
    }
    final int[] codes = myErrorCodeFixes;
    if (codes.length <= 0 || Arrays.stream(codes).noneMatch(el -> el == code) || file.getVirtualFile() == null) {
      return ContainerUtil.emptyList();
    }
    final TypeScriptLanguageServiceFixSet set =
      new TypeScriptLanguageServiceFixSet(file.getProject(), this, file.getVirtualFile(), (TypeScriptLanguageServiceAnnotationResult)result);
    return set.getFixes();
  }

  @Override
  public void openEditor(@NotNull final VirtualFile file) {
    if (!TypeScriptLanguageServiceUtil.checkProject(myProject)) {
      return;
    }
    if (!TypeScriptLanguageServiceUtil.isServiceEnabled(myProject) || !isServiceCreated()) {
      return;
    }
    final TypeScriptOpenEditorCommand command = createOpenEditorCommand(file);
    JSLanguageServiceQueue process = getProcess();
    if (process == null) return;
    process.executeNoBlocking(command, null, serviceObject -> {
      addToCompileQueueWithUpdate(Collections.singletonList(file));
    });
  }

  @Override
  public boolean checkCanUseService() {
    // Blocked when the process is known to be unable to start. Otherwise usable with
    // recompile-on-changes, or while failures are below the alive-check limit. Example: limit 3,
    // three failures and no recompile-on-changes gives false.
    return getCanStartProcessState() != ThreeState.NO && (mySettings.isRecompileOnChanges() || myFailCount.get() < getAliveCheckCount());
  }

  @Override
  public JSLanguageServiceQueue getLSProcess() {
    return super.getLSProcess();
  }

  @Override
  @Nullable
  public Future<List<JSAnnotationError>> highlight(@NotNull PsiFile file, @NotNull JSFileHighlightingInfo info) {
    ApplicationManager.getApplication().assertReadAccessAllowed();
    //check changed and unsaved configs
    final Collection<VirtualFile> configs = getChangedConfigs();
    if (configs != null && !configs.isEmpty()) {
      saveChangedConfigsAndRestartHighlighting(file, configs);
      return null;
    }

    return updateFilesAndGetErrors(info);
  }

  @Override
  public boolean canHighlight(@NotNull PsiFile file) {
    DialectOptionHolder holder = DialectDetector.dialectOfElement(file);
    if (holder == null || (!holder.isTypeScript && !holder.isJavaScript() && !holder.isECMA6)) return false;
    final TypeScriptAnnotatorCheckerProvider provider = TypeScriptAnnotatorCheckerProvider.getCheckerProvider(file);
    if (!(provider instanceof TypeScriptLanguageServiceAnnotatorCheckerProvider)) return false;
    if (holder.isTypeScript) return true;
    TypeScriptConfig config = TypeScriptConfigUtil.getConfigForPsiFile(file);
    return config != null && config.allowJs();
  }

  @NotNull
  @Override
  public Condition<VirtualFile> getAcceptableFilesFilter() {
    return myFileFilter;
  }

  @Override
  @Nullable
  protected JSLanguageServiceQueue createLanguageServiceQueue() {
    ApplicationManager.getApplication().assertReadAccessAllowed();
    final String interpreter = TypeScriptLanguageServiceUtil.getNodeInterpreterPath(myProject);
    final boolean hasInterpreter = !StringUtil.isEmptyOrSpaces(interpreter);
    final ThreeState prevValue = getCanStartProcessState();
    setCanStartProcessState(ThreeState.fromBoolean(hasInterpreter));
    if (!hasInterpreter) {
      showInterpreterError(prevValue);
      return null;
    }
    final Ref<JSLanguageServiceQueue> serviceRef = Ref.create();
    final Condition<Object> expiredConditionForReadyConsumer = el -> {
      final JSLanguageServiceQueue service = serviceRef.get();
      if (service == null) return false;
      return !service.isValid();
    };

    final Consumer<JsonObject> readyConsumer = createReadyConsumer(expiredConditionForReadyConsumer);
    final JSLanguageServiceProtocol protocol = createProtocol(readyConsumer);
    if (protocol == null) return null;
    // The tool window reporter is made active only for the first start, with no failures so far;
    // later restarts report without activating it.
    final boolean setActive = myFailCount.get() == 0;
    JSLanguageServiceQueue.ServiceInfoReporter errorReporter =
      myToolWindowManager != null
      ? new JSLanguageServiceToolWindowInfoReporter(myProject, getProcessName(), myToolWindowManager, setActive)
      : myDefaultReporter;
    final JSLanguageServiceQueue service =
      new TypeScriptLanguageServiceQueueImpl(myProject, protocol, myProcessConnector, errorReporter,
                                             new TypeScriptLanguageServiceCacheImpl());
    serviceRef.set(service);

    // Sends the initial open state to the new queue before it is returned.
    final Consumer<JSLanguageServiceQueue> initializer = getInitializedCallback();
    initializer.consume(service);

    return service;
  }

  @NotNull
  private Consumer<JsonObject> createReadyConsumer(Condition<Object> expiredCondition) {
    final Consumer<JsonObject> consumer = el -> {
      try {
        final JsonObject message = el.getAsJsonObject("message");
        if (message == null) {
          JSLanguageServiceQueue.LOGGER.error("No ready message");
          return;
        }
        final JsonPrimitive version = message.getAsJsonPrimitive("version");
        final String versionAsString = TypeScriptLanguageServiceUtil.getNormalizedVersionString(version.getAsString());
        if (myToolWindowManager != null) {
          ApplicationManager.getApplication().invokeLater(() -> myToolWindowManager.setName(versionAsString), expiredCondition);
        }
        final JsonElement codes = message.get("supportedErrorCodes");
        if (codes == null || !codes.isJsonArray()) return;
        final JsonArray array = codes.getAsJsonArray();
        final int[] result = new int[array.size()];
        int i = 0;
        for (JsonElement element : array) {
          if (!element.isJsonPrimitive()) {
            result[i++] = NO_FIX_CODE;
            continue;
          }
          final JsonPrimitive primitive = element.getAsJsonPrimitive();
          try {
            // Numbers and numeric strings are both accepted. Any other primitive, or a string that
            // fails Integer.valueOf, becomes NO_FIX_CODE instead of failing the whole list.
            if (primitive.isNumber()) {
              result[i] = primitive.getAsInt();
            }
            else if (primitive.isString()) {
              result[i] = Integer.valueOf(primitive.getAsString());
            }
            else {
              result[i] = NO_FIX_CODE;
            }
          }
          catch (Exception e) {
            result[i] = NO_FIX_CODE;
          }
          i++;
        }
        myErrorCodeFixes = result;
      }
      catch (Exception e) {
        // Any failure while reading the message is logged, and the earlier code list is left
        // untouched.
        JSLanguageServiceQueue.LOGGER.error(e.getMessage(), e);
      }
    };
    return consumer;
  }

  @Nullable
  protected JSLanguageServiceProtocol createProtocol(Consumer<?> readyConsumer) {
    ApplicationManager.getApplication().assertReadAccessAllowed();
    return new TypeScriptServiceStandardOutputProtocol(myProject, mySettings, readyConsumer, createEventConsumer());
  }

  @NotNull
  protected Consumer<JSLanguageServiceAnswer> createEventConsumer() {
    final Consumer<JSLanguageServiceAnswer> consumer = el -> {
      final TypeScriptServerState serverState = getServerStateIfStarted();
      if (serverState == null) return;
      serverState.processEvent(el);
    };
    return consumer;
  }

  @Override
  @Nullable
  protected JSLanguageServiceToolWindowManager createToolWindow(Project project) {
    // No tool window in unit tests, so reporting falls back to the default reporter.
    if (ApplicationManager.getApplication().isUnitTestMode()) return null;
    return TypeScriptToolWindowProvider.getToolWindow(project);
  }

  @Override
  protected boolean needInitToolWindow() {
    // The tool window is set up only while the service is enabled for a real, open project.
    return isEnabled();
  }

  @NotNull
  protected Consumer<JSLanguageServiceQueue> getInitializedCallback() {
    final Consumer<JSLanguageServiceQueue> consumer = obj -> {
      ReadAction.run(() -> sendInitialState(obj));
    };
    return consumer;
  }

  /**
   * Opens the main file first, in main-file mode, and then every open file that passes the filter.
   * When a file's open command is answered, highlighting for that file restarts so it can use the
   * service. The callback re-checks the queue, the file and the project, because it runs after
   * those may have gone away.
   */
  protected void sendInitialState(@NotNull final JSLanguageServiceQueue service) {
    ArrayList<VirtualFile> toProcess = ContainerUtil.newArrayList();
    VirtualFile mainFile = isMainFileContext() ? getMainFile() : null;
    if (mainFile != null) {
      toProcess.add(mainFile);
    }
    toProcess.addAll(JSHighlightingInfoBuilder.getFilteredOpenedFiles(myProject, getAcceptableFilesFilter()).keySet());
    if (toProcess.isEmpty()) return;
    for (VirtualFile vFile : toProcess) {
      TypeScriptOpenEditorCommand command = createOpenEditorCommand(vFile);
      service.executeNoBlocking(command, null, serviceObject -> {
        ReadAction.run(() -> {
          if (!service.isValid()) return;
          if (!vFile.isValid() || myProject.isDisposed()) return;
          PsiFile file = PsiManager.getInstance(myProject).findFile(vFile);
          if (file == null) return;
          DaemonCodeAnalyzer.getInstance(myProject).restart(file);
        });
      });
    }
  }

  @Nullable
  private static Collection<VirtualFile> getChangedConfigs() {
    ApplicationManager.getApplication().assertReadAccessAllowed();
    final FileDocumentManager manager = FileDocumentManager.getInstance();
    Collection<VirtualFile> changedConfigs = null;
    for (Document document : manager.getUnsavedDocuments()) {
      VirtualFile docFile = manager.getFile(document);
      if (docFile == null || !TypeScriptCompilerConfigUtil.isConfig(docFile, docFile.getFileType())) {
        continue;
      }
      if (changedConfigs == null) {
        changedConfigs = ContainerUtil.newSmartList();
      }
      changedConfigs.add(docFile);
    }
    return changedConfigs;
  }

  /**
   * Runs later on the EDT and is dropped if the project is disposed first. Each config is saved
   * and then highlighting restarts for the file that triggered the check.
   */
  private void saveChangedConfigsAndRestartHighlighting(@NotNull final PsiFile file, @NotNull final Collection<VirtualFile> configs) {
    ApplicationManager.getApplication().invokeLater(() -> {
      for (VirtualFile config : configs) {
        Document document = FileDocumentManager.getInstance().getDocument(config);
        if (document != null) {
          FileDocumentManager.getInstance().saveDocument(document);
        }
      }
      DaemonCodeAnalyzer.getInstance(myProject).restart(file);
    }, myProject.getDisposed());
  }

  private boolean isEnabled() {
    // Disabled for the default project, disposed projects, and when the settings turn the service
    // off.
    return !myProject.isDefault() && !myProject.isDisposed() && mySettings.useService();
  }

  @Nullable
  public TypeScriptServerState getServerStateIfStarted() {
    if (!isServiceCreated()) return null;
    final TypeScriptLanguageServiceQueueImpl process = getProcess();
    if (!checkState(process)) return null;
    return process.getServerState();
  }

  @Override
  public void flushCompileQueue() {
    TypeScriptServerState serverState = getServerStateIfStarted();
    if (serverState != null) {
      serverState.flushCompileQueue();
    }
  }

  private void flushProjectErrorsQueue() {
    TypeScriptServerState serverState = getServerStateIfStarted();
    if (serverState != null) {
      serverState.flushProjectErrorsQueue();
    }
  }

  /**
   * Compile queue first, then project errors.
   */
  public void flushQueues() {
    flushCompileQueue();
    flushProjectErrorsQueue();
  }

  @NotNull
  private static TypeScriptOpenEditorCommand createOpenEditorCommand(@NotNull VirtualFile file) {
    ApplicationManager.getApplication().assertReadAccessAllowed();
    final FileDocumentManager instance = FileDocumentManager.getInstance();
    Document document = instance.getDocument(file);
    if (document == null) {
      try {
        final String content = StringUtil.convertLineSeparators(VfsUtilCore.loadText(file));
        int lineCount = StringUtil.countNewLines(content) + 1;
        long contentLength = content.length();
        final int index = content.lastIndexOf('\n');
        final TypeScriptOpenEditorCommand command =
          new TypeScriptOpenEditorCommand(file, -1, contentLength, lineCount, (index == -1 ? 0 : index + 1), null);
        return command;
      }
      catch (IOException e) {
        throw new RuntimeException(e.getMessage(), e);
      }
    }
    // With a document the text is sent only when it is unsaved; otherwise content is null. An
    // empty line count gives a last-line start of 0 instead of asking for line -1.
    final int lineCount = document.getLineCount();
    final long contentLength = document.getTextLength();
    final String content = instance.isDocumentUnsaved(document) ? document.getText() : null;
    final int lastLineStartOffset = lineCount == 0 ? 0 : document.getLineStartOffset(lineCount - 1);
    TypeScriptOpenEditorCommand command =
      new TypeScriptOpenEditorCommand(file, -1, contentLength, lineCount, lastLineStartOffset, content);
    return command;
  }

  @NotNull
  private JSLanguageServiceCommandProcessor<JSLanguageServiceResultContainer> createCompileResultProcessor() {
    JSLanguageServiceCommandProcessor<JSLanguageServiceResultContainer> processor = (serviceObject, answer) -> {
      final JsonObject element = answer.getElement();
      final JsonElement body = element.get(BODY_FIELD);
      if (body == null || !body.isJsonObject()) return null;
      final JsonObject bodyObject = body.getAsJsonObject();
      final List<String> emittedFiles = bodyObject.has(GENERATED_FILES_FIELD) ? TypeScriptCompilerConfigUtil
        .jsonArrayToStringArray(bodyObject.getAsJsonArray(GENERATED_FILES_FIELD)) : ContainerUtil.emptyList();
      if (!emittedFiles.isEmpty()) {
        TypeScriptCompilerConfigUtil.refreshFiles(myProject, emittedFiles);
      }
      List<String> processedFiles = bodyObject.has(PROCESSED_FILES_FIELD) ? TypeScriptCompilerConfigUtil
        .jsonArrayToStringArray(bodyObject.getAsJsonArray(PROCESSED_FILES_FIELD)) : ContainerUtil.emptyList();
      final List<JSAnnotationError> results = parseAnnotationResult(bodyObject);
      return new JSLanguageServiceResultContainer(results, processedFiles, emittedFiles);
    };
    return processor;
  }

  @Nullable
  private Future<List<JSAnnotationError>> updateFilesAndGetErrors(@NotNull JSFileHighlightingInfo info) {
    TypeScriptLanguageServiceQueueImpl process = getProcess();
    if (process == null) return null;

    updateImpl(info.updateContext);
    VirtualFile file = info.file;
    final String path = TypeScriptCompilerConfigUtil.normalizeNameAndPath(file);
    if (path == null) return null;
    Collection<JSLanguageServiceCacheableCommand> commands = createGetErrCommand(file, path);
    if (commands.isEmpty()) return null;

    List<CompletableFuture<List<JSAnnotationError>>> futures = ContainerUtil.newArrayList();
    for (JSLanguageServiceCacheableCommand command : commands) {
      CompletableFuture<List<JSAnnotationError>> result = process.executeWithCache(command, new JSLanguageServiceCacheableCommandProcessor<List<JSAnnotationError>>() {
        @Override
        public List<JSAnnotationError> process(@NotNull JSLanguageServiceCacheableCommand command, @NotNull JSLanguageServiceObject object, @NotNull JSLanguageServiceAnswer answer) {
          // A fresh answer is parsed against this file's path; a cached answer is returned as
          // stored.
          return parseGetErrorResult(answer, path);
        }

        @NotNull
        @Override
        public List<JSAnnotationError> processFromCache(@NotNull JSLanguageServiceCacheableCommand command, @NotNull List<JSAnnotationError> result) {
          return result;
        }
      });
      if (result == null) continue;
      futures.add(result);
    }

    String config = getConfigForFile(file);
    // allOf has completed at this point, so getNow reads finished values. With no futures at all
    // the result holds only the global errors.
    Future<List<JSAnnotationError>> result = CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).thenApply(el -> {
      final Collection<JSAnnotationError> annotations =
        ContainerUtil.newLinkedHashSet(futures.stream()
                                         .flatMap(future -> future.getNow(ContainerUtil.emptyList()).stream())
                                         .collect(Collectors.toList()));
      appendGlobalErrors(process, config, annotations, file);
      final List<JSAnnotationError> list = ContainerUtil.newArrayList(annotations);
      if (!mySettings.isShowAllProjectErrors() && checkState(process)) {
        updateErrorsForCurrentSelectedEditor(file, list);
      }
      return list;
    });
    // In show-all-errors mode the project-wide check is queued as well; its results reach the
    // error log through updateProjectErrors instead.
    if (mySettings.isShowAllProjectErrors()) {
      queueProjectErrorsTask(process, createProjectCommand(file, path), file);
    }
    return result;
  }

  @NotNull
  protected List<JSAnnotationError> parseGetErrorResult(@NotNull JSLanguageServiceAnswer answer, String path) {
    final JsonObject element = answer.getElement();
    final JsonElement bodyProperty = element.get(BODY_FIELD);
    if (bodyProperty == null) return ContainerUtil.emptyList();
    if (bodyProperty.isJsonArray()) {
      final TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnostics[] diagnostics =
        JSLanguageServiceQueueImpl.GSON.fromJson(bodyProperty, TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnostics[].class);
      return parseDiagnosticsForFile(path, diagnostics);
    }
    else {
      return parseAnnotationResult(bodyProperty);
    }
  }

  @NotNull
  protected JSLanguageServiceCommand createProjectCommand(@NotNull VirtualFile file, @NotNull String path) {
    return new TypeScriptGetProjectErrCommand(path);
  }

  @Nullable
  private Future<Boolean> updateImpl(@NotNull JSLanguageServiceUpdateContext context) {
    TypeScriptLanguageServiceUpdateCommand command = getUpdateFilesCommand(context);
    JSLanguageServiceQueue process = getProcess();
    if (process == null) return null;
    process.executeNoBlocking(command, null, obj -> {
      final JSLanguageServiceObject serviceObject = obj;
      if (!isReCompileOnChanges() || !isEnabled()) return;
      final List<VirtualFile> files = getFilesToCompileFromServiceObject(serviceObject);
      addToCompileQueueWithUpdate(files);
    });
    return null;
  }

  @NotNull
  private static List<VirtualFile> getFilesToCompileFromServiceObject(@NotNull JSLanguageServiceObject object) {
    if (object instanceof TypeScriptFileObject) {
      final String file = ((TypeScriptFileObject)object).file;
      return ContainerUtil.createMaybeSingletonList(LocalFileSystem.getInstance().findFileByPath(file));
    }
    else if (object instanceof TypeScriptCommandSetRequest) {
      ArrayList<VirtualFile> result = ContainerUtil.newArrayList();
      ((TypeScriptCommandSetRequest)object).nestedRequests.forEach((obj, command) -> {
        result.addAll(getFilesToCompileFromServiceObject(obj));
      });
      return result;
    }
    else {
      return ContainerUtil.emptyList();
    }
  }

  @NotNull
  protected TypeScriptLanguageServiceUpdateCommand getUpdateFilesCommand(@NotNull JSLanguageServiceUpdateContext context) {
    final Map<VirtualFile, Long> timestamps = ContainerUtil.newHashMap();
    context.getTimestamps().forEach((el, value) -> {
      Long l = timestamps.put(el, value);
    });
    Map<VirtualFile, Document> contents = ContainerUtil.newHashMap();
    context.getOpenContents().forEach((el, value) -> {
      Document document = contents.put(el, value);
    });
    context.getUnsavedContents().forEach((el, value) -> {
      Document document = contents.put(el, value);
    });
    return new TypeScriptLanguageServiceUpdateCommand(timestamps, contents);
  }

  @NotNull
  private GlobalSearchScope getScope() {
    return ScopeChooserUtils.findScopeByName(myProject, mySettings.getScopeName());
  }

  @NotNull
  protected Collection<JSLanguageServiceCacheableCommand> createGetErrCommand(@NotNull VirtualFile file,
                                                                              @NotNull String path) {
    SyntacticDiagnosticsSyncRequest syntactic = new SyntacticDiagnosticsSyncRequest(path);
    SemanticDiagnosticsSyncRequest semantic = new SemanticDiagnosticsSyncRequest(path);
    return ContainerUtil.newArrayList(semantic, syntactic);
  }

  protected boolean isMainFileContext() {
    // Main-file mode needs both the setting and a non-empty main file path.
    return TypeScriptLanguageServiceUtil.shouldUseMainFile(mySettings) && !StringUtil.isEmpty(mySettings.getMainFilePath());
  }

  @NotNull
  private static List<JSAnnotationError> parseAnnotationResult(@NotNull JsonElement bodyProperty) {
    if (!bodyProperty.isJsonObject()) return ContainerUtil.emptyList();
    final TypeScriptDiagnosticsResponse result = JSLanguageServiceQueueImpl.GSON.fromJson(bodyProperty, TypeScriptDiagnosticsResponse.class);
    Collection<JSAnnotationError> results = ContainerUtil.newLinkedHashSet();
    if (result == null || result.infos == null || result.infos.length == 0) return ContainerUtil.emptyList();
    for (TypeScriptDiagnosticsResponse.DiagnosticsResponseInfo body : result.infos) {
      results.addAll(parseDiagnosticsForFile(body.file, body.diagnostics));
    }
    return ContainerUtil.immutableList(ContainerUtil.newArrayList(results));
  }

  @NotNull
  private static List<JSAnnotationError> parseDiagnosticsForFile(@Nullable String fileName,
                                                                 @Nullable TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnostics[] diagnostics) {
    if (diagnostics == null) {
      return ContainerUtil.emptyList();
    }
    ArrayList<JSAnnotationError> result = ContainerUtil.newArrayList();
    for (TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnostics diagnostic : diagnostics) {
      String category = diagnostic.category;
      if (StringUtil.isEmpty(category)) category = "error";
      TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnosticsLineInfo start = diagnostic.start;
      TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnosticsLineInfo end = diagnostic.end;
      final String fullErrorText = StringUtil.notNullize(diagnostic.text, "error").trim();
      final int newLine = fullErrorText.indexOf("\n");
      final String tooltip = newLine > 0 ? getTooltipText(fullErrorText) : null;
      result.add(
        new TypeScriptLanguageServiceAnnotationResult(fullErrorText, fileName, category, diagnostic.source, tooltip, diagnostic.code,
                                                      start == null ? 0 : start.line,
                                                      start == null ? 0 : start.offset,
                                                      end == null ? 0 : end.line,
                                                      end == null ? 0 : end.offset));
    }
    return result;
  }

  @NotNull
  private static String getTooltipText(@NotNull String fullErrorText) {
    return UIUtil.convertSpace2Nbsp(StringUtil.replace(XmlStringUtil.escapeString(fullErrorText, false), "\n", "<br>"));
  }

  /**
   * Each argument set goes through the checks in queueCompileTask; some may be dropped there.
   */
  private void addToCompileQueue(@NotNull Collection<String> fileNames) {
    getCompileArguments(fileNames).forEach(command -> queueCompileTask(command));
  }

  @NotNull
  private Collection<TypeScriptCompileFileArgs> getCompileArguments(@NotNull final Collection<String> fileNames) {
    if (!fileNames.isEmpty()) {
      if (!TypeScriptLanguageServiceUtil.shouldUseMainFile(mySettings)) {
        final List<TypeScriptCompileFileArgs> collection =
          fileNames.stream().filter(el -> !TypeScriptUtil.isDefinitionFile(el)).map(el -> {
            // The path lookup and config search need a read action because this runs outside one.
            final VirtualFile configFile = ReadAction.compute(() -> {
              VirtualFile path = LocalFileSystem.getInstance().findFileByPath(el);
              if (path != null) {
                TypeScriptConfig config = TypeScriptConfigUtil.getConfigForFile(myProject, path);
                if (config != null) {
                  return config.getConfigFile();
                }
              }
              return null;
            });
            TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
            args.file = el;
            if (configFile != null) {
              args.projectFileName = TypeScriptCompilerConfigUtil.normalizeNameAndPath(configFile);
            }
            return args;
          }).collect(Collectors.toList());
        return collection;
      }
      final String path = mySettings.getMainFilePath();
      if (!StringUtil.isEmpty(path)) {
        TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
        // The main path is converted to the platform's separators before it is sent.
        args.file = FileUtil.toSystemDependentName(path);
        args.force = true;
        return Collections.singletonList(args);
      }
    }
    return ContainerUtil.emptyList();
  }

  private boolean isReCompileOnChanges() {
    return mySettings.isRecompileOnChanges();
  }

  /**
   * Skipped when the queue is not valid; otherwise the project-errors check runs later as an
   * Update keyed on the command.
   */
  private void queueProjectErrorsTask(@NotNull TypeScriptLanguageServiceQueueImpl process, @NotNull JSLanguageServiceCommand args,
                                      @NotNull VirtualFile file) {
    if (!checkState(process)) return;
    final TypeScriptServerState serverState = process.getServerState();
    serverState.addToProjectErrorsQueue(new Update(args) {
      @Override
      public void run() {
        updateProjectErrors(args, file);
      }
    });
  }

  /**
   * Drops args whose file cannot be found, is outside the scope, is not acceptable TypeScript, or
   * is invalid. Tasks are only queued when the service is running.
   */
  private void queueCompileTask(@NotNull final TypeScriptCompileFileArgs args) {
    VirtualFile path = LocalFileSystem.getInstance().findFileByPath(args.file);
    if (path == null || !getScope().contains(path) || !TypeScriptLanguageServiceUtil.ACCEPTABLE_TS_FILE.value(path) || !path.isValid())
      return;
    setMacroParamsIfNeed(args, path);
    TypeScriptServerState serverState = getServerStateIfStarted();
    if (serverState != null) {
      serverState.addToCompileQueue(new Update(args) {
        @Override
        public void run() {
          // The file may be deleted between queueing and running, so validity is checked again.
          if (!path.isValid()) return;
          sendCompileCommand(args);
        }
      });
    }
  }

  /**
   * Only the deprecated settings with an output directory containing "$" need module roots. The
   * content root and source root are passed so the output path can be expanded for this file.
   */
  private void setMacroParamsIfNeed(@NotNull TypeScriptCompileFileArgs args, @NotNull VirtualFile path) {
    if (!mySettings.useDeprecatedSettings() || !mySettings.isHasOutDirectory()) return;
    String outDir = mySettings.getOutDirectory();
    if (StringUtil.isEmpty(outDir) || !outDir.contains("$")) return;

    final Pair<String, String> info = JSHighlightingInfoBuilder.getModuleInfo(myProject, path);
    args.contentRootForMacro = info.first;
    args.sourceRootForMacro = info.second;
  }

  private void updateProjectErrors(@NotNull JSLanguageServiceCommand command,
                                   @NotNull VirtualFile file) {
    TypeScriptLanguageServiceQueueImpl process = getProcess();
    if (!checkState(process)) return;
    TypeScriptServerState serverState = process.getServerState();

    final ConcurrentList<JSLanguageServiceAnswer> answers = ContainerUtil.createConcurrentList();

    final Consumer<JSLanguageServiceAnswer> tracker = el -> answers.add(el);
    serverState.registerEventTracker("syntaxDiag", tracker);
    serverState.registerEventTracker("semanticDiag", tracker);

    final Set<JSAnnotationError> results = ContainerUtil.newLinkedHashSet();
    String config = getConfigForFile(file);
    final Consumer<JSLanguageServiceAnswer> processor = answer -> {
      boolean isRemoved = serverState.removeEventTracker("syntaxDiag", tracker);
      isRemoved &= serverState.removeEventTracker("semanticDiag", tracker);
      if (!isRemoved) return;
      appendGlobalErrors(process, config, results, file);
      results.addAll(convertEventsToAnnotations(answers));
      if (checkState(process)) {
        updateErrorsForCurrentSelectedEditor(file, ContainerUtil.newArrayList(results));
      }
    };
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      process.execute(command, (obj, answer) -> {
        processor.consume(answer);
        return null;
      });
    }
    else {
      process.executeNoBlocking(command, processor);
    }
  }

  @Nullable
  protected String getConfigForFile(@NotNull VirtualFile file) {
    return ReadAction.compute(() -> TypeScriptCompilerConfigUtil.getConfigIdForFile(myProject, file));
  }

  private void appendGlobalErrors(@NotNull TypeScriptLanguageServiceQueueImpl process,
                                  @Nullable String config,
                                  @NotNull Collection<JSAnnotationError> results,
                                  @NotNull VirtualFile file) {
    if (isMainFileContext()) {
      VirtualFile mainFile = getMainFile();
      if (mainFile != null) {
        ReadAction.run(() -> {
          if (DumbService.isDumb(myProject)) return;
          TypeScriptImportGraph graph = new TypeScriptImportGraph(new TypeScriptFileImportsImpl(myProject, mainFile));
          if (!graph.containsFile(file)) {
            results.add(new TypeScriptLanguageServiceAnnotationResult("File was not processed because there is no a reference from main file",
                                                                      TypeScriptCompilerConfigUtil.normalizeNameAndPath(file)));
          }
        });
      }
      return;
    }
    if (config == null && !skipConfigNotFoundError(file)) {
      results.add(new TypeScriptLanguageServiceAnnotationResult("Cannot find parent 'tsconfig.json'",
                                                                TypeScriptCompilerConfigUtil.normalizeNameAndPath(file)));
    }

    if (config == null) return;
    TypeScriptServerState serverState = process.getServerState();
    final JSLanguageServiceAnswer configErrors = serverState.getConfigDiagnostics(config);
    if (configErrors == null) return;
    final JsonObject body = configErrors.getElement().get(BODY_FIELD).getAsJsonObject();
    final JsonElement diags = body.get(DIAGNOSTICS_FIELD);
    if (diags == null) return;
    final TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnostics[] diagnostics =
      JSLanguageServiceQueueImpl.GSON.fromJson(diags, TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnostics[].class);
    results.addAll(parseDiagnosticsForFile(config, diagnostics));
  }

  @Nullable
  private VirtualFile getMainFile() {
    String mainPath = mySettings.getMainFilePath();
    return StringUtil.isEmpty(mainPath) ? null : LocalFileSystem.getInstance().findFileByPath(mainPath);
  }

  protected boolean skipConfigNotFoundError(@NotNull VirtualFile file) {
    // A missing tsconfig is not reported when default service options are set, deprecated or
    // main-file settings are in use, or the file is not acceptable TypeScript.
    return !StringUtil.isEmpty(mySettings.getDefaultServiceOptions()) || mySettings.useDeprecatedSettings() || mySettings.useMainFile()
           || !TypeScriptLanguageServiceUtil.ACCEPTABLE_TS_FILE.value(file);
  }

  private static List<JSAnnotationError> convertEventsToAnnotations(List<JSLanguageServiceAnswer> answers) {
    // Each event body is parsed as one file's diagnostics; events without a body are skipped. The
    // sort is stable, so errors of one file keep their event order while files are grouped by
    // absolute path.
    List<JSAnnotationError> result = ContainerUtil.newArrayList();
    for (JSLanguageServiceAnswer answer : answers) {
      final JsonObject element = answer.getElement();
      JsonElement body = element.get("body");
      if (body == null) continue;
      final TypeScriptDiagnosticsResponse.DiagnosticsResponseInfo responseInfo =
        JSLanguageServiceQueueImpl.GSON.fromJson(body, TypeScriptDiagnosticsResponse.DiagnosticsResponseInfo.class);
      result.addAll(parseDiagnosticsForFile(responseInfo.file, responseInfo.diagnostics));
    }
    Collections.sort(result, Comparator.comparing(el -> el.getAbsoluteFilePath()));
    return ContainerUtil.immutableList(result);
  }

  private void updateErrorsForCurrentSelectedEditor(@NotNull VirtualFile file, @Nullable List<JSAnnotationError> results) {
    // Errors are logged only when the selected text editor shows this file, so results for
    // background files do not replace what is displayed. Outside unit tests this runs later on the
    // EDT and is dropped once the project is disposed. A null list is logged as empty.
    Runnable runnable = () -> {
      if (!myProject.isOpen() || myProject.isDisposed() || !isServiceCreated()) {
        return;
      }
      final Editor editor = FileEditorManager.getInstance(myProject).getSelectedTextEditor();
      if (editor instanceof EditorEx) {
        final VirtualFile editorFile = ((EditorEx)editor).getVirtualFile();
        if (file.equals(editorFile)) {
          getDefaultReporter().logCurrentErrors(results == null ? Collections.emptyList() : results);
        }
      }
    };
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      ReadAction.run(() -> runnable.run());
    }
    else {
      ApplicationManager.getApplication().invokeLater(runnable, myProject.getDisposed());
    }
  }

  protected static boolean checkState(@Nullable JSLanguageServiceQueue process) {
    // A queue counts as usable only if it exists and is still valid.
    if (process == null) return false;
    return process.isValid();
  }

  private void showInterpreterError(@NotNull ThreeState prevValue) {
    // Reports only when the can-start state has just changed, so repeated start attempts without
    // an interpreter do not repeat the message. Nothing is scheduled if the project is not open.
    // Otherwise, once the project is initialized, the node error goes to the tool window on the
    // EDT and all highlighting restarts.
    if (prevValue != getCanStartProcessState()) {
      Runnable runnable = () -> ApplicationManager.getApplication().invokeLater(() -> {
        if (myToolWindowManager != null) {
          myToolWindowManager.logCurrentErrors(
            JSLanguageServiceAnnotationResult.buildError(JSBundle.message("javascript.service.node.error")),
            mySettings.isRecompileOnChanges() || mySettings.useServiceForProjectsWithoutConfig());
        }
        DaemonCodeAnalyzer.getInstance(myProject).restart();
      }, myProject.getDisposed());

      if (myProject.isOpen()) {
        StartupManager.getInstance(myProject).runWhenProjectIsInitialized(runnable);
      }
    }
  }

  @Override
  @NotNull
  protected String getProcessName() {
    // Also used as the process name for the tool window reporter created in
    // createLanguageServiceQueue.
    return "TypeScript";
  }

  @Override
  protected void resetState() {
    super.resetState();
  }

  private void sendCompileCommand(@NotNull TypeScriptCompileFileArgs args) {
    // Checks the queue at run time, because the compile task may run after the service was
    // stopped.
    JSLanguageServiceQueue process = getProcess();
    if (!checkState(process)) return;
    sendCompile(args, process);
  }

  private void sendCompile(@NotNull TypeScriptCompileFileArgs args, @NotNull JSLanguageServiceQueue process) {
    // Fire-and-forget compile: only emitted files are handled, through the generated-files key,
    // and any errors in the answer are not collected here.
    TypeScriptCompileCommand command = new TypeScriptCompileCommand(args);
    Consumer<JSLanguageServiceAnswer> consumer = answer -> {
      final JsonObject element = answer.getElement();
      final JsonElement jsonElement = element.get(BODY_FIELD);
      if (jsonElement == null || !jsonElement.isJsonObject()) return;
      TypeScriptCompilerConfigUtil.processEmitFilesAfterCompiling(myProject, jsonElement.getAsJsonObject(),
                                                                  GENERATED_FILES_FIELD);
    };
    process.executeNoBlocking(command, consumer);
  }
}
