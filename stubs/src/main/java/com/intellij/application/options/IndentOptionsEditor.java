// Stand-in for the host's indent options panel of a code style page: plain, shows nothing.
package com.intellij.application.options;

public class IndentOptionsEditor {
}
