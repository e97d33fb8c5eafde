package com.jetbrains.php.wordpress.init;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;

/** Offers the WordPress integration when a project that holds a WordPress plugin is opened. */
public class WPStartupActivity implements StartupActivity {
  @Override
  public void runActivity(Project project) {
    WPModuleDetectionManager.offerIntegrationSetup(project);
  }
}
