/*
 * Base class for descriptors of functions, media features and pseudo selectors. It stores their
 * id, CSS version, allowed contexts, description, specification URL and value grammar, and derives
 * presentation from these. Each subclass shown supplies getElementTypeName and may override
 * getPresentableName. getDocumentationString and toString both go through getPresentableName, so a
 * subclass's decorated name also appears in the documentation HTML.
 */
package com.intellij.psi.css.impl.descriptor;

import com.intellij.icons.AllIcons;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.descriptor.BrowserVersion;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

import java.util.Arrays;
import javax.swing.Icon;

/** A function, pseudo selector or media feature of the CSS tables: name, version, contexts, description and value grammar. */
public abstract class CssElementDescriptorBase implements CssElementDescriptor {
  private final String myId;
  private final CssVersion myVersion;
  private final CssContextType[] myContextTypes;
  private final String myDescription;
  private final String myUrl;
  private final CssValueDescriptor myValueDescriptor;

  protected CssElementDescriptorBase(String id, CssVersion version, CssContextType[] contextTypes, String description, String url,
                                     CssValueDescriptor valueDescriptor) {
    myId = id;
    myVersion = version;
    myContextTypes = contextTypes;
    myDescription = description;
    myUrl = url;
    myValueDescriptor = valueDescriptor;
  }

  @Override
  public String getId() {
    return myId;
  }

  @Override
  public String getPresentableName() {
    // By default the presentable name is the bare id. Subclasses override this to add "()" or
    // leading colons.
    return myId;
  }

  @Override
  public String getDescription() {
    // A null description becomes an empty string, so getDocumentationString can call isEmpty
    // without a null check.
    return myDescription == null ? "" : myDescription;
  }

  @Override
  public String getDocumentationString(PsiElement context) {
    // The description is appended only when it is non-empty. For a function with id calc and no
    // description, this yields <b>calc()</b>.
    return "<b>" + getPresentableName() + "</b>" + (getDescription().isEmpty() ? "" : "<br/>" + getDescription());
  }

  @Override
  public String getSpecificationUrl() {
    return myUrl;
  }

  @Override
  public CssVersion getCssVersion() {
    return myVersion;
  }

  @Override
  public BrowserVersion[] getBrowsers() {
    // This base tracks no browser support, so every descriptor built on it reports an empty array.
    return BrowserVersion.EMPTY_ARRAY;
  }

  @Override
  public CssContextType[] getAllowedContextTypes() {
    return myContextTypes;
  }

  @Override
  public boolean isAllowedInContextType(CssContextType contextType) {
    // A descriptor whose list contains CssContextType.ANY is allowed in every context. Otherwise
    // the given type must appear in the list itself, so a list of [MEDIA] accepts only MEDIA.
    return Arrays.asList(myContextTypes).contains(CssContextType.ANY) || Arrays.asList(myContextTypes).contains(contextType);
  }

  @Override
  public Icon getIcon() {
    return AllIcons.Css.Atrule;
  }

  public CssValueDescriptor getValueDescriptor() {
    return myValueDescriptor;
  }

  @Override
  public String toString() {
    return getPresentableName();
  }
}
