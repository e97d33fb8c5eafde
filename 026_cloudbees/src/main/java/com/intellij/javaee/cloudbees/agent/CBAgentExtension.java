/*
 * Agent deploy extension that also accepts a log listener and gets and sets the databases model.
 */
package com.intellij.javaee.cloudbees.agent;

import com.intellij.javaee.cloudbees.agent.database.CBDatabasesModel;
import com.intellij.javaee.oss.agent.AgentDeployExtension;

public interface CBAgentExtension extends AgentDeployExtension {
  void setLogListener(CBLogListener listener);

  CBDatabasesModel getDatabasesModel();

  void setDatabasesModel(CBDatabasesModel model);
}
