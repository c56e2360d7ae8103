/*
 * Builds a cancellation request for a service invoice as a DOM tree, plus a deep copy in a second
 * document that carries extra internal fields. values[0] holds the sender's CNPJ, which is used to
 * load the Emitente from the database. values[2] holds the invoice number and values[3] an
 * authorization code. The Emitente supplies the header CNPJ, which configuration may replace with
 * a head-office CNPJ. It also supplies the state inscription that becomes InscricaoPrestador and
 * prefixes the signature text. The request is returned first and the extended copy second.
 */
package com.evbenix.nfse.sp.typefactory.cancelamento.types;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Cancelamento implements AbstractType, DocumentRecord {

	/**
	 * Formats a numeric CNPJ to fourteen digits with leading zeros, so 123 becomes
	 * "00000000000123".
	 */
	private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
	/**
	 * Logs under the transformer's category rather than this class's.
	 */
	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);

	protected String getNameSpace() {
		return "http://www.prefeitura.sp.gov.br/nfe";
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element pedidoCancelamentoNFe = document.createElement("p:PedidoCancelamentoNFe");
		pedidoCancelamentoNFe.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		pedidoCancelamentoNFe.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");

		Element cabecalho = document.createElement("Cabecalho");
		cabecalho.setAttribute("Versao", "1");
		// An empty default namespace keeps the unprefixed children of the p-prefixed root outside
		// any default namespace when serialized.
		cabecalho.setAttribute("xmlns", "");
		pedidoCancelamentoNFe.appendChild(cabecalho);

		Element CPFCNPJRemetente = document.createElement("CPFCNPJRemetente");
		Element CNPJ = document.createElement("CNPJ");

		CPFCNPJRemetente.appendChild(CNPJ);
		cabecalho.appendChild(CPFCNPJRemetente);

		Element transacao = document.createElement("transacao");
		transacao.setTextContent("false");
		cabecalho.appendChild(transacao);

		Element detalhe = document.createElement("Detalhe");
		detalhe.setAttribute("xmlns", "");

		Element chaveNFe = document.createElement("ChaveNFe");
		detalhe.appendChild(chaveNFe);
		pedidoCancelamentoNFe.appendChild(detalhe);

		Element inscricaoPrestador = document.createElement("InscricaoPrestador");

		Emitente emitente = null;

		try {
			// A non-numeric CNPJ or a database error is logged at debug level and rethrown as an
			// unchecked exception, so no request is built without the sender.
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0]));
			CNPJ.setTextContent(this.getCnpjRemetente(emitente));

			pedidoCancelamentoNFe.setAttribute("xmlns:p", this.getNameSpace());

			String inscricaoEstadual = emitente.getInscricaoEstadual();
			// Left-pads the state inscription to eight characters, e.g. "12345" becomes
			// "00012345"; a value longer than eight makes substring throw.
			inscricaoEstadual = "00000000".substring(0, 8 - inscricaoEstadual.length()) + inscricaoEstadual;
			inscricaoPrestador.setTextContent(inscricaoEstadual);
		} catch (NumberFormatException e) {
			Cancelamento.LOGGER.debug(e.getMessage(), e);
			throw new IllegalArgumentException("CNPJ do remetente invalido para cancelamento: " + values[0], e);
		} catch (SQLException e) {
			Cancelamento.LOGGER.debug(e.getMessage(), e);
			throw new IllegalStateException("Nao foi possivel carregar o emitente do CNPJ " + values[0], e);
		}

		chaveNFe.appendChild(inscricaoPrestador);

		// Invoice numbers longer than twelve characters keep only their last twelve, e.g.
		// 9876000000001234 becomes 000000001234; this also rewrites the caller's array entry.
		if (values != null && values[2] != null && values[2].length() > 12) {
			values[2] = values[2].substring(values[2].length() - 12);
		}
		Element numeroNFe = document.createElement("NumeroNFe");

		numeroNFe.setTextContent(values[2]);
		chaveNFe.appendChild(numeroNFe);

		Element assinaturaCancelamento = document.createElement("AssinaturaCancelamento");
		// The signature text is the eight-character inscription followed by the invoice number
		// left-padded to twelve, e.g. 00012345 and 456 give 00012345000000000456.
		final String chave = inscricaoPrestador.getTextContent() + "000000000000".substring(0, 12 - values[2].length()) + values[2];
		assinaturaCancelamento.setTextContent(chave);
		detalhe.appendChild(assinaturaCancelamento);

		// Only the deep copy in the extended document receives codigoAutorizacao and
		// codigoEmitente; the request itself never contains them.
		Node importNode = extendedDocument.importNode(pedidoCancelamentoNFe, true);

		Element codigoAutorizacao = extendedDocument.createElement("codigoAutorizacao");
		codigoAutorizacao.setTextContent(values[3]);
		importNode.appendChild(codigoAutorizacao);

		Element codigoEmitente = extendedDocument.createElement("codigoEmitente");
		codigoEmitente.setTextContent(String.valueOf(emitente.getCodigo()));
		importNode.appendChild(codigoEmitente);

		return new Node[] { pedidoCancelamentoNFe, importNode };
	}

	/**
	 * Returns the sender's CNPJ as fourteen digits, or the result of Util.retornaCnpjMatriz when
	 * the UTILIZA_CERTIFICADO_MATRIZ setting contains that formatted CNPJ as a substring.
	 */
	private String getCnpjRemetente(Emitente emitente) {
		final String cnpj = Cancelamento.NUMBER_FORMAT_CNPJ.format(emitente.getCnpj());
		final String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");

		if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)) {
			return Util.retornaCnpjMatriz(cnpj);
		} else {
			return cnpj;
		}
	}

	@Override
	public boolean isChildOf(final Node node) {
		// Accepts any node as parent.
		return true;
	}

}
