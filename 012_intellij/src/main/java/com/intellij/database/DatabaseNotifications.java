/*
 * Declares the notification groups the database code posts to, three shown as balloons and two
 * written only to the event log, plus an event log category that claims some of them.
 */
package com.intellij.database;

import com.intellij.notification.EventLogCategory;
import com.intellij.notification.NotificationGroup;
import com.intellij.openapi.util.Comparing;

import org.jetbrains.annotations.NotNull;

public interface DatabaseNotifications {
  NotificationGroup DATABASE_VIEW_GROUP = NotificationGroup.balloonGroup("Database view");
  NotificationGroup REFACTORING_GROUP = NotificationGroup.logOnlyGroup("Database refactoring log");
  NotificationGroup DATABASE_EXECUTION_GROUP = NotificationGroup.logOnlyGroup("Database execution log");
  NotificationGroup DATABASE_DETECTION_GROUP = NotificationGroup.balloonGroup("Database detector");
  NotificationGroup TABLE_EDITOR_GROUP = NotificationGroup.balloonGroup("Database Table Editor");

  class Category extends EventLogCategory {
    public Category() {
      super("Database");
    }

    @Override
    public boolean acceptsNotification(@NotNull String groupId) {
      // Only the view, refactoring and execution groups match by display id, so detector and table
      // editor notifications fall outside the Database category; a new group joins it only if
      // added here.
      return Comparing.equal(groupId, DatabaseNotifications.DATABASE_VIEW_GROUP.getDisplayId()) ||
             Comparing.equal(groupId, DatabaseNotifications.REFACTORING_GROUP.getDisplayId()) ||
             Comparing.equal(groupId, DatabaseNotifications.DATABASE_EXECUTION_GROUP.getDisplayId());
    }
  }
}
