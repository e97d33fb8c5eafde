/*
 * Abstract DOM implementation that always reports Smack's XMPPConnection as the bean class,
 * whatever attributes the element has.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class XmppConnectionImpl extends DomSpringBeanImpl implements XmppConnection {
  public String getClassName() {
    return "org.jivesoftware.smack.XMPPConnection";
  }
}
