// Stand-in for the host's intention manager: the key that hides an editor's intention options.
package com.intellij.codeInsight.intention;

import com.intellij.openapi.util.Key;

public class IntentionManager {
  public static final Key<Boolean> SHOW_INTENTION_OPTIONS_KEY = Key.create("SHOW_INTENTION_OPTIONS_KEY");
}
