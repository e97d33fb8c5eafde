/*
 * Settings editor for a Glassfish deployment's context root. A check box chooses between the
 * default root and a custom one typed in a text field, and the field is enabled only while the box
 * is ticked. resetEditorFrom and applyEditorTo copy both values to and from a
 * GlassfishDeploymentModel, and the inverted check box state is stored as the default-root flag.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.Factory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

public class GlassfishDeploymentEditor extends SettingsEditor<DeploymentModel> {
  private JTextField myContextRootTextField;
  private JCheckBox myCustomContextRootCheckBox;
  private JPanel myMainPanel;


  public GlassfishDeploymentEditor(final CommonModel commonModel,
                                   final DeploymentSource deploymentSource) {
    // The factory gives the base editor fresh GlassfishDeploymentModel instances bound to this run
    // configuration and deployment source.
    super(new Factory<DeploymentModel>() {
      public GlassfishDeploymentModel create() {
        return new GlassfishDeploymentModel(commonModel, deploymentSource);
      }
    });
    // Must run before the listener is added, because it creates the check box and the field.
    $$$setupUI$$$();
    myCustomContextRootCheckBox.addActionListener(
      new ActionListener() {
        public void actionPerformed(final ActionEvent e) {
          updateContextEnabled();
        }
      }
    );
    // setSelected fires no action event, so the explicit updateContextEnabled call is what
    // disables the field at start.
    myCustomContextRootCheckBox.setSelected(false);
    updateContextEnabled();
  }

  /** The form's layout: the custom context root check box before its field. */
  private void $$$setupUI$$$() {
    myMainPanel = new JPanel(new BorderLayout());
    myCustomContextRootCheckBox = new JCheckBox("Custom context root:");
    myContextRootTextField = new JTextField();
    myMainPanel.add(myCustomContextRootCheckBox, BorderLayout.WEST);
    myMainPanel.add(myContextRootTextField, BorderLayout.CENTER);
  }

  private void updateContextEnabled() {
    myContextRootTextField.setEnabled(myCustomContextRootCheckBox.isSelected());
  }

  public void resetEditorFrom(final DeploymentModel settings) {
    // The settings must be a GlassfishDeploymentModel; any other model fails the cast.
    final GlassfishDeploymentModel glassfishDeploymentModel = (GlassfishDeploymentModel)settings;
    myCustomContextRootCheckBox.setSelected(!glassfishDeploymentModel.isDefaultContextRoot());
    // Called directly because the programmatic setSelected above does not reach the action
    // listener.
    updateContextEnabled();
    myContextRootTextField.setText(glassfishDeploymentModel.getContextRoot());
  }

  public void applyEditorTo(final DeploymentModel settings) throws ConfigurationException {
    final GlassfishDeploymentModel glassfishDeploymentModel = (GlassfishDeploymentModel)settings;
    // The typed text is stored even when the box is unticked, so a custom root survives toggling
    // back to the default.
    glassfishDeploymentModel.setDefaultContextRoot(!myCustomContextRootCheckBox.isSelected());
    glassfishDeploymentModel.setContextRoot(myContextRootTextField.getText());
  }

  @NotNull
  protected JComponent createEditor() {
    return myMainPanel;
  }

  /**
   * Holds no resources beyond Swing components, so there is nothing to release.
   */
  protected void disposeEditor() {
  }
}
