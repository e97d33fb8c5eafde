// Stand-in for the host's deployment-server connection of a remote SDK: the server's id and name (attributes) and its login.
package com.intellij.remote;

import org.jdom.Element;

public class WebDeploymentCredentialsHolder {
  private String myWebServerConfigId;
  private String myWebServerConfigName;
  private RemoteCredentials myCredentials;

  public WebDeploymentCredentialsHolder() {
  }

  public WebDeploymentCredentialsHolder(String webServerConfigId, String webServerConfigName, RemoteCredentials credentials) {
    myWebServerConfigId = webServerConfigId;
    myWebServerConfigName = webServerConfigName;
    myCredentials = credentials;
  }

  public String getWebServerConfigId() {
    return myWebServerConfigId;
  }

  public String getWebServerConfigName() {
    return myWebServerConfigName;
  }

  public RemoteCredentials getSshCredentials() {
    return myCredentials;
  }

  public void load(Element element) {
    myWebServerConfigId = element.getAttributeValue("DEPLOYMENT_SERVER_ID");
    myWebServerConfigName = element.getAttributeValue("DEPLOYMENT_SERVER_NAME");
  }

  public void save(Element element) {
    if (myWebServerConfigId != null) element.setAttribute("DEPLOYMENT_SERVER_ID", myWebServerConfigId);
    if (myWebServerConfigName != null) element.setAttribute("DEPLOYMENT_SERVER_NAME", myWebServerConfigName);
  }
}
