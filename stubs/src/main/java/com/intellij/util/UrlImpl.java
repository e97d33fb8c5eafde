// Stand-in for the host's URL value: the parts as given; the external form encodes spaces, the decoded form does not.
package com.intellij.util;

import java.util.Objects;

public final class UrlImpl implements Url {
  private final String scheme;
  private final String authority;
  private final String path;
  private final String parameters;

  public UrlImpl(String path) {
    this(null, null, path, null);
  }

  public UrlImpl(String scheme, String authority, String path, String parameters) {
    this.scheme = scheme;
    this.authority = authority;
    this.path = path == null ? "" : path;
    this.parameters = parameters == null || parameters.isEmpty() ? null : parameters;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public String getScheme() {
    return scheme;
  }

  @Override
  public String getAuthority() {
    return authority;
  }

  @Override
  public String getParameters() {
    return parameters;
  }

  @Override
  public boolean isInLocalFileSystem() {
    return "file".equals(scheme);
  }

  @Override
  public String toDecodedForm() {
    StringBuilder builder = new StringBuilder();
    if (scheme != null) {
      builder.append(scheme).append(authority == null && !isInLocalFileSystem() ? ":" : "://");
      if (authority != null) builder.append(authority);
    }
    builder.append(path);
    if (parameters != null) builder.append(parameters);
    return builder.toString();
  }

  @Override
  public String toExternalForm() {
    // Only spaces become %20 here, so a '%', '#' or '?' held in the decoded path is written out as
    // it is, while the host's external form quotes such characters too.
    return toDecodedForm().replace(" ", "%20");
  }

  @Override
  public Url trimParameters() {
    return parameters == null ? this : new UrlImpl(scheme, authority, path, null);
  }

  @Override
  public boolean equalsIgnoreParameters(Url url) {
    return url != null && trimParameters().equals(url.trimParameters());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof UrlImpl)) return false;
    UrlImpl url = (UrlImpl)o;
    return Objects.equals(scheme, url.scheme) && Objects.equals(authority, url.authority) && path.equals(url.path) &&
           Objects.equals(parameters, url.parameters);
  }

  @Override
  public int hashCode() {
    return Objects.hash(scheme, authority, path, parameters);
  }

  @Override
  public String toString() {
    return toExternalForm();
  }
}
