// Stand-in for the host's MultiHostInjector: plain.
package com.intellij.lang.injection;

public class MultiHostInjector {
}
