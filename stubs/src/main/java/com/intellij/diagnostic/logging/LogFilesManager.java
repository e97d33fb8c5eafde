// Stand-in for the host's log files manager of a run tab: plain.
package com.intellij.diagnostic.logging;

public class LogFilesManager {
}
