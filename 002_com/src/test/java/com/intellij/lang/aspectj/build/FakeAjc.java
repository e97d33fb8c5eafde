/*
 * Builds jars for the build tests. compile turns SOURCE into a one-class jar using the system
 * javac, and jar writes any single-entry jar, such as those used to check which jars count as ajc.
 */
package com.intellij.lang.aspectj.build;

import javax.tools.ToolProvider;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/** Jars for the tests: a small local ajc whose main class echoes its arguments and option file, and plain jars. */
public final class FakeAjc {
  /**
   * With the single argument -version it prints one version line. Otherwise it prints "arg " plus
   * each argument and, for an argument starting with @, "opt " plus each line of that file.
   */
  private static final String SOURCE = """
    package org.aspectj.tools.ajc;
    public class Main {
      public static void main(String[] args) throws Exception {
        if (args.length == 1 && args[0].equals("-version")) { System.out.println("AspectJ Compiler 1.9.27 (fake)"); return; }
        for (String a : args) {
          System.out.println("arg " + a);
          if (a.startsWith("@")) for (String l : java.nio.file.Files.readAllLines(java.nio.file.Path.of(a.substring(1)))) System.out.println("opt " + l);
        }
      }
    }
    """;

  private FakeAjc() {
  }

  /** A jar holding the compiled fake org.aspectj.tools.ajc.Main. */
  public static Path compile(Path dir) throws Exception {
    Path src = Files.createDirectories(dir.resolve("fake-src/org/aspectj/tools/ajc")).resolve("Main.java");
    Files.writeString(src, SOURCE);
    Path classes = Files.createDirectories(dir.resolve("fake-classes"));
    // A non-zero javac exit aborts with IllegalStateException, so no jar is written from a failed
    // build.
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), src.toString()) != 0) throw new IllegalStateException("javac");
    return jar(dir.resolve("fake-ajc.jar"), "org/aspectj/tools/ajc/Main.class", Files.readAllBytes(classes.resolve("org/aspectj/tools/ajc/Main.class")));
  }

  /**
   * Writes a jar with exactly one entry holding the content, replacing any file already at that
   * path.
   */
  public static Path jar(Path jar, String entry, byte[] content) throws Exception {
    try (OutputStream out = Files.newOutputStream(jar); JarOutputStream j = new JarOutputStream(out)) {
      j.putNextEntry(new JarEntry(entry));
      j.write(content);
      j.closeEntry();
    }
    return jar;
  }
}
