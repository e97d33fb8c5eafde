/*
 * Defines the Glassfish Java EE inspection by passing the application root model class and the
 * EJB, CMP and web root model classes to JavaeeInspection. Its short name comes from the Glassfish
 * resource bundle.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.glassfish.GlassfishBundle;
import com.intellij.javaee.oss.glassfish.model.GlassfishAppRoot;
import com.intellij.javaee.oss.glassfish.model.GlassfishCmpRoot;
import com.intellij.javaee.oss.glassfish.model.GlassfishEjbRoot;
import com.intellij.javaee.oss.glassfish.model.GlassfishWebRoot;
import com.intellij.javaee.oss.server.JavaeeInspection;

import org.jetbrains.annotations.NotNull;

public class GlassfishInspection extends JavaeeInspection {

  public GlassfishInspection() {
    super(GlassfishAppRoot.class, new Class[]{
        GlassfishEjbRoot.class, GlassfishCmpRoot.class, GlassfishWebRoot.class
    });
  }

  @NotNull
  public String getShortName() {
    // The integration's display name is reused as the inspection's short name.
    return GlassfishBundle.getText("GlassfishIntegration.name");
  }
}
