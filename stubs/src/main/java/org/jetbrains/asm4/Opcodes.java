// Stand-in for the vendor's repackaged ASM 4 constants: the API level.
package org.jetbrains.asm4;

public interface Opcodes {
  int ASM4 = 4 << 16;
}
