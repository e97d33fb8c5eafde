/*
 * Keeps a remote server model's transport host id, staging target and server-side staging path,
 * and moves them to and from SimpleRemoteServerModelData through readFromData and writeToData.
 * checkConfiguration requires both paths to be set, and prepareDeployment runs it before copying
 * anything. clone gives the copy its own TransportTarget, so changing one delegate's target leaves
 * the other's alone.
 */
package com.intellij.javaee.oss.transport;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.transport.TransportTarget;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * The transport settings of a remote server model and its staging: a deployment is copied into the staging folder (as
 * this machine reaches it) and deployed from the server's path of that folder.
 */
public class SimpleRemoteServerModelDelegate implements Cloneable {
  private String myTransportHostId = "";
  private TransportTarget myTransportStagingTarget = new TransportTarget();
  private String myStagingRemotePath = "";

  /**
   * Returns this same delegate, so a constructor call and init can be chained.
   */
  public SimpleRemoteServerModelDelegate init(SimpleRemoteServerModel model) {
    return this;
  }

  public String getTransportHostId() {
    return myTransportHostId;
  }

  public void setTransportHostId(String transportHostId) {
    myTransportHostId = transportHostId;
  }

  public TransportTarget getTransportStagingTarget() {
    return myTransportStagingTarget;
  }

  public void setTransportStagingTarget(TransportTarget transportStagingTarget) {
    myTransportStagingTarget = transportStagingTarget;
  }

  public String getStagingRemotePath() {
    return myStagingRemotePath;
  }

  public void setStagingRemotePath(String stagingRemotePath) {
    myStagingRemotePath = stagingRemotePath;
  }

  /**
   * True only when both paths are non-empty: the same two conditions checkConfiguration enforces,
   * given as a boolean instead of an error.
   */
  public boolean isDeployAllowed() {
    return !StringUtil.isEmpty(myTransportStagingTarget.getPath()) && !StringUtil.isEmpty(myStagingRemotePath);
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
    // The staging path is checked first, so when both paths are empty the staging error is the one
    // reported.
    if (StringUtil.isEmpty(myTransportStagingTarget.getPath())) {
      throw new RuntimeConfigurationError(JavaeeBundle.getText("SimpleRemoteServerModel.error.staging"));
    }
    if (StringUtil.isEmpty(myStagingRemotePath)) {
      throw new RuntimeConfigurationError(JavaeeBundle.getText("SimpleRemoteServerModel.error.remote.path"));
    }
  }

  /** Copies the source into the staging folder (unless only the name is wanted); the server's path of the copy. */
  public String prepareDeployment(String sourcePath, boolean prepareNameOnly) throws RuntimeConfigurationException {
    // Runs even when only the name is wanted, so a name-only call still fails while either path is
    // unset.
    checkConfiguration();
    File source = new File(sourcePath);
    if (!prepareNameOnly) {
      File staged = new File(myTransportStagingTarget.getPath(), source.getName());
      try {
        if (source.isDirectory()) FileUtil.copyDir(source, staged);
        else FileUtil.copy(source, staged);
      }
      catch (IOException e) {
        // Any copy failure becomes a configuration error naming the source path and the cause's
        // message.
        throw new RuntimeConfigurationError(JavaeeBundle.getText("SimpleRemoteServerModel.error.staging.copy", sourcePath, e.getMessage()));
      }
    }
    // The remote path always gets a '/' separator, whatever this machine's separator is:
    // "/srv/stage" with "/tmp/app.war" gives "/srv/stage/app.war", and "/srv/stage/" gives the
    // same path with no doubled slash.
    return (myStagingRemotePath.endsWith("/") ? myStagingRemotePath : myStagingRemotePath + "/") + source.getName();
  }

  public void readFromData(SimpleRemoteServerModelData data) {
    myTransportHostId = data.getTransportHostId();
    // A new target is built instead of changing the current one, so a target object handed out
    // earlier keeps its old values; its host id is set from the stored transport host id.
    myTransportStagingTarget = new TransportTarget();
    myTransportStagingTarget.setHostId(myTransportHostId);
    myTransportStagingTarget.setPath(data.getStagingPath());
    myStagingRemotePath = data.getStagingRemotePath();
  }

  public void writeToData(SimpleRemoteServerModelData data) {
    data.setTransportHostId(myTransportHostId);
    // Only the target's path is written; its host id comes back from the transport host id when
    // readFromData runs.
    data.setStagingPath(myTransportStagingTarget.getPath());
    data.setStagingRemotePath(myStagingRemotePath);
  }

  public Object clone() throws CloneNotSupportedException {
    SimpleRemoteServerModelDelegate clone = (SimpleRemoteServerModelDelegate)super.clone();
    // super.clone would share the target object, so the clone gets a new target with the same host
    // id and path.
    clone.myTransportStagingTarget = new TransportTarget();
    clone.myTransportStagingTarget.setHostId(myTransportStagingTarget.getHostId());
    clone.myTransportStagingTarget.setPath(myTransportStagingTarget.getPath());
    return clone;
  }
}
