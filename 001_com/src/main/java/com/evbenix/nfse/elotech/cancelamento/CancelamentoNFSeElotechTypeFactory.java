/*
 * Registers CancelamentoElotech under the record type "CANCELAMENTO" and serves it through one
 * static instance. Besides type lookup, it writes the built document to a stream without signing
 * it. It also loads the stored document to cancel from the first Cnpj and Numero tags and reads
 * the key from the first ChaveAcesso tag. getDocumento keeps the note number in a field of that
 * shared instance.
 */
package com.evbenix.nfse.elotech.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CancelamentoNFSeElotechTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Filled once in the static block below; getTypeFor returns null for any other key.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_ELOTECH = new HashMap<String, Type>();

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeElotechTypeFactory.class);

	private static CancelamentoNFSeElotechTypeFactory instance = new CancelamentoNFSeElotechTypeFactory();

	private String numeroNFSe;

	static {
		MAP_CANCELAMENTO_ELOTECH.put("CANCELAMENTO", new CancelamentoElotech());
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return instance;
	}

	@Override
	public com.evbenix.sped.input.text.types.intf.Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_ELOTECH.get(type);
	}

	/**
	 * No signature is applied. The extracted text is written with getBytes() in the platform
	 * default charset, and the stream is then closed, so the caller cannot write more to it. An
	 * IOException is only logged.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if (doc != null) {

			// getElementsByTagName searches the whole tree in document order. In the layout built
			// by CancelamentoElotech, the first Cnpj is the one inside IdentificacaoRequerente and
			// the first Numero is the one in InfPedidoCancelamento. A record whose requester block
			// was skipped therefore has no Cnpj.
			NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
			NodeList nohsNumeroNFSe = doc.getElementsByTagName("Numero");

			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}

			Node nohChaveNFSe = null;
			if (nohsNumeroNFSe.getLength() > 0) {
				nohChaveNFSe = nohsNumeroNFSe.item(0);
			}

			if (nohCnpj != null) {
				// parseLong needs a digits-only value; a NumberFormatException is not caught here
				// and reaches the caller.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				if (nohChaveNFSe != null) {
					this.numeroNFSe = nohChaveNFSe.getTextContent();
					try {
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						// The note number must also parse as a Long; the stored document is looked
						// up by that number together with the issuer found from the CNPJ.
						return AbstractDAOFactory.getFactory().getDocumentoDAO()
								.getDocumento(Long.valueOf(this.numeroNFSe), emi);
					} catch (SQLException e) {
						LOGGER
								.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						LOGGER.error(e.getMessage(), e);
						return null;
					}
				}

				LOGGER
						.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				return null;
			}

			LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
			return null;
		}

		LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		String chave = "";

		try {
			// item(0) returns null when there is no ChaveAcesso, which leaves the result as "".
			Element elChave = (Element) document.getElementsByTagName("ChaveAcesso").item(0);

			if (elChave != null)
				chave = elChave.getTextContent();
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return chave;
	}

}
