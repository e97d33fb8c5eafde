package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.RunnerRegistry;
import com.intellij.execution.configurations.DebuggingRunnerData;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.javaee.oss.glassfish.GlassfishBundle;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.options.SettingsEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A GlassFish run on this machine: a domain of the server's domains folder (or a domain folder given by its path),
 * whose domain.xml gives the HTTP and admin ports, the admin's security and the debug options.
 */
public class GlassfishLocalModel extends GlassfishServerModel {
  public String DOMAIN = "domain1";

  public SettingsEditor<CommonModel> getEditor() {
    return new GlassfishLocalEditor();
  }

  /** The folder holding the domains folder: the home's glassfish folder where it has one (GlassFish 3), else the home. */
  public File getBaseDir() {
    File glassfish = new File(getHome(), "glassfish");
    return new File(glassfish, "domains").isDirectory() ? glassfish : new File(getHome());
  }

  /** The names of the domains that have a domain.xml, sorted. */
  public List<String> getDomains() {
    List<String> result = new ArrayList<String>();
    File[] domains = new File(getBaseDir(), "domains").listFiles();
    if (domains != null) {
      for (File domain : domains) {
        if (new File(domain, "config/domain.xml").isFile()) result.add(domain.getName());
      }
    }
    Collections.sort(result);
    return result;
  }

  public int getLocalPort() {
    return GlassfishPortConfig.getLocal(this);
  }

  protected int getServerPort() {
    int port = GlassfishPortConfig.getAdmin(this);
    return port == Integer.MAX_VALUE ? GlassfishRemoteModel.DEFAULT_ADMIN_PORT : port;
  }

  public boolean isSecured() {
    return GlassfishSecuredConfig.get(this);
  }

  /** The domain must have a domain.xml, whose debug options must fit the configuration's debug port where it has one. */
  public void checkConfiguration() throws RuntimeConfigurationException {
    if (!new GlassfishDomainConfig(this).getFile().isFile()) {
      throw new RuntimeConfigurationError(GlassfishBundle.getText("GlassfishLocalModel.error.domain", DOMAIN));
    }
    String debugPort = getDebugPort();
    if (debugPort != null) GlassfishDebugConfig.check(this, debugPort);
    super.checkConfiguration();
  }

  private String getDebugPort() {
    CommonModel commonModel = getCommonModel();
    for (RunnerAndConfigurationSettings settings : RunManager.getInstance(commonModel.getProject()).getConfigurationSettings(commonModel.getType())) {
      if (!settings.getConfiguration().equals(commonModel)) continue;
      RunnerSettings runnerSettings = settings.getRunnerSettings(RunnerRegistry.getInstance().getRunner(DefaultDebugExecutor.EXECUTOR_ID, commonModel));
      if (runnerSettings != null && runnerSettings.getData() instanceof DebuggingRunnerData) {
        return ((DebuggingRunnerData)runnerSettings.getData()).getDebugPort();
      }
    }
    return null;
  }
}
