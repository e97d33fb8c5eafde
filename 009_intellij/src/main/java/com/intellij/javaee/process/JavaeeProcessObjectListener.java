package com.intellij.javaee.process;

/**
 * A listener type whose calls the child process sends back to the IDE.
 */
public interface JavaeeProcessObjectListener {
}
