// Stand-in for the host's ApplicationNamesInfo: plain.
package com.intellij.openapi.application;

public abstract class ApplicationNamesInfo {
}
