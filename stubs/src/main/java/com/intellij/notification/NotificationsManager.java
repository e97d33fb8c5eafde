// Stand-in for the host's notification centre: the notifications posted and not yet expired.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class NotificationsManager {
  private static final NotificationsManager INSTANCE = new NotificationsManager();
  private final List<Notification> myNotifications = new ArrayList<>();

  public static NotificationsManager getNotificationsManager() {
    return INSTANCE;
  }

  synchronized void add(Notification notification) {
    myNotifications.add(notification);
  }

  public synchronized void expire(Notification notification) {
    myNotifications.remove(notification);
  }

  @SuppressWarnings("unchecked")
  public synchronized <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    List<T> result = new ArrayList<>();
    for (Notification n : myNotifications) {
      if (type.isInstance(n)) result.add(type.cast(n));
    }
    return result.toArray((T[])Array.newInstance(type, result.size()));
  }
}
