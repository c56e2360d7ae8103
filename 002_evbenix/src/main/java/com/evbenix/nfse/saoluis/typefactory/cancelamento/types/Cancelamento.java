/*
 * Builds a detached ReqCancelamentoNFSe request for one note from a record holding the emitter
 * CNPJ in values[0] and the note number, verification code and reason in values[2] to values[4],
 * so at least five values are needed. The emitter is looked up by CNPJ and supplies the city code,
 * the sender CNPJ and the prestador registration. The finished tree is then deep-imported into the
 * extended document, and only the copy's sender CNPJ is rewritten.
 */
package com.evbenix.nfse.saoluis.typefactory.cancelamento.types;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the cancellation request. Two trees are returned: one for document and a deep copy in
 * extendedDocument, where CPFCNPJRemetente holds the emitente's own formatted CNPJ when one is found.
 */
public class Cancelamento implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);

	/**
	 * Neither root is appended to its document here, so the caller has to place both.
	 */
	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// The namespace prefixes are declared as plain xmlns attributes because createElement does
		// not bind namespaces, and the serialised output needs these declarations.
		Element reqCancelamentoNFSe = document.createElement("ns1:ReqCancelamentoNFSe");
		reqCancelamentoNFSe.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
		reqCancelamentoNFSe.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
		reqCancelamentoNFSe.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		reqCancelamentoNFSe.setAttribute("xsi:schemaLocation",
				"http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqCancelamentoNFSe.xsd");

		Element Cabecalho = document.createElement("Cabecalho");
		reqCancelamentoNFSe.appendChild(Cabecalho);

		Element CodCidade = document.createElement("CodCidade");
		Element CPFCNPJRemetente = document.createElement("CPFCNPJRemetente");
		Element transacao = document.createElement("transacao");
		transacao.setTextContent("true");
		Element Versao = document.createElement("Versao");
		Versao.setTextContent("1");

		// Fallback code used when values[0] is not a number, the lookup throws SQLException or
		// finds no emitente; the errors are only logged.
		int codMunicipio = 5403;
		Emitente emitente = null;

		try {
			// parseLong accepts digits only, so a CNPJ written with dots or a slash throws
			// NumberFormatException and the code falls back to the default city.
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO()
					.getEmitenteByCNPJ((Long.parseLong(values[0])));
			if (emitente != null) {
				codMunicipio = emitente.getCodigoMunicipio();
			}
		} catch (NumberFormatException nfe) {
			LOGGER.error(nfe.getMessage());
		} catch (SQLException e) {
			LOGGER.error(e.getMessage());
		}

		// The IBGE city code, or the fallback, is converted to the SIAFI scheme before output.
		CodCidade.setTextContent(String
				.valueOf(Util.deParaCodigoCidades(Integer.valueOf(codMunicipio), "IBGE", "SIAFI")));
		// Without an emitter the element stays empty but is still appended, so the header always
		// keeps its four children in this order.
		if (emitente != null) {
			CPFCNPJRemetente.setTextContent(getCnpjRemetente(emitente));
		}

		Cabecalho.appendChild(CodCidade);
		Cabecalho.appendChild(CPFCNPJRemetente);
		Cabecalho.appendChild(transacao);
		Cabecalho.appendChild(Versao);

		Element Lote = document.createElement("Lote");
		// The lot Id reuses the note number; for example, values[2] "15" gives Id "lote:15" and
		// NumeroNota "15".
		Lote.setAttribute("Id", "lote:" + values[2]);

		Element nota = document.createElement("Nota");

		reqCancelamentoNFSe.appendChild(Lote);

		Lote.appendChild(nota);

		Element InscricaoMunicipalPrestador = document.createElement("InscricaoMunicipalPrestador");
		Element NumeroNota = document.createElement("NumeroNota");
		Element CodigoVerificacao = document.createElement("CodigoVerificacao");
		Element MotivoCancelamento = document.createElement("MotivoCancelamento");

		nota.appendChild(InscricaoMunicipalPrestador);
		nota.appendChild(NumeroNota);
		nota.appendChild(CodigoVerificacao);
		nota.appendChild(MotivoCancelamento);

		if (emitente != null) {
			String inscricaoPrestador = emitente.getInscricaoEstadual();

			InscricaoMunicipalPrestador
					.setTextContent(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), inscricaoPrestador));
		}
		NumeroNota.setTextContent(values[2]);
		CodigoVerificacao.setTextContent(values[3]);
		MotivoCancelamento.setTextContent(values[4]);

		// Clone
		Node reqCancelamentoNFSeEx = extendedDocument.importNode(reqCancelamentoNFSe, true);
		// The copy is taken after every text is set, so it differs from the original only where it
		// is edited below.
		try {
			// The path finds the element inside Cabecalho of the copy. The copy always gets the
			// emitter's own formatted CNPJ, while the original may hold the matriz CNPJ. If the
			// lookup fails, the copy is left unchanged.
			Node cpfcnpj = XPathAPI.selectSingleNode(reqCancelamentoNFSeEx, "*//CPFCNPJRemetente");
			if (cpfcnpj != null && emitente != null) {
				String cnpjEmitenteFormat = CNPJFormatter.formatCNPJ(emitente.getCnpj());
				cpfcnpj.setTextContent(cnpjEmitenteFormat);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao encontrar cpfcnpj remetente. ", e);
		}

		return new Node[] { reqCancelamentoNFSe, reqCancelamentoNFSeEx };
	}

	/**
	 * Formats the emitter CNPJ and swaps it for the matriz CNPJ only when the
	 * UTILIZA_CERTIFICADO_MATRIZ setting contains it. Because contains is a substring test, the
	 * setting may list several CNPJs with any separator.
	 */
	private String getCnpjRemetente(Emitente emitente) {
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());

		String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty()
				&& utilizaCertificadoMatriz.contains(cnpj)) {
			return Util.retornaCnpjMatriz(cnpj);
		}

		return cnpj;

	}

	/**
	 * Accepts any node as parent.
	 */
	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

}
