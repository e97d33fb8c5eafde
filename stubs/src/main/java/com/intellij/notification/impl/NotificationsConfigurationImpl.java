// Stand-in for the host's NotificationsConfigurationImpl: plain.
package com.intellij.notification.impl;

public class NotificationsConfigurationImpl {
}
