// Stand-in for the host's URL helpers: data: URIs (RFC 2397) are parsed and their bytes decoded.
package com.intellij.util.io;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLUtil {
  /** data:[media type][;base64],data; group 1 is the media type with its parameters. */
  /** As the host's: a media type (type/subtype, parameters), base64 or not, the data. */
  public static final Pattern DATA_URI_PATTERN = Pattern.compile("data:([^,;]+/[^,;]+(?:;[^,;]+=[^,;]+)*)(;base64)?,(.+)", Pattern.DOTALL);

  private URLUtil() {
  }

  /** The bytes the data: URI holds, or null where it is none. */
  public static byte[] getBytesFromDataUri(String dataUrl) {
    Matcher matcher = DATA_URI_PATTERN.matcher(dataUrl);
    if (!matcher.matches()) return null;
    try {
      String data = matcher.group(3);
      return matcher.group(2) != null ? Base64.getMimeDecoder().decode(data) : URLDecoder.decode(data, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }

  public static boolean containsScheme(String url) {
    return url.contains("://");
  }
}
