// Stand-in for the host's IOExceptionDialog: plain.
package com.intellij.util.net;

public class IOExceptionDialog {
}
