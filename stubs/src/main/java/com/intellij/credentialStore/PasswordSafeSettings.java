// Stand-in for the host's password store settings: only the topic its changes are published on.
package com.intellij.credentialStore;

import com.intellij.util.messages.Topic;

public class PasswordSafeSettings {
  public static final Topic<PasswordSafeSettingsListener> TOPIC = Topic.create("PasswordSafeSettingsListener", PasswordSafeSettingsListener.class);
}
