// Stand-in for the host's RecursionManager: plain.
package com.intellij.openapi.util;

public class RecursionManager {
}
