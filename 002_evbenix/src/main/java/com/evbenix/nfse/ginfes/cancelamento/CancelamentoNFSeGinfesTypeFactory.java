/*
 * Singleton type factory for GINFES cancellations: it maps the record name "CANCELAMENTO" to
 * CancelamentoGinfes and adds helpers that work on the two documents that type builds. getEmitente
 * and getDocumento read the provider CNPJ from the local document and the Id attribute from the
 * extended one, then resolve them through the DAO factories. getChave returns that Id.
 * geraDocumentoCancelamento works in the other direction, writing the pipe-delimited text record
 * from a stored NFSe, and singn signs the root of a finished document.
 */
package com.evbenix.nfse.ginfes.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstração do cancelamento.
 */

public class CancelamentoNFSeGinfesTypeFactory extends CancelamentoNFSeTypeFactory {

	// Tipos do cancelamento
	private static final Map<String, Type> MAP_CANCELAMENTO_GINFES = new HashMap<String, Type>();

	/**
	 * Created eagerly when the class loads; because the constructor is protected, subclasses are
	 * the only other way to build an instance.
	 */
	private static CancelamentoNFSeGinfesTypeFactory INSTANCE = new CancelamentoNFSeGinfesTypeFactory();

	private static Logger logger = Logger.getLogger(CancelamentoNFSeTypeFactory.class);

	static {
		MAP_CANCELAMENTO_GINFES.put("CANCELAMENTO", new CancelamentoGinfes());
	}

	protected CancelamentoNFSeGinfesTypeFactory() {

	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		// Returns null for any name other than "CANCELAMENTO", the only key put in the map.
		return MAP_CANCELAMENTO_GINFES.get(type);
	}

	public Emitente getEmitente(Document documentoLayoutLocal, Document documentoExtendido) {

		// Reads only the first tipos:Cnpj element of the local document.
		Node node = documentoLayoutLocal.getElementsByTagName("tipos:Cnpj").item(0);

		// sem a tag Cnpj preenchida nao ha como localizar o emitente
		if (node == null || node.getTextContent().isEmpty()) {
			return null;
		}

		try {

			NFSeDAOFactory fabrica = AbstractNFSeDAOFactory.getFactory();
			EmitenteDAO emitenteDAO = fabrica.getEmitenteDAO();
			// When the document came from CancelamentoGinfes, the tag holds the zero-padded
			// 14-character text, which parses to the same Long as the unpadded CNPJ. A non-numeric
			// value is logged and ends in null.
			Long cnpj = Long.parseLong(node.getTextContent());
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
		} catch (NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
		}

		// Reached only after a logged SQL or number-format error.
		return null;
	}

	public void singn(Document doc, IEmitenteProvider emitente, OutputStream baos) throws ParseException {

		// The signer is chosen from the provider's emitter. It then signs the document root and
		// writes the result to the given stream, and a SignatureException is rethrown wrapped in
		// ParseException.
		DocumentSignature dSignature = DocumentSignatureFactory.getDocumentSignature(emitente.getEmitente());

		try {

			dSignature.assinarRaiz(emitente, doc, baos);

		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}

	public String getChave(Document documentoLayoutLocal, Document documentoExtendido) {
		// Tag <tns:CancelarNfseEnvio>
		Element cancelarNfseEnvio = (Element) documentoExtendido.getElementsByTagName("tns:CancelarNfseEnvio").item(0);
		// CancelamentoGinfes sets Id only on the extended element, which is why this reads the
		// extended document instead of the local one.
		return cancelarNfseEnvio.getAttribute("Id");
	}

	public IDocumento getDocumento(Document documentoLayoutLocal, Document documentoExtendido) {
		// Each missing input (the local document, the Cnpj tag or the CancelarNfseEnvio element)
		// is logged and returns null instead of throwing; SQL errors are handled the same way.
		if (documentoLayoutLocal != null) {
			// Tag Cnpj dono da nota
			NodeList nohsCnpj = documentoLayoutLocal.getElementsByTagName("tipos:Cnpj");
			NodeList nohsChaveNFSe = documentoExtendido.getElementsByTagName("tns:CancelarNfseEnvio");

			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}

			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}

			if (nohCnpj != null) {
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if (nohChaveNFSe != null) {
					// The key is the Id attribute of the first CancelarNfseEnvio element. The
					// document is looked up by that key together with the emitter found from the
					// CNPJ.
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
					try {
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage());
						return null;
					}
				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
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

	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao,
			String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {

		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// Stays "0" when the stored XML cannot be parsed or has no Numero element; the error is
		// logged and the record is still returned.
		String numeroNFSe = "0";

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(false);
			// bloqueia DOCTYPE para evitar entidades externas
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = dbf.newDocumentBuilder();

			Document docNFSe = builder.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
			// Takes the first Numero element, in document order, anywhere below the root element.
			numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//Numero").getTextContent();
		} catch (Exception e) {
			logger.error("Erro ao gerar documento de envio do cancelamento padrão GINFES", e);
		}
        // Output is two CRLF-separated lines: CODIGOMUNICIPIO|<city code>, then
        // CANCELAMENTO|<cnpj>|<chave>|<number>|2. After the record name, the fields follow the
        // order CancelamentoGinfes.genNodes reads them (CNPJ, Id, NFSe number) and make up the
        // four fields it requires.
        return "CODIGOMUNICIPIO|" + documento.getEmitente().getCodigoMunicipio() + "\r\n"
                + "CANCELAMENTO|" + cnpj + '|' + chave + '|' + numeroNFSe + "|2";
	}
}
