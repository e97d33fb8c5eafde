// Stand-in for the host's DOM visitor: DomElement.accept calls its visit method for the element's most specific interface (visitFoo(Foo)), else visitDomElement.
package com.intellij.util.xml;

public interface DomElementVisitor {
  void visitDomElement(DomElement element);
}
