/*
 * Base for run-configuration settings editors that track which application server is selected:
 * each selection derives a WebSphere version from the server, and only a changed version updates
 * the cached value, hides or shows Liberty-excluded components, then calls the subclass hook.
 * Edits to an already selected server are ignored.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersionUtil;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.run.configuration.ApplicationServerSelectionListener;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.options.SettingsEditor;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public abstract class WebSphereRunConfigurationEditorBase extends SettingsEditor<CommonModel> implements ApplicationServerSelectionListener {
  private WebSphereVersion myVersion;

  protected WebSphereVersion getVersion() {
    return myVersion;
  }

  public void serverSelected(@Nullable ApplicationServer server) {
    onServerChanged(server);
  }

  public void serverProbablyEdited(@Nullable ApplicationServer server) { }

  private void onServerChanged(@Nullable ApplicationServer server) {
    WebSphereVersion version = WebSphereVersionUtil.createVersion(server);
    // An unchanged version returns early so the components and subclass are not refreshed again;
    // with no cached version yet, even a null version goes through.
    if (myVersion != null && myVersion.equals(version)) return;

    myVersion = version;
    // A null version counts as not Liberty, so excluded components stay visible.
    final boolean libertyProfile = myVersion != null && myVersion.isLibertyProfile();

    // components that do not apply to the Liberty profile are hidden for it
    for (JComponent component : getLibertyExcludedComponents()) {
      component.setVisible(!libertyProfile);
    }

    // Runs after the visibility loop, so subclasses see the Liberty-excluded components already
    // hidden or shown.
    onVersionChanged(server, myVersion, libertyProfile);
  }

  protected abstract JComponent[] getLibertyExcludedComponents();
  
  protected abstract void onVersionChanged(@Nullable ApplicationServer server,
                                           @Nullable WebSphereVersion version,
                                           boolean isLiberty);
}
