package com.intellij.javaee.supportProvider;

import com.intellij.openapi.module.Module;

/**
 * What a Java EE framework support adds a server's run configuration for: the module it is added to.
 */
public class JavaeeFrameworkSupportContributionModel {
  private final Module myModule;

  public JavaeeFrameworkSupportContributionModel(Module module) {
    myModule = module;
  }

  public Module getModule() {
    return myModule;
  }
}
