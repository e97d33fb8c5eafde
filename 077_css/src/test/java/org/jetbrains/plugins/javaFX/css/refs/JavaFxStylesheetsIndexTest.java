/*
 * Writes a small FXML project to disk and checks JavaFxStylesheetsIndex. It checks which FXML
 * files name a stylesheet, and whether stylesheets attached in code count once an Application
 * subclass is modelled with light PSI.
 */
package org.jetbrains.plugins.javaFX.css.refs;

import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.impl.light.LightPsiClass;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** The registered stylesheet index maps a stylesheet's name to the FXML files naming it and their includes. */
public class JavaFxStylesheetsIndexTest {
  /**
   * Shared with the rename test. It names main.css by attribute and css/extra.css through a URL
   * inside stylesheets, with "@". It includes part.fxml and puts notes.css in a String that is not
   * inside a stylesheets tag. Its fx:id ok matches the #ok rules.
   */
  public static final String MAIN_FXML = "<?xml version=\"1.0\"?>\n<?import javafx.scene.layout.*?>\n" +
                                  "<VBox xmlns:fx=\"http://javafx.com/fxml\" fx:controller=\"app.Controller\" stylesheets=\"main.css\">\n" +
                                  "  <stylesheets><URL value=\"@css/extra.css\"/></stylesheets>\n" +
                                  "  <fx:include source=\"part.fxml\"/>\n" +
                                  "  <Button fx:id=\"ok\"><text><String fx:value=\"notes.css\"/></text></Button>\n</VBox>";

  /**
   * Finds the PSI file for a file already written to disk, through the local file system.
   */
  static PsiFile file(HostProject project, Path path) {
    return PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
  }

  @Test
  void stylesheetsOfFxmlFiles(@TempDir Path dir) throws Exception {
    Path app = Files.createDirectories(dir.resolve("src/app"));
    Files.writeString(app.resolve("main.fxml"), MAIN_FXML);
    Files.writeString(app.resolve("other.fxml"), "<?xml version=\"1.0\"?>\n<VBox stylesheets=\"main.css\"/>");
    // Creates the css subfolder where a name needs it. Every .css file holds an #ok rule, and
    // attached.fxml holds an empty VBox.
    for (String name : new String[]{"main.css", "css/extra.css", "notes.css", "code.css", "attached.fxml"}) {
      Files.createDirectories(app.resolve(name).getParent());
      Files.writeString(app.resolve(name), name.endsWith(".css") ? "#ok { color: red }" : "<VBox/>");
    }
    HostProject project = new HostProject("fx", dir.toString());
    String main = app.resolve("main.fxml").toString();
    String part = app.resolve("part.fxml").toString();

    // every FXML file naming the stylesheet counts
    assertEquals(Set.of(main, part, app.resolve("other.fxml").toString()),
                 JavaFxStylesheetsIndex.getFxmls(project, file(project, app.resolve("main.css")), false));
    // extra.css is named only inside main.fxml, so the expected set is main.fxml together with the
    // part.fxml it includes.
    assertEquals(Set.of(main, part), JavaFxStylesheetsIndex.getFxmls(project, file(project, app.resolve("css/extra.css")), false));
    // a String after the stylesheets tag is no stylesheet
    assertFalse(JavaFxStylesheetsIndex.isUsedInFxml(project, file(project, app.resolve("notes.css"))));

    // attached in code: an Application subclass loads the FXML file and adds the stylesheet
    PsiFile code = file(project, app.resolve("code.css"));
    // Before any Application subclass exists, code.css has no FXML user.
    assertFalse(JavaFxStylesheetsIndex.isUsedInFxml(project, code));
    // The Application class has no file. Main gets a real, empty Main.java so that its folder,
    // app, is where attached.fxml and code.css resolve.
    LightPsiClass application = new LightJavaFile(project, null).addClass("javafx.application.Application", false);
    Files.writeString(app.resolve("Main.java"), "");
    LightPsiClass mainClass = new LightJavaFile(project, LocalFileSystem.getInstance().findFileByIoFile(app.resolve("Main.java").toFile()))
      .addClass("app.Main", false);
    mainClass.addSuperType(new LightClassType(application));
    // Only the string literals in this method body matter to the provider, which matches quoted
    // .fxml and .css names in the method text.
    mainClass.add(new LightMethod("start", PsiType.VOID, "{ load(getResource(\"attached.fxml\")); add(\"code.css\"); }"));
    assertTrue(JavaFxStylesheetsIndex.isUsedInFxml(project, code));
    // code.css is named in no FXML markup, so its only user is the FXML file that the class loads.
    assertEquals(Set.of(app.resolve("attached.fxml").toString()), JavaFxStylesheetsIndex.getFxmls(project, code, true));
  }
}
