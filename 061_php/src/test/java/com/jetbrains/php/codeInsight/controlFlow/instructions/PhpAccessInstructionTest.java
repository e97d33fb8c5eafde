/*
 * Checks what each Access kind answers. Read-write counts as both read and write. The reference
 * kinds are not plain writes or reads. Unset and isset are light reads. A light read is not a full
 * read. READ_WRITE_ACCESS prints as "READ_WRITE".
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessInstruction.Access;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpAccessInstructionTest {
  @Test
  void accessKindsAnswerTheirFlags() {
    assertTrue(Access.READ_WRITE_ACCESS.isRead() && Access.READ_WRITE_ACCESS.isWrite() && Access.READ_WRITE_ACCESS.isReadWrite());
    assertFalse(Access.WRITE_ACCESS.isReadWrite());
    assertFalse(Access.WRITE_REF_ACCESS.isWrite());
    assertTrue(Access.WRITE_REF_ACCESS.isWriteRef());
    assertFalse(Access.READ_REF_ACCESS.isRead());
    assertTrue(Access.UNSET_ACCESS.isUnset() && Access.UNSET_ACCESS.isLightRead());
    assertTrue(Access.ISSET_ACCESS.isLightRead() && !Access.ISSET_ACCESS.isUnset());
    assertFalse(Access.LIGHT_READ_ACCESS.isRead());
    assertEquals("READ_WRITE", Access.READ_WRITE_ACCESS.toString());
  }
}
