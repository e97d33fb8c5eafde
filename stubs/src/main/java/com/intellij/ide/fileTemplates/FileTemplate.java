// Stand-in for the host's file template: its text, with ${NAME} (or $NAME) replaced by the given attributes.
package com.intellij.ide.fileTemplates;

import java.io.IOException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileTemplate {
  private static final Pattern VARIABLE = Pattern.compile("\\$\\{(\\w+)}|\\$(\\w+)");
  private final String myName;
  private final String myText;

  public FileTemplate(String name, String text) {
    myName = name;
    myText = text;
  }

  public String getName() {
    return myName;
  }

  public String getText() {
    return myText;
  }

  /** Variables without an attribute stay as written. */
  public String getText(Properties attributes) throws IOException {
    Matcher m = VARIABLE.matcher(myText);
    StringBuilder result = new StringBuilder();
    while (m.find()) {
      String value = attributes.getProperty(m.group(1) != null ? m.group(1) : m.group(2));
      m.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : m.group()));
    }
    m.appendTail(result);
    return result.toString();
  }
}
