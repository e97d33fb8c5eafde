// Stand-in for the host's CoreApplicationEnvironment: plain.
package com.intellij.core;

public class CoreApplicationEnvironment {
}
