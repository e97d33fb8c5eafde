/*
 * Defines a run configuration that starts a Node.js interpreter on the spyNode.js server script,
 * which then runs the user's app. createCommandLine builds the process from the current settings
 * object. checkConfiguration checks those settings, and getState calls it before any run. The
 * settings are replaced as a whole through setTraceSettings, which also clears the cached config
 * file. XML loading and the refactoring listener both go through setTraceSettings, so the cache
 * never points at a stale path.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.configurations.RefactoringListenerProvider;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.RunConfigurationWithSuppressedDefaultRunAction;
import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.refactoring.listeners.RefactoringElementListener;
import com.intellij.refactoring.listeners.UndoRefactoringElementAdapter;
import com.intellij.util.containers.HashMap;

import java.io.File;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * TraceNodeConfiguration represents a run configuration in IDE. It has all data to run an external process
 */
public class TraceNodeConfiguration extends TraceRunConfiguration implements
    RunConfigurationWithSuppressedDefaultRunAction, RefactoringListenerProvider {

  /**
   * Used only as the proxy port of newly created configurations; stored settings carry their own
   * port.
   */
  public static final int DEFAULT_TRACE_SERVER_PORT = 3547;
  private TraceNodeRunConfigurationSettings mySettings;
  /**
   * Lazily resolved from the settings' config path by getConfigFile; it must be reset whenever the
   * path can change, which setTraceSettings does.
   */
  private VirtualFile myConfigFile;

  public TraceNodeConfiguration(Project project,@NotNull ConfigurationFactory factory, final String name) {
    super(project, factory, name);
    // Argument order matches the copy made in the refactoring listener: port, config path, trace
    // limits, interpreter ref, node params, working dir, app path, app params, env,
    // pass-parent-env; a project with no base path gets an empty working dir, which
    // checkConfiguration rejects.
    mySettings = new TraceNodeRunConfigurationSettings(
        DEFAULT_TRACE_SERVER_PORT, "", null, NodeJsInterpreterRef.createProjectRef(), "", StringUtil.notNullize(project.getBasePath()), "", "", new HashMap<>(), true);
  }

  @NotNull
  public JSONObject getConfigJson(){
    // "path" is always written, even when empty, while trace limit keys appear only when limits
    // are set.
    java.util.HashMap<String, Object> values = new java.util.HashMap<String, Object>();
    values.put("path", mySettings.getConfigPath());
    if (mySettings.getTraceLimits() != null) {
      mySettings.getTraceLimits().addToConfigJson(values);
    }
    return new JSONObject(values);
  }

  @NotNull
  @Override
  public GeneralCommandLine createCommandLine() throws ExecutionException {
    final NodeJsLocalInterpreter interpreter = mySettings.getNodeInterpreterRef().resolveAsLocal(getProject());

    final GeneralCommandLine result = new GeneralCommandLine();

    // A non-empty DEBUG_SPY_JS variable sets useSource, and its negation is passed when locating
    // the server script.
    String debugPortStr =  System.getenv("DEBUG_SPY_JS");
    boolean useSource = ! StringUtil.isEmpty(debugPortStr);
    result.withEnvironment(mySettings.getEnv());
    // CONSOLE lets the child inherit the parent environment, with the configured env applied on
    // top; NONE passes only the configured env.
    result.withParentEnvironmentType(mySettings.isPassParentEnv() ? GeneralCommandLine
        .ParentEnvironmentType.CONSOLE : GeneralCommandLine.ParentEnvironmentType.NONE);
    result.withWorkDirectory(mySettings.getWorkingDir());
    result.setExePath(interpreter.getInterpreterSystemDependentPath());

    // Parameter order matters: node options must precede the script so the interpreter consumes
    // them, while app options come last so they reach the traced app.
    String nodeOptions = mySettings.getNodeParams().trim();
    if (StringUtil.isNotEmpty(nodeOptions)) {
      result.addParameters(ParametersList.parse(nodeOptions));
    }

    result.addParameter(Utils.getServerScriptPath("spyNode.js", ! useSource));
    result.addParameter("--spyJsServerPort=" + getProxyPort());
    // getAppFile is used as is here, since checkConfiguration has already required it to be an
    // absolute existing file.
    result.addParameter("--spyJsTracedApp=" + mySettings.getAppFile().getAbsolutePath());
    result.addParameter("--spyJsChildProc=false");

    String appOptions = mySettings.getAppParams().trim();
    if (StringUtil.isNotEmpty(appOptions)) {
      result.addParameters(ParametersList.parse(appOptions));
    }

    return result;
  }

  @Override
  public void configurationStarted(@NotNull ProcessHandler processHandler) {
    UsageTrigger.trigger(TraceBundle.message("usage.node.config.start"));
    super.configurationStarted(processHandler);
  }

  @Nullable
  @Override
  public VirtualFile getConfigFile() {
    // Nothing is cached for an empty path, and a failed lookup leaves the field null, so the
    // lookup is retried on the next call.
    if (! StringUtil.isEmpty(mySettings.getConfigPath())){
      if (myConfigFile == null){
        myConfigFile = VfsUtil.findFileByIoFile(new File(mySettings.getConfigPath()), false);
      }
    }
    return myConfigFile;
  }

  @Override
  public int getProxyPort() {
    return mySettings.getProxyPort();
  }

  @NotNull
  public TraceNodeRunConfigurationSettings getTraceSettings() {
    return mySettings;
  }

  public void setTraceSettings(@NotNull TraceNodeRunConfigurationSettings settings) {
    mySettings = settings;
    myConfigFile = null;
  }


  @NotNull
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return new TraceNodeRunConfigurationEditor(getProject());
  }

  /**
   * Checks run in a fixed order and stop at the first failure: interpreter, working dir, app path
   * present, app file, then the optional config file.
   */
  public void checkConfiguration() throws RuntimeConfigurationException {
    NodeJsInterpreter interpreter = mySettings.getNodeInterpreterRef().resolve(getProject());
    NodeJsLocalInterpreter.checkForRunConfiguration(interpreter);

    final String workingDirPath = mySettings.getWorkingDir();
    if (StringUtil.isEmptyOrSpaces(workingDirPath)) {
      throw new RuntimeConfigurationError(TraceBundle.message("configuration.validation.incorrectWorkingDirPath"));
    }

    // Entry point validation
    if (StringUtil.isEmptyOrSpaces(mySettings.getAppPath())) {
      throw new RuntimeConfigurationError(TraceBundle.message("configuration.validation.emptyAppPath"));
    }
    File app = mySettings.getAppFile();
    // A relative app path fails here even if it would resolve against the working dir.
    if (! app.isFile() || ! app.isAbsolute() || ! app.exists()) {
      throw new RuntimeConfigurationError(TraceBundle.message("configuration.validation.incorrectAppPath"));
    }

    String configPath = mySettings.getConfigPath();
    // An empty config path is allowed, but a non-empty one must name an existing regular file.
    if (! StringUtil.isEmptyOrSpaces(configPath)){
      File config = new File(configPath);
      if (!config.isFile() || !config.exists()){
        throw new RuntimeConfigurationError(TraceBundle.message("configuration.validation.incorrectConfigPath"));
      }
    }
  }

  @Override
  public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment env) throws ExecutionException {
    // Only RuntimeConfigurationError aborts the run, as an ExecutionException; any other
    // RuntimeConfigurationException, such as a warning, is ignored and the run proceeds.
    try {
      checkConfiguration();
    }
    catch (RuntimeConfigurationError ex) {
      throw new ExecutionException(ex.getMessage());
    }
    catch (RuntimeConfigurationException ignore) {
    }
    return new TraceProfileState(getProject(), env);
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    // Going through setTraceSettings clears myConfigFile, so a previously resolved file is not
    // reused for the loaded path.
    setTraceSettings( TraceNodeSettingsSerializationUtil.readFromXml(element));
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    TraceNodeSettingsSerializationUtil.writeToXml(element, getTraceSettings());
  }

  @Nullable
  @Override
  public RefactoringElementListener getRefactoringElementListener(PsiElement element) {
    // No listener is offered when no config file is set, so moves of other files are ignored.
    if (StringUtil.isEmpty(mySettings.getConfigPath())){
      return null;
    }
    final VirtualFile file = PsiUtilBase.asVirtualFile(element);
    if (file == null) {
      return null;
    }
    final String path = file.getPath();
    // VFS paths use '/', so the stored, possibly system-dependent, config path is normalized
    // before comparing; for example, C:\p\spy.conf.js becomes C:/p/spy.conf.js.
    final String configPath = FileUtil.toSystemIndependentName(mySettings.getConfigPath());
    if (configPath.equals(path)) { //if moved file is our config
      return new UndoRefactoringElementAdapter() {
        @Override
        protected void refactored(@NotNull final PsiElement element, final @Nullable String oldQualifiedName) {
          // The element's new location becomes the config path, converted back to system-dependent
          // form, while every other field is copied unchanged; setTraceSettings then drops the
          // cached file.
          final VirtualFile newFile = PsiUtilBase.asVirtualFile(element);
          if (newFile != null) {
            final String newPath = FileUtil.toSystemDependentName(newFile.getPath());
            setTraceSettings(new TraceNodeRunConfigurationSettings(
                mySettings.getProxyPort(),
                newPath,
                mySettings.getTraceLimits(),
                mySettings.getNodeInterpreterRef(),
                mySettings.getNodeParams(),
                mySettings.getWorkingDir(),
                mySettings.getAppPath(),
                mySettings.getAppParams(),
                mySettings.getEnv(),
                mySettings.isPassParentEnv()
            ));
          }
        }
      };

    }
    return null;
  }



}
