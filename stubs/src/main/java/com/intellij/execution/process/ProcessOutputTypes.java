// Stand-in for the host's keys of a process's output streams.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public class ProcessOutputTypes {
  public static final Key STDOUT = new Key("stdout");
  public static final Key STDERR = new Key("stderr");
  public static final Key SYSTEM = new Key("system");
}
