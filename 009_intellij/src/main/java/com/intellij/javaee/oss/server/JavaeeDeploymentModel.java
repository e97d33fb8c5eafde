package com.intellij.javaee.oss.server;

import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * A deployment of a run configuration of an open-source integration: its source and the method chosen for it.
 */
public class JavaeeDeploymentModel implements DeploymentModel {
  private static final String METHOD_ATTRIBUTE = "method";
  private final CommonModel myCommonModel;
  private final DeploymentSource mySource;
  private DeploymentMethod myDeploymentMethod;

  public JavaeeDeploymentModel(CommonModel commonModel, DeploymentSource source) {
    myCommonModel = commonModel;
    mySource = source;
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public DeploymentSource getDeploymentSource() {
    return mySource;
  }

  public DeploymentMethod getDeploymentMethod() {
    return myDeploymentMethod;
  }

  public void setDeploymentMethod(DeploymentMethod deploymentMethod) {
    myDeploymentMethod = deploymentMethod;
  }

  /** The chosen method is kept by its name, and read back as the method of that name that the server's deployment provider offers. */
  public void readExternal(org.jdom.Element element) throws com.intellij.openapi.util.InvalidDataException {
    String name = element.getAttributeValue(METHOD_ATTRIBUTE);
    if (name == null) return;
    for (DeploymentMethod method : DeploymentManagerEx.getProvider(myCommonModel).getAvailableMethods()) {
      if (method.getName().equals(name)) myDeploymentMethod = method;
    }
  }

  public void writeExternal(org.jdom.Element element) throws com.intellij.openapi.util.WriteExternalException {
    if (myDeploymentMethod != null) element.setAttribute(METHOD_ATTRIBUTE, myDeploymentMethod.getName());
  }
}
