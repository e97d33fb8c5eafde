// Stand-in for the database plug-in's naming service of a server: a name is written as it is.
package com.intellij.database.script.generator;

import com.intellij.database.model.ObjectKind;

public class NamingService {
  public String enquote(String name, ObjectKind kind) {
    return name;
  }
}
