/*
 * Edits a WebLogic deployment's method and its CMP data source check. The list of methods is fixed
 * when the editor is built, from whether the run configuration is local or remote. Reset and apply
 * then move the selection and the check box between the form and a WLDeploymentModel.
 */
package com.intellij.javaee.weblogic.applicationServer;

import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.runDebug.deployment.WLDeploymentModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WebLogicDeploymentMethod;
import com.intellij.javaee.weblogic.runDebug.deployment.WeblogicDeploymentProvider;
import com.intellij.openapi.options.SettingsEditor;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A WebLogic deployment's own settings: the deployment method (those that serve the run configuration's kind, local
 * or remote) and whether CMP data sources are checked before deploying.
 */
public class WeblogicDeploymentSettingsEditor extends SettingsEditor<DeploymentModel> {
  private final JComboBox<WebLogicDeploymentMethod> myMethod = new JComboBox<WebLogicDeploymentMethod>();
  private final JCheckBox myCheckDataSources = new JCheckBox(WeblogicBundle.message("label.check.cmp.datasources"));

  public WeblogicDeploymentSettingsEditor(CommonModel model, DeploymentSource source) {
    // The provider is asked with the negated local flag. Each method it offers is kept only if it
    // supports the same kind of run; for example, a remote run keeps only methods whose
    // isRemoteSupported is true.
    for (DeploymentMethod method : new WeblogicDeploymentProvider(!model.isLocal()).getAvailableMethods()) {
      if (model.isLocal() ? method.isLocalSupported() : method.isRemoteSupported()) myMethod.addItem((WebLogicDeploymentMethod)method);
    }
  }

  protected void resetEditorFrom(DeploymentModel deployment) {
    // Both reset and apply cast to WLDeploymentModel, so the editor serves only WebLogic
    // deployment models.
    WLDeploymentModel model = (WLDeploymentModel)deployment;
    // The combo box is not editable, so a method that its list does not hold leaves the selection
    // as it was.
    myMethod.setSelectedItem(model.getDeploymentMethod());
    myCheckDataSources.setSelected(model.CHECK_EJB_CMP_DATASOURCES);
  }

  protected void applyEditorTo(DeploymentModel deployment) {
    WLDeploymentModel model = (WLDeploymentModel)deployment;
    // With no methods listed, the selected item is null and is stored as null.
    model.setDeploymentMethod((WebLogicDeploymentMethod)myMethod.getSelectedItem());
    model.CHECK_EJB_CMP_DATASOURCES = myCheckDataSources.isSelected();
  }

  protected JComponent createEditor() {
    JPanel methods = new JPanel(new BorderLayout());
    methods.add(new JLabel(WeblogicBundle.message("label.deployment.method")), BorderLayout.WEST);
    methods.add(myMethod, BorderLayout.CENTER);
    JPanel result = new JPanel(new BorderLayout());
    result.add(methods, BorderLayout.NORTH);
    result.add(myCheckDataSources, BorderLayout.CENTER);
    return result;
  }
}
