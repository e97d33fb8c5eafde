/*
 * Mutable account settings that an agent reads through the OSCloudAgentConfig getters. Each setter
 * fills one field, and a field stays null until its setter runs. The OpenShift 2 test sets only
 * email and password. The OpenShift 3 tests also point the binary location at a client script.
 */
package com.intellij.javaee.openshift.cloud;

import com.intellij.javaee.openshift.agent.cloud.OSCloudAgentConfig;

/**
 * Settings of an OpenShift account.
 */
public class OSCloudConfiguration implements OSCloudAgentConfig {

  private String myEmail;
  private String myPassword;
  private String myLibraServer;
  private String myOSBinaryLocation;

  @Override
  public String getEmail() {
    return myEmail;
  }

  public void setEmail(String email) {
    myEmail = email;
  }

  @Override
  public String getPassword() {
    return myPassword;
  }

  public void setPassword(String password) {
    myPassword = password;
  }

  @Override
  public String getLibraServer() {
    return myLibraServer;
  }

  public void setLibraServer(String libraServer) {
    myLibraServer = libraServer;
  }

  @Override
  public String getOSBinaryLocation() {
    return myOSBinaryLocation;
  }

  /**
   * The OpenShift 3 tests set this to an executable "oc" script, and that script's output becomes
   * a pod's log.
   */
  public void setOSBinaryLocation(String OSBinaryLocation) {
    myOSBinaryLocation = OSBinaryLocation;
  }
}
