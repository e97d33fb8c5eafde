// Stand-in for the host's cloud balloons: a message posted to the notification centre under the display id.
package com.intellij.remoteServer.util;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.ui.MessageType;

public class CloudNotifier {
  private final String myNotificationDisplayId;

  public CloudNotifier(String notificationDisplayId) {
    myNotificationDisplayId = notificationDisplayId;
  }

  public void showMessage(String message, MessageType messageType) {
    NotificationType type = messageType == MessageType.ERROR ? NotificationType.ERROR
                            : messageType == MessageType.WARNING ? NotificationType.WARNING : NotificationType.INFORMATION;
    new Notification(myNotificationDisplayId, "", message, type).notify(null);
  }
}
