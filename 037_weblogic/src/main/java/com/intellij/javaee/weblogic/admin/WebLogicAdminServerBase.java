/*
 * Drives a WebLogic admin server through an agent. Each deploy or undeploy goes either to the
 * agent or, for a local server using the autodeploy method, to a file-based autodeploy whose
 * result a ServerInstancePoller watches. Before a deploy, it can check that the CMP datasources
 * named by entity beans exist on the server. If any are missing, it shows a dialog on the UI
 * thread and resumes the deploy only on OK. The poller is notified in start() and shutdown(), and
 * subclasses supply the version-specific create-datasource dialog.
 */
package com.intellij.javaee.weblogic.admin;

import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.server.JavaeeServerExtension;
import com.intellij.javaee.util.DeployStateChecker;
import com.intellij.javaee.util.ServerInstancePoller;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.actions.WeblogicCreateDatasourceDialog;
import com.intellij.javaee.weblogic.actions.WeblogicMissingDatasourcesDialog;
import com.intellij.javaee.weblogic.agent.WebLogicAgentExtension;
import com.intellij.javaee.weblogic.agent.WebLogicTargetType;
import com.intellij.javaee.weblogic.beaInstallation.WeblogicUtil;
import com.intellij.javaee.weblogic.model.persistence.WeblogicRdbmsBean;
import com.intellij.javaee.weblogic.module.WeblogicEjbFacetUtil;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WLDeploymentModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WeblogicDeploymentProvider;
import com.intellij.javaee.weblogic.runDebug.weblogicServerInstances.AutoDeployUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class WebLogicAdminServerBase extends JavaeeAgentAdminServerBase {
  private static final Logger LOG = Logger.getInstance("#" + WebLogicAdminServerBase.class.getName());

  private final WeblogicModel myWeblogicModel;
  private final boolean myLocal;

  /**
   * Shared by start/shutdown and by both deploy paths, which register and remove
   * AutoDeployStateChecker entries on it.
   */
  private ServerInstancePoller myPoller = new ServerInstancePoller();

  protected WebLogicAdminServerBase(AgentProxyFactory agentProxyFactory,
                                    List<File> instanceLibraries,
                                    WeblogicModel weblogicModel,
                                    boolean local,
                                    String specificsRuntimeModuleName,
                                    String specificsBuildJarPath,
                                    String agentClassName) throws Exception {
    // The base receives a one-element class list holding WebLogicTargetType, plus the subclass's
    // specifics module, jar path and agent class.
    super(agentProxyFactory, instanceLibraries,
          Arrays.asList(new Class[]{WebLogicTargetType.class}),
          specificsRuntimeModuleName, specificsBuildJarPath,
          agentClassName);
    myWeblogicModel = weblogicModel;
    myLocal = local;
  }

  /**
   * Builds a new extension object on each call; it only delegates to this server's current agent
   * extension.
   */
  public JavaeeServerExtension getExtension() {
    return new JavaeeServerExtension() {
      public AgentExtension getAgentExtension() {
        return WebLogicAdminServerBase.this.getAgentExtension();
      }
    };
  }

  protected final boolean isLocal() {
    return myLocal;
  }

  @NotNull
  protected String getDeploymentName(DeploymentModel deployment, File source) throws Exception {
    // The name comes from the deployment method chosen in the WebLogic model, so the cast requires
    // a WLDeploymentModel. A null name breaks the @NotNull contract and raises
    // IllegalStateException.
    String s = ((WLDeploymentModel)deployment).getDeploymentMethod().createDeploymentName(deployment, source);
    if (s == null) {
      throw new IllegalStateException("@NotNull method com/intellij/javaee/weblogic/admin/WebLogicAdminServerBase.getDeploymentName must not return null");
    }  else {
      return s;
    }
  }

  public void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback) throws Exception {
    // The host and port arguments are ignored: the admin server address always comes from the
    // WeblogicModel. The poller is told of the start only after the base start returns without
    // throwing.
    super.start(myWeblogicModel.getAdminServerHost(), myWeblogicModel.getAdminServerPort(), username, password, callback);
    myPoller.onInstanceStart();
  }

  public void shutdown() {
    // The poller is notified first, then the base shutdown runs.
    if (myPoller != null) {
      myPoller.onInstanceShutdown();
    }
    super.shutdown();
  }

  public void startDeploy(final DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {

    // Both deploy paths are wrapped in one job, so the datasource check can postpone the same job
    // and rerun it later from the dialog.
    DeploymentJob deploymentJob = new DeploymentJob() {
      protected void doAgent() {
        WebLogicAdminServerBase.super.startDeploy(deployment, source, callback);
      }

      protected void doAuto() {
        try {
          // Drops any checker left for this deployment before copying, so an earlier poll does not
          // report on the new autodeploy.
          myPoller.removeDeployStateChecker(deployment);
          AutoDeployUtil.autoDeploy(deployment.getCommonModel(), source);
          myPoller.putDeployStateChecker(new AutoDeployStateChecker(deployment, source, callback));
        }
        catch (IOException e) {
          LOG.debug(e);
          callback.setDeploymentStatus(deployment, DeploymentStatus.FAILED);
        }
      }
    };


    // Only with this flag set can the deploy be deferred. A false result means the dialog has
    // taken over and will call perform itself on OK.
    if (((WLDeploymentModel)deployment).CHECK_EJB_CMP_DATASOURCES) {
      if (!checkAndConfigureDatasources(deployment, deploymentJob)) {
        return;
      }
    }
    deploymentJob.perform(deployment);
  }


  /**
   * Undeploy needs no datasource check, so the job runs at once. Autodeploy removal is then
   * watched by a new state checker, just as for a deploy.
   */
  public void startUndeploy(final DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {
    new DeploymentJob() {

      protected void doAgent() {
        WebLogicAdminServerBase.super.startUndeploy(deployment, source, callback);
      }

      protected void doAuto() {
        AutoDeployUtil.autoUndeploy(deployment.getCommonModel(), source);
        myPoller.putDeployStateChecker(new AutoDeployStateChecker(deployment, source, callback));
      }
    }.perform(deployment);

  }

  /**
   * Every value comes from the WeblogicModel and is passed as a string. For example, a parsed
   * version with major 9 gives "9", and a local server gives "true" for is.local.
   */
  protected void setupInitParameters(ParametersMap initParameters) {
    initParameters.put("target.type", myWeblogicModel.TARGET_TYPE.getValue());
    initParameters.put("server.name", myWeblogicModel.SERVER_NAME);
    initParameters.put("cluster.name", myWeblogicModel.CLUSTER_NAME);
    initParameters.put("domain.name", myWeblogicModel.DOMAIN_NAME);
    initParameters.put("major.version", String.valueOf(myWeblogicModel.getParsedVersion().getMajor()));
    initParameters.put("is.local", Boolean.toString(isLocal()));
    initParameters.put("test.domain.only", Boolean.toString(myWeblogicModel.isTestDomainOnly()));
  }

  /**
   * Adds no per-deployment parameters beyond those the base puts in.
   */
  protected void setupDeployParameters(DeploymentModel deployment, File source, ParametersMap deployParameters) throws Exception {
  }

  protected abstract WeblogicCreateDatasourceDialog createDataSourceDialog(Project project, String dsName);

  /**
   * The cast requires the agent built by the constructor to expose a WebLogicAgentExtension.
   */
  protected WebLogicAgentExtension getWebLogicAgentExtension() {
    return (WebLogicAgentExtension)getAgentExtension();
  }

  /**
   * Returns true when the deploy may go ahead now: no artifact, no EJB facet in it, or every named
   * datasource present. Entity beans with no WebLogic RDBMS bean, or an empty datasource name, are
   * skipped. Each missing bean adds its facet to ejbFacetsAffected, so a facet appears once per
   * missing bean.
   */
  private boolean checkAndConfigureDatasources(DeploymentModel model, final DeploymentJob deploymentJob) {
    final Project project = model.getCommonModel().getProject();
    Artifact artifact = model.getArtifact();
    if (artifact == null) {
      return true;
    }

    List<EjbFacet> ejbFacets = new ArrayList<EjbFacet>();
    ejbFacets.addAll(JavaeeArtifactUtil.getInstance().getFacetsIncludedInArtifact(project, artifact, EjbFacet.ID));

    if (ejbFacets.isEmpty()) {
      return true;
    }
    final List<EnterpriseBean> missingDatasourceEjbs = new ArrayList<EnterpriseBean>();
    final List<EjbFacet> ejbFacetsAffected = new ArrayList<EjbFacet>();
    for (final EjbFacet ejbFacet : ejbFacets) {
      for (final EntityBean ejb : ejbFacet.getMergedRoot().getEnterpriseBeans().getEntities()) {
        final WeblogicRdbmsBean rdbmsBean = WeblogicUtil.findRdbmsBean(WeblogicEjbFacetUtil.getRdbmsRoot(ejbFacet), ejb.getEjbName().getValue());
        if (rdbmsBean == null) {
          continue;
        }
        final String dataSourceName = rdbmsBean.getDataSourceName().getValue();
        if (!StringUtil.isEmpty(dataSourceName)) {
          // Each call asks the agent extension again for the configured names, so this runs one
          // query per bean that names a datasource.
          if (!isDatasourceConfigured(dataSourceName)) {
            missingDatasourceEjbs.add((EnterpriseBean)ejb);
            ejbFacetsAffected.add(ejbFacet);
          }
        }
      }
    }
    if (missingDatasourceEjbs.size() != 0) {
      // The dialog runs later on the event thread, so this method returns false at once. The
      // deployment then waits on the user, and cancelling drops it without any status callback.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          WeblogicMissingDatasourcesDialog dialog = new WeblogicMissingDatasourcesDialog(project, missingDatasourceEjbs,
                                                                                         getWebLogicAgentExtension(),
                                                                                         ejbFacetsAffected) {
            // Routes the dialog's create request to the subclass hook, so each server version
            // supplies its own form.
            protected WeblogicCreateDatasourceDialog createDataSourceDialog(Project project, String dsName) {
              return WebLogicAdminServerBase.this.createDataSourceDialog(project, dsName);
            }
          };
          dialog.show();
          if (dialog.isOK()) {
            deploymentJob.perform(model);
          }
        }
      });
      return false;
    }
    return true;
  }


  /**
   * Matches names exactly with Comparing.strEqual, which is case-sensitive and treats two nulls as
   * equal; an empty configured list gives false.
   */
  private boolean isDatasourceConfigured(final String dataSourceName) {
    final String[] dataSourceNames = getWebLogicAgentExtension().getConfiguredDataSourceNames();
    for (String ds : dataSourceNames) {
      if (Comparing.strEqual(ds, dataSourceName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Picks the path from the deployment method. AUTODEPLOY works only on a local server and throws
   * IllegalArgumentException for a remote one. Any other method goes to the agent.
   */
  private abstract class DeploymentJob {
    public void perform(DeploymentModel deployment) {
      if (deployment.getDeploymentMethod() == WeblogicDeploymentProvider.AUTODEPLOY) {
        if (!isLocal()) {
          throw new IllegalArgumentException(WeblogicBundle.message("exception.text.remote.auto.deploy.not.supported"));
        }
        doAuto();
      }
      else {
        doAgent();
      }
    }

    protected abstract void doAgent();

    protected abstract void doAuto();

  }

  /**
   * Polled for one deployment. It asks the agent for the status and passes it to the deploy
   * callback only when it differs from the last status it reported.
   */
  private class AutoDeployStateChecker implements DeployStateChecker {
    private final DeploymentModel myModel;
    private final File mySource;
    private final JavaeeAdminDeployCallback myCallback;
    private DeploymentStatus myCurrentDeploymentStatus;
    /**
     * Set while a status request is outstanding, so a poll that comes first does not start a
     * second overlapping request.
     */
    private boolean myUpdating;


    public AutoDeployStateChecker(final DeploymentModel model,
                                  final File source, final JavaeeAdminDeployCallback callback) {
      myModel = model;
      mySource = source;
      myCallback = callback;
      myUpdating = false;
      myCurrentDeploymentStatus = null;
    }

    public DeploymentModel getDeploymentModel() {
      return myModel;
    }

    /**
     * Returns false on every call. The flag is cleared only inside the status callback, so if no
     * callback ever comes, no further request starts.
     */
    public boolean check() {
      if (!myUpdating) {
        myUpdating = true;
        startUpdateDeploymentStatus(myModel, mySource, new JavaeeAdminDeployCallback() {
          public void setDeploymentStatus(final DeploymentModel deployment, final DeploymentStatus status) {
            // The first status always passes because the stored status starts as null. For
            // example, replies FAILED, FAILED, DEPLOYED reach the caller as FAILED then DEPLOYED.
            if (status != myCurrentDeploymentStatus) {
              myCurrentDeploymentStatus = status;
              myCallback.setDeploymentStatus(deployment, status);
            }
            myUpdating = false;
          }
        });
      }
      return false;
    }
  }
}
