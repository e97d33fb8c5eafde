// Stand-in for the host's MultiHostRegistrar: plain.
package com.intellij.lang.injection;

public class MultiHostRegistrar {
}
