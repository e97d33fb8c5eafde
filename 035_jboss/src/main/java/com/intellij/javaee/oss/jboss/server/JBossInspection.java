/*
 * Defines the JBoss inspection by passing the four root DOM classes (application, EJB, CMP and
 * web) to the shared base inspection. Its short name is read from the JBoss bundle's
 * integration-name text.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.jboss.JBossBundle;
import com.intellij.javaee.oss.jboss.model.JBossAppRoot;
import com.intellij.javaee.oss.jboss.model.JBossCmpRoot;
import com.intellij.javaee.oss.jboss.model.JBossEjbRoot;
import com.intellij.javaee.oss.jboss.model.JBossWebRoot;
import com.intellij.javaee.oss.server.JavaeeInspection;

import org.jetbrains.annotations.NotNull;

public class JBossInspection extends JavaeeInspection {
  public JBossInspection() {
    super(JBossAppRoot.class, JBossEjbRoot.class, JBossCmpRoot.class, JBossWebRoot.class);
  }

  @NotNull
  public String getShortName() {
    return JBossBundle.getText("JBossIntegration.name");
  }
}
