package com.intellij.javaee.run.configuration;

import com.intellij.execution.configurations.AdditionalTabComponentManager;
import com.intellij.execution.process.ProcessHandler;

/**
 * A server model whose run tab has tabs of its own beside the console (for example the logs of its deployments).
 */
public interface AdditionalTabsProvider {
  void createAdditionalTabs(AdditionalTabComponentManager manager, ProcessHandler process);
}
