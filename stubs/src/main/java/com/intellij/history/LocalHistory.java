// Stand-in for the host's LocalHistory: plain.
package com.intellij.history;

public class LocalHistory {
}
