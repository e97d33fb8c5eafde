/*
 * Holds the settings of a run configuration that runs the spy.js script with a Node.js interpreter
 * and can open a browser on the traced URL. All state is one settings object plus a config file
 * resolved on demand, and that cached file is cleared whenever the settings are replaced. getState
 * validates the settings before a run. configurationStarted and configurationStopped turn the
 * system proxy on and off with the same port setting. getConfigJson describes either a config file
 * path or a URL, plus any trace limits. Renaming or moving the config file through refactoring
 * rewrites the stored path.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configuration.CompatibilityAwareRunProfile;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RefactoringListenerProvider;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.RunConfigurationWithSuppressedDefaultRunAction;
import com.intellij.ide.browsers.BrowserStarter;
import com.intellij.ide.browsers.StartBrowserSettings;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration;
import com.intellij.javascript.nodejs.NodeCommandLineUtil;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.systemProxy.ProxyConfigurator;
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

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Holds Run Configuration for "Trace Browser Client" Run/Debug config
 */
public class TraceBrowserConfiguration
  extends TraceRunConfiguration
  implements RunConfigurationWithSuppressedDefaultRunAction, RefactoringListenerProvider, CompatibilityAwareRunProfile
{
  /**
   * Default proxy port, used only in the initial settings below.
   */
  public static final int DEFAULT_TRACE_SERVER_PORT = 3546;

  /**
   * Read against the constructor call in the refactoring listener, these defaults mean: port 3546,
   * no config file, system proxy used, empty path, the project interpreter, no browser opening, no
   * browser ID and no trace limits.
   */
  private TraceBrowserRunConfigurationSettings mySettings =
    new TraceBrowserRunConfigurationSettings(DEFAULT_TRACE_SERVER_PORT, false, true, "",
                                             NodeJsInterpreterRef.createProjectRef(), false, null, null);

  /**
   * Cache for the file at the config path. setTraceSettings resets it to null, so it never points
   * at the path of older settings.
   */
  private VirtualFile myConfigFile;

  public TraceBrowserConfiguration(Project project, @NotNull ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  @NotNull
  public JSONObject getConfigJson() {
    boolean hasConfigurationFile = mySettings.hasConfig();

    String config = hasConfigurationFile ? mySettings.getConfigPath() : mySettings.getUrl();

    Map<String, Object> values = new HashMap<>();

    if (!hasConfigurationFile) {
      // Backslashes in the URL are replaced with forward slashes
      config = config.replace("\\", "/");
    }

    values.put(hasConfigurationFile ? "path" : "url", config);

    if (mySettings.getTraceLimits() != null) {
      mySettings.getTraceLimits().addToConfigJson(values);
    }

    return new JSONObject(values);
  }

  /**
   * Produces "<interpreter> [debug args] <spy.js path> --port=<proxy port>".
   */
  @NotNull
  public GeneralCommandLine createCommandLine() throws ExecutionException {
    NodeJsLocalInterpreter interpreter = mySettings.getNodeInterpreterRef().resolveAsLocal(getProject());
    int serverPort = mySettings.getProxyPort();

    // If DEBUG_SPY_JS is unset or not a number, parseInt falls back to -1. The same value then
    // drives both the debug parameters and the second argument of getServerScriptPath. For
    // example, DEBUG_SPY_JS=5858 passes 5858 and false, while unset passes -1 and true.
    int debugPort = StringUtil.parseInt(System.getenv("DEBUG_SPY_JS"), -1);

    GeneralCommandLine commandLine = new GeneralCommandLine();

    commandLine.setExePath(interpreter.getInterpreterSystemDependentPath());
    NodeCommandLineUtil.addDebugParameters(commandLine, debugPort);
    commandLine.addParameter(Utils.getServerScriptPath("spy.js", debugPort <= 0));
    commandLine.addParameter("--port=" + serverPort);

    return commandLine;
  }

  /**
   * Returns null while the settings have no config path. A failed lookup leaves the cache null, so
   * the next call tries again.
   */
  public @Nullable VirtualFile getConfigFile() {
    if (mySettings.hasConfig() && myConfigFile == null) {
      // The false argument asks the virtual file system not to refresh, so a file created on disk
      // but not yet known to it may not be found.
      myConfigFile = VfsUtil.findFileByIoFile(new File(mySettings.getConfigPath()), false);
    }

    return myConfigFile;
  }

  /**
   * Records a usage event, starts the system proxy when enabled, and opens a browser only in URL
   * mode.
   */
  public void configurationStarted(@NotNull ProcessHandler processHandler) {
    UsageTrigger.trigger(TraceBundle.message("usage.browser.config.start"));

    if (mySettings.isSystemProxyUsed()) {
      ProxyConfigurator.getInstance().requestStart(mySettings.getProxyPort());
    }

    // A browser opens only when opening is enabled, no config file is used and the URL is
    // non-empty.
    if (mySettings.needToOpenBrowser() && !mySettings.hasConfig() && !StringUtil.isEmpty(mySettings.getUrl())) {
      String browserId = mySettings.getBrowserId();
      StartBrowserSettings settings = new StartBrowserSettings();

      settings.setSelected(true);
      settings.setUrl(mySettings.getUrl());
      // An empty browser ID falls back to the first active browser.
      settings.setBrowser(StringUtil.isEmpty(browserId)
                          ? WebBrowserManager.getInstance().getFirstActiveBrowser()
                          : WebBrowserManager.getInstance().findBrowserById(browserId));

      // The browser is started without the JavaScript debugger.
      settings.setStartJavaScriptDebugger(false);
      new BrowserStarter(this, settings, processHandler).start();
    }
  }

  /**
   * Mirrors the proxy start in configurationStarted, using the port in the current settings.
   */
  public void configurationStopped() {
    if (mySettings.isSystemProxyUsed()) {
      ProxyConfigurator.getInstance().requestStop(mySettings.getProxyPort());
    }
  }

  public int getProxyPort() {
    return mySettings.getProxyPort();
  }

  @NotNull
  public TraceBrowserRunConfigurationSettings getTraceSettings() {
    return mySettings;
  }

  /**
   * Clearing myConfigFile makes the next getConfigFile call resolve the new path.
   */
  public void setTraceSettings(@NotNull TraceBrowserRunConfigurationSettings settings) {
    mySettings = settings;
    myConfigFile = null;
  }

  @NotNull
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return new TraceBrowserRunConfigurationEditor(getProject());
  }

  /**
   * Checks the interpreter first. The config path is checked only in config-file mode: a blank or
   * whitespace-only path, a missing path and a directory each raise a RuntimeConfigurationError.
   */
  public void checkConfiguration() throws RuntimeConfigurationException {
    NodeJsInterpreter interpreter = mySettings.getNodeInterpreterRef().resolve(getProject());
    NodeJsLocalInterpreter.checkForRunConfiguration(interpreter);

    if (mySettings.hasConfig()) {
      String configPath = mySettings.getConfigPath();

      if (configPath.trim().isEmpty()) {
        throw new RuntimeConfigurationError(TraceBundle.message("configuration.validation.emptyConfigPath"));
      } else {
        File config = new File(configPath);

        if (!config.isFile() || !config.exists()) {
          throw new RuntimeConfigurationError(TraceBundle.message("configuration.validation.incorrectConfigPath"));
        }
      }
    }
  }

  public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment env) throws ExecutionException {
    // Configuration errors abort the start, warnings are ignored
    try {
      // RuntimeConfigurationError is a subclass of RuntimeConfigurationException. It must be
      // caught first, or errors would fall into the empty warning handler.
      checkConfiguration();
    } catch (RuntimeConfigurationError e) {
      throw new ExecutionException(e.getMessage());
    } catch (RuntimeConfigurationException e) { /* Do nothing */ }

    return new TraceProfileState(getProject(), env);
  }

  /**
   * Goes through setTraceSettings so the cached config file is dropped after loading.
   */
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    setTraceSettings(TraceBrowserSettingsSerializationUtil.readFromXml(element));
  }

  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    TraceBrowserSettingsSerializationUtil.writeToXml(element, getTraceSettings());
  }

  /**
   * A listener is returned only in config-file mode, and only when the refactored element is the
   * config file itself. The stored path is converted to forward slashes because VirtualFile paths
   * use them.
   */
  @Nullable
  public RefactoringElementListener getRefactoringElementListener(final PsiElement element) {
    if (!mySettings.hasConfig()) {
      return null;
    }

    VirtualFile file = PsiUtilBase.asVirtualFile(element);
    if (file == null) {
      return null;
    }

    final String path = file.getPath();
    final String configPath = FileUtil.toSystemIndependentName(mySettings.getConfigPath());
    if (configPath.equals(path)) {
      return new UndoRefactoringElementAdapter() {
        protected void refactored(@NotNull PsiElement element, @Nullable String oldQualifiedName) {
          VirtualFile file = PsiUtilBase.asVirtualFile(element);
          if (file != null) {
            String newPath = FileUtil.toSystemDependentName(file.getPath());
            // Rebuilds the settings with the new system-dependent path and keeps every other
            // field. The config-file flag is forced to true.
            setTraceSettings(new TraceBrowserRunConfigurationSettings(mySettings.getProxyPort(), true,
                                                                      mySettings.isSystemProxyUsed(), newPath,
                                                                      mySettings.getNodeInterpreterRef(),
                                                                      mySettings.needToOpenBrowser(),
                                                                      mySettings.getBrowserId(),
                                                                      mySettings.getTraceLimits()));
          }
        }
      };
    }

    return null;
  }

  /**
   * Reports a JavaScript debug configuration as one to stop before this runs, but only while the
   * system proxy is in use.
   */
  public boolean mustBeStoppedToRun(@NotNull RunConfiguration configuration) {
    return configuration instanceof JavaScriptDebugConfiguration && mySettings.isSystemProxyUsed();
  }
}
