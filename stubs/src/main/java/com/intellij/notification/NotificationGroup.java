// Stand-in for the host's NotificationGroup: plain.
package com.intellij.notification;

import com.intellij.openapi.ui.MessageType;

public class NotificationGroup {
  private final String myId;

  private NotificationGroup(String id) {
    myId = id;
  }

  /**
   * This stub keeps no display type, so balloon, log-only and tool-window groups act alike; the
   * platform shows them differently.
   */
  public static NotificationGroup balloonGroup(String displayId) {
    return new NotificationGroup(displayId);
  }

  public static NotificationGroup logOnlyGroup(String displayId) {
    return new NotificationGroup(displayId);
  }

  public static NotificationGroup toolWindowGroup(String displayId, String toolWindowId, boolean logByDefault) {
    return new NotificationGroup(displayId);
  }

  public Notification createNotification(String content, NotificationType type) {
    return new Notification(myId, "", content, type);
  }

  public Notification createNotification(String content, MessageType type) {
    return new Notification(myId, content);
  }

  public NotificationGroup(String displayId, NotificationDisplayType defaultDisplayType, boolean logByDefault, String toolWindowId) {
    this(displayId);
  }

  public String getDisplayId() {
    return myId;
  }

  public Notification createNotification(String title, String content, NotificationType type, NotificationListener listener) {
    return new Notification(getDisplayId(), title, content, type, listener);
  }
}
