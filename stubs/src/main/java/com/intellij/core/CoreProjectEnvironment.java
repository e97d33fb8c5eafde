// Stand-in for the host's CoreProjectEnvironment: plain.
package com.intellij.core;

public class CoreProjectEnvironment {
}
