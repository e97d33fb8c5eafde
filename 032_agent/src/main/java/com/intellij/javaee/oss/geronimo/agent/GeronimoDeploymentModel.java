package com.intellij.javaee.oss.geronimo.agent;

import com.intellij.javaee.oss.admin.ModuleTypeWrapper;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.process.common.JavaeeProcessUtilException;

/**
 * A deployment as the agent gets it: its deployment name is the saved ParametersMap text of the module's name
 * ("name") and module type ("module.type": ear, ejb, war, or another type the agent does not map).
 */
public class GeronimoDeploymentModel {
  private final String myName;
  private final ModuleTypeWrapper myModuleType;

  private GeronimoDeploymentModel(String name, ModuleTypeWrapper moduleType) {
    myName = name;
    myModuleType = moduleType;
  }

  public static GeronimoDeploymentModel load(String deploymentName) throws JavaeeProcessUtilException {
    try {
      ParametersMap parameters = ParametersMap.load(deploymentName);
      String name = parameters.get("name");
      if (name == null) throw new IllegalArgumentException("no module name in " + deploymentName);
      String type = parameters.get("module.type");
      for (ModuleTypeWrapper moduleType : ModuleTypeWrapper.values()) {
        if (moduleType.getName().equals(type)) return new GeronimoDeploymentModel(name, moduleType);
      }
      return new GeronimoDeploymentModel(name, null);
    }
    catch (IllegalArgumentException e) {
      throw new JavaeeProcessUtilException("bad deployment name", e);
    }
  }

  public String getName() {
    return myName;
  }

  public ModuleTypeWrapper getModuleType() {
    return myModuleType;
  }
}
