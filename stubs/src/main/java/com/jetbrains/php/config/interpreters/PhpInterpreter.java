// Stand-in for the PHP plug-in's configured interpreter: a name and an id.
package com.jetbrains.php.config.interpreters;

public class PhpInterpreter {
  private final String myName;
  private final String myId;

  public PhpInterpreter(String name, String id) {
    myName = name;
    myId = id;
  }

  public String getName() {
    return myName;
  }

  public String getId() {
    return myId;
  }
}
