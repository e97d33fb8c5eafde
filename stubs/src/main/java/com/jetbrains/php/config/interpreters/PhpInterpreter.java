// Stand-in for the PHP plug-in's configured interpreter: a name, an id, the interpreter's home (its binary or the folder holding it) and its SDK data.
package com.jetbrains.php.config.interpreters;

public class PhpInterpreter {
  private final String myName;
  private final String myId;
  private String myHomePath;
  private PhpSdkAdditionalData myData;

  public PhpInterpreter(String name, String id) {
    myName = name;
    myId = id;
  }

  public PhpInterpreter(String name, String id, String homePath, PhpSdkAdditionalData data) {
    this(name, id);
    myHomePath = homePath;
    myData = data;
  }

  public String getName() {
    return myName;
  }

  public String getId() {
    return myId;
  }

  public String getHomePath() {
    return myHomePath;
  }

  public PhpSdkAdditionalData getPhpSdkAdditionalData() {
    return myData;
  }
}
