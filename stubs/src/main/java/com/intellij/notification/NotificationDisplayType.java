// Stand-in for the host's NotificationDisplayType: plain.
package com.intellij.notification;

public class NotificationDisplayType {
}
