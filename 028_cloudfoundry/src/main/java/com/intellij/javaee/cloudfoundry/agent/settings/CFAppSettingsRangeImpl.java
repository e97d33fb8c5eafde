/*
 * Holds the offered memory sizes as an XML bean under the "app-settings-range" tag. The
 * no-argument constructor starts from an empty array. The copying constructor clones the source
 * array, so later changes to it do not reach the copy. The int[] constructor and the setter keep
 * the array they are given.
 */
package com.intellij.javaee.cloudfoundry.agent.settings;

import com.intellij.util.xmlb.annotations.Tag;

@Tag("app-settings-range")
public class CFAppSettingsRangeImpl implements CFAppSettingsRange {
  private int[] myMemoryChoices;

  public CFAppSettingsRangeImpl() {
    this(new int[0]);
  }

  public CFAppSettingsRangeImpl(int[] memoryChoices) {
    myMemoryChoices = memoryChoices;
  }

  public CFAppSettingsRangeImpl(CFAppSettingsRange range) {
    this(range.getMemoryChoices().clone());
  }

  public int[] getMemoryChoices() {
    return myMemoryChoices;
  }

  public void setMemoryChoices(int[] memoryChoices) {
    myMemoryChoices = memoryChoices;
  }
}
