// Stand-in for the host's notification settings store: settings by group; a group never changed is balloon-less and logged.
package com.intellij.notification.impl;

import com.intellij.notification.NotificationDisplayType;

import java.util.HashMap;
import java.util.Map;

public class NotificationsConfigurationImpl {
  private static final Map<String, NotificationSettings> ourSettings = new HashMap<>();

  public static synchronized NotificationSettings getSettings(String groupId) {
    NotificationSettings settings = ourSettings.get(groupId);
    return settings != null ? settings : new NotificationSettings(groupId, NotificationDisplayType.NONE, true, false);
  }

  public static synchronized void setSettings(NotificationSettings settings) {
    ourSettings.put(settings.getGroupId(), settings);
  }
}
