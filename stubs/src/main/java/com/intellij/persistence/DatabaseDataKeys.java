// Stand-in for the host's DatabaseDataKeys: plain.
package com.intellij.persistence;

public class DatabaseDataKeys {
}
