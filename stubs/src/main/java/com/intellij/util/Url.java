// Stand-in for the host's URL value: scheme, authority, path and parameters (query and fragment).
package com.intellij.util;

public interface Url {
  String getPath();

  String getScheme();

  String getAuthority();

  String getParameters();

  boolean isInLocalFileSystem();

  String toDecodedForm();

  String toExternalForm();

  Url trimParameters();

  boolean equalsIgnoreParameters(Url url);
}
