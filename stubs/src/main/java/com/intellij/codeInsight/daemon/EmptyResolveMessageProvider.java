// Stand-in for the host's EmptyResolveMessageProvider: plain.
package com.intellij.codeInsight.daemon;

public interface EmptyResolveMessageProvider {
}
