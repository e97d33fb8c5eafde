/*
 * Checks which attribute values the JSF CSS injector turns into CSS. One page is written to a temp
 * folder, the injector is taken from the registered multi-host injectors, and every attribute
 * value is passed to it in document order. Each injected file is recorded as its language id, a
 * colon and its text. Only the ICEfaces tag's STYLE and headerStyle values are expected, each
 * wrapped as inline{...}, while headerstyle, title and the h: tag's style get nothing.
 */
package com.intellij.jsf.injection;

import com.intellij.idea.HostProject;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Inline CSS in style and *Style attributes of component library tags. */
class JsfCssLanguageInjectorTest {
  @Test
  void styleAttributesOfLibraryTagsGetCss(@TempDir Path dir) throws Exception {
    Path path = Files.writeString(dir.resolve("page.xml"),
      "<html xmlns:ice=\"http://www.icesoft.com/icefaces/component\" xmlns:h=\"http://java.sun.com/jsf/html\">" +
      "<ice:panelGroup STYLE=\"color: red\" headerStyle=\"margin: 0\" headerstyle=\"x\" title=\"y\"/><h:panelGroup style=\"color: blue\"/></html>");
    PsiFile file = PsiManager.getInstance(new HostProject("css", dir.toString())).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
    // orElseThrow fails the test at once if no registered injector is a JsfCssLanguageInjector.
    MultiHostInjector injector = MultiHostInjector.MULTIHOST_INJECTOR_EP_NAME.getExtensionList().stream()
      .filter(JsfCssLanguageInjector.class::isInstance).findFirst().orElseThrow();
    List<String> injected = new ArrayList<>();
    for (XmlAttributeValue value : PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class)) {
      // A fresh registrar for each value keeps each value's injections apart.
      MultiHostRegistrar registrar = new MultiHostRegistrar();
      injector.getLanguagesToInject(registrar, value);
      for (PsiFile css : registrar.getInjectedFiles()) injected.add(css.getLanguage().getID() + ":" + css.getText());
    }
    assertEquals(List.of("CSS:inline{color: red}", "CSS:inline{margin: 0}"), injected);
  }
}
