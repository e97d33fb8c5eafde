/*
 * Supplies the application server parameter for project templates. createField builds a wizard
 * input made of a combo box of suitable servers and a button. The button's popup lists each server
 * integration and creates, commits and selects a new server. The field's value is the selected
 * server's name. detectParameterValue reads such a name from an existing project's run
 * configurations. applyResult takes a name back, adds server support to the module and, when a
 * non-archive Java EE artifact exists, ties that artifact to the new run configuration and sets up
 * framework support for it.
 */
package com.intellij.javaee.appServers;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.ide.DataManager;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModelImpl;
import com.intellij.ide.util.projectWizard.ProjectTemplateParameterFactory;
import com.intellij.ide.util.projectWizard.WizardInputField;
import com.intellij.j2ee.appServerIntegrations.ApplicationServersUtil;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServerImpl;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.facet.JavaeeFrameworkSupportCommunicator;
import com.intellij.javaee.facet.JavaeeFrameworkSupportInfoCollector;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.supportProvider.appServers.AppServerSupportConfigurable;
import com.intellij.javaee.ui.packaging.JavaeeArtifactTypeBase;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ui.configuration.projectRoot.LibrariesContainerFactory;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Condition;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.intellij.packaging.artifacts.ArtifactType;
import com.intellij.util.containers.ContainerUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

public class ApplicationServerParameterFactory extends ProjectTemplateParameterFactory {
  public String getParameterId() {
    return "IJ_APPLICATION_SERVER";
  }

  @Nullable
  public WizardInputField createField(String defaultValue) {
    // Uses the same id that getParameterId returns, so the field and the parameter stay matched.
    return new WizardInputField("IJ_APPLICATION_SERVER", defaultValue) {
      // Combo box in the centre and button on the east, with a 4-pixel horizontal gap.
      private final JPanel myPanel = new JPanel(new BorderLayout(4, 0));
      private final ComboBox myComboBox = new ComboBox();

      {
        // The combo box starts with this list, and the same list is later passed to
        // createNewApplicationServer.
        List<ApplicationServer> servers = AppServerSupportConfigurable.getSuitableServers();
        DefaultComboBoxModel model = new DefaultComboBoxModel(servers.toArray(new ApplicationServer[servers.size()]));
        myComboBox.setModel(model);
        myPanel.add(myComboBox, BorderLayout.CENTER);
        final JButton button = new JButton("N\u001bew...");
        button.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Builds one popup action for each registered integration, labelled and described by
            // its presentable name.
            AppServerIntegration[] integrations = AppServerIntegrationsManager.getInstance().getAllIntegrations();
            DefaultActionGroup group = new DefaultActionGroup();
            for (final AppServerIntegration integration : integrations) {
              group.add(new AnAction(integration.getPresentableName(), integration.getPresentableName(), integration.getIcon()) {
                public void actionPerformed(AnActionEvent e) {
                  // Each click gets a fresh modifiable model, which is committed inside a write
                  // action because it changes application-wide server settings.
                  final ApplicationServersManager.ApplicationServersManagerModifiableModel model =
                    ApplicationServersManager.getInstance().createModifiableModel();
                  final ApplicationServerImpl server = ApplicationServersUtil.createNewApplicationServer(integration, model, servers, myPanel);
                  ApplicationManager.getApplication().runWriteAction(new Runnable() {
                    public void run() {
                      // The commit happens whether or not a server was returned.
                      model.commit();
                    }
                  });
                  // A null result leaves the combo box as it was; otherwise the new server is
                  // appended and selected.
                  if (server != null) {
                    myComboBox.addItem(server);
                    myComboBox.setSelectedItem(server);
                  }
                }
              });
            }
            JBPopupFactory.getInstance()
              .createActionGroupPopup("New Server", group, DataManager.getInstance().getDataContext(myPanel),
                                      JBPopupFactory.ActionSelectionAid.SPEEDSEARCH, false).showUnderneathOf(button);
          }
        });
        myPanel.add(button, BorderLayout.EAST);
      }

      public String getLabel() {
        return "Application se\u001brver:";
      }

      public JComponent getComponent() {
        return myPanel;
      }

      public String getValue() {
        Object item = myComboBox.getSelectedItem();
        // Returns an empty string when nothing is selected, for example when no suitable server
        // exists.
        return item instanceof ApplicationServer ? ((ApplicationServer)item).getName() : "";
      }
    };
  }

  @Nullable
  public String detectParameterValue(Project project) {
    // Scans the configurations in order; the first CommonModel that has a server decides the
    // result, and null means no configuration names one.
    RunConfiguration[] configurations = RunManager.getInstance(project).getAllConfigurations();
    for (RunConfiguration configuration : configurations) {
      if (configuration instanceof CommonModel) {
        ApplicationServer server = ((CommonModel)configuration).getApplicationServer();
        if (server != null) {
          return server.getName();
        }
      }
    }
    return null;
  }

  public void applyResult(String value, final ModifiableRootModel model) {
    // The value is a server name as produced by getValue or detectParameterValue; if no server has
    // that name, the module is left untouched.
    final ApplicationServer server = ApplicationServersManager.getInstance().findByName(value);
    if (server == null) return;
    // The configuration in these settings is cast to CommonModel below when an artifact is found.
    final RunnerAndConfigurationSettings settings = AppServerSupportConfigurable.addSupport(model, server);
    final Project project = model.getProject();
    Artifact[] artifacts = ArtifactManager.getInstance(project).getArtifacts();
    // Takes the first artifact whose type is a Java EE artifact type and is not an archive.
    Artifact artifact = ContainerUtil.find(artifacts, new Condition<Artifact>() {
      public boolean value(Artifact artifact) {
        final ArtifactType type = artifact.getArtifactType();
        return type instanceof JavaeeArtifactTypeBase && !((JavaeeArtifactTypeBase)type).isArchive();
      }
    });
    if (artifact != null) {
      final CommonModel configuration = ((CommonModel)settings.getConfiguration());
      // Called for its effect of adding a deployment entry for the artifact to the run
      // configuration.
      configuration.getDeploymentSettings().getOrCreateModel(artifact);
      // Builds a framework support model over the project base path and a libraries container for
      // this module's root model.
      FrameworkSupportModel supportModel = new FrameworkSupportModelImpl(project, project.getBasePath(),
                                                                 LibrariesContainerFactory.createContainer(model));
      // The collector belongs to supportModel, so the configuration and artifact stored here are
      // set before setupSupport runs with that same model.
      JavaeeFrameworkSupportInfoCollector collector = JavaeeFrameworkSupportInfoCollector.getOrCreateCollector(supportModel);
      collector.setRunConfiguration(configuration);
      collector.setArtifact(artifact.getArtifactType(), artifact);
      JavaeeFrameworkSupportCommunicator.setupSupport(model.getModule(), model, supportModel);
    }
  }
}
