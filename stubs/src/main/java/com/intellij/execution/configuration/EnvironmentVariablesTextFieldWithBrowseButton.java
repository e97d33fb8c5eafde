// Stand-in for the host's environment variables field: the variables and the pass-parent flag, as set.
package com.intellij.execution.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

public class EnvironmentVariablesTextFieldWithBrowseButton extends JPanel {
  private Map<String, String> myEnvs = new LinkedHashMap<>();
  private boolean myPassParentEnvs = true;

  public Map<String, String> getEnvs() {
    return myEnvs;
  }

  public void setEnvs(Map<String, String> envs) {
    myEnvs = new LinkedHashMap<>(envs);
  }

  public boolean isPassParentEnvs() {
    return myPassParentEnvs;
  }

  public void setPassParentEnvs(boolean passParentEnvs) {
    myPassParentEnvs = passParentEnvs;
  }
}
