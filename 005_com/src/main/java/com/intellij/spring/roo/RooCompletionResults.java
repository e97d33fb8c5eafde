package com.intellij.spring.roo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the Roo shell answers a completion request (its candidates) or a help request (the documentation text).
 */
public class RooCompletionResults {
  private final StringBuilder myText = new StringBuilder();
  private final StringBuilder myDocumentation = new StringBuilder();
  private String myDocumentationPrefix = "";

  public synchronized void clear() {
    myText.setLength(0);
    myDocumentation.setLength(0);
    myDocumentationPrefix = "";
  }

  public synchronized void textAvailable(String text) {
    myText.append(text);
  }

  public synchronized void addDocumentation(String text) {
    myDocumentation.append(text);
  }

  public synchronized void setDocumentationPrefix(String prefix) {
    myDocumentationPrefix = prefix;
  }

  /** The documentation, after its prefix; null where the shell gave none. */
  public synchronized String getDocumentation() {
    return myDocumentation.length() == 0 ? null : myDocumentationPrefix + myDocumentation;
  }

  /** The words the shell wrote in answer, but for its prompt lines and erasing characters, each once. */
  public synchronized List<String> getVariants() {
    Set<String> result = new LinkedHashSet<>();
    for (String line : myText.toString().replace("\b", "").split("[\r\n]+")) {
      if (line.contains("roo>")) continue;
      for (String word : line.trim().split("\\s+")) {
        if (!word.isEmpty()) result.add(word);
      }
    }
    return new ArrayList<>(result);
  }
}
