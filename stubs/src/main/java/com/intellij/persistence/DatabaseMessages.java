// Stand-in for the host's DatabaseMessages: plain.
package com.intellij.persistence;

public class DatabaseMessages {
}
