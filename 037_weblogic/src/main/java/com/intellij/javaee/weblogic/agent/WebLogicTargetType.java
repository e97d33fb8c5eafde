/*
 * A fixed two-value enumeration of SERVER and CLUSTER, where getInstance turns a stored string
 * back into its shared instance.
 */
package com.intellij.javaee.weblogic.agent;

public class WebLogicTargetType {
  public static final WebLogicTargetType TYPE_SERVER = new WebLogicTargetType("SERVER");
  public static final WebLogicTargetType TYPE_CLUSTER = new WebLogicTargetType("CLUSTER");

  private final String myValue;

  /**
   * Private, so the two constants are the only instances and can be compared with ==.
   */
  private WebLogicTargetType(final String value) {
    myValue = value;
  }

  public String getValue() {
    return myValue;
  }

  public static WebLogicTargetType getInstance(final String value) {
    WebLogicTargetType[] types = new WebLogicTargetType[]{TYPE_SERVER, TYPE_CLUSTER};
    for (int i = 0; i < types.length; i++) {
      WebLogicTargetType type = types[i];
      if (type.getValue().equals(value)) {
        return type;
      }
    }
    // Matching is exact and case-sensitive, so "server" or null ends here with
    // IllegalArgumentException.
    throw new IllegalArgumentException(value);
  }
}
