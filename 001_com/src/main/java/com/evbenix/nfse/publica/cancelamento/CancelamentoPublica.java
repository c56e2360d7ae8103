/*
 * Turns one CANCELAMENTO text line into a CancelarNfseEnvio request tree. The line's CNPJ field is
 * read first and used to load the issuer through the DAO. The issuer's registration and
 * municipality code then fill the identification block, along with the number, cancel code and
 * reason taken from the line. The finished tree is returned twice: once as built in the main
 * document, and once as a deep import owned by the extended document. isChildOf accepts any node.
 */
package com.evbenix.nfse.publica.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.tag.enums.LayoutCancelamentoV1;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoPublica implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoPublica.class);

	private static final String XMLNS = "http://www.publica.inf.br";

	@Override
	public Node[] genNodes(final Document document, final Document extended, final String... linha) {

		// início variáveis
		final String cnpj = TypeUtils.getValue(linha, LayoutCancelamentoV1.CNPJ.getIndice());

		// The issuer is loaded before any element is built because InscricaoMunicipal and
		// CodigoMunicipio come from the stored record, not from the line.
		final Emitente emitente = getEmitente(cnpj);
		// nodes principais
		final Element elCancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		elCancelarNfseEnvio.setAttribute("xmlns", XMLNS);

		final Element elPedido = document.createElement("Pedido");
		elCancelarNfseEnvio.appendChild(elPedido);

		final Element elInfPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		// The id attribute is copied as is from the RPS key column of the line.
		elInfPedidoCancelamento.setAttribute("id", TypeUtils.getValue(linha, LayoutCancelamentoV1.CHAVE_RPS.getIndice()));
		elPedido.appendChild(elInfPedidoCancelamento);

		final Element elIdentificacaoNfse = document.createElement("IdentificacaoNfse");
		elInfPedidoCancelamento.appendChild(elIdentificacaoNfse);

		// nodes
		final Element elNumero = TypeUtils.createElement("Numero", document, linha,
				LayoutCancelamentoV1.NUMERO.getIndice(), true);
		// The element holds the formatted CNPJ, while the lookup above used the raw field
		// converted to a long.
		final Element elCnpj = TypeUtils.createElement("Cnpj", document, CNPJFormatter.formatCNPJ(cnpj), true);
		// InscricaoMunicipal is filled from the issuer's getInscricaoEstadual value.
		final Element elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", document,
				emitente.getInscricaoEstadual(), true);
		final Element elCodigoMunicipio = TypeUtils.createElement("CodigoMunicipio", document,
				String.valueOf(emitente.getCodigoMunicipio()), true);
		final Element elCodigoCancelamento = TypeUtils.createElement("CodigoCancelamento", document, linha,
				LayoutCancelamentoV1.CODIGO_CANCELAMENTO.getIndice(), true);
		final Element elMotivoCancelamento = TypeUtils.createElement("MotivoCancelamento", document, linha,
				LayoutCancelamentoV1.MOTIVO.getIndice(), true);

		// Children are passed in this order: Numero, Cnpj, InscricaoMunicipal, CodigoMunicipio,
		// CodigoCancelamento, MotivoCancelamento.
		TypeUtils.addElementsToParent(elIdentificacaoNfse, elNumero, elCnpj, elInscricaoMunicipal, elCodigoMunicipio,
				elCodigoCancelamento, elMotivoCancelamento);

		// Index 0 belongs to document and index 1 is a deep copy owned by extended; neither copy
		// is attached to a parent here.
		return new Node[] { elCancelarNfseEnvio, extended.importNode(elCancelarNfseEnvio, true) };

	}

	/**
	 * NumberUtils.toLong turns a null or non-numeric CNPJ into 0, so a bad field becomes a lookup
	 * for 0 rather than an exception. A SQLException is logged and produces a null return.
	 */
	private Emitente getEmitente(final String cnpj) {
		Emitente emitente;

		try {
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(NumberUtils.toLong(cnpj));
		} catch (final SQLException e) {
			LOGGER.error(e.getMessage(), e);
			emitente = null;
		}
		return emitente;
	}

	@Override
	public boolean isChildOf(final Node node) {
		// Returns true for every node, so this type accepts any parent.
		return Boolean.TRUE;
	}

}
