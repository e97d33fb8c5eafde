// Stand-in for the host's StatusBar: plain.
package com.intellij.openapi.wm;

public interface StatusBar {
  default void setInfo(String text) {
  }

  /** Hears of the text to show in the status bar. */
  interface Info {
    com.intellij.util.messages.Topic<Info> TOPIC = com.intellij.util.messages.Topic.create("IdeStatusBar.Text", Info.class);

    void setInfo(String text);

    /** Shows the text in the project's status bar (plain: nothing). */
    static void set(String text, com.intellij.openapi.project.Project project) {
    }
  }
}
