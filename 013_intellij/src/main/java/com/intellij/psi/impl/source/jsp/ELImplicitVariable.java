/*
 * Represents an implicit variable that has no text of its own in the tree. It carries a synthetic
 * identifier, a type, an optional declaration element and a declaration range coded as an integer.
 * Navigation, containing file, use scope and equivalence are all taken from the declaration when
 * there is one. Renaming goes through the inner identifier class, which writes the new name back
 * into the declaration and replaces the identifier.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.JavaElementVisitor;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiInvalidElementAccessException;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.light.ImplicitVariableImpl;
import com.intellij.psi.impl.light.LightIdentifier;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ELImplicitVariable extends ImplicitVariableImpl implements JspImplicitVariable,ItemPresentation {

  /**
   * Range strings accepted by the constructors. Any other value, null included, is treated as
   * NESTED.
   */
  @NonNls public static final String BEGIN_RANGE="AT_BEGIN";
  @NonNls public static final String END_RANGE="AT_END";
  @NonNls public static final String NESTED_RANGE="NESTED";

  protected final PsiElement myDeclaration;
  /**
   * Coded range, returned by getDeclarationRange(): 3 for AT_BEGIN, 2 for AT_END, and 1 for
   * anything else.
   */
  protected final int myScope;

  /**
   * The writable flag given to the superclass is true only when there is a declaration and it has
   * an element manipulator. requireScope runs before getManager, so a null scope fails with
   * IllegalArgumentException.
   */
  private ELImplicitVariable(@NotNull PsiElement scope,@Nullable PsiIdentifier nameIdentifier,@Nullable PsiType type,@Nullable PsiElement declaration,String range){
    super(requireScope(scope).getManager(),nameIdentifier, type, declaration!=null && ElementManipulators.getManipulator(declaration)!=null, scope);
    if (BEGIN_RANGE.equals(range)){
      myScope = 3;
    }
    else if (END_RANGE.equals(range)){
      myScope = 2;
    }
    else{
      myScope = 1;
    }
    myDeclaration = declaration;
  }

  public ELImplicitVariable(@NotNull PsiElement scope,String name,PsiType type,PsiElement declaration,String range){
    // The identifier is set after this() returns because MyIdentifier is an inner class and needs
    // this instance, which cannot be used before the constructor call completes.
    this(requireScope(scope), (PsiIdentifier) null, type, declaration, range);
      myNameIdentifier = new MyIdentifier(myManager, name);
  }

  /**
   * Variables declared by a file always get the NESTED range.
   */
  public ELImplicitVariable(PsiElement scope,String name,PsiType type,PsiFile declarationFile){
    this(scope, (PsiIdentifier)null, type, declarationFile, NESTED_RANGE);
    myNameIdentifier = new MyIdentifier(myManager, name);
  }

  /**
   * The type is built from the fully qualified class name, resolved within the scope element's
   * resolve scope.
   */
  public ELImplicitVariable(PsiElement scope, @NonNls String name, @NonNls String className, PsiFile declarationFile){
    this(scope, (PsiIdentifier)null,
        JavaPsiFacade.getInstance(scope.getProject()).getElementFactory().createTypeByFQClassName(className, scope.getResolveScope()),
        declarationFile, NESTED_RANGE);
    myNameIdentifier = new MyIdentifier(myManager, name);
  }

  @NotNull
  private static PsiElement requireScope(PsiElement scope) {
    if (scope == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "scope", "com/intellij/psi/impl/source/jsp/ELImplicitVariable", "<init>"));
    }
    return scope;
  }

  public int getDeclarationRange() {
    return myScope;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "visitor", "com/intellij/psi/impl/source/jsp/ELImplicitVariable", "accept"));
    }
    if (visitor instanceof JavaElementVisitor) ((JavaElementVisitor)visitor).visitImplicitVariable(this);
    else visitor.visitElement(this);
  }

  public PsiElement getDeclaration(){
    return myDeclaration;
  }

  @NotNull
  public PsiElement getNavigationElement() {
    final PsiElement declaration = getDeclaration();
    // With no declaration, the variable navigates to itself.
    final PsiElement result = declaration != null? declaration : this;
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/impl/source/jsp/ELImplicitVariable", "getNavigationElement"));
    }
    return result;
  }

  public ItemPresentation getPresentation(){
    return this;
  }

  @Nullable
  public PsiFile getContainingFile() {
    // Throws on an invalid element. Returns null when there is no declaration, since the variable
    // has no file of its own.
    if(!isValid()) throw new PsiInvalidElementAccessException(this);
    return myDeclaration != null ? myDeclaration.getContainingFile() : null;
  }

  public String getText() {
    final PsiIdentifier nameIdentifier = getNameIdentifier();
    // For example, type String with name x gives "String x". With no identifier the text ends in
    // "null".
    return getType().getPresentableText() + ' ' + (nameIdentifier != null ? nameIdentifier.getText() : null);
  }

  public String getPresentableText() {
    return getName();
  }

  @Nullable
  public String getLocationString() {
    return null;
  }

  @Nullable
  public Icon getIcon(boolean open) {
    return PlatformIcons.VARIABLE_ICON;
  }

  /**
   * Two such variables are equivalent when their names match and their declarations are
   * equivalent. Any other element is compared with this variable's declaration, so a variable is
   * equivalent to its own declaration element.
   */
  public boolean isEquivalentTo(final PsiElement another) {
    if (another == this) return true;

    if (another instanceof ELImplicitVariable) {
      final ELImplicitVariable implicitVariable = (ELImplicitVariable)another;
      final String name = implicitVariable.getName();
      return name.equals(getName()) && another.getManager().areElementsEquivalent(implicitVariable.getDeclaration(), getDeclaration());
    }

    return getManager().areElementsEquivalent(getDeclaration(), another);
  }

  @NotNull
  public SearchScope getUseScope() {
    // Uses the scope of the declaration's file, or of the declaration scope's file when there is
    // no declaration.
    final PsiElement declaration = this.myDeclaration != null ? myDeclaration : getDeclarationScope();
    final SearchScope result = declaration.getContainingFile().getUseScope();
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/impl/source/jsp/ELImplicitVariable", "getUseScope"));
    }
    return result;
  }


  /**
   * Identifier whose replace() is the rename path. Its validity follows the enclosing variable's
   * declaration.
   */
  protected class MyIdentifier extends LightIdentifier {
    public MyIdentifier(PsiManager manager, String name) {
      super(manager, name);
    }

    public PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException {
      if (newElement == null) {
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                         "newElement", "com/intellij/psi/impl/source/jsp/ELImplicitVariable$MyIdentifier", "replace"));
      }
      // The new name is the replacement element's text. An attribute value or literal declaration
      // has its content rewritten through its manipulator. Other named declarations are renamed,
      // but an XmlTag is left unchanged.
      String newName = newElement.getText();
      PsiElement declaration = getDeclaration();

      if (declaration instanceof XmlAttributeValue || declaration instanceof PsiLiteralExpression) {
        ElementManipulators.getManipulator(declaration).handleContentChange(declaration, newName);
      } else if (declaration instanceof PsiNamedElement){
        if (!(declaration instanceof XmlTag)) ((PsiNamedElement)declaration).setName(newName);
      }

      // The identifier is swapped on every replace, whatever the kind of declaration, so getName()
      // reports the new name.
      myNameIdentifier = new MyIdentifier(myManager, newName);
      return myNameIdentifier;
    }

    public boolean isValid() {
      // With no declaration the identifier is always valid.
      return myDeclaration == null || myDeclaration.isValid();
    }

  }
}
