// Stand-in for the JavaScript plug-in's resolve processor (resolve engine not rebuilt): takes the named declarations it is offered; the flags are kept.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import java.util.HashSet;
import java.util.Set;

/**
 * Matches offered declarations by name alone. With a name, the first named element whose name
 * equals it becomes the result, and execute returns false to stop the walk. With a null name,
 * every element is kept in turn, so the last one offered wins. The flags are only stored.
 */
public class ResolveProcessor implements PsiScopeProcessor {
  public static class AccessibilityProcessingHandler {
    private boolean myProcessStatics;

    public boolean isProcessStatics() {
      return myProcessStatics;
    }

    public void setProcessStatics(boolean processStatics) {
      myProcessStatics = processStatics;
    }
  }

  protected final String myName;
  protected final PsiElement myPlace;
  private PsiElement myResult;
  private boolean myTypeContext;
  private boolean myToProcessHierarchy;
  private boolean myToSkipClassDeclarationsOnce;
  private boolean myLocalResolve;
  private String myTypeName;
  private final Set<String> myVisited = new HashSet<>();
  private final AccessibilityProcessingHandler myAccessibilityProcessingHandler = new AccessibilityProcessingHandler();

  public ResolveProcessor(String name) {
    this(name, null);
  }

  public ResolveProcessor(String name, PsiElement place) {
    myName = name;
    myPlace = place;
  }

  @Override
  public boolean execute(PsiElement element, ResolveState state) {
    if (myName == null || element instanceof PsiNamedElement && myName.equals(((PsiNamedElement)element).getName())) {
      myResult = element;
      return myName == null;
    }
    return true;
  }

  public PsiElement getResult() {
    return myResult;
  }

  public String getName() {
    return myName;
  }

  public boolean isTypeContext() {
    return myTypeContext;
  }

  public void setTypeContext(boolean typeContext) {
    myTypeContext = typeContext;
  }

  public boolean isToProcessHierarchy() {
    return myToProcessHierarchy;
  }

  public void setToProcessHierarchy(boolean toProcessHierarchy) {
    myToProcessHierarchy = toProcessHierarchy;
  }

  public boolean isToProcessMembers() {
    return true;
  }

  public boolean isToSkipClassDeclarationOnce() {
    return myToSkipClassDeclarationsOnce;
  }

  public void setToSkipClassDeclarationsOnce(boolean skip) {
    myToSkipClassDeclarationsOnce = skip;
  }

  /** False the first time the name is seen. */
  public boolean checkVisited(String qName) {
    return !myVisited.add(qName);
  }

  public AccessibilityProcessingHandler getAccessibilityProcessingHandler() {
    return myAccessibilityProcessingHandler;
  }

  public void setProcessStatics(boolean processStatics) {
    myAccessibilityProcessingHandler.setProcessStatics(processStatics);
  }

  public boolean isLocalResolve() {
    return myLocalResolve;
  }

  /** The stand-in offers no implicit declarations: there are none to skip. */
  public void setSkipImplicitDeclarations(boolean skip) {
  }

  public void setLocalResolve(boolean localResolve) {
    myLocalResolve = localResolve;
  }

  public void configureClassScope(JSClass clazz) {
  }

  public void setTypeName(String typeName) {
    myTypeName = typeName;
  }

  public void prefixResolved() {
  }
}
