/*
 * Registers application server support as a framework option with id "app-server", offered only
 * for Java modules and listed under the "javaee" group. Its settings are handled by
 * AppServerSupportConfigurable.
 */
package com.intellij.javaee.appServers.supportProvider;

import com.intellij.ide.util.frameworkSupport.FrameworkSupportConfigurable;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportProvider;
import com.intellij.javaee.supportProvider.appServers.AppServerSupportConfigurable;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.ModuleType;

import icons.J2EEIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class AppServerSupportProvider extends FrameworkSupportProvider {
  @NonNls public static final String PROVIDER_ID = "app-server";

  protected AppServerSupportProvider() {
    super(PROVIDER_ID, "Application Server");
  }

  @NotNull
  public FrameworkSupportConfigurable createConfigurable(@NotNull FrameworkSupportModel model) {
    // Returns a new configurable for each call, bound to the given model.
    return new AppServerSupportConfigurable(model);
  }

  public boolean isEnabledForModuleType(@NotNull final ModuleType moduleType) {
    // Only JavaModuleType instances, subclasses included, are accepted.
    return moduleType instanceof JavaModuleType;
  }

  public String getGroupId() {
    return "javaee";
  }

  public Icon getIcon() {
    return J2EEIcons.AppServer;
  }
}
