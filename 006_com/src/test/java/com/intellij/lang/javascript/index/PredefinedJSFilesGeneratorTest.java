/*
 * Runs PredefinedJSFilesGenerator.generateFile on small IDL descriptions and checks the JavaScript
 * it writes into a temporary folder. generate places each description next to the Marker class on
 * the test class path, calls the generator with the output folder plus a trailing slash, and reads
 * the .js file with the same base name. removeIdl deletes the description after each test, so it
 * does not stay on the class path for later tests.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.index.predefined.Marker;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The build-time generator turns an IDL description (read, as the generator does, next to its marker class) into
 * JavaScript stubs with JSDoc: classes, prototype chains, members with parameter docs; "since" filters EcmaScript.xml.
 */
class PredefinedJSFilesGeneratorTest {
  @TempDir
  Path out;
  /**
   * Set by generate so that removeIdl knows which file to delete; it stays null when a test fails
   * before writing one.
   */
  private Path idl;

  @AfterEach
  void removeIdl() throws Exception {
    if (idl != null) Files.deleteIfExists(idl);
  }

  private String generate(String fileName, String xml) throws Exception {
    // the test classes folder is on the class path, so a description written there is found as the marker's resource
    Path testClasses = Path.of(PredefinedJSFilesGeneratorTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    // Marker's package name is turned into folders, so the file lands where a resource of that
    // class is looked up.
    idl = testClasses.resolve(Marker.class.getPackageName().replace('.', '/')).resolve(fileName);
    Files.createDirectories(idl.getParent());
    Files.writeString(idl, xml);
    // The folder is passed as a string ending in a slash, so the generated file lands directly
    // inside out.
    PredefinedJSFilesGenerator.generateFile(fileName, out + "/");
    return Files.readString(out.resolve(fileName.replace(".xml", ".js")));
  }

  @Test
  void classesBecomeStubsWithDocs() throws Exception {
    String js = generate("TestShapes.xml",
      "<classes>\n" +
      "  <class name=\"Shape\">\n" +
      "    <property name=\"area\" type=\"Number\"/>\n" +
      "    <method name=\"moveBy\" returns=\"void\"><param name=\"dx\" type=\"Number\"/><param name=\"dy\" type=\"Number\" optional=\"true\"/></method>\n" +
      "  </class>\n" +
      "  <class name=\"Circle\" extends=\"Shape\"/>\n" +
      "</classes>\n");
    assertTrue(js.contains("Shape = {};"), js);
    // Circle's extends attribute becomes a prototype chain to a Shape instance.
    assertTrue(js.contains("Circle.prototype = new Shape();"), js);
    assertTrue(js.contains("moveBy"), js);
    assertTrue(js.contains("@param"), js);
    assertTrue(js.contains("dx"), js);
    assertTrue(js.contains("area"), js);
  }

  @Test
  void ecmaScriptKeepsOnlyMembersUpToVersion3() throws Exception {
    String js = generate("EcmaScript.xml",
      "<classes><class name=\"Array\"><method name=\"push\" since=\"1\"/><method name=\"forEach\" since=\"5\"/></class></classes>");
    assertTrue(js.contains("push"), js);
    assertFalse(js.contains("forEach"), js);
  }

  @Test
  void dhtmlGetsTheCssPropertiesCamelCasedOnCSSStyleDeclaration() throws Exception {
    // The description names only the class, yet the stubs carry camel-cased CSS properties, each
    // with the initialiser 0 || ''.
    String js = generate("DHTML.xml", "<classes><class name=\"CSSStyleDeclaration\"/></classes>");
    assertTrue(js.contains("CSSStyleDeclaration.prototype.backgroundColor = 0 || '';"), js);
    assertTrue(js.contains("CSSStyleDeclaration.prototype.fontSize = 0 || '';"), js);
  }
}
