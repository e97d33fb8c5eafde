// Stand-in for the host's NotificationDisplayType: named kinds.
package com.intellij.notification;

public class NotificationDisplayType {
  public static final NotificationDisplayType NONE = new NotificationDisplayType();
}
