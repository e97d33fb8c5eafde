// Stand-in for the host's provider of a help topic id.
package com.intellij.ide;

public interface HelpIdProvider {
  String getHelpId();
}
