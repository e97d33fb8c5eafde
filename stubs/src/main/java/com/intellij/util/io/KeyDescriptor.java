// Stand-in for the host's key codec interface.
package com.intellij.util.io;

public interface KeyDescriptor<T> extends DataExternalizer<T> {
}
