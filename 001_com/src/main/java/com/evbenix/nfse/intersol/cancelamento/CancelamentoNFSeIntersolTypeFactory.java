/*
 * Serves the Intersol cancellation flow: it maps the CANCELAMENTO record to CancelamentoIntersol
 * and reads values back from the XML that class builds. The key comes from the Id attribute of
 * p1:InfPedidoCancelamento, and the emitter comes from the first p1:Cnpj. getDocumento combines
 * the two to find the stored document. Most failures are logged and turned into a null result
 * instead of an exception. singn writes the XML unsigned and closes the stream it is given.
 */
package com.evbenix.nfse.intersol.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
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

/**
 * Implementação do provedor de cancelamento do Intersol.
 */

public class CancelamentoNFSeIntersolTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Static map shared by all instances and filled once in the static block below; its only key
	 * is CANCELAMENTO.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_INTERSOL = new HashMap<>();

	private static Logger logger = Logger.getLogger(CancelamentoNFSeIntersolTypeFactory.class);

	static {
		MAP_CANCELAMENTO_INTERSOL.put("CANCELAMENTO", new CancelamentoIntersol());
	}

	@Override
	public Type getTypeFor(String type) {
		// Any other type name yields null.
		return MAP_CANCELAMENTO_INTERSOL.get(type);
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			// Matches the prefixed tag name exactly as CancelamentoIntersol creates it, so a
			// document that uses another prefix finds nothing.
			Element element = (Element) document.getElementsByTagName("p1:InfPedidoCancelamento").item(0);
			if (element == null) {
				return null;
			}
			// Returns null only when the element is missing.
			return element.getAttribute("Id");
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Node node = document.getElementsByTagName("p1:Cnpj").item(0);
		// Empty text returns null without touching the database; non-numeric text is caught below.
		if (node == null || node.getTextContent().isEmpty()) {
			return null;
		} else {
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				Long cnpj = Long.parseLong(node.getTextContent());
				return emitenteDAO.getEmitenteByCNPJ(cnpj);
			} catch (SQLException e) {
				logger.error("Erro no acesso a base de dados", e);
				return null;
			} catch (NumberFormatException e) {
				logger.error("Erro ao retornar CNPJ", e);
				return null;
			}
		}
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// No signature is applied; the text is encoded with the platform default charset. The
			// stream is closed afterwards, so callers cannot write to it again.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			// IOException is logged and not turned into ParseException, so callers see no failure.
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if (doc != null) {
			NodeList nohsCnpj = doc.getElementsByTagName("p1:Cnpj");
			NodeList nohsChaveNFSe = doc.getElementsByTagName("p1:InfPedidoCancelamento");
			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}

			if (nohCnpj != null) {
				// Unlike getEmitente, a NumberFormatException here is not caught and reaches the
				// caller.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if (nohChaveNFSe != null) {
					// The key is the same Id attribute that getChave reads.
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
					try {
						// The emitter found by CNPJ is passed to the document lookup as-is, even
						// when it is null.
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags "
								+ "Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(), e);
						return null;
					}
				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe "
							+ "no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
			} else {
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}
}
