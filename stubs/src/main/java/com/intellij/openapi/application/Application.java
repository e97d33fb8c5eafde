// Stand-in for the host application interface: members answer plainly; com.intellij.idea.HostApplication is the start's application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
}
