/*
 * Connects the IDE to a TypeScript language service process: it pushes edited file contents, asks
 * for diagnostics and sends compile requests. updateImpl sends changed contents, and when the
 * reply is a TypeScriptUpdateFilesContent and compiling is enabled, the named files become compile
 * tasks in myCompileQueue, which merges them and sends compile commands from a pooled thread.
 * Diagnostics arrive as a JSON "body" and are turned into annotation results by
 * parseAnnotationResult. createLanguageService builds the process only when a Node interpreter
 * path is set, and reads the server's version and supported error codes from its ready message.
 * Once built, the service is told about the main file and every open editor, and highlighting
 * restarts for each file as it is acknowledged.
 */
package com.intellij.lang.typescript.compiler.languageService;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.service.JSLanguageService;
import com.intellij.lang.javascript.service.JSLanguageServiceAnnotationResult;
import com.intellij.lang.javascript.service.JSLanguageServiceCacheableCommand;
import com.intellij.lang.javascript.service.JSLanguageServiceCacheableCommandProcessor;
import com.intellij.lang.javascript.service.JSLanguageServiceCommandResultProcessor;
import com.intellij.lang.javascript.service.JSLanguageServiceImpl;
import com.intellij.lang.javascript.service.JSLanguageServiceResultContainer;
import com.intellij.lang.javascript.service.JSLanguageServiceToolWindowInfoReporter;
import com.intellij.lang.javascript.service.JSLanguageServiceUpdateContext;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.typescript.compiler.TypeScriptCompileInfoBuilder;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerConfigUtil;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerService;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.lang.typescript.compiler.languageService.protocol.TypeScriptLanguageServiceCacheImpl;
import com.intellij.lang.typescript.compiler.languageService.protocol.TypeScriptServiceStandardOutputProtocol;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompileCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompileFileArgs;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetErrCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetMainFileErrCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetProjectErrCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptLanguageServiceUpdateFilesCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptReloadProjectsCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptServiceCommandClean;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptUpdateFilesContent;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptDiagnosticsResponse;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfig;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Alarm;
import com.intellij.util.Consumer;
import com.intellij.util.ThreeState;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.update.MergingUpdateQueue;
import com.intellij.util.ui.update.Update;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptServerServiceImpl extends TypeScriptCompilerService {
  // merge events in the queue for 5 seconds
  private static final int TIME_TO_MERGE = (int)TimeUnit.SECONDS.toMillis(5);

  public static final String BODY_FIELD = "body";
  public static final String GENERATED_FILES_FIELD = "generatedFiles";
  /**
   * Placed in myErrorCodeFixes for any supportedErrorCodes entry that cannot be read as an int, so
   * the array keeps one slot per server entry.
   */
  public static final int NO_FIX_CODE = -1;

  /**
   * Runs queued compile tasks on a pooled thread and is created active with this service as its
   * parent. Tasks wait out TIME_TO_MERGE unless addFileToCompileQueue asks for a flush.
   */
  @NotNull
  private final MergingUpdateQueue myCompileQueue = new MergingUpdateQueue("TypeScript Compile queue", TIME_TO_MERGE, true, null, this, null, Alarm.ThreadToUse.POOLED_THREAD);


  public TypeScriptServerServiceImpl(@NotNull final Project project, @NotNull final TypeScriptCompilerSettings settings) {
    super(project, settings);
  }

  @Override
  public void sendCleanCommandToCompiler(@NotNull TypeScriptServiceCommandClean command) {
    // Nothing is sent, and no caches are reset, when no service has been created yet.
    if (!isServiceCreated()) return;
    final JSLanguageService process = getProcess();
    if (process != null) {
      // The reload request goes out before the local caches are cleared, so later cached queries
      // are recomputed against the reloaded projects.
      sendCommand(new TypeScriptReloadProjectsCommand());
      process.resetCaches();
    }
  }

  @Override
  @Nullable
  public Future<List<JSLanguageServiceAnnotationResult>> updateFilesAndGetErrors(@NotNull TypeScriptCompileInfoBuilder.FileHighlightingInfo info, boolean useCache) {
    final JSLanguageService process = getProcess();
    if (process == null) return null;
    updateImpl(info.updateContext, true);
    final TypeScriptGetErrCommand getError = createGetErrCommand(info);
    return process.executeWithCache(getError, new JSLanguageServiceCacheableCommandProcessor<List<JSLanguageServiceAnnotationResult>>() {
      @Override
      public List<JSLanguageServiceAnnotationResult> process(@NotNull final JSLanguageServiceCacheableCommand command,
                                                             @NotNull final JSLanguageServiceObject object,
                                                             @NotNull final JSLanguageServiceAnswer answer) {
        final JsonObject element = answer.getElement();
        final JsonElement body = element.get(BODY_FIELD);
        if (body == null) {
          return ContainerUtil.emptyList();
        }
        else {
          return parseAnnotationResult(body);
        }
      }

      @NotNull
      @Override
      public List<JSLanguageServiceAnnotationResult> processFromCache(@NotNull final JSLanguageServiceCacheableCommand command,
                                                                      @NotNull final List<JSLanguageServiceAnnotationResult> result) {
        return result;
      }
    });
  }

  /**
   * Picks the error query from the settings. In main-file mode with a non-empty main path it asks
   * for main-file errors, otherwise it asks for errors of the whole project when the setting is
   * on, or else of this file only. In every case the command carries this file's normalized path,
   * not the main path.
   */
  @NotNull
  private TypeScriptGetErrCommand createGetErrCommand(@NotNull final TypeScriptCompileInfoBuilder.FileHighlightingInfo info) {
    final String path = TypeScriptCompilerConfigUtil.normalizeNameAndPath(info.file);
    if (TypeScriptLanguageServiceUtil.shouldUseMainFile(mySettings)) {
      final String mainPath = mySettings.getMainFilePath();
      if (!StringUtil.isEmpty(mainPath)) {
        return new TypeScriptGetMainFileErrCommand(path);
      }
    }

    if (mySettings.isShowAllProjectErrors()) {
      return new TypeScriptGetProjectErrCommand(path);
    }
    else {
      return new TypeScriptGetErrCommand(path);
    }
  }

  @Nullable
  private static List<JSLanguageServiceAnnotationResult> parseAnnotationResult(@NotNull JsonElement bodyProperty) {
    final TypeScriptDiagnosticsResponse result = JSLanguageServiceImpl.GSON.fromJson(bodyProperty, TypeScriptDiagnosticsResponse.class);
    List<JSLanguageServiceAnnotationResult> results = ContainerUtil.newArrayList();
    if (result == null || result.infos == null || result.infos.length == 0) {
      return ContainerUtil.emptyList();
    }

    for (TypeScriptDiagnosticsResponse.DiagnosticsResponseInfo body : result.infos) {
      final String file = body.file;
      for (TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnostics diagnostic : body.diagnostics) {
        String category = diagnostic.category;
        if (category == null) {
          category = "error";
        }
        TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnosticsLineInfo start = diagnostic.start;
        TypeScriptDiagnosticsResponse.DiagnosticsResponseDiagnosticsLineInfo end = diagnostic.end;
        results.add(new JSLanguageServiceAnnotationResult(diagnostic.text, file, category, start == null ? 0 : start.line, start == null ? 0 : start.offset, end == null ? 0 : end.line, end == null ? 0 : end.offset));
      }
    }
    return ContainerUtil.immutableList(results);
  }

  /**
   * In per-file mode each changed name except definition files becomes its own compile task. In
   * main-file mode the changed names only trigger the check, and a single forced task for the
   * configured main file is queued. The flush step runs even when no names were given.
   */
  private void addFileToCompileQueue(@NotNull final Collection<String> fileNames, final boolean toFlush) {
    if (!fileNames.isEmpty()) {
      if (!TypeScriptLanguageServiceUtil.shouldUseMainFile(mySettings)) {
        // Definition files are left out, since only the remaining names are mapped to compile
        // arguments.
        fileNames.stream().filter((el) -> !TypeScriptUtil.isDefinitionFile(el)).map((el) -> {
          TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
          args.file = el;
          return args;
        }).forEach(this::queueCompileTask);
      }
      else {
        // The main file stands in for the whole change, so one task is queued however many files
        // changed. An empty main path queues nothing.
        String path = mySettings.getMainFilePath();
        if (!StringUtil.isEmpty(path)) {
          TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
          args.file = FileUtil.toSystemDependentName(path);
          args.force = true;
          queueCompileTask(args);
        }
      }
    }

    if (toFlush) {
      // Flushing on a pooled thread sends the queued tasks now instead of after the merge span,
      // without blocking the caller.
      ApplicationManager.getApplication().executeOnPooledThread(myCompileQueue::flush);
    }
  }

  private boolean isCompileEnabled() {
    return mySettings.isCompilerEnabledAndNeedTrackChanges();
  }

  /**
   * Only paths that resolve to a file in the local file system and lie inside getScope() are
   * queued. The Update is keyed on args, so the queue can merge a pending task with an equal one.
   */
  private void queueCompileTask(@NotNull final TypeScriptCompileFileArgs args) {
    final VirtualFile path = LocalFileSystem.getInstance().findFileByPath(args.file);
    if (path != null && getScope().contains(path)) {
      setMacroParamsIfNeed(args, path);
      myCompileQueue.queue(new Update(args) {
        @Override
        public void run() {
          sendCompileCommand(args);
        }
      });
    }
  }

  /**
   * Fills the content-root and source-root fields only when the compiler is not driven by a config
   * file, an out directory is set, and that directory text contains "$". For example, an out
   * directory of "out" leaves both fields untouched.
   */
  private void setMacroParamsIfNeed(@NotNull final TypeScriptCompileFileArgs args, @NotNull final VirtualFile path) {
    if (!mySettings.isUseConfigForCompiler() && mySettings.isHasOutDirectory()) {
      final String outDir = mySettings.getOutDirectory();
      if (!StringUtil.isEmpty(outDir) && outDir.contains("$")) {
        final Pair<String, String> info = TypeScriptCompileInfoBuilder.getModuleInfo(path, myProject);
        args.contentRootForMacro = info.first;
        args.sourceRootForMacro = info.second;
      }
    }
  }

  /**
   * Runs from the compile queue. It drops the task when there is no process or the process is
   * disposed or has failed, and it does not wait for the answer. A reply whose body is a JSON
   * object has its emitted files handled under the generatedFiles key. Any other reply is ignored.
   */
  private void sendCompileCommand(@NotNull final TypeScriptCompileFileArgs args) {
    final JSLanguageService process = getProcess();
    if (process == null) return;
    final JSLanguageService.State state = process.getState();
    if (state == JSLanguageService.State.DISPOSED || state == JSLanguageService.State.ERROR_OR_TIMEOUT) return;
    TypeScriptCompileCommand command = new TypeScriptCompileCommand(args);
    process.executeNoBlocking(command, rawAnswer -> {
      JSLanguageServiceAnswer answer = (JSLanguageServiceAnswer)rawAnswer;
      final JsonObject element = answer.getElement();
      final JsonElement jsonElement = element.get(BODY_FIELD);
      if (jsonElement == null || !jsonElement.isJsonObject()) return;
      TypeScriptCompilerConfigUtil.processEmitFilesAfterCompiling(myProject, jsonElement.getAsJsonObject(), GENERATED_FILES_FIELD);
    });
  }

  @Override
  @Nullable
  protected JSLanguageService createLanguageService() {
    // Must be called under read access.
    ApplicationManager.getApplication().assertReadAccessAllowed();
    // Reading the value forces the lazy initialization before the interpreter is looked up.
    myInitialization.getValue();
    final String interpreter = TypeScriptLanguageServiceUtil.getNodeInterpreterPath(myProject);
    final boolean hasInterpreter = !StringUtil.isEmptyOrSpaces(interpreter);
    final ThreeState prevValue = myHasInterpreter;
    // Keeping the previous ThreeState lets showInterpreterError report only a change. UNSURE to NO
    // reports once, and a later NO to NO stays silent.
    myHasInterpreter = ThreeState.fromBoolean(hasInterpreter);
    if (!hasInterpreter) {
      showInterpreterError(prevValue);
      return null;
    }
    // The lambdas below are created before the service exists, so they read it through this ref.
    // Until it is filled, expiredCondition treats UI tasks as not expired.
    Ref<JSLanguageService> serviceRef = Ref.create();
    final Condition<Object> expiredCondition = el -> {
      JSLanguageService service = serviceRef.get();
      if (service == null) return false;
      return service.getState() == JSLanguageService.State.DISPOSED;
    };
    // Handles the server's ready message. Its version names the tool window later on the EDT, a
    // step that is dropped once the service is disposed, and its supportedErrorCodes array
    // replaces myErrorCodeFixes. An exception anywhere in the block is logged and ends it, so a
    // message without a version also leaves the codes unread. Nothing runs without a tool window
    // manager.
    Consumer<JsonObject> readyConsumer = response -> {
      if (myToolWindowManager != null) {
        try {
          JsonObject message = response.getAsJsonObject("message");
          if (message == null) return;
          JsonPrimitive version = message.getAsJsonPrimitive("version");
          final String versionAsString = TypeScriptLanguageServiceUtil.getNormalizedVersionString(version.getAsString());
          ApplicationManager.getApplication().invokeLater(() -> myToolWindowManager.setName(versionAsString), expiredCondition);
          JsonElement codes = message.get("supportedErrorCodes");
          if (codes != null && codes.isJsonArray()) {
            JsonArray array = codes.getAsJsonArray();
            // There is one slot per server entry, so positions stay aligned with the server's
            // list. Numbers are taken as they are and strings are parsed as ints. An unparsable
            // string or any other entry becomes NO_FIX_CODE. Example: [2304, "2552", {}]
            // gives {2304, 2552, -1}.
            int[] result = new int[array.size()];
            int i = 0;
            for (JsonElement element : array) {
              if (element.isJsonPrimitive()) {
                JsonPrimitive primitive = element.getAsJsonPrimitive();
                try {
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
                // The index moves forward in both branches, so position i always matches the
                // server's i-th entry.
                i++;
              } else {
                result[i++] = NO_FIX_CODE;
              }
            }
            // The whole array is swapped in one assignment once it is fully built.
            myErrorCodeFixes = result;
          }
        }
        catch (Exception e) {
          LOGGER.error(e.getMessage(), e);
        }
      }
    };
    TypeScriptServiceStandardOutputProtocol protocol = new TypeScriptServiceStandardOutputProtocol(myProject, mySettings, readyConsumer);
    // The reporter activates the tool window only when no failures have been counted so far.
    boolean setActive = myFailCount.get() == 0;
    JSLanguageService.ServiceInfoReporter errorReporter = myToolWindowManager != null ? new JSLanguageServiceToolWindowInfoReporter(myProject, myToolWindowManager, setActive) : JSLanguageService.DEFAULT_REPORTER;
    JSLanguageServiceImpl service = new JSLanguageServiceImpl(myProject, protocol, myToolWindowManager, errorReporter, new TypeScriptLanguageServiceCacheImpl(myProject));
    // Set before the initializer runs, so expiredCondition can see the state of this service from
    // here on.
    serviceRef.set(service);
    Consumer<JSLanguageService> initializer = getInitializedCallback();
    // The initializer runs at once, so the open-file commands are sent before the service is
    // returned.
    initializer.consume(service);
    return service;
  }

  /**
   * Acts only when the interpreter state differs from the last attempt. After project
   * initialization it logs the Node error to the tool window, if there is one, and restarts
   * highlighting, all on the EDT and skipped once the project is disposed. Nothing is scheduled
   * when the project is not open.
   */
  private void showInterpreterError(@NotNull ThreeState prevValue) {
    if (prevValue != myHasInterpreter) {
      final Runnable runnable = () -> ApplicationManager.getApplication().invokeLater(() -> {
        if (myToolWindowManager != null) {
          myToolWindowManager.logCurrentErrors(JSLanguageServiceAnnotationResult.buildError(JSBundle.message("typescript.service.node.error")), mySettings.isCompilerEnabled());
        }
        DaemonCodeAnalyzer.getInstance(myProject).restart();
      }, myProject.getDisposed());
      if (myProject.isOpen()) {
        StartupManager.getInstance(myProject).runWhenProjectIsInitialized(runnable);
      }
    }
  }

  @Override
  public void addFileToCompileQueue(@NotNull List<VirtualFile> files) {
    if (!isCompileEnabled()) return;
    GlobalSearchScope scope = getScope();
    final List<String> fileNames = ContainerUtil.mapNotNull(files, file -> {
      if (file.isInLocalFileSystem() && file.isValid() && scope.accept(file) && null == file.getUserData(JSLanguageService.GENERATED_FILE_MARKER)) {
        return TypeScriptCompilerConfigUtil.normalizeNameAndPath(file);
      }
      return null;
    });
    addFileToCompileQueue(fileNames, false);
  }

  @Override
  @Nullable
  public Future<Boolean> update(@NotNull final JSLanguageServiceUpdateContext context) {
    return updateImpl(context, false);
  }

  @Nullable
  private Future<Boolean> updateImpl(@NotNull final JSLanguageServiceUpdateContext context, boolean compile) {
    final TypeScriptLanguageServiceUpdateFilesCommand command = new TypeScriptLanguageServiceUpdateFilesCommand(context.timestamps, context.contents);
    final JSLanguageService process = getProcess();
    if (process == null) return null;
    return process.execute(command, new JSLanguageServiceCommandResultProcessor<Boolean>() {
      @NotNull
      @Override
      public Boolean process(@NotNull JSLanguageServiceObject serviceObject, @NotNull JSLanguageServiceAnswer answer) {
        // Files are queued only when the reply is a TypeScriptUpdateFilesContent, whose file map
        // keys are the names to compile.
        if (serviceObject instanceof TypeScriptUpdateFilesContent && isCompileEnabled()) {
          final TypeScriptUpdateFilesContent filesContent = (TypeScriptUpdateFilesContent)serviceObject;

          addFileToCompileQueue(filesContent.files.keySet(), compile);
        }
        return true;
      }
    });
  }

  @NotNull
  protected Consumer<JSLanguageService> getInitializedCallback() {
    final Consumer<JSLanguageService> consumer = service -> ReadAction.run(() -> {
      final TypeScriptLanguageServiceEvents events = TypeScriptLanguageServiceEvents.getService(myProject);
      ArrayList<VirtualFile> toProcess = ContainerUtil.newArrayList();
      final VirtualFile mainFile = TypeScriptLanguageServiceUtil.getMainFile(mySettings);
      if (mainFile != null) {
        toProcess.add(mainFile);
      }
      toProcess.addAll(TypeScriptLanguageServiceUtil.getOpenedFiles(myProject).keySet());

      for (VirtualFile vFile : toProcess) {
        service.execute(events.createOpenEditorCommand(vFile), new JSLanguageServiceCommandResultProcessor<Object>() {
          @Override
          public Object process(@NotNull JSLanguageServiceObject serviceObject, @NotNull JSLanguageServiceAnswer answer) {
            service.resetCaches();
            ReadAction.run(() -> {
              if (service.getState() == JSLanguageService.State.DISPOSED) return;
              if (vFile.isValid() && !myProject.isDisposed()) {
                PsiFile file = PsiManager.getInstance(myProject).findFile(vFile);
                if (file != null) {
                  DaemonCodeAnalyzer.getInstance(myProject).restart(file);
                }
              }
            });

            return null;
          }
        });
      }
    });
    return consumer;
  }

  @Override
  @Nullable
  public Future<JSLanguageServiceResultContainer> compileFileAndGetErrors(@NotNull final VirtualFile file) {
    final JSLanguageService process = getProcess();
    if (process == null) return null;

    String path = file.getCanonicalPath();
    if (path != null && !TypeScriptUtil.isDefinitionFile(path)) {
      TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
      args.includeErrors = true;
      args.force = true;

      args.file = TypeScriptCompilerConfigUtil.normalizeNameAndPath(file);
      setMacroParamsIfNeed(args, file);
      final TypeScriptCompileCommand command = new TypeScriptCompileCommand(args);
      return process.execute(command, createCompileResultProcessor());
    }
    return null;
  }

  @Override
  @Nullable
  public Future<JSLanguageServiceResultContainer> compileConfigProjectAndGetErrors(@NotNull final TypeScriptConfig config) {
    final JSLanguageService process = getProcess();
    if (process == null) return null;

    TypeScriptCompileFileArgs args = new TypeScriptCompileFileArgs();
    args.includeErrors = true;
    args.force = true;

    final String normalizedPath = TypeScriptCompilerConfigUtil.normalizeNameAndPath(config.getConfigFile());
    args.tsConfig = normalizedPath;
    return process.execute(new TypeScriptCompileCommand(args), createCompileResultProcessor());
  }

  @NotNull
  private JSLanguageServiceCommandResultProcessor<JSLanguageServiceResultContainer> createCompileResultProcessor() {
    final JSLanguageServiceCommandResultProcessor<JSLanguageServiceResultContainer> processor = new JSLanguageServiceCommandResultProcessor<JSLanguageServiceResultContainer>() {
      @Override
      public JSLanguageServiceResultContainer process(@NotNull JSLanguageServiceObject serviceObject, @NotNull JSLanguageServiceAnswer answer) {
        JsonObject element = answer.getElement();
        final JsonElement body = element.get(BODY_FIELD);
        if (body == null || !body.isJsonObject()) return null;
        final JsonObject bodyObject = body.getAsJsonObject();
        TypeScriptCompilerConfigUtil.processEmitFilesAfterCompiling(myProject, bodyObject, GENERATED_FILES_FIELD);
        List<JSLanguageServiceAnnotationResult> annotationResults = parseAnnotationResult(bodyObject);
        return new JSLanguageServiceResultContainer(annotationResults == null ? ContainerUtil.emptyList() : annotationResults, ContainerUtil.emptyList());
      }
    };
    return processor;
  }
}
