// Stand-in for the host's notification bus: a posted notification goes to the notification centre.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public interface Notifications {
  void notify(Notification notification);

  class Bus {
    public static void notify(Notification notification) {
      notify(notification, null);
    }

    public static void notify(Notification notification, Project project) {
      NotificationsManager.getNotificationsManager().add(notification);
    }
  }
}
