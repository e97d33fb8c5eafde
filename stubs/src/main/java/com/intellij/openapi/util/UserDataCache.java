// Stand-in for the host's UserDataCache: plain.
package com.intellij.openapi.util;

public class UserDataCache {
}
