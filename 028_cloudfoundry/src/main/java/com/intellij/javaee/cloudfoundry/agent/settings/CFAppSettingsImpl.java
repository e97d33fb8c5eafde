/*
 * Holds memory and instance count as an XML bean under the "app-settings" tag. Both are nullable
 * Integers, so that null keeps the application's own value. The copying constructor reads both
 * from any CFAppSettings. AppSettingsEditor writes into this class through a cast.
 */
package com.intellij.javaee.cloudfoundry.agent.settings;

import com.intellij.util.xmlb.annotations.Tag;

@Tag("app-settings")
public class CFAppSettingsImpl implements CFAppSettings {
  private Integer myMemory;
  private Integer myInstances;

  public CFAppSettingsImpl() {
  }

  public CFAppSettingsImpl(CFAppSettings settings) {
    myMemory = settings.getMemory();
    myInstances = settings.getInstances();
  }

  public Integer getMemory() {
    return myMemory;
  }

  public void setMemory(Integer memory) {
    myMemory = memory;
  }

  public Integer getInstances() {
    return myInstances;
  }

  public void setInstances(Integer instances) {
    myInstances = instances;
  }
}
