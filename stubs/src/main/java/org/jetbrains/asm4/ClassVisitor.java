// Stand-in for the vendor's repackaged ASM 4 class visitor: the callbacks called by ClassReader.
package org.jetbrains.asm4;

public abstract class ClassVisitor {
  protected final int api;

  public ClassVisitor(int api) {
    this.api = api;
  }

  public void visitAttribute(Attribute attr) {
  }
}
