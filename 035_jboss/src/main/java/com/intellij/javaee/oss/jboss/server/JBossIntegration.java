/*
 * Detects a JBoss home by trying version handlers in turn, registers the four JBoss descriptor
 * files with their DOM roots, and builds the server info shown for a configured home. The helper's
 * server info and getServerVersion both start from a bare home path: the first detects the handler
 * again on each call, the second wraps the path in fresh persistent data.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.oss.jboss.JBossBundle;
import com.intellij.javaee.oss.jboss.model.JBossAppRoot;
import com.intellij.javaee.oss.jboss.model.JBossCmpRoot;
import com.intellij.javaee.oss.jboss.model.JBossEjbRoot;
import com.intellij.javaee.oss.jboss.model.JBossWebRoot;
import com.intellij.javaee.oss.jboss.version.JBossVersion6Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersion7Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersionHandler;
import com.intellij.javaee.oss.server.JavaeeIntegration;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.server.JavaeePersistentDataEditor;
import com.intellij.openapi.util.IconLoader;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

/**
 * The JBoss AS / WildFly integration: a home is known by the version handler whose layout it has (AS 7 / WildFly
 * first, then AS up to 6); its descriptors are jboss-web.xml, jboss.xml, jboss-app.xml and jbosscmp-jdbc.xml.
 */
public class JBossIntegration extends JavaeeIntegration {
  /**
   * Loaded once for the class; getIcon returns this same icon on every call.
   */
  private static final Icon ICON = IconLoader.getIcon("/resources/jboss16x16.png", JBossIntegration.class);

  /**
   * Returns the instance the manager has registered, not a new one.
   */
  public static JBossIntegration getInstance() {
    return AppServerIntegrationsManager.getInstance().getIntegration(JBossIntegration.class);
  }

  /** The handler whose layout the home has, with its version read; null where none has. */
  @Nullable
  public static JBossVersionHandler getVersionHandler(String home) {
    // A null home cannot be detected, so no handler is tried.
    if (home == null) return null;
    // Order matters: the AS 7 / WildFly layout is tried before the AS up to 6 one, and the first
    // handler whose detect succeeds is returned; handlers are built fresh per call, so nothing is
    // cached between homes.
    for (JBossVersionHandler handler : new JBossVersionHandler[]{new JBossVersion7Handler(home), new JBossVersion6Handler(home)}) {
      try {
        // detect signals a foreign layout only by IOException; any other exception leaves this
        // method.
        handler.detect();
        return handler;
      }
      catch (IOException e) {
        // not of this layout
      }
    }
    return null;
  }

  public String getName() {
    return JBossBundle.getText("JBossIntegration.name");
  }

  public Icon getIcon() {
    return ICON;
  }

  protected void collectDescriptors(JavaeeDescriptorsManager descriptorsManager) {
    descriptorsManager.addItem(JBossWebRoot.class, "jboss-web.xml");
    descriptorsManager.addItem(JBossEjbRoot.class, "jboss.xml");
    descriptorsManager.addItem(JBossAppRoot.class, "jboss-app.xml");
    descriptorsManager.addItem(JBossCmpRoot.class, "jbosscmp-jdbc.xml");
  }

  /**
   * The version reader takes persistent data, so the home is set on an otherwise new instance.
   */
  protected String getServerVersion(String home) throws Exception {
    JavaeePersistentData data = new JavaeePersistentData();
    data.HOME = home;
    return JBossServerVersionConfig.get(data);
  }

  /**
   * Local and remote servers get the same provider type; the flag is not read.
   */
  public DeploymentProvider getDeploymentProvider(boolean local) {
    return new JBossDeploymentProvider();
  }

  public ApplicationServerPersistentData createPersistentData() {
    return new JavaeePersistentData();
  }

  /** A configured JBoss is named by its version and brings the jar its version was read from. */
  public ApplicationServerHelper getApplicationServerHelper() {
    return new ApplicationServerHelper() {
      public ApplicationServerInfo getApplicationServerInfo(ApplicationServerPersistentData persistentData) {
        JavaeePersistentData data = (JavaeePersistentData)persistentData;
        JBossVersionHandler handler = getVersionHandler(data.HOME);
        // Without a detected handler the server gets no jars; otherwise its one jar is the file
        // the version was read from, such as bin/run.jar for AS up to 6.
        File[] jars = handler == null ? new File[0] : new File[]{handler.getVersionDescriptor().getFile()};
        // Trimming drops the separating space when VERSION is empty, so the name is then just the
        // integration's name.
        return new ApplicationServerInfo(jars, (getName() + " " + data.VERSION).trim());
      }

      public ApplicationServerPersistentDataEditor createConfigurable() {
        // The editor is the generic one bound to this integration; the empty body adds nothing to
        // it.
        return new JavaeePersistentDataEditor<JavaeePersistentData>(JBossIntegration.this) {
        };
      }
    };
  }
}
