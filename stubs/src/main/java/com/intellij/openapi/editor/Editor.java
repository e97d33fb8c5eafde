// Stand-in for the host's text editor: members answer plainly unless an implementation overrides them.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

public interface Editor {
  default Project getProject() {
    return null;
  }

  default CaretModel getCaretModel() {
    return new CaretModel();
  }

  default Document getDocument() {
    return null;
  }

  default javax.swing.JComponent getComponent() {
    return null;
  }

  default SelectionModel getSelectionModel() {
    return new SelectionModel();
  }

  default FoldingModel getFoldingModel() {
    return new FoldingModel();
  }

  default java.awt.Point logicalPositionToXY(LogicalPosition position) {
    return new java.awt.Point(0, 0);
  }
}
