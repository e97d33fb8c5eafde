// Stand-in for the Tomcat plug-in's deployment model base: a deployment of a source in a run configuration, plain.
package org.jetbrains.idea.tomcat;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;

public class TomcatDeploymentModelBase implements DeploymentModel {
  private final CommonModel myCommonModel;
  private final DeploymentSource mySource;

  protected TomcatDeploymentModelBase(CommonModel commonModel, DeploymentSource source) {
    myCommonModel = commonModel;
    mySource = source;
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public DeploymentSource getDeploymentSource() {
    return mySource;
  }
}
