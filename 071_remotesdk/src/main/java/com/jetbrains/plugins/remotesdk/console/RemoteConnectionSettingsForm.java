/*
 * Builds the Swing form for choosing how a remote connection is made. It has a "Connect to server"
 * radio paired with a combo of connectors, an optional link to the server settings page, and one
 * extra radio per SshConnectionProvider extension, all in one button group. The combo lists
 * NONE_CONNECTOR first, then every connector from RemoteConnectionUtil, and is rebuilt whenever
 * the deployment configuration changes. Callers construct the form, set the link flag, call
 * createPanel, and then read or write the choice as a connection type plus an id.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.google.common.collect.Lists;
import com.intellij.ide.DataManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.options.newEditor.OptionsEditor;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.remote.RemoteConnectionType;
import com.intellij.remote.RemoteConnector;
import com.intellij.remote.RemoteCredentials;
import com.intellij.ui.ClickListener;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.ui.MutableCollectionComboBoxModel;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.Consumer;
import com.intellij.util.containers.HashMap;
import com.jetbrains.plugins.remotesdk.SshConnectionProvider;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteConnectionSettingsForm {
  private ComboBox myConnectionsCombo;
  private JRadioButton myServer;
  private JPanel myMainPanel;
  private JBLabel myDeploymentServersLink;
  private JPanel myAdditionalConnectorsPlaceholder;

  private boolean myShowServerSettingsLink = false;
  /**
   * Maps each provider's connection type to its radio. It is filled in createUIComponents and
   * consulted when reading or restoring the selected type.
   */
  private Map<RemoteConnectionType, JRadioButton> myAdditionalConnectors;
  /**
   * Owns the message-bus subscription made in createPanel, so the combo stops receiving updates
   * once this disposable is disposed.
   */
  private final Disposable myParentDisposable;

  /**
   * Choice meaning no fixed server: its id is null, its type is NONE, and it passes null to the
   * credentials consumer.
   */
  public static final RemoteConnector NONE_CONNECTOR = new RemoteConnector() {
    @Override
    public String getId() {
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      return "Select server on every run";
    }

    @NotNull
    @Override
    public RemoteConnectionType getType() {
      return RemoteConnectionType.NONE;
    }

    @Override
    public void produceRemoteCredentials(Consumer<RemoteCredentials> remoteCredentialsConsumer) {
      remoteCredentialsConsumer.consume(null);
    }

    @NotNull
    @Override
    public Object getConnectorKey() {
      return "";
    }

    @Override
    public String toString() {
      return getName();
    }
  };

  public RemoteConnectionSettingsForm(Disposable parentDisposable) {
    myParentDisposable = parentDisposable;
    $$$setupUI$$$();
  }

  // Builds the form: the server radio with the connections combo, the configure link, then the providers' radios.
  private void $$$setupUI$$$() {
    // Must run first, because it creates the placeholder panel added in the last row below and
    // fills myAdditionalConnectors.
    createUIComponents();
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myServer = new JRadioButton("Connect to server:");
    myMainPanel.add(myServer, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    myConnectionsCombo = new ComboBox();
    myMainPanel.add(myConnectionsCombo, new GridConstraints(0, 1, 1, 1, 8, 1, 6, 0, null, null, null));
    myDeploymentServersLink = new JBLabel();
    myMainPanel.add(myDeploymentServersLink, new GridConstraints(1, 1, 1, 1, 8, 0, 0, 0, null, null, null));
    myMainPanel.add(myAdditionalConnectorsPlaceholder, new GridConstraints(2, 0, 1, 2, 0, 3, 3, 3, null, null, null));
  }

  public JComponent createPanel() {
    // The list always starts with NONE_CONNECTOR, so the initial selection below lands on it.
    final MutableCollectionComboBoxModel<RemoteConnector> model = new MutableCollectionComboBoxModel<RemoteConnector>(collectConnectionVariants());
    ApplicationManager.getApplication().getMessageBus().connect(myParentDisposable)
      .subscribe(WebDeploymentTopics.DEPLOYMENT_CONFIG, new DeploymentConfigChangeListener() {
        @Override
        public void deploymentConfigChanged() {
          // Replaces the combo's items with a freshly collected list whenever the deployment
          // server configuration changes.
          model.update(collectConnectionVariants());
        }

        @Override
        public void optionsChanged() {
        }

        @Override
        public void excludedPathsChanged() {
        }
      });
    myConnectionsCombo.setModel(model);
    myConnectionsCombo.setSelectedItem(model.getSize() > 0 ? model.getElementAt(0) : null);
    myConnectionsCombo.setRenderer(new ListCellRendererWrapper<RemoteConnector>() {
      @Override
      public void customize(JList list, RemoteConnector value, int index, boolean selected, boolean hasFocus) {
        // Null items, such as an empty selection, render as "(none)".
        setText(value != null ? value.getName() : "(none)");
      }
    });

    // The link flag is read here, so setShowServerSettingsLink has effect only if it is called
    // before createPanel.
    setupConfigureServersLink(myDeploymentServersLink);

    // Grouping makes the server radio and every provider radio mutually exclusive.
    ButtonGroup group = new ButtonGroup();
    group.add(myServer);
    for (JRadioButton r : myAdditionalConnectors.values()) {
      group.add(r);
    }
    return myMainPanel;
  }

  private void setupConfigureServersLink(JLabel label) {
    if (myShowServerSettingsLink) {
      label.setText("<html><a href=\"#\">Configure Servers");
      label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      new ClickListener() {
        @Override
        public boolean onClick(@NotNull MouseEvent e, int clickCount) {
          // A single click looks up the settings editor hosting this panel and jumps to the
          // configurable with id "web.server". The click counts as handled whenever an editor is
          // found, even if that configurable is not.
          if (clickCount == 1) {
            final OptionsEditor optionsEditor = OptionsEditor.KEY.getData(DataManager.getInstance().getDataContext(myMainPanel));
            if (optionsEditor != null) {
              final SearchableConfigurable configurable = optionsEditor.findConfigurableById("web.server");
              if (configurable != null) {
                optionsEditor.clearSearchAndSelect(configurable);
              }
              return true;
            }
          }
          return false;
        }
      }.installOn(label);
    }
    else {
      label.setVisible(false);
    }
  }

  /**
   * Restores a saved choice. Null or NONE selects the server radio with NONE_CONNECTOR. A type
   * owned by a provider radio selects only that radio. Any other type selects the server radio and
   * looks up the connector by type and id.
   */
  public void setConnectionTypeAndId(@Nullable RemoteConnectionType type, String id) {
    if (type == null || type == RemoteConnectionType.NONE) {
      myServer.setSelected(true);
      setConnectorSelectionById(type, NONE_CONNECTOR.getId());
    }
    else {
      JRadioButton r = myAdditionalConnectors.get(type);
      if (r != null) {
        r.setSelected(true);
      }
      else {
        myServer.setSelected(true);
        setConnectorSelectionById(type, id);
      }
    }
  }

  private void setConnectorSelectionById(@Nullable RemoteConnectionType type, String id) {
    // Rebuilds the variant list and applies its indices to the combo, so this relies on the combo
    // model holding the same connectors in the same order. The first entry with an identical type
    // and an equal id is selected, and two null ids count as equal. With no match, the selection
    // stays as it was.
    List<RemoteConnector> connectors = collectConnectionVariants();
    for (int i = 0; i < connectors.size(); i++) {
      RemoteConnector c = connectors.get(i);
      if (type == c.getType() && (id == null && c.getId() == null || id != null && id.equals(c.getId()))) {
        myConnectionsCombo.setSelectedIndex(i);
        break;
      }
    }
  }

  @Nullable
  private RemoteConnector getSelected() {
    Object o = myConnectionsCombo.getSelectedItem();
    // Anything that is not a RemoteConnector, including null, yields null.
    return o instanceof RemoteConnector ? (RemoteConnector)o : null;
  }

  @NotNull
  public RemoteConnectionType getConnectionType() {
    // The server radio counts only when a connector is also selected in the combo. Otherwise the
    // provider radios are checked, and NONE is returned when none of them is selected either.
    if (myServer.isSelected()) {
      RemoteConnector c = getSelected();
      if (c != null) {
        return c.getType();
      }
    }
    for (Map.Entry<RemoteConnectionType, JRadioButton> entry : myAdditionalConnectors.entrySet()) {
      if (entry.getValue().isSelected()) {
        return entry.getKey();
      }
    }
    return RemoteConnectionType.NONE;
  }

  public String getConnectionId() {
    // Only the server radio with a selected connector carries an id. Provider radios and an empty
    // combo fall back to an empty string.
    if (myServer.isSelected()) {
      RemoteConnector c = getSelected();
      if (c != null) {
        return c.getId();
      }
    }
    return "";
  }

  private static List<RemoteConnector> collectConnectionVariants() {
    List<RemoteConnector> result = Lists.newArrayList();
    // NONE_CONNECTOR is always placed at index 0, ahead of the collected connectors.
    result.add(NONE_CONNECTOR);
    result.addAll(RemoteConnectionUtil.getAllRemoteConnectors());
    return result;
  }

  private void createUIComponents() {
    myAdditionalConnectorsPlaceholder = new JPanel();
    // Creates one radio per extension, labelled by the provider and keyed by its configurable
    // type. With no extensions, the placeholder is hidden.
    SshConnectionProvider[] extensions = SshConnectionProvider.EP_NAME.getExtensions();
    int number = extensions.length;
    myAdditionalConnectors = new HashMap<RemoteConnectionType, JRadioButton>();
    if (number > 0) {
      // The radios stack vertically in extension order.
      myAdditionalConnectorsPlaceholder.setLayout(new BoxLayout(myAdditionalConnectorsPlaceholder, BoxLayout.Y_AXIS));
      int row = 0;
      for (SshConnectionProvider c : extensions) {
        JRadioButton r = new JRadioButton(c.getRadioButtonDescription());
        myAdditionalConnectors.put(c.getTypeForConfigurable(), r);
        myAdditionalConnectorsPlaceholder.add(r);
      }
    }
    else {
      myAdditionalConnectorsPlaceholder.setVisible(false);
    }
  }

  public void setShowServerSettingsLink(boolean showServerSettingsLink) {
    myShowServerSettingsLink = showServerSettingsLink;
  }
}
