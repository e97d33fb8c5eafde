// Stand-in for the host's notification link listener.
package com.intellij.notification;

import javax.swing.event.HyperlinkEvent;

public interface NotificationListener {
  void hyperlinkUpdate(Notification notification, HyperlinkEvent event);

  /** Hands an activated link to hyperlinkActivated. */
  abstract class Adapter implements NotificationListener {
    @Override
    public void hyperlinkUpdate(Notification notification, HyperlinkEvent event) {
      if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) hyperlinkActivated(notification, event);
    }

    protected abstract void hyperlinkActivated(Notification notification, HyperlinkEvent e);
  }
}
