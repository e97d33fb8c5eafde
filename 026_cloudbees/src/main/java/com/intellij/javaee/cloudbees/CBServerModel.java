/*
 * Server model that creates the admin object for a remote server, supplies the editor and client
 * libraries, keeps one log manager per run process, and prefixes deployment names with the
 * configured domain prefix. Admins share one agent class loader cache, and log managers live in
 * each process's user data, so repeated calls reuse them.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.execution.configurations.AdditionalTabComponentManager;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.agent.AgentClassLoaderCache;
import com.intellij.javaee.oss.agent.ReflectiveThreadAgentProxyFactory;
import com.intellij.javaee.oss.cloud.server.CloudServerModel;
import com.intellij.javaee.oss.cloud.server.EmptyServerEditor;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.configuration.AdditionalTabsProvider;
import com.intellij.openapi.options.SettingsEditor;

import java.io.File;
import java.util.List;

public class CBServerModel extends CloudServerModel implements AdditionalTabsProvider {
  /**
   * One cache per model instance, passed to every proxy factory that createServerAdmin builds, so
   * admins created by this model share it.
   */
  private final AgentClassLoaderCache myAgentClassLoaderCache = new AgentClassLoaderCache();
  /**
   * Guards getLogManager's check-then-put so two threads asking for the same process can't each
   * create and store a separate log manager.
   */
  private final Object myLogManagerMutex = new Object();

  protected JavaeeAdmin createServerAdmin(final JavaeeServerInstance serverInstance) throws Exception {
    return new CBAdminServerImpl(
      new ReflectiveThreadAgentProxyFactory(myAgentClassLoaderCache, getClass().getClassLoader()),
      getLibraries(),
      this,
      serverInstance);
  }

  public SettingsEditor getEditor() {
    return new EmptyServerEditor();
  }

  protected List<File> getLibraries() {
    return CBClientLibraryManager.getInstance().getLibraries();
  }

  public CBPersistentData getPersistentData() {
    return (CBPersistentData)super.getPersistentData();
  }

  public CBLogManager getLogManager(final ProcessHandler process) {
    synchronized (myLogManagerMutex) {
      // Looks in the process's own user data first, so the log manager lasts exactly as long as
      // that process handler and is never shared between processes.
      CBLogManager logManager = process.getUserData(CBLogManager.KEY);
      if (logManager == null) {
        logManager = new CBLogManager(this);
        process.putUserData(CBLogManager.KEY, logManager);
      }
      return logManager;
    }
  }

  /**
   * Goes through getLogManager, so the tabs are bound to the same log manager that any other
   * caller gets for this process.
   */
  public void createAdditionalTabs(final AdditionalTabComponentManager componentManager, final ProcessHandler process) {
    getLogManager(process).createTabs(componentManager);
  }

  public String getDeploymentName(final DeploymentModel model) {
    final CBPersistentData data = getPersistentData();
    // For example, a prefix "demo" and a base name "web" give "demo/web"; with no persistent data
    // the result is "/web", so the slash is always present.
    return (data == null ? "" : data.DOMAIN_PREFIX) +
           "/" +
           super.getDeploymentName(model);
  }
}
