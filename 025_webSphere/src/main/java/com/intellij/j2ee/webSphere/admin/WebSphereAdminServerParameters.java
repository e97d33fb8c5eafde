package com.intellij.j2ee.webSphere.admin;

/**
 * What the Full profile's agent connects with: security and the client's stores, and the server it administers.
 */
public interface WebSphereAdminServerParameters {
  boolean isSecured();

  String getTrustStorePath();

  String getTrustStorePassword();

  String getKeyStorePath();

  String getKeyStorePassword();

  String getCellName();

  String getNodeName();

  String getServerName();

  boolean isUploadEARBeforeDeploy();
}
