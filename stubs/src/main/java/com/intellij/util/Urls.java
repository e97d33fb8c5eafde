// Stand-in for the host's URL parsing: "scheme://authority/path?query#fragment", or a bare path; %XX decoded.
package com.intellij.util;

import com.intellij.openapi.vfs.VirtualFile;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Urls {
  private static final Pattern URL = Pattern.compile("([a-zA-Z][a-zA-Z0-9+.-]*):(//([^/?#]*))?([^?#]*)([?#].*)?");

  private Urls() {
  }

  public static Url parse(String url, boolean asLocalIfNoScheme) {
    Url parsed = parseEncoded(url);
    if (parsed == null && asLocalIfNoScheme && !url.isEmpty()) return new UrlImpl("file", null, url, null);
    return parsed;
  }

  /** Null unless the text has a scheme. */
  public static Url parseEncoded(String url) {
    Matcher matcher = URL.matcher(url);
    if (!matcher.matches()) return null;
    String authority = matcher.group(3);
    return new UrlImpl(matcher.group(1), authority == null || authority.isEmpty() ? null : authority, decode(matcher.group(4)),
                       matcher.group(5));
  }

  public static Url parseFromIdea(String url) {
    return parseEncoded(url);
  }

  public static Url newFromEncoded(String url) {
    Url parsed = parseEncoded(url);
    return parsed == null ? new UrlImpl(null, null, decode(url), null) : parsed;
  }

  public static Url newUri(String scheme, String path) {
    return new UrlImpl(scheme, null, path, null);
  }

  public static Url newLocalFileUrl(VirtualFile file) {
    return new UrlImpl("file", null, file.getPath(), null);
  }

  private static String decode(String text) {
    // A malformed escape such as "%zz" or a trailing '%' makes URLDecoder throw
    // IllegalArgumentException here, whereas the host leaves such text undecoded.
    return text.indexOf('%') < 0 ? text : URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
  }

  public static Url newHttpUrl(String authority, String path) {
    return parseEncoded("http://" + authority + (path == null ? "" : path));
  }
}
