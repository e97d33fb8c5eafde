// Stand-in for the host's Notification: plain.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public class Notification {
  private final String myGroupId;
  private final String myContent;

  private boolean myImportant;

  public Notification setImportant(boolean important) {
    myImportant = important;
    return this;
  }

  public Notification(String groupId, String content) {
    myGroupId = groupId;
    myContent = content;
  }

  public Notification(String groupDisplayId, String title, String content, NotificationType type) {
    this(groupDisplayId, title, content, type, null);
  }

  private String myTitle;
  private NotificationType myType;
  private NotificationListener myListener;
  private boolean myExpired;

  public Notification(String groupDisplayId, String title, String content, NotificationType type, NotificationListener listener) {
    this(groupDisplayId, content);
    myTitle = title;
    myType = type;
    myListener = listener;
  }

  /**
   * Null when the two-argument constructor made the notification, unlike the platform, whose title
   * is never null.
   */
  public String getTitle() {
    return myTitle;
  }

  public NotificationType getType() {
    return myType;
  }

  public NotificationListener getListener() {
    return myListener;
  }

  /** Takes the notification out of the notification centre. */
  public void expire() {
    myExpired = true;
    NotificationsManager.getNotificationsManager().expire(this);
  }

  public boolean isExpired() {
    return myExpired;
  }

  public String getContent() {
    return myContent;
  }

  /** Posts the notification to the notification centre. */
  public void notify(Project project) {
    Notifications.Bus.notify(this, project);
  }
}
