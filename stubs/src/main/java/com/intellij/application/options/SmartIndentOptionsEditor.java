// Stand-in for the host's indent options panel with smart (continuation) indent options: plain, shows nothing.
package com.intellij.application.options;

public class SmartIndentOptionsEditor extends IndentOptionsEditor {
}
