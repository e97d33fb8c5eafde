// Stand-in for the vendor's repackaged ASM 4 class reader: hands on to ASM (org.objectweb.asm) and passes non-standard attributes to the visitor.
package org.jetbrains.asm4;

public class ClassReader {
  private final org.objectweb.asm.ClassReader myReader;

  public ClassReader(byte[] bytes) {
    myReader = new org.objectweb.asm.ClassReader(bytes);
  }

  public void accept(final ClassVisitor visitor, int flags) {
    myReader.accept(new org.objectweb.asm.ClassVisitor(org.objectweb.asm.Opcodes.ASM9) {
      @Override
      public void visitAttribute(org.objectweb.asm.Attribute attribute) {
        visitor.visitAttribute(new Attribute(attribute.type));
      }
    }, flags);
  }
}
