// Stand-in for the host's NotificationSettings: plain.
package com.intellij.notification.impl;

public class NotificationSettings {
}
