// Stand-in for the host's NotificationsConfiguration: plain.
package com.intellij.notification;

public class NotificationsConfiguration {
}
