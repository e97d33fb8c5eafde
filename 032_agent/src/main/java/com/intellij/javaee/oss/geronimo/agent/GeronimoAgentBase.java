/*
 * Drives deployment, undeployment and status queries against a Geronimo server through the JSR-88
 * DeploymentManager, with subclasses supplying the kernel connection, the deployment factory and
 * module name matching. Each public operation loads a deployment model by name, maps its module
 * type and then either answers at once or registers a SteppedDeployStateChecker with the shared
 * poller. The poller calls check repeatedly; each step returns null while pending, true to advance
 * and false to fail, and the final outcome goes to the callback. init must run before any job
 * because it creates the poller, connect must succeed so the deployment manager exists, and
 * destroy releases both.
 */
package com.intellij.javaee.oss.geronimo.agent;

import com.intellij.javaee.oss.admin.DeploymentStatusWrapper;
import com.intellij.javaee.oss.admin.ModuleTypeWrapper;
import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.VendorSpecificAgentBase;
import com.intellij.javaee.process.common.JavaeeProcessUtilException;
import com.intellij.javaee.util.AgentDeployStateChecker;
import com.intellij.javaee.util.AgentServerInstancePoller;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.shared.factories.DeploymentFactoryManager;
import javax.enterprise.deploy.spi.DeploymentManager;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.exceptions.DeploymentManagerCreationException;
import javax.enterprise.deploy.spi.exceptions.TargetException;
import javax.enterprise.deploy.spi.factories.DeploymentFactory;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public abstract class GeronimoAgentBase extends VendorSpecificAgentBase {

  /**
   * Maps the agent's module type wrapper to the JSR-88 type; only EAR, EJB and WAR are present, so
   * any other wrapper value makes the lookup in perform return null.
   */
  private static Map<ModuleTypeWrapper, ModuleType> MODULE_TYPES = new HashMap<ModuleTypeWrapper, ModuleType>();

  static {
    MODULE_TYPES.put(ModuleTypeWrapper.EAR, ModuleType.EAR);
    MODULE_TYPES.put(ModuleTypeWrapper.EJB, ModuleType.EJB);
    MODULE_TYPES.put(ModuleTypeWrapper.WAR, ModuleType.WAR);
  }

  protected final MBeanServerConnection createConnection() throws IOException {
    final String[] credentials = new String[] {
      getUsername(), getPassword()
    };

    Map<String, String[]> env = Collections.singletonMap("jmx.remote.credentials", credentials);
    String url = "service:jmx:rmi://" + getHost() + "/jndi/rmi://" + getHost() + ':' + getPort() + "/JMXConnector";
    return JMXConnectorFactory.connect(new JMXServiceURL(url), env).getMBeanServerConnection();
  }

  AgentServerInstancePoller myPoller;
  DeploymentManager myDeploymentManager;

  @Override
  public void init(String host, int port, String username, String password, ParametersMap initParameters, AgentCallback callback) {
    super.init(host, port, username, password, initParameters, callback);
    // Each init builds a fresh poller and marks the instance as started; every job below registers
    // its checker on this poller.
    myPoller = new AgentServerInstancePoller(getLog());
    myPoller.onInstanceStart();
  }

  /**
   * The kernel connection is checked on every call, but the deployment manager is created only
   * once and kept until destroy, so later calls only repeat the kernel check.
   */
  public boolean connect() {
    if (!connectKernel()) {
      return false;
    }
    if (myDeploymentManager == null) {
      try {
        DeploymentFactoryManager factory = DeploymentFactoryManager.getInstance();
        // The factory is registered before the lookup so that the manager can be resolved from the
        // deployer URI below.
        factory.registerDeploymentFactory(getDeploymentFactory());
        myDeploymentManager = factory.getDeploymentManager(getDeployerUrl(getHost(), getPort()), getUsername(), getPassword());
      }
      catch (DeploymentManagerCreationException e) {
        getLog().debugEx(e);
        return false;
      }
    }
    return true;
  }

  private static String getDeployerUrl(String host, int port) {
    return "deployer:geronimo:jmx://" + host + ':' + port;
  }

  protected abstract boolean connectKernel();
  protected abstract DeploymentFactory getDeploymentFactory();

  /**
   * Nulling both fields lets a later connect create a new manager and makes a second destroy do
   * nothing.
   */
  public void destroy() {
    if (myDeploymentManager != null) {
      myDeploymentManager.release();
      myDeploymentManager = null;
    }
    if (myPoller != null) {
      myPoller.onInstanceShutdown();
      myPoller = null;
    }
  }

  /**
   * Deployment runs as three ordered steps: distribute the file to all targets, wait until a
   * non-running module with the name appears, then start those modules.
   */
  public void startDeploy(final String deploymentName, final File source, ParametersMap deployParameters, AgentDeploymentCallback callback) {
    new DeploymentJob(deploymentName, callback) {

      // Filled by the lookup step and read by the start step; this works only because the steps
      // run strictly in order.
      TargetModuleID[] myModuleIDs;

      @Override
      protected void doJob(final String moduleName, final ModuleType moduleType) {
        myPoller.putDeployStateChecker(new SteppedDeployStateChecker(new ProgressCheckerStep() {
          @Override
          protected ProgressObject createProgress() {
            return myDeploymentManager.distribute(myDeploymentManager.getTargets(), source, null);
          }
        }, new CheckerStep() {
          @Override
          public Boolean check() {
            try {
              myModuleIDs = getTargetModuleIDs(myDeploymentManager.getNonRunningModules(moduleType, myDeploymentManager.getTargets()), moduleName);
              // An empty result returns null so the poller keeps waiting for the distributed
              // module to show up, rather than failing.
              return myModuleIDs.length > 0 ? true : null;
            }
            catch (TargetException e) {
              getLog().errorEx(e);
              return false;
            }
          }
        }, new ProgressCheckerStep() {
          @Override
          protected ProgressObject createProgress() {
            return myDeploymentManager.start(myModuleIDs);
          }
        }) {
          @Override
          public String getDeploymentModel() {
            return deploymentName;
          }

          @Override
          protected void onSuccess() {
            setDeploymentStatus(DeploymentStatusWrapper.STATUS_DEPLOYED);
          }

          @Override
          protected void onFail() {
            onException();
          }
        });
      }

      @Override
      protected void onException() {
        setDeploymentStatus(DeploymentStatusWrapper.STATUS_FAILED);
      }
    }.perform();
  }

  /**
   * A name of the form target|module, such as default|app, first selects modules on target default
   * that match app. If nothing matches, or there is no bar, every module is matched against the
   * whole name. Null modules or a null name give an empty array.
   */
  final TargetModuleID[] getTargetModuleIDs(TargetModuleID[] modules, String name) {
    List<TargetModuleID> moduleIDs = new ArrayList<TargetModuleID>();
    if (modules != null && name != null) {
      int pos = name.indexOf('|');
      if (pos >= 0) {
        String targetName = name.substring(0, pos);
        String moduleID = name.substring(pos + 1);
        for (TargetModuleID module : modules) {
          if (module.getTarget().getName().equals(targetName) && matches(module, moduleID)) {
            moduleIDs.add(module);
          }
        }
      }
      // The fallback also covers names that contain a bar as part of the module id itself.
      if (moduleIDs.isEmpty()) {
        for (TargetModuleID module : modules) {
          if (matches(module, name)) {
            moduleIDs.add(module);
          }
        }
      }
    }
    return moduleIDs.toArray(new TargetModuleID[moduleIDs.size()]);
  }

  abstract protected boolean matches(TargetModuleID module, String name);

  /**
   * Undeployment stops the running modules with the name, then undeploys the non-running ones; a
   * failure reports unknown status instead of failed.
   */
  public void startUndeploy(final String deploymentName, AgentDeploymentCallback callback) {
    new DeploymentJob(deploymentName, callback) {
      @Override
      protected void doJob(final String moduleName, final ModuleType moduleType) {
        myPoller.putDeployStateChecker(new SteppedDeployStateChecker(new ProgressCheckerStep() {
          @Override
          protected ProgressObject createProgress() throws TargetException {
            // Module IDs are looked up when the step is first checked, so the undeploy step below
            // sees the modules only after stop has finished.
            return myDeploymentManager.stop(getTargetModuleIDs(myDeploymentManager.getRunningModules(moduleType, myDeploymentManager.getTargets()), moduleName));
          }
        }, new ProgressCheckerStep() {
          @Override
          protected ProgressObject createProgress() throws TargetException {
            return myDeploymentManager.undeploy(getTargetModuleIDs(myDeploymentManager.getNonRunningModules(moduleType, myDeploymentManager.getTargets()), moduleName));
          }
        }) {
          @Override
          public String getDeploymentModel() {
            return deploymentName;
          }

          @Override
          protected void onSuccess() {
            setDeploymentStatus(DeploymentStatusWrapper.STATUS_NOT_DEPLOYED);
          }

          @Override
          protected void onFail() {
            onException();
          }
        });
      }

      @Override
      protected void onException() {
        setDeploymentStatus(DeploymentStatusWrapper.STATUS_UNKNOWN);
      }
    }.perform();
  }

  /**
   * Answers synchronously: the deployment counts as deployed when at least one running module
   * matches the name.
   */
  public void updateDeploymentStatus(String deploymentName, AgentDeploymentCallback callback) {
    new DeploymentJob(deploymentName, callback) {
      @Override
      protected void doJob(String moduleName, ModuleType moduleType) {
        try {
          boolean deployed = getTargetModuleIDs(myDeploymentManager.getRunningModules(moduleType, myDeploymentManager.getTargets()), moduleName).length != 0;
          setDeploymentStatus(deployed ? DeploymentStatusWrapper.STATUS_DEPLOYED : DeploymentStatusWrapper.STATUS_NOT_DEPLOYED);
        }
        catch (TargetException e) {
          getLog().errorEx(e);
          onException();
        }
      }

      @Override
      protected void onException() {
        setDeploymentStatus(DeploymentStatusWrapper.STATUS_UNKNOWN);
      }
    }.perform();
  }

  abstract class DeploymentJob {
    private final String myDeploymentName;
    private final AgentDeploymentCallback myCallback;

    public DeploymentJob(String deploymentName, AgentDeploymentCallback callback) {
      myDeploymentName = deploymentName;
      myCallback = callback;
    }

    /**
     * A model that cannot be loaded is logged and routed to onException, so the job's failure
     * status is still reported through the callback.
     */
    public void perform() {
      try {
        GeronimoDeploymentModel deploymentModel = GeronimoDeploymentModel.load(myDeploymentName);
        doJob(deploymentModel.getName(), MODULE_TYPES.get(deploymentModel.getModuleType()));
      }
      catch (JavaeeProcessUtilException e) {
        getLog().errorEx(e);
        onException();
      }
    }

    protected void setDeploymentStatus(DeploymentStatusWrapper status) {
      myCallback.setDeploymentStatus(myDeploymentName, status.getName());
    }

    protected abstract void doJob(String moduleName, ModuleType moduleType);
    protected abstract void onException();
  }

  /**
   * Turns a ProgressObject into a step: the first check starts the operation, and later checks
   * poll it until it finishes.
   */
  abstract class ProgressCheckerStep implements CheckerStep {

    private ProgressObject myProgress;
    private volatile boolean myRunning;
    private volatile String myErrors;

    @Override
    public Boolean check() throws TargetException {
      if (myProgress == null) {
        myProgress = createProgress();
        // An operation already finished when created gets no listener; its outcome is read from
        // the status below.
        myRunning = myProgress.getDeploymentStatus().isRunning();
        if (myRunning) {
          myProgress.addProgressListener(new ProgressListener() {
            public void handleProgressEvent(ProgressEvent event) {
              if (event.getDeploymentStatus().isFailed()) {
                // Events may arrive on another thread, hence the volatile fields; the failure
                // message is kept for the verdict.
                myErrors = event.getDeploymentStatus().getMessage();
              }
              myRunning = event.getDeploymentStatus().isRunning();
              if (!myRunning) {
                // The listener removes itself once the operation stops running.
                myProgress.removeProgressListener(this);
              }
            }
          });
        }
      }
      DeploymentStatus status = myProgress.getDeploymentStatus();
      // Waiting continues only while both the listener flag and the current status say running; if
      // either says finished, a verdict is given.
      if (myRunning && status.isRunning()) {
        return null;
      }
      if (myErrors == null && !status.isFailed()) {
        return true;
      }
      else {
        // The message captured by the listener is preferred over the final status message.
        getLog().error(myErrors != null ? myErrors : status.getMessage());
        return false;
      }
    }

    protected abstract ProgressObject createProgress() throws TargetException;
  }

  /**
   * Runs its steps in order; check returns true once the job is over, after success or failure,
   * and false when the poller should call again.
   */
  abstract class SteppedDeployStateChecker implements AgentDeployStateChecker {

    private final Iterator<CheckerStep> myStepIterator;
    private CheckerStep myCurrentStep;

    public SteppedDeployStateChecker(CheckerStep... steps) {
      myStepIterator = Arrays.asList(steps).iterator();
      // The first step is taken at once, so at least one step is required, or next throws
      // NoSuchElementException.
      myCurrentStep = myStepIterator.next();
    }

    public boolean check() {
      Boolean stepResult;
      try {
        stepResult = myCurrentStep.check();
      }
      catch (TargetException e) {
        // A TargetException from any step ends the whole job as a failure.
        getLog().errorEx(e);
        onFail();
        return true;
      }
      if (stepResult == null) {
        return false;
      }
      else if (stepResult) {
        if (myStepIterator.hasNext()) {
          myCurrentStep = myStepIterator.next();
          return false;
        }
        else {
          onSuccess();
          return true;
        }
      }
      else {
        onFail();
        return true;
      }
    }

    protected abstract void onSuccess();
    protected abstract void onFail();
  }

  /**
   * The result has three states: null means still pending, TRUE means done, and FALSE means
   * failed.
   */
  interface CheckerStep {
    Boolean check() throws TargetException;
  }
}
