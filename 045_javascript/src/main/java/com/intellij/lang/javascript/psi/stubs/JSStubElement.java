package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

/**
 * A stub of a JavaScript element: it makes its PSI, feeds the stub indexes and writes itself out.
 */
public interface JSStubElement<T extends JSElement> extends StubElement<T> {
  T createPsi();

  default void index(IndexSink sink) {
  }

  default void serialize(StubOutputStream dataStream) throws IOException {
  }
}
