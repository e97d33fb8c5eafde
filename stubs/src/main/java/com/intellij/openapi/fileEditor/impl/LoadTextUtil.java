// Stand-in for the host's LoadTextUtil: plain.
package com.intellij.openapi.fileEditor.impl;

public class LoadTextUtil {
}
