/*
 * Application-level service stored under the name GlassfishExtensions in glassfish.extensions.xml
 * in the IDE config directory. getInstance fetches the single instance from ServiceManager, and
 * the constructor passes the same name to the base class.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.server.JavaeeExtensionsBase;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

@State(
  name = "GlassfishExtensions",
  storages = {@Storage(
    file = "$APP_CONFIG$/glassfish.extensions.xml"
  )}
)
public class GlassfishExtensions extends JavaeeExtensionsBase {
  public static GlassfishExtensions getInstance() {
    return ServiceManager.getService(GlassfishExtensions.class);
  }

  GlassfishExtensions() {
    super("GlassfishExtensions");
  }

}
