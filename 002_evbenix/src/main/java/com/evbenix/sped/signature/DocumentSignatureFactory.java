/*
 * Returns the shared G2KA signer for every emitter, ignoring the argument.
 */
package com.evbenix.sped.signature;

import com.evbenix.sped.model.Emitente;

public class DocumentSignatureFactory {

	public static DocumentSignature getDocumentSignature(Emitente nfeEmitente) {
		return DocumentSignatureG2KA.getInstance();
	}
}
