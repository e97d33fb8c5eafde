/*
 * Base for actions that take their targets from the event's data context. processAction reads the
 * server instance and run configuration, and calls onMissingContext instead when either is absent.
 * Otherwise it collects the deployment models, picks a project and passes everything to the
 * subclass's doProcessAction.
 */
package com.intellij.javaee.deployment;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs an action of the app-servers view on the server instance, run configuration and deployments that the
 * event's data context holds under the ids below; without a server instance or run configuration nothing runs.
 */
public abstract class DeploymentActionAdapter {
  /**
   * The data ids under which the view puts its selection. The casts in processAction expect
   * exactly these types under them.
   */
  public static final String SERVER_INSTANCE = "javaee.serverInstance";
  public static final String COMMON_MODEL = "javaee.commonModel";
  public static final String DEPLOYMENT_MODELS = "javaee.deploymentModels";
  public static final String PROJECT = "project";

  public void processAction(AnActionEvent e) {
    DataContext context = e.getDataContext();
    J2EEServerInstance serverInstance = (J2EEServerInstance)context.getData(SERVER_INSTANCE);
    CommonModel commonModel = (CommonModel)context.getData(COMMON_MODEL);
    if (serverInstance == null || commonModel == null) {
      onMissingContext(e);
      return;
    }
    Project project = (Project)context.getData(PROJECT);
    // The deployments come as an untyped collection, and each element is cast, so an element that
    // is not a DeploymentModel throws ClassCastException.
    Collection<?> models = (Collection<?>)context.getData(DEPLOYMENT_MODELS);
    List<DeploymentModel> deploymentModels = new ArrayList<DeploymentModel>();
    // Absent deployments give an empty list, never null.
    if (models != null) {
      for (Object m : models) deploymentModels.add((DeploymentModel)m);
    }
    // The data context's project takes precedence, with the run configuration's project as the
    // fallback.
    doProcessAction(e, serverInstance, commonModel, project != null ? project : commonModel.getProject(), deploymentModels);
  }

  /**
   * Does nothing by default; override it to react when no server instance or run configuration is
   * selected.
   */
  protected void onMissingContext(AnActionEvent e) {
  }

  protected abstract void doProcessAction(AnActionEvent e, J2EEServerInstance serverInstance, CommonModel commonModel, Project project,
                                          List<DeploymentModel> deploymentModels);
}
