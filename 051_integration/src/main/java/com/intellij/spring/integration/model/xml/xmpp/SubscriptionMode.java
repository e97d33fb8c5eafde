/*
 * Lists the three subscription modes with the lower-case text each takes in XML, returned by
 * getValue.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.util.xml.NamedEnum;

/**
 * How an XMPP connection answers subscription requests.
 */
public enum SubscriptionMode implements NamedEnum {
  /**
   * E.g. ACCEPT_ALL is written accept_all.
   */
  ACCEPT_ALL("accept_all"), REJECT_ALL("reject_all"), MANUAL("manual");

  private final String myValue;

  SubscriptionMode(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}
