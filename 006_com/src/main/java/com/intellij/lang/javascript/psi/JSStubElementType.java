package com.intellij.lang.javascript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.stubs.JSStubElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;
import java.util.function.Function;

/**
 * A node type of the JavaScript tree whose nodes may also be kept as stubs: it makes the PSI of a
 * node, the stub of a PSI element, and reads stubs back; the stub writes and indexes itself.
 */
public class JSStubElementType<StubT extends JSStubElement<PsiT>, PsiT extends JSElement> extends IStubElementType<StubT, PsiT> {
  public interface StubFactory<StubT, PsiT> {
    StubT create(PsiT psi, StubElement parentStub, JSStubElementType type);
  }

  public interface StubReader<StubT> {
    StubT read(StubInputStream dataStream, StubElement parentStub, JSStubElementType type) throws IOException;
  }

  private final Function<ASTNode, ? extends PsiT> myNodeFactory;
  private final StubFactory<? extends StubT, PsiT> myStubFactory;
  private final StubReader<? extends StubT> myStubReader;

  /** A type whose nodes get PSI but no stub. */
  public JSStubElementType(String debugName, Function<ASTNode, ? extends PsiT> nodeFactory) {
    this(debugName, nodeFactory, null, null);
  }

  public JSStubElementType(String debugName,
                           Function<ASTNode, ? extends PsiT> nodeFactory,
                           StubFactory<? extends StubT, PsiT> stubFactory,
                           StubReader<? extends StubT> stubReader) {
    super(debugName, JavascriptLanguage.INSTANCE);
    myNodeFactory = nodeFactory;
    myStubFactory = stubFactory;
    myStubReader = stubReader;
  }

  public PsiT construct(ASTNode node) {
    return myNodeFactory.apply(node);
  }

  public PsiT createPsi(StubT stub) {
    return stub.createPsi();
  }

  /** The stub of the element, or null where this type keeps none. */
  public StubT createStub(PsiT psi, StubElement parentStub) {
    return myStubFactory == null ? null : myStubFactory.create(psi, parentStub, this);
  }

  public void serialize(StubT stub, StubOutputStream dataStream) throws IOException {
    stub.serialize(dataStream);
  }

  public StubT deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    return myStubReader == null ? null : myStubReader.read(dataStream, parentStub, this);
  }

  public void indexStub(StubT stub, IndexSink sink) {
    stub.index(sink);
  }
}
