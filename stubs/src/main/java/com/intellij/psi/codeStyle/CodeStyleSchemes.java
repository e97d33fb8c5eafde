// Stand-in for the host's code style schemes: the schemes added, found by name; "Default" is always there.
package com.intellij.psi.codeStyle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CodeStyleSchemes {
  private static final CodeStyleSchemes ourInstance = new CodeStyleSchemes();
  private final Map<String, CodeStyleScheme> mySchemes = new ConcurrentHashMap<>();

  private CodeStyleSchemes() {
    addScheme(new CodeStyleScheme("Default"));
  }

  public static CodeStyleSchemes getInstance() {
    return ourInstance;
  }

  public void addScheme(CodeStyleScheme scheme) {
    mySchemes.put(scheme.getName(), scheme);
  }

  public CodeStyleScheme findSchemeByName(String name) {
    return mySchemes.get(name);
  }
}
