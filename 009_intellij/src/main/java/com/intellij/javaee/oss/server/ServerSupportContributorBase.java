package com.intellij.javaee.oss.server;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.supportProvider.JavaeeFrameworkSupportContributionModel;

/**
 * Sets up the run configuration that adding Java EE framework support makes for a server, where its server model is of
 * the contributor's class.
 */
public abstract class ServerSupportContributorBase<T extends ServerModel> {
  private final Class<T> myModelClass;

  protected ServerSupportContributorBase(Class<T> modelClass) {
    myModelClass = modelClass;
  }

  public void setupServerRunConfiguration(CommonModel commonModel, JavaeeFrameworkSupportContributionModel frameworkModel) {
    ServerModel model = commonModel.getServerModel();
    if (myModelClass.isInstance(model)) doSetupServerRunConfiguration(myModelClass.cast(model), commonModel, frameworkModel);
  }

  protected abstract void doSetupServerRunConfiguration(T model, CommonModel commonModel, JavaeeFrameworkSupportContributionModel frameworkModel);
}
