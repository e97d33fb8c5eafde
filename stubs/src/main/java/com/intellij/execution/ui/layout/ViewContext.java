// Stand-in for the host's context of a tabbed layout's views: the key of the tabs an action is about.
package com.intellij.execution.ui.layout;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.ui.content.Content;

public interface ViewContext {
  DataKey<Content[]> CONTENT_KEY = DataKey.create("runnerContents");
}
