/*
 * A generate action that creates a child DOM element through JsfGenerateElementProvider and is
 * offered only inside XML files that FacesConfigUtils recognizes as faces config files. It can be
 * built either from an element class, with a description taken from the class name, or from a
 * ready-made provider.
 */
package com.intellij.jsf.ui.actions;

import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.ui.actions.generate.GenerateDomElementAction;
import com.intellij.util.xml.ui.actions.generate.GenerateDomElementProvider;

import java.util.Arrays;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FacesCodeInsightGenerateAction extends GenerateDomElementAction {

  public FacesCodeInsightGenerateAction(final Class<? extends DomElement> childElementClass, @Nullable final String mappingId,
                                        final Icon icon) {
    // The class's simple name is split into words and joined with spaces, so NavigationRule
    // becomes "Navigation Rule".
    this(StringUtil.join(Arrays.asList(NameUtil.nameToWords(childElementClass.getSimpleName())), " "), childElementClass, mappingId, icon);
  }

  public FacesCodeInsightGenerateAction(@NotNull final String description,
                                        @NotNull final Class<? extends DomElement> childElementClass,
                                        final @Nullable String mappingId,
                                        final Icon icon) {
    super(new JsfGenerateElementProvider(description, childElementClass, mappingId));
    // Setting the icon on the template presentation gives each presentation copied from it the
    // same icon.
    getTemplatePresentation().setIcon(icon);
  }

  public FacesCodeInsightGenerateAction(final GenerateDomElementProvider generateProvider) {
    super(generateProvider);
  }

  /**
   * Files that are not XML files, and XML files that are not faces config files, hide the action.
   */
  protected boolean isValidForFile(@NotNull final Project project, @NotNull final Editor editor, @NotNull final PsiFile file) {
    return file instanceof XmlFile && FacesConfigUtils.isFacesConfig((XmlFile)file);
  }

}
