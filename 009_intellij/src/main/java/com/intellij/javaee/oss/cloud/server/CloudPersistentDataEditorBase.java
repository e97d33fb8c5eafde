/*
 * Provides a base settings editor for cloud server data. Subclasses supply the panel, widgets,
 * data factory, server model and client library manager. initUI wires the test-connection and
 * download buttons and adds listeners that re-run updateUI. updateUI validates a fresh snapshot of
 * the editor contents and shows the resulting message in the error label, or hides the label when
 * the snapshot is valid. For a connection test, createTaskCommonModel wraps a validated snapshot
 * in a minimal ApplicationServer and CommonModel, so the tester works without a real run
 * configuration.
 */
package com.intellij.javaee.oss.cloud.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.icons.AllIcons;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.oss.util.RemoteConnectionTesterBase;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.options.SettingsEditorListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.ui.components.JBLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CloudPersistentDataEditorBase<T extends CloudPersistentData> extends ApplicationServerPersistentDataEditor<T> {
  /**
   * Returned as the integration by both the stand-alone ApplicationServer and the CommonModel that
   * createTaskCommonModel builds.
   */
  private final CloudIntegration myIntegration;
  private final RemoteConnectionTesterBase myConnectionTester;

  public CloudPersistentDataEditorBase(CloudIntegration integration) {
    myIntegration = integration;
    // Both overrides read from this editor. getCommonModel builds a new model from the current
    // editor contents on each call, so a test uses what is typed now, not what was last saved.
    myConnectionTester = new RemoteConnectionTesterBase(null) {
      @Override
      protected CommonModel getCommonModel() {
        // Null when the editor contents fail validation; an error dialog has already been shown by
        // then.
        return createTaskCommonModel();
      }

      @Override
      protected JComponent getParentComponent() {
        return CloudPersistentDataEditorBase.this.getMainPanel();
      }
    };
  }

  /**
   * Reads its widgets through the abstract getters, so a subclass calls it once those components
   * exist. Every call adds another set of listeners, so repeated calls would run each handler more
   * than once.
   */
  protected final void initUI() {
    getTestConnectionButton().addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        myConnectionTester.testConnection();
      }
    });

    getDownloadButton().addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        getClientLibraryManager().download(null, CloudPersistentDataEditorBase.this.getMainPanel());
      }
    });

    getErrorLabel().setIcon(AllIcons.RunConfigurations.ConfigurationWarning);
    // Any change in the editor re-validates it, so the error label tracks the form as it is
    // edited.
    final SettingsEditorListener<T> listener = new SettingsEditorListener<T>() {
      public void stateChanged(final SettingsEditor<T> editor) {
        updateUI();
      }
    };
    addSettingsEditorListener(listener);

    // Once a download finishes, updateUI disables the download button and re-checks the
    // configuration.
    getClientLibraryManager().addListener(new CloudClientLibraryManager.CloudClientLibraryManagerListener() {
      public void downloaded() {
        updateUI();
      }
    }, this);

    // Sets the initial label and button state before any change event arrives.
    updateUI();
  }

  protected final void updateUI() {
    final JBLabel errorLabel = getErrorLabel();
    // The button is enabled only while the client library is not yet downloaded.
    getDownloadButton().setEnabled(!getClientLibraryManager().isDownloaded());
    try {
      // Only the validation side effect matters here; the snapshot itself is dropped.
      getCheckedSnapshot();
    }
    catch (RuntimeConfigurationException e1) {
      errorLabel.setText(e1.getLocalizedMessage());
      errorLabel.setVisible(true);
      // Returning here keeps the label visible with the message; only a clean check reaches the
      // hide below.
      return;
    }
    errorLabel.setVisible(false);
  }

  @NotNull
  protected JComponent createEditor() {
    return getMainPanel();
  }

  /**
   * Copies the editor contents into a new data object rather than the stored settings, then
   * validates it with no project and the main panel. It throws the first configuration problem
   * reported, so callers see either a valid snapshot or an exception.
   */
  protected T getCheckedSnapshot() throws RuntimeConfigurationException {
    final T persistentData = createPersistentData();
    applyEditorTo(persistentData);
    persistentData.checkConfiguration(null, getMainPanel());
    return persistentData;
  }

  @Nullable
  protected final CommonModel createTaskCommonModel() {
    T persistentData;
    try {
      persistentData = getCheckedSnapshot();
    }
    catch (RuntimeConfigurationException e) {
      Messages.showErrorDialog(e.getLocalizedMessage(), "Wrong configuration");
      return null;
    }
    // Exposes the validated snapshot through getPersistentData. This is how
    // CloudServerModel.getPersistentData reaches the editor's current values.
    final ApplicationServer applicationServer =
      new ApplicationServer() {
        public String getName() {
          return "Task common model";
        }

        public AppServerIntegration getSourceIntegration() {
          return myIntegration;
        }

        @NotNull
        public Library getLibrary() {
          throw new UnsupportedOperationException();
        }

        public ApplicationServerPersistentData getPersistentData() {
          return persistentData;
        }

        public boolean isDisposed() {
          return false;
        }

        public void setSourceIntegrationName(String s) {
          throw new UnsupportedOperationException();
        }
      };

    // A fresh server model is made on each call and linked back to the common model below, so
    // models are not shared between tests.
    final CloudServerModel serverModel = createServerModel();
    final CommonModel model = new CommonModel() {
      public AppServerIntegration getIntegration() {
        return myIntegration;
      }

      public boolean isLocal() {
        return false;
      }

      public ApplicationServer getApplicationServer() {
        return applicationServer;
      }

      public String getHost() {
        // Host and port are fixed. Port 80 equals CloudServerModel.getDefaultPort, and
        // CloudServerModel.getServerPort reads it back from here.
        return "localhost";
      }

      public int getPort() {
        return 80;
      }

      public ServerModel getServerModel() {
        return serverModel;
      }

      public void initialize() {}

      public Collection<? extends DeploymentModel> getDeploymentModels() {
        return Collections.emptyList();
      }

      public List<Artifact> getDeployedArtifacts() {
        throw new UnsupportedOperationException();
      }

      public DeploymentModel getDeploymentModel(final Artifact artifact) {
        throw new UnsupportedOperationException();
      }

      public void setUrlToOpenInBrowser(final String newUrl) {}

      public DeploymentSettings getDeploymentSettings() {
        throw new UnsupportedOperationException();
      }

      public String getUrlToOpenInBrowser() {
        throw new UnsupportedOperationException();
      }

      public ConfigurationFactory getFactory() {
        throw new UnsupportedOperationException();
      }

      public void setName(final String name) {}

      public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
        throw new UnsupportedOperationException();
      }

      public Project getProject() {
        return null;
      }

      @NotNull
      public ConfigurationType getType() {
        throw new UnsupportedOperationException();
      }

      public JDOMExternalizable createRunnerSettings(final ConfigurationInfoProvider provider) {
        throw new UnsupportedOperationException();
      }

      public SettingsEditor<JDOMExternalizable> getRunnerSettingsEditor(final ProgramRunner runner) {
        throw new UnsupportedOperationException();
      }

      public RunConfiguration clone() {
        throw new UnsupportedOperationException();
      }

      public int getUniqueID() {
        throw new UnsupportedOperationException();
      }

      public void readExternal(final Element element) throws InvalidDataException {
        throw new UnsupportedOperationException();
      }

      public void writeExternal(final Element element) throws WriteExternalException {
        throw new UnsupportedOperationException();
      }

      @NotNull
      public Module[] getModules() {
        throw new UnsupportedOperationException();
      }

      public RunProfileState getState(@NotNull final Executor executor, @NotNull final ExecutionEnvironment env) throws ExecutionException {
        throw new UnsupportedOperationException();
      }

      public String getName() {
        throw new UnsupportedOperationException();
      }

      public Icon getIcon() {
        throw new UnsupportedOperationException();
      }

      public void checkConfiguration() throws RuntimeConfigurationException {
        throw new UnsupportedOperationException();
      }
    };

    // Without this link, the server model's getCommonModel, which it uses for the port, persistent
    // data and integration, would not reach this model.
    serverModel.setCommonModel(model);
    return model;
  }

  protected abstract T createPersistentData();

  protected abstract CloudServerModel createServerModel();

  protected abstract JComponent getMainPanel();

  protected abstract JBLabel getErrorLabel();

  protected abstract JButton getDownloadButton();

  protected abstract JButton getTestConnectionButton();

  protected abstract CloudClientLibraryManager getClientLibraryManager();
}
