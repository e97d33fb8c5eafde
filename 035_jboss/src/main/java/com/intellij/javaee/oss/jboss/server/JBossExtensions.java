/*
 * Keeps the archive extensions JBoss can deploy as a persisted application service stored in
 * jboss.extensions.xml. The constructor seeds it so that both the ejb and jar categories also
 * accept sar and har files.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.server.JavaeeExtensionsBase;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

import org.jetbrains.annotations.NonNls;

@State(
  name = "JBossExtensions",
  storages = {
    @Storage(
      "jboss.extensions.xml"
    )}
)
class JBossExtensions extends JavaeeExtensionsBase {
  @NonNls public final static String[] SPECIFIC_EXTENSIONS = new String[] {"sar", "har"};

  static JBossExtensions getInstance() {
    return ServiceManager.getService(JBossExtensions.class);
  }

  JBossExtensions() {
    super("JBossExtensions");

    addExtensions("ejb", SPECIFIC_EXTENSIONS);
    addExtensions("jar", SPECIFIC_EXTENSIONS);
  }
}
