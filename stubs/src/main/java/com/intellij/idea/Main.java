// Stand-in for the host's start: reads every part's descriptor, creates each class registered there and prints one line per registration; `parse FILE [LANGUAGE]` prints the tree that the registered parser definition builds.
package com.intellij.idea;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.psi.PsiErrorElement;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public final class Main {
  private Main() {
  }

  public static void main(String[] args) throws Exception {
    if (args.length >= 2 && args[0].equals("parse")) {
      System.out.print(parse(Path.of(args[1]), args.length > 2 ? args[2] : null));
      return;
    }
    HostProject project = HostProject.getDefault();
    for (Registration r : PluginDescriptors.all()) {
      r.instance(project);
      System.out.println(r.describe());
    }
  }

  /** The tree of the file's text, built by the parser definition registered for the language (by default the file extension's). */
  public static String parse(Path file, String languageId) throws Exception {
    String name = file.getFileName().toString();
    String id = languageId != null ? languageId : languageOfExtension(name.substring(name.lastIndexOf('.') + 1));
    if (id == null) throw new IllegalArgumentException("no file type registered for " + name);
    ParserDefinition definition = null;
    for (Registration r : PluginDescriptors.of("com.intellij.lang.parserDefinition")) {
      if (id.equals(r.attribute("language"))) {
        definition = (ParserDefinition)r.instance();
        if (definition == null) throw new IllegalStateException(r.describe(), r.error());
      }
    }
    if (definition == null) throw new IllegalArgumentException("no parser definition registered for language " + id);
    return print(parse(definition, Files.readString(file)));
  }

  /** The tree the parser definition's lexer and parser build for the text. */
  public static ASTNode parse(ParserDefinition definition, CharSequence text) {
    HostProject project = HostProject.getDefault();
    // as the host does: the tree of the file the definition makes, where it makes one (its nodes then know their file)
    try {
      com.intellij.psi.PsiFile file = definition.createFile(new com.intellij.psi.SingleRootFileViewProvider(
        com.intellij.psi.PsiManager.getInstance(project), new com.intellij.testFramework.LightVirtualFile("parsed"), text));
      if (file != null && file.getNode() != null) return file.getNode();
    }
    catch (RuntimeException ignored) {
    }
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(project), text);
    return definition.createParser(project).parse(definition.getFileNodeType(), builder);
  }

  /** Element types, one node a line, indented by depth; leaves with their text, error elements with their message. */
  public static String print(ASTNode root) {
    StringBuilder sb = new StringBuilder();
    print(root, 0, sb);
    return sb.toString();
  }

  private static void print(ASTNode node, int depth, StringBuilder sb) {
    sb.append("  ".repeat(depth));
    if (node instanceof PsiErrorElement) sb.append("PsiErrorElement:").append(((PsiErrorElement)node).getErrorDescription());
    else sb.append(node.getElementType());
    if (node.getFirstChildNode() == null && !(node instanceof PsiErrorElement)) {
      sb.append("('").append(node.getText().replace("\\", "\\\\").replace("\n", "\\n").replace("\t", "\\t")).append("')");
    }
    sb.append('\n');
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) print(c, depth + 1, sb);
  }

  private static String languageOfExtension(String extension) {
    for (Registration r : PluginDescriptors.of("com.intellij.fileType")) {
      if (r.attribute("extensions") != null && Arrays.asList(r.attribute("extensions").split(";")).contains(extension)) {
        return r.attribute("language");
      }
    }
    String[] found = new String[1];
    for (Registration r : PluginDescriptors.of("com.intellij.fileTypeFactory")) {
      if (!(r.instance() instanceof FileTypeFactory)) continue;
      ((FileTypeFactory)r.instance()).createFileTypes(new FileTypeConsumer() {
        @Override
        public void consume(FileType fileType, String extensions) {
          if (found[0] == null && extensions != null && fileType instanceof LanguageFileType &&
              Arrays.asList(extensions.split(EXTENSION_DELIMITER)).contains(extension)) {
            found[0] = ((LanguageFileType)fileType).getLanguage().getID();
          }
        }
      });
    }
    return found[0];
  }
}
