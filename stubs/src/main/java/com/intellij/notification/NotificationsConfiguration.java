// Stand-in for the host's notification settings: the settings changed, by group (see NotificationsConfigurationImpl).
package com.intellij.notification;

public class NotificationsConfiguration {
  /**
   * A static instance here; the platform has an application service.
   */
  private static final NotificationsConfiguration ourInstance = new NotificationsConfiguration();

  public static NotificationsConfiguration getNotificationsConfiguration() {
    return ourInstance;
  }

  public void changeSettings(String groupId, NotificationDisplayType displayType, boolean shouldLog, boolean shouldReadAloud) {
    com.intellij.notification.impl.NotificationsConfigurationImpl.setSettings(
      new com.intellij.notification.impl.NotificationSettings(groupId, displayType, shouldLog, shouldReadAloud));
  }
}
