// Stand-in for the host's SystemNotifications: plain.
package com.intellij.ui;

public class SystemNotifications {
}
