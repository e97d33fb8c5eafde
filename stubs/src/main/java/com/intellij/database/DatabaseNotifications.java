// Stand-in for the database plug-in's notification groups: the table editor's group.
package com.intellij.database;

import com.intellij.notification.NotificationGroup;

public class DatabaseNotifications {
  public static final NotificationGroup TABLE_EDITOR_GROUP = NotificationGroup.balloonGroup("Database Table Editor");
}
