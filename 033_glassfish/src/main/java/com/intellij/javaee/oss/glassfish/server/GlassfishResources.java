/*
 * Derives the URI of a GlassFish descriptor file from its DOCTYPE: the whole file is read as text,
 * the first DOCTYPE declaration is found, and its quoted system identifier is returned; otherwise
 * a URI is built from a fixed prefix and the file name.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.descriptor.JavaeeResources;
import com.intellij.javaee.oss.util.FileWrapper;
import com.intellij.openapi.util.io.FileUtil;

import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class GlassfishResources extends JavaeeResources {
  private static final Pattern DOCTYPE_PATTERN = Pattern.compile("<!DOCTYPE ([^>]*)>");
  private static final String QUOTE = "\"";
  private static final String NO_QUOTE = "[^\"]*";
  /**
   * Captures the third quoted string after two others; for the body root PUBLIC "pub" "sys.dtd" it
   * yields sys.dtd.
   */
  private static final Pattern DOCTYPE_CONTENT_PATTERN = Pattern.compile(NO_QUOTE + QUOTE + NO_QUOTE + QUOTE + " " + QUOTE +
                                                                         "([^\"]*)" + QUOTE);

  @NotNull
  protected String getResourceUri(FileWrapper file) throws Exception {
    String xml = FileUtil.loadTextAndClose(new InputStreamReader(file.getStream()));
    final Matcher doctypeMatcher = DOCTYPE_PATTERN.matcher(xml);
    if(doctypeMatcher.find()) {
      final Matcher doctypeContentMatcher = DOCTYPE_CONTENT_PATTERN.matcher(doctypeMatcher.group(1));
      // matches() needs the whole DOCTYPE body to fit, so a body with extra text after the system
      // identifier, or with only one quoted string, falls through to the fallback.
      if(doctypeContentMatcher.matches()) {
        final String s = doctypeContentMatcher.group(1);
        if (s != null) return s;
      }
    }
    // Fallback when no DOCTYPE or no usable system identifier is found.
    final String s = "http://www.sun.com/software/dtd/appserver/" +file.getName();
    if (s != null) return s;
    throw new IllegalStateException();
  }
}
