/*
 * Holds the persisted Cloud Foundry server settings: which cloud instance to use, a custom domain
 * prefix and a port. It checks that the two micro instances have a domain prefix.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.cloudfoundry.agent.CFInstance;
import com.intellij.javaee.oss.cloud.server.CloudClientLibraryManager;
import com.intellij.javaee.oss.cloud.server.CloudPersistentData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public class CFPersistentData extends CloudPersistentData {
  public static final int DEFAULT_PORT = 80;

  /**
   * The instance is stored by id and resolved on each getCloudInstance call; the default is the
   * GLOBAL instance.
   */
  public String CLOUD_INSTANCE_ID = CFInstance.GLOBAL.getId();
  public String CUSTOM_DOMAIN_PREFIX = "";
  public int PORT = DEFAULT_PORT;

  public CFInstance getCloudInstance() {
    return CFInstance.get(CLOUD_INSTANCE_ID);
  }

  @Override
  public void checkConfiguration(@Nullable Project project, @Nullable JComponent component) throws RuntimeConfigurationException {
    // The base checks run first, so their errors are reported before the domain check.
    super.checkConfiguration(project, component);
    if ((getCloudInstance() == CFInstance.MICRO_ONLINE || getCloudInstance() == CFInstance.MICRO_OFFLINE)) {
      // StringUtil.isEmpty treats null and "" alike; for example MICRO_ONLINE with prefix "" fails
      // with "Domain name required".
      if (StringUtil.isEmpty(CUSTOM_DOMAIN_PREFIX)) {
        throw new RuntimeConfigurationError("Domain name required");
      }
    }
  }

  @Override
  protected CloudClientLibraryManager getClientLibraryManager() {
    return CFClientLibraryManager.getInstance();
  }
}
