/*
 * Holds a single tier type as an XML bean under the "tier" tag. Its toString returns that type,
 * and this is the text the new-service dialog's tier combo box shows.
 */
package com.intellij.javaee.cloudfoundry.agent.service;

import com.intellij.util.xmlb.annotations.Tag;

@Tag("tier")
public class CFServiceTierWrapperImpl implements CFServiceTierWrapper {
  private String myType;

  public CFServiceTierWrapperImpl() {
  }

  public CFServiceTierWrapperImpl(String type) {
    myType = type;
  }

  public String getType() {
    return myType;
  }

  public void setType(String type) {
    myType = type;
  }

  public String toString() {
    return myType;
  }
}
