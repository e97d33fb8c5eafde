// Stand-in for the PHP plug-in's list of configured interpreters: kept in memory; ids and names found through it.
package com.jetbrains.php.config.interpreters;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one shared in-memory interpreter list; each lookup scans it in order and gives the first
 * match by name or id, or null.
 */
public class PhpInterpretersManager {
  private static final PhpInterpretersManager ourInstance = new PhpInterpretersManager();
  private List<PhpInterpreter> myInterpreters = new ArrayList<>();

  public static PhpInterpretersManager getInstance() {
    return ourInstance;
  }

  public List<PhpInterpreter> getInterpreters() {
    return myInterpreters;
  }

  public void setInterpreters(List<PhpInterpreter> interpreters) {
    myInterpreters = new ArrayList<>(interpreters);
  }

  public String findInterpreterId(String name) {
    for (PhpInterpreter interpreter : myInterpreters) {
      if (interpreter.getName().equals(name)) return interpreter.getId();
    }
    return null;
  }

  public PhpInterpreter findInterpreterById(String id) {
    for (PhpInterpreter interpreter : myInterpreters) {
      if (interpreter.getId().equals(id)) return interpreter;
    }
    return null;
  }

  public PhpSdkAdditionalData findInterpreterDataById(String id) {
    PhpInterpreter interpreter = findInterpreterById(id);
    return interpreter == null ? null : interpreter.getPhpSdkAdditionalData();
  }

  public String findInterpreterName(String id) {
    for (PhpInterpreter interpreter : myInterpreters) {
      if (interpreter.getId().equals(id)) return interpreter.getName();
    }
    return null;
  }
}
