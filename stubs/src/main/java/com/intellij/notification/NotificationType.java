// Stand-in for the host's notification kinds.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
