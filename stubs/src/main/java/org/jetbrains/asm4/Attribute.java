// Stand-in for the vendor's repackaged ASM 4 attribute: a non-standard class file attribute's type.
package org.jetbrains.asm4;

public class Attribute {
  public final String type;

  protected Attribute(String type) {
    this.type = type;
  }
}
