/*
 * Tests the parser that turns ajc console output into compiler messages, progress text and
 * generated-file reports. parse plays the compiler driver: it feeds the recorded lines one by one
 * through the callback and records what the parser reports into the three lists that the
 * assertions read.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.compiler.OutputParser;
import com.intellij.compiler.impl.javaCompiler.FileObject;
import com.intellij.openapi.compiler.CompilerMessageCategory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.Attribute;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AjCompilerOutputParserTest {
  @TempDir Path dir;
  private final List<String> messages = new ArrayList<>();
  private final List<String> progress = new ArrayList<>();
  private final List<File> generated = new ArrayList<>();

  /** The compiler driver's side: hands the recorded ajc console lines to the parser and records what it reports. */
  private void parse(AjCompilerOutputParser parser, String output) {
    Iterator<String> lines = output.lines().iterator();
    parser.processMessageLine(new OutputParser.Callback() {
      String current;
      // Stores the line handed out so that getCurrentLine returns it, and yields null once the
      // lines run out.
      public String getNextLine() { return current = lines.hasNext() ? lines.next() : null; }
      public String getCurrentLine() { return current; }
      public void message(CompilerMessageCategory category, String message, String url, int line, int column) {
        // Records each message as category and text, followed by the URL with line and column when
        // a URL is given.
        messages.add(category + " " + message + (url == null ? "" : " @" + url + ":" + line + ":" + column));
      }
      public void setProgressText(String text) { progress.add(text); }
      public void fileGenerated(FileObject path) { generated.add(path.getFile()); }
    });
  }

  @Test
  void turnsAjcConsoleOutputIntoMessagesWithLineAndColumn() throws Exception {
    // The second source line is indented by four spaces, and the expected column accounts for that
    // indent.
    Path src = Files.writeString(dir.resolve("A.java"), "class A {\n    int x = ;\n}\n");
    String url = "file://" + src.toString().replace(File.separatorChar, '/');
    parse(new AjCompilerOutputParser(dir.toString()), String.join("\n",
      "compiling " + src,
      src + ":2 [error] Syntax error on token \"=\"",
      "int x = ;",
      "        ^",
      src + ":3 [warning] no echo here",
      "/nowhere/B.aj:7 [warning] unknown file",
      "[warning] advice defined in Trace has not been applied",
      "abort boom",
      "weaving done"));

    assertEquals(List.of("Compiling A.java..."), progress);
    // The caret sits under position 8 of the echoed, trimmed text, and adding the four indent
    // spaces gives index 12, reported as column 13. A warning with no echo gets column 1, a file
    // that does not exist loses its URL, and "weaving done" yields nothing.
    assertEquals(List.of(
      "ERROR Syntax error on token \"=\" @" + url + ":2:13",
      "WARNING no echo here @" + url + ":3:1",
      "WARNING unknown file",
      "WARNING advice defined in Trace has not been applied",
      "ERROR " + AjJpsBundle.message("aj.internal", "boom")), messages);
    assertTrue(generated.isEmpty(), "with errors the output is not scanned");
  }

  /**
   * Builds a minimal Java 8 class, optionally carrying an empty attribute named
   * org.aspectj.weaver.Aspect, which marks it as an aspect in these tests.
   */
  private static byte[] classBytes(String name, boolean aspect) {
    ClassWriter w = new ClassWriter(0);
    w.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, name, null, "java/lang/Object", null);
    if (aspect) w.visitAttribute(new Attribute("org.aspectj.weaver.Aspect") {
      @Override
      protected org.objectweb.asm.ByteVector write(ClassWriter cw, byte[] code, int len, int maxStack, int maxLocals) {
        return new org.objectweb.asm.ByteVector();
      }
    });
    w.visitEnd();
    return w.toByteArray();
  }

  @Test
  void reportsTheNewNonAspectClassesWhenAjcSucceeded() throws Exception {
    AjCompilerOutputParser parser = new AjCompilerOutputParser(dir.toString());
    // The parser is created first. Plain and Trace are then dated a minute ahead, and Old about 59
    // minutes back, to a time before the parser existed.
    long later = System.currentTimeMillis() + 60_000;
    Path plain = Files.write(Files.createDirectories(dir.resolve("a")).resolve("Plain.class"), classBytes("a/Plain", false));
    Path aspect = Files.write(dir.resolve("a/Trace.class"), classBytes("a/Trace", true));
    Path old = Files.write(dir.resolve("Old.class"), classBytes("Old", false));
    assertTrue(plain.toFile().setLastModified(later) && aspect.toFile().setLastModified(later) && old.toFile().setLastModified(later - 3_600_000));

    parse(parser, "compiling " + dir.resolve("a/Plain.java") + "\n[warning] fine\n");
    // Only Plain.class is reported: Trace carries the aspect attribute and Old is older than the
    // parser. A warning on its own does not stop the scan.
    assertEquals(List.of(plain.toFile().getAbsoluteFile()), generated);
    assertEquals(List.of("WARNING fine"), messages);
  }
}
