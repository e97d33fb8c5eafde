// Stand-in for the host's notifications of the operating system: the stand-in has none to show: plain.
package com.intellij.ui;

public class SystemNotifications {
  private static final SystemNotifications ourInstance = new SystemNotifications();

  public static SystemNotifications getInstance() {
    return ourInstance;
  }

  public void notify(String notificationName, String title, String text) {
  }
}
