/*
 * Builds the ReqCancelamentoNFSe request element from one CANCELAMENTO record and returns it
 * together with a deep copy imported into the second document. values[0] is the sender CPF/CNPJ,
 * values[2] the note number, values[3] the verification code and values[4] the reason; values[1]
 * is not read. The sender's municipality code and inscription are fetched through the emitter DAO
 * by that CNPJ. A failed lookup is only logged and leaves the default value or an empty element.
 */
package com.evbenix.nfse.ub.typefactory.cancelamento.types;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Cancelamento implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);

	public Node[] genNodes(Document doc, Document copia, String... values) {

		Element root = doc.createElement("ns1:ReqCancelamentoNFSe");
		root.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
		root.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
		root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		root.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqCancelamentoNFSe.xsd");

		/* Cabecalho */
		Element cabecalho = doc.createElement("Cabecalho");
		root.appendChild(cabecalho);

		Element codCidade = doc.createElement("CodCidade");
		Element cpfCnpjRemetente = doc.createElement("CPFCNPJRemetente");
		Element transacao = doc.createElement("transacao");
		transacao.setTextContent("true");

		Element versao = doc.createElement("Versao");
		versao.setTextContent("1");

		// This fallback code stays when the CNPJ is not numeric or the lookup throws SQLException.
		int ibge_emitente = 5403;
		try {
			ibge_emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0])).getCodigoMunicipio();
		} catch (NumberFormatException e) {
			LOGGER.error(e.getMessage());
		} catch (SQLException e) {
			LOGGER.error(e.getMessage());
		}
		// Util.deParaCodigoCidades converts the emitter's code from the IBGE scheme to the SIAFI
		// scheme before it is written.
		codCidade.setTextContent(String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(ibge_emitente), "IBGE", "SIAFI")));
		cpfCnpjRemetente.setTextContent(values[0]);

		cabecalho.appendChild(codCidade);
		cabecalho.appendChild(cpfCnpjRemetente);
		cabecalho.appendChild(transacao);
		cabecalho.appendChild(versao);

		/* Lote */
		Element lote = doc.createElement("Lote");
		// The Id is "lote:" plus the note number, so values[2] = 42 gives "lote:42".
		lote.setAttribute("Id", "lote:" + values[2]);

		/* Nota */
		Element nota = doc.createElement("Nota");

		// Appending Lote after Cabecalho fixes the root's child order as Cabecalho, then Lote.
		root.appendChild(lote);
		lote.appendChild(nota);

		Element inscricaoMunicipal = doc.createElement("InscricaoMunicipalPrestador");
		Element numeroNota = doc.createElement("NumeroNota");
		Element codigoVerificacao = doc.createElement("CodigoVerificacao");
		Element motivoCancelamento = doc.createElement("MotivoCancelamento");

		// The append order fixes the Nota children as inscription, number, verification code,
		// reason.
		nota.appendChild(inscricaoMunicipal);
		nota.appendChild(numeroNota);
		nota.appendChild(codigoVerificacao);
		nota.appendChild(motivoCancelamento);

		/* Setando as TAGS -IDs- com VALUE */

		String cnpjRemetente = values[0];

		try {
			// If this lookup fails, InscricaoMunicipalPrestador stays empty. Failures here are
			// logged only at debug level, unlike the municipality lookup above.
			inscricaoMunicipal.setTextContent(AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpjRemetente)).getInscricaoEstadual());
		} catch (NumberFormatException e) {
			LOGGER.debug(e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.debug(e.getMessage(), e);
		}

		numeroNota.setTextContent(values[2]);
		codigoVerificacao.setTextContent(values[3]);
		motivoCancelamento.setTextContent(values[4]);

		// importNode with deep set to true gives copia a full, separate copy of the tree, so later
		// changes to one tree are not seen in the other.
		return new Node[] { root, copia.importNode(root, true) };
	}

	@Override
	public boolean isChildOf(Node element) {
		return true;
	}
}
