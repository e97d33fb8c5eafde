/*
 * Provides an IDE action, bound to one cloud integration, that runs a configuration task against
 * the selected server. update hides the action unless the run configuration's integration is the
 * exact object given to the constructor. It then runs the adapter's own checks, followed by the
 * overridable doUpdate hook. actionPerformed passes the stored task the common model, the
 * deployment models and a getter that reads the agent extension from the server instance only when
 * the task asks for it.
 */
package com.intellij.javaee.oss.cloud.server.config;

import com.intellij.javaee.deployment.DeploymentActionAdapter;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.UpdateAdapter;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.javaee.oss.cloud.server.CloudIntegration;
import com.intellij.javaee.oss.server.JavaeeServerExtension;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class CloudConfigActionBase<A extends AgentExtension> extends AnAction {
  private static final Logger LOG = Logger.getInstance("#" + CloudConfigActionBase.class.getName());
  private final CloudIntegration myIntegration;
  private final CloudConfigTask<?,?,?,A> myTask;

  public CloudConfigActionBase(CloudIntegration integration, CloudConfigTask<?, ?, ?, A> task, String text, @Nullable String description, @Nullable Icon icon) {
    super(text, description, icon);
    myIntegration = integration;
    myTask = task;
  }

  public void update(final AnActionEvent e) {
    new UpdateAdapter() {
      private void setVisible(AnActionEvent e, boolean visible) {
        e.getPresentation().setVisible(visible);
      }

      protected void doSuppressAction(AnActionEvent e) {
        setVisible(e, false);
      }

      protected boolean doUpdate(AnActionEvent e, J2EEServerInstance serverInstance, CommonModel commonModel, Project project, List<DeploymentModel> deploymentModels) {
        // This is an identity comparison, not equals, so an equal but distinct integration object
        // still hides the action.
        if (commonModel.getIntegration() != myIntegration) {
          setVisible(e, false);
          return false;
        }
        // Visibility is set before the remaining checks, so the action stays visible even when the
        // adapter or the subclass hook returns false.
        setVisible(e, true);

        // The subclass hook is reached only when the adapter's own checks pass.
        if (!super.doUpdate(e, serverInstance, commonModel, project, deploymentModels)) return false;

        return CloudConfigActionBase.this.doUpdate(e, serverInstance, commonModel, project, deploymentModels);
      }
    }.processAction(e);
  }

  /**
   * By default this accepts. It is consulted only after the integration matched and the adapter's
   * checks passed, so overrides can add conditions but cannot widen visibility.
   */
  protected boolean doUpdate(AnActionEvent e,
                             J2EEServerInstance serverInstance,
                             CommonModel commonModel,
                             Project project,
                             List<DeploymentModel> deploymentModels) {
    return true;
  }

  public void actionPerformed(AnActionEvent e) {
    new DeploymentActionAdapter() {
      protected void doProcessAction(AnActionEvent e,
                                     final J2EEServerInstance serverInstance,
                                     final CommonModel commonModel,
                                     final Project project,
                                     final List<DeploymentModel> deploymentModels) {
        // The getter is not called here. CloudConfigTask.run calls it inside its loading progress,
        // so the extension lookup happens there.
        myTask.run(new CloudConfigTask.ExtensionGetter<A>() {
          public A getExtension() {
            // This assumes the server instance is a JavaeeServerInstance; any other instance type
            // makes the cast throw ClassCastException.
            JavaeeServerExtension serverExtension = ((JavaeeServerInstance)serverInstance).getExtension();
            LOG.assertTrue(serverExtension != null);
            // The cast to A is unchecked, so a wrong extension type only fails later, where the
            // value is used as A.
            return (A)serverExtension.getAgentExtension();
          }
        }, commonModel, deploymentModels);
      }
    }.processAction(e);
  }
}
