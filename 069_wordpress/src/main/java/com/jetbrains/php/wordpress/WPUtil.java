/*
 * Two WordPress helpers: a check of an installation folder path that returns a localized error
 * text or null, and a shortcut that posts a notification in the WordPress group to a project.
 */
package com.jetbrains.php.wordpress;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public class WPUtil {
  private static final String NOTIFICATION_GROUP = "WordPress";

  private WPUtil() {
  }

  /** What is wrong with the WordPress installation folder, or null when it is a folder. */
  @Nullable
  public static String validateWPFolder(@Nullable String path) {
    // A null path, an empty path and a path that is not a directory all give the same message.
    // notNullize passes an empty string instead of null as the message argument.
    if (StringUtil.isEmpty(path) || !new File(path).isDirectory()) {
      return WPBundle.message("wp.folder.not.found", StringUtil.notNullize(path));
    }
    return null;
  }

  public static void notifyGlobally(Project project, String title, String message, NotificationType type, NotificationListener listener) {
    new Notification(NOTIFICATION_GROUP, title, message, type, listener).notify(project);
  }
}
