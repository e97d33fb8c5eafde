/*
 * Base agent that turns four abstract vendor operations (connect, deploy, undeploy and
 * is-deployed) into the agent's public calls. Each call runs inside a job that catches IO, JMX and
 * agent exceptions. Deploy, undeploy and status update share one shape: run the operation, then
 * check whether the deployment exists and report deployed or not-deployed through the callback. On
 * failure, connect returns false and the deployment calls report a fixed status instead: failed
 * for deploy, unknown for undeploy and status update.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.javaee.oss.admin.DeploymentStatusWrapper;
import com.intellij.javaee.util.ILogger;

import java.io.File;
import java.io.IOException;

import javax.management.JMException;

public abstract class SimpleAgentBase extends VendorSpecificAgentBase
{
  public boolean connect()
  {
    return new AgentJob<Boolean>()
    {
      protected Boolean doJob() throws IOException, JMException, SimpleAgentException
      {
        return doConnect();
      }

      // Any caught failure from doConnect reads as not connected.
      protected Boolean onException()
      {
        return false;
      }
    }.perform();
  }

  public void startDeploy(final String deploymentName, final File source, final ParametersMap deployParameters, AgentDeploymentCallback callback)
  {
    new SimpleDeploymentJob(deploymentName, callback)
    {
      protected void doDeploymentJob() throws IOException, JMException, SimpleAgentException
      {
        doDeploy(deploymentName, source, deployParameters);
      }

      protected DeploymentStatusWrapper getFailStatus()
      {
        // A deploy that throws, even from the is-deployed check afterwards, reports failed.
        return DeploymentStatusWrapper.STATUS_FAILED;
      }
    }.perform();
  }

  public void startUndeploy(final String deploymentName, AgentDeploymentCallback callback)
  {
    new SimpleDeploymentJob(deploymentName, callback)
    {
      protected void doDeploymentJob() throws IOException, JMException, SimpleAgentException
      {
        doUndeploy(deploymentName);
      }

      protected DeploymentStatusWrapper getFailStatus()
      {
        // A failed undeploy reports unknown rather than failed.
        return DeploymentStatusWrapper.STATUS_UNKNOWN;
      }
    }.perform();
  }

  public void updateDeploymentStatus(String deploymentName, AgentDeploymentCallback callback)
  {
    new SimpleDeploymentJob(deploymentName, callback)
    {
      // Nothing to do; the status update is only the is-deployed check that doJob runs after this.
      protected void doDeploymentJob()
      {
      }

      protected DeploymentStatusWrapper getFailStatus()
      {
        return DeploymentStatusWrapper.STATUS_UNKNOWN;
      }
    }.perform();
  }

  protected abstract boolean doConnect() throws IOException, JMException, SimpleAgentException;

  protected abstract void doDeploy(String deploymentName, File source, ParametersMap deployParameters) throws IOException, JMException, SimpleAgentException;

  protected abstract void doUndeploy(String deploymentName) throws IOException, JMException, SimpleAgentException;

  protected abstract boolean doIsDeployed(String deploymentName) throws IOException, JMException, SimpleAgentException;

  /**
   * Jobs send failures to this agent's logger.
   */
  protected abstract class AgentJob<T> extends SimpleAgentJob<T>
  {
    protected ILogger getLog()
    {
      return SimpleAgentBase.this.getLog();
    }
  }

  /**
   * Job that reports one deployment's status through the callback; when a failure is caught it
   * reports getFailStatus instead.
   */
  protected abstract class DeploymentJob extends AgentJob<Void>
  {
    private final String myDeploymentName;
    private final AgentDeploymentCallback myCallback;

    public DeploymentJob(String deploymentName, AgentDeploymentCallback callback)
    {
      myDeploymentName = deploymentName;
      myCallback = callback;
    }

    protected Void onException()
    {
      setDeploymentStatus(getFailStatus());
      return null;
    }

    protected void setDeploymentStatus(DeploymentStatusWrapper status)
    {
      // The callback receives the status name string, not the wrapper object.
      myCallback.setDeploymentStatus(myDeploymentName, status.getName());
    }

    protected String getDeploymentName()
    {
      return myDeploymentName;
    }

    protected abstract DeploymentStatusWrapper getFailStatus();
  }

  private abstract class SimpleDeploymentJob extends DeploymentJob
  {
    public SimpleDeploymentJob(String deploymentName, AgentDeploymentCallback callback)
    {
      super(deploymentName, callback);
    }

    /**
     * For example, if doDeploymentJob succeeds and doIsDeployed returns true, the callback gets
     * the deployed status name; if either throws, the rest is skipped and the fail status is
     * reported.
     */
    protected Void doJob() throws IOException, JMException, SimpleAgentException
    {
      doDeploymentJob();
      setDeploymentStatus(doIsDeployed(getDeploymentName()) ? DeploymentStatusWrapper.STATUS_DEPLOYED : DeploymentStatusWrapper.STATUS_NOT_DEPLOYED);
      return null;
    }

    protected abstract void doDeploymentJob() throws IOException, JMException, SimpleAgentException;
  }
}
