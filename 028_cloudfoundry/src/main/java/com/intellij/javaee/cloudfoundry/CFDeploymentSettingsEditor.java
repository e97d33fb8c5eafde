/*
 * Provides the deployment settings panel for a Cloud Foundry run configuration. It edits the
 * deployment type, a debug flag, application settings and bound services, and it moves these
 * values between the panel and a CFDeploymentModel through resetEditorFrom and applyEditorTo. The
 * constructor builds the layout and then fills the two child editors from the shared
 * CFServerModel. The server model also holds the allowed settings range and the service domains.
 * The Reload and Edit services buttons connect to the server, in a modal progress dialog, to fetch
 * fresh data for that model or to edit services there.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.javaee.cloudfoundry.agent.CFAgentExtension;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRange;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRangeImpl;
import com.intellij.javaee.cloudfoundry.application.service.AppServicesEditor;
import com.intellij.javaee.cloudfoundry.application.service.AppServicesTask;
import com.intellij.javaee.cloudfoundry.application.service.CFAppServicesModel;
import com.intellij.javaee.cloudfoundry.application.settings.AppSettingsEditor;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.cloud.server.config.CloudConfigTask;
import com.intellij.javaee.oss.util.ServerTaskRunner;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.TitledSeparator;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class CFDeploymentSettingsEditor extends SettingsEditor<DeploymentModel> {
  /**
   * Logger category is the class name prefixed with '#'.
   */
  private static final Logger LOG = Logger.getInstance("#" + CFDeploymentSettingsEditor.class.getName());
  private JPanel myMainPanel;
  private JBCheckBox myDebugCheckBox;
  private JComboBox myTypeComboBox;
  private JPanel mySettingsPanel;
  private JButton myReloadButton;
  private JPanel myServicesPanel;
  private JButton myServicesButton;
  /**
   * Child editors are created lazily by their getters, which the layout code calls through
   * createUIComponents; all other code reaches them through the getters.
   */
  private AppSettingsEditor myAppSettingsEditor;
  private AppServicesEditor myAppServicesEditor;
  /**
   * The run configuration; it supplies the project and the server model, and it is the target for
   * server connections.
   */
  private CommonModel myCommonModel;
  private CFServerModel myServerModel;

  public CFDeploymentSettingsEditor(final CommonModel configuration, final DeploymentSource source) {
    super(new Factory<DeploymentModel>() {
      public DeploymentModel create() {
        return new CFDeploymentModel(configuration, source);
      }
    });
    myCommonModel = configuration;
    $$$setupUI$$$();

    // Cached cast of the configuration's server model; it is shared with the server listener below
    // and with reload.
    myServerModel = (CFServerModel)myCommonModel.getServerModel();

    // The combo box must already exist, so this runs after the layout code; items are added before
    // the item listener is attached, so auto-selecting the first item does not call onTypeSelected
    // here.
    for (CFDeploymentType deploymentType : CFDeploymentType.values()) {
      myTypeComboBox.addItem(deploymentType);
    }

    myTypeComboBox.addItemListener(new ItemListener() {
      public void itemStateChanged(final ItemEvent e) {
        // A selection change fires both DESELECTED and SELECTED events; only the SELECTED event
        // updates the debug check box.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          onTypeSelected();
        }
      }
    });
    // Fills both child editors from whatever the server model currently holds, with empty defaults
    // when it has nothing yet.
    resetSettingsRange();
    resetServicesDomain();

    // Keeps the child editors in step whenever the server model reports a new settings range or
    // services domain, for example after reload stores fresh values.
    myServerModel.addListener(new CFServerModelListener() {
      public void appSettingsRangeChanged() {
        resetSettingsRange();
      }

      public void appServicesDomainChanged() {
        resetServicesDomain();
      }

    }, this);

    myReloadButton.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        reload();
      }
    });

    myServicesButton.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        editServicesDomain();
      }
    });
  }

  /**
   * Fetches the settings range, services domain and app services domain from the server through
   * the agent extension, then stores all three in the server model.
   */
  private void reload() {
    final Ref<CFAppSettingsRange> settingsRangeRef = new Ref<CFAppSettingsRange>();
    final Ref<CFAppServicesDomain> appServicesDomainRef = new Ref<CFAppServicesDomain>();
    final Ref<CFServicesDomain> servicesDomainRef = new Ref<CFServicesDomain>();

    // The fetch runs in a cancellable modal progress dialog; a false result means the user
    // cancelled, so nothing is stored.
    if (!ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
      public void run() {
        try {
          final ServerTaskRunner runner = ServerTaskRunner.create(myCommonModel);
          runner.runTask(new Runnable() {
            public void run() {
              CFAgentExtension agentExtension = (CFAgentExtension)runner.getAgentExtension();
              settingsRangeRef.set(agentExtension.getAppSettingsRange());
              servicesDomainRef.set(agentExtension.getServicesDomain());
              appServicesDomainRef.set(agentExtension.getAppServicesDomain());
            }
          });
        } catch (Exception e) {
          LOG.debug(e);
        }
      }
    }, "Loading", true, getProject())) {
      return;
    }
    // All three values must be present before any is written, so the server model is never updated
    // with only part of a fetched set.
    if (settingsRangeRef.isNull() || appServicesDomainRef.isNull() || servicesDomainRef.isNull()) {
      return;
    }
    myServerModel.setAppSettingsRange(settingsRangeRef.get());
    myServerModel.setServicesDomain(servicesDomainRef.get());
    myServerModel.setAppServicesDomain(appServicesDomainRef.get());
  }

  /**
   * Connects to the server, runs the interactive services task against the live agent extension,
   * and then disconnects; each network step runs in its own modal progress dialog.
   */
  private void editServicesDomain() {
    final Ref<ServerTaskRunner> runner = new Ref<ServerTaskRunner>();
    // Starts as false, so if creating the runner or connecting throws, the method returns below
    // before the runner is used.
    final Ref<Boolean> connected = new Ref<Boolean>(false);
    if (!ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
        public void run() {
          try {
            runner.set(ServerTaskRunner.create(myCommonModel));
            connected.set(runner.get().connect());
          } catch (Exception e) {
            LOG.debug(e);
          }
        }
      }, "Connecting", true, getProject())) {
      return;
    }
    if (!connected.get()) {
      return;
    }

    // The extension getter reads the runner each time it is called, so the task always uses the
    // connection opened above; it is passed an empty list.
    new AppServicesTask(false).run(new CloudConfigTask.ExtensionGetter<CFAgentExtension>() {
        public CFAgentExtension getExtension() {
          return (CFAgentExtension)runner.get().getAgentExtension();
        }
      }, myCommonModel, Collections.emptyList());

    ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
        public void run() {
          runner.get().disconnect();
        }
      }, "Disconnecting", true, getProject());
  }

  private Project getProject() {
    return myCommonModel.getProject();
  }

  /**
   * Gives the settings editor the server's range, or an empty range when none has been loaded yet.
   */
  private void resetSettingsRange() {
    CFAppSettingsRange appSettingsRange = myServerModel.getAppSettingsRange();
    if (appSettingsRange == null) {
      appSettingsRange = new CFAppSettingsRangeImpl();
    }

    getAppSettingsEditor().init(getProject(), appSettingsRange);
  }

  /**
   * Re-initialises the services editor with the current services domain and keeps the user's
   * current entries. The entries are copied out into a fresh model, the model gets the latest app
   * services domain, and the editor is reset from that model.
   */
  private void resetServicesDomain() {
    CFServicesDomain servicesDomain = myServerModel.getServicesDomain();
    if (servicesDomain == null) {
      servicesDomain = new CFServicesDomainImpl();
    }
    getAppServicesEditor().init(getProject(), servicesDomain);
    try {
      final AppServicesEditor appServicesEditor = getAppServicesEditor();
      CFAppServicesModel appServicesModel = new CFAppServicesModel();
      // Reads what the editor currently shows, so the reset below does not wipe services the user
      // has already configured.
      appServicesEditor.applyTo(appServicesModel);
      appServicesModel.setAppServicesDomain(getAppServicesDomain());
      appServicesEditor.resetFrom(appServicesModel);
    } catch(ConfigurationException e) {
      LOG.error(e);
    }
  }

  /**
   * Falls back to an empty domain, so callers never pass null to the services model.
   */
  private CFAppServicesDomain getAppServicesDomain() {
    CFAppServicesDomain result = myServerModel.getAppServicesDomain();
    if (result == null) {
      result = new CFAppServicesDomainImpl();
    }
    return result;
  }

  private void onTypeSelected() {
    // Shows the debug check box only for deployment types that support debugging; its selected
    // state is kept while it is hidden.
    myDebugCheckBox.setVisible(getSelectedType().hasDebugSupport());
  }

  private CFDeploymentType getSelectedType() {
    return (CFDeploymentType)myTypeComboBox.getSelectedItem();
  }

  protected void resetEditorFrom(final DeploymentModel settings) {
    final CFDeploymentModel deploymentModel = (CFDeploymentModel)settings;
    myDebugCheckBox.setSelected(deploymentModel.isDebug());
    // setSelectedItem fires no event when the item is already selected, so onTypeSelected is
    // called directly to make sure the check box visibility matches the loaded type.
    myTypeComboBox.setSelectedItem(deploymentModel.getType());
    onTypeSelected();
    getAppSettingsEditor().resetFrom(deploymentModel.getAppSettings());

    // The deployment model stores only the app services; the domain is taken from the server model
    // each time the editor is reset.
    CFAppServicesModel appServicesModel = new CFAppServicesModel();
    appServicesModel.setAppServices(deploymentModel.getAppServices());
    appServicesModel.setAppServicesDomain(getAppServicesDomain());
    getAppServicesEditor().resetFrom(appServicesModel);
  }

  protected void applyEditorTo(final DeploymentModel settings) throws ConfigurationException {
    final CFDeploymentModel deploymentModel = (CFDeploymentModel)settings;
    deploymentModel.setDebug(myDebugCheckBox.isSelected());
    deploymentModel.setType(getSelectedType());

    // A fresh settings object is filled on each apply; a ConfigurationException from the settings
    // editor propagates and the remaining fields are left unset.
    CFAppSettingsImpl appSettings = new CFAppSettingsImpl();
    getAppSettingsEditor().applyTo(appSettings);
    deploymentModel.setAppSettings(appSettings);

    CFAppServicesModel appServicesModel = new CFAppServicesModel();
    getAppServicesEditor().applyTo(appServicesModel);
    // Only the services list goes back to the deployment model; the domain set in the services
    // model is not saved there.
    deploymentModel.setAppServices(appServicesModel.getAppServices());
  }

  @NotNull
  protected JComponent createEditor() {
    // The panel is built in the constructor, so this returns the same instance on every call.
    return myMainPanel;
  }

  /**
   * Releases both child editors; the getters would create an editor just to dispose it if it were
   * still null.
   */
  protected void disposeEditor() {
    Disposer.dispose(getAppSettingsEditor());
    Disposer.dispose(getAppServicesEditor());
  }

  private AppSettingsEditor getAppSettingsEditor() {
    if (myAppSettingsEditor == null) {
      myAppSettingsEditor = new AppSettingsEditor();
    }
    return myAppSettingsEditor;
  }

  private AppServicesEditor getAppServicesEditor() {
    if (myAppServicesEditor == null) {
      // The anonymous subclass turns off adding and removing services in this panel; services are
      // changed through the Edit services button.
      myAppServicesEditor = new AppServicesEditor(true) {
        protected boolean isAddRemoveAllowed() {
          return false;
        }
      };
    }

    return myAppServicesEditor;
  }

  /**
   * Must run before the layout code, which places these two panels in the main grid.
   */
  private void createUIComponents() {
    mySettingsPanel = (JPanel)getAppSettingsEditor().getComponent();
    myServicesPanel = (JPanel)getAppServicesEditor().getComponent();
  }

  /**
   * Builds the form layout.
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    // Lays out an 8-row, 4-column grid. Row 0 holds the Type label and combo box, row 1 the Debug
    // box, and row 2 a spacer with the Reload and Edit services buttons. Rows 3 and 4 hold the
    // Settings title and panel, rows 5 and 6 the Services title and panel, and row 7 a vertical
    // spacer.
    createUIComponents();
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(8, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final Spacer spacer1 = new Spacer();
    myMainPanel.add(spacer1, new GridConstraints(7, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1,
                                                 GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                 null, null, null));
    myDebugCheckBox = new JBCheckBox();
    myDebugCheckBox.setText("Debug");
    myDebugCheckBox.setHorizontalAlignment(10);
    myDebugCheckBox.setSelected(false);
    myMainPanel.add(myDebugCheckBox, new GridConstraints(1, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0,
                                                         GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JBLabel jBLabel1 = new JBLabel();
    jBLabel1.setText("Type:");
    myMainPanel.add(jBLabel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE,
                                                  GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myTypeComboBox = new JComboBox();
    myMainPanel.add(myTypeComboBox, new GridConstraints(0, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                                        GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
                                                        null, null));
    final JComponent component1 = (JComponent)mySettingsPanel;
    myMainPanel.add(component1, new GridConstraints(4, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null,
                                                    null, null));
    final TitledSeparator titledSeparator1 = new TitledSeparator();
    titledSeparator1.setText("Settings");
    myMainPanel.add(titledSeparator1, new GridConstraints(3, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                          GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myReloadButton = new JButton();
    myReloadButton.setText("Reload");
    myMainPanel.add(myReloadButton, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                        GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                        null));
    final Spacer spacer2 = new Spacer();
    // This growing spacer in column 1 pushes the two buttons to the right edge of row 2.
    myMainPanel.add(spacer2, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                 GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null,
                                                 null));
    final TitledSeparator titledSeparator2 = new TitledSeparator();
    titledSeparator2.setText("Services");
    myMainPanel.add(titledSeparator2, new GridConstraints(5, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                          GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myMainPanel.add(myServicesPanel, new GridConstraints(6, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                         GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                         GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                         null, null, null));
    myServicesButton = new JButton();
    myServicesButton.setText("Edit services");
    myMainPanel.add(myServicesButton, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                          GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                          null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
