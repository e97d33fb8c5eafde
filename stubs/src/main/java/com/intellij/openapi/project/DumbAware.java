// Stand-in for the host's DumbAware: plain.
package com.intellij.openapi.project;

public interface DumbAware {
}
