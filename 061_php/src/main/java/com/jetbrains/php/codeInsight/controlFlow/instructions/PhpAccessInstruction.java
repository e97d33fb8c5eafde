/*
 * Describes a control flow instruction that touches a PHP element, exposing the element as its
 * anchor and how it is touched as an Access. Access is a set of boolean flags. DefaultAccess
 * answers false to every flag, and each shared constant overrides only the flags it means to set.
 * Each constant also prints its own name through toString.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.lang.psi.elements.PhpPsiElement;

import org.jetbrains.annotations.NotNull;

public interface PhpAccessInstruction extends PhpInstruction {
  @NotNull
  PhpPsiElement getAnchor();

  @NotNull
  Access getAccess();


  static interface Access {
    boolean isRead();

    boolean isWrite();

    boolean isWriteRef();

    boolean isReadRef();

    boolean isReadWrite();

    boolean isUnset();

    boolean isLightRead();

    /**
     * Base for the constants below: every flag is false, so each constant overrides only the flags
     * that should be true.
     */
    public static class DefaultAccess implements Access {
      public boolean isRead() {
        return false;
      }

      public boolean isWrite() {
        return false;
      }

      public boolean isWriteRef() {
        return false;
      }

      public boolean isReadRef() {
        return false;
      }

      public boolean isReadWrite() {
        return false;
      }

      public boolean isUnset() {
        return false;
      }

      public boolean isLightRead() {
        return false;
      }

    }

    public static final Access WRITE_ACCESS = new DefaultAccess() {

      public boolean isWrite() {
        return true;
      }

      public String toString() {
        return "WRITE";
      }
    };

    public static final Access WRITE_REF_ACCESS = new DefaultAccess() {
      public boolean isWriteRef() {
        return true;
      }

      public String toString() {
        return "WRITE_REF";
      }
    };

    public static final Access READ_ACCESS = new DefaultAccess() {
      public boolean isRead() {
        return true;
      }

      public String toString() {
        return "READ";
      }
    };

    public static final Access READ_REF_ACCESS = new DefaultAccess() {
      public boolean isReadRef() {
        return true;
      }

      public String toString() {
        return "READ_REF";
      }
    };

    /**
     * READ_WRITE sets isRead and isWrite as well as isReadWrite, so a check for plain reads or
     * plain writes also matches it, whereas WRITE_REF and READ_REF set only their own flag.
     */
    public static final Access READ_WRITE_ACCESS = new DefaultAccess() {
      public boolean isRead() {
        return true;
      }

      public boolean isWrite() {
        return true;
      }

      public boolean isReadWrite() {
        return true;
      }

      public String toString() {
        return "READ_WRITE";
      }
    };

    public static final Access LIGHT_READ_ACCESS = new DefaultAccess() {
      public boolean isLightRead() {
        return true;
      }

      public String toString() {
        return "LIGHT_READ";
      }
    };

    /**
     * UNSET also reports isLightRead, so a check on isLightRead groups it with LIGHT_READ and
     * ISSET, and only isUnset tells it apart.
     */
    public static final Access UNSET_ACCESS = new DefaultAccess() {
      public boolean isUnset() {
        return true;
      }

      public boolean isLightRead() {
        return true;
      }

      public String toString() {
        return "UNSET";
      }
    };

    /**
     * ISSET and LIGHT_READ both set only isLightRead, so they differ only in their toString.
     */
    public static final Access ISSET_ACCESS = new DefaultAccess() {
      public boolean isLightRead() {
        return true;
      }

      public String toString() {
        return "ISSET";
      }
    };
  }
}
