package org.jetbrains.plugins.less;

import com.intellij.idea.HostProject;
import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.testFramework.LightVirtualFile;
import org.jetbrains.plugins.less.psi.LESSFile;

/** The 078_less entries as its descriptor registers them, and LESS files parsed by the registered parser definition. */
public final class LessTests {
  private LessTests() {
  }

  /** The part's entry of the kind whose class is the given one. */
  public static Object entry(String kind, Class<?> type) {
    for (Registration r : PluginDescriptors.part("078_less")) {
      if (r.kind.equals(kind) && r.className.equals(type.getName())) return r.instance();
    }
    throw new AssertionError("078_less registers no " + kind + " " + type.getName());
  }

  public static ParserDefinition definition() {
    return (ParserDefinition)entry("com.intellij.lang.parserDefinition", LESSParserDefinition.class);
  }

  /** A LESS file of the text, made by the registered parser definition. */
  public static LESSFile file(String text) {
    PsiManager manager = PsiManager.getInstance(HostProject.getDefault());
    return (LESSFile)definition().createFile(new SingleRootFileViewProvider(manager, new LightVirtualFile("a.less", text), text));
  }

  /** The file's tree on one line: element types and leaves, separated by spaces. */
  public static String flatTree(String text) {
    return Main.print(file(text).getNode()).replaceAll("\n *", " ");
  }
}
