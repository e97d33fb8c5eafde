/*
 * Loads a configuration through an agent extension, lets the user edit it in a dialog and writes
 * it back. run first fetches the extension, the editor's domain and the current configuration
 * under a cancellable modal progress, and returns silently if that is cancelled. It then calls the
 * save hooks, initialises the editor with the domain, fills it from the loaded configuration and
 * shows the dialog. On OK, a new configuration is filled from the editor. A validation error keeps
 * the dialog open; otherwise the dialog closes, the configuration is applied under progress and
 * then passed to saveConfig.
 */
package com.intellij.javaee.oss.cloud.server.config;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;

import java.util.List;

public abstract class CloudConfigTask<T,D,E extends CloudConfigEditor<T,D>,A extends AgentExtension> {
  private final String myTitle;

  public CloudConfigTask(final String title) {
    myTitle = title;
  }

  public void run(final ExtensionGetter<A> extensionGetter, final CommonModel commonModel, final List<DeploymentModel> deploymentModels) {
    final Project project = commonModel.getProject();
    // These Ref holders carry the results out of the anonymous Runnable, which can only capture
    // final locals; they are read after the synchronous call returns.
    final Ref<A> agentExtensionRef = new Ref<A>();
    final Ref<D> configDomain = new Ref<D>();
    final Ref<T> initialConfig = new Ref<T>();
    // The call returns false when the user cancels, so nothing is saved or shown in that case.
    if (!ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
      public void run() {
        final A agentExtension = extensionGetter.getExtension();
        agentExtensionRef.set(agentExtension);
        configDomain.set(getConfigDomain(agentExtension));
        initialConfig.set(CloudConfigTask.this.getConfig(agentExtension, deploymentModels));
      }
    }, "Loading configuration", true, project)) {
      return;
    }
    final ServerModel serverModel = commonModel.getServerModel();
    // These hooks do nothing by default and run before the dialog appears, so they record the
    // loaded state even if the user later cancels.
    saveConfigDomain(serverModel, configDomain.get());
    saveInitialConfig(serverModel, deploymentModels, initialConfig.get());

    final E editor = createEditor();
    // The domain is passed before the values, so the editor has it before resetFrom supplies the
    // configuration.
    editor.init(project, configDomain.get());
    CloudConfigDialog settingsDialog = new CloudConfigDialog(project, editor, myTitle) {
      protected void doOKAction() {
        // A fresh object is built on each OK press, so a failed applyTo leaves no half-filled
        // configuration behind for the next attempt.
        final T config = createConfig();
        try {
          editor.applyTo(config);
        }
        catch (ConfigurationException e) {
          setErrorText(e.getMessage());
          return;
        }

        // The dialog closes before the configuration is applied; saveConfig is called after the
        // progress call returns, whatever it returns.
        super.doOKAction();

        ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
          public void run() {
            setConfig(agentExtensionRef.get(), deploymentModels, config);
          }
        }, "Applying configuration", true, project);
        saveConfig(serverModel, deploymentModels, config);
      }
    };
    editor.resetFrom(initialConfig.get());

    settingsDialog.show();
  }

  protected void saveConfig(final ServerModel serverModel, final List<DeploymentModel> deploymentModels, final T config) {}

  protected void saveInitialConfig(final ServerModel serverModel, final List<DeploymentModel> deploymentModels, final T initialConfig) {}

  protected void saveConfigDomain(final ServerModel serverModel, final D domain) {}

  protected abstract T getConfig(A agentExtension, final List<DeploymentModel> deploymentModels);

  protected abstract void setConfig(A agentExtension, List<DeploymentModel> deploymentModels, T config);

  protected abstract T createConfig();

  protected abstract D getConfigDomain(A agentExtension);

  protected abstract E createEditor();

  /**
   * Defers getting the extension so that run can do it inside its loading progress rather than on
   * the caller's thread.
   */
  public interface ExtensionGetter<A extends AgentExtension> {
    A getExtension();
  }
}
