/*
 * Turns the fields of a cancellation record into an ISSnet CancelarNfseEnvio element. It expects
 * the CNPJ in values[0], the request id in values[1] and the NFS-e number in values[2]. The CNPJ
 * is used to look up the emitter, which supplies the municipal registration and municipality code.
 * The finished element is returned twice: once as created in document, and once as a deep copy
 * imported into extendedDocument.
 */
package com.evbenix.nfse.issnet.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoISSnet implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoISSnet.class);

	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		// At least four values are required, even though only the first three are read below.
		if (values.length < 4) // campos minimos exigidos pela layout nfse.
			throw new IllegalArgumentException(
					"Registro de cancelamento por quantidade de campos invalida");
		String im = null;
		Integer codmun = null;

		// Lookup failures are only logged. im and codmun then stay null, their elements are
		// omitted, and the request is still built.
		try {
			Long cnpj = Long.parseLong(values[0]);
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if (emitente != null) {
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
				// In the homologation environment the emitter's municipality code is replaced by
				// 999.
				if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO)
					codmun = 999;
			} else {
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Node envio.
		Element cancelarNfseEnvio = document.createElement("p1:CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns:ts","http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd");
		cancelarNfseEnvio.setAttribute("xmlns:tc","http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
		cancelarNfseEnvio.setAttribute("xmlns:p1","http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_cancelar_nfse_envio.xsd");

		//Node pedido
		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);

		// Node pedido.cancelamento
		Element infPedidoCancelamento = document.createElement("tc:InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);

		// Node identificacao
		Element identificacao = document.createElement("tc:IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacao);
		// getChave and getDocumento in the type factory read this id attribute back.
		infPedidoCancelamento.setAttribute("id", values[1]);

		// Tag Numero
		if (values[2] != null) {
			// For example, the 17-character "12345678901234567" becomes substring(2, 17), which is
			// "345678901234567". When values[2] is null, no Numero element is added.
			Element numero = document.createElement("tc:Numero");

			// Mantem apenas os ultimos 15 caracteres do numero.
			if (values[2].length() > 15)
				numero.setTextContent(String.valueOf(values[2]).substring(
						values[2].length() - 15, values[2].length()));
			else
				numero.setTextContent(values[2]);
			identificacao.appendChild(numero);
		}

		// Cnpj
		Element cnpj = document.createElement("tc:Cnpj");
		String strCnpj = values[0];
		if (strCnpj != null && !strCnpj.isEmpty()) {
			// Left-pads to 14 digits: "123" takes 11 zeros and becomes "00000000000123". A value
			// longer than 14 characters takes no zeros and is kept unchanged.
			strCnpj = "00000000000000".substring(0,
					14 - (strCnpj.length() > 14 ? 14 : strCnpj.length()))
					+ strCnpj;
			cnpj.setTextContent(strCnpj);
		}
		// Cnpj is appended even when values[0] is null or empty; it then has no text.
		identificacao.appendChild(cnpj);

		if (im != null) {
			Element inscricaoMunicipal = document
					.createElement("tc:InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(String.valueOf(im));
			identificacao.appendChild(inscricaoMunicipal);
		}

		if (codmun != null) {
			Element codigoMunicipio = document
					.createElement("tc:CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(codmun));
			identificacao.appendChild(codigoMunicipio);
		}

		Element codigoCancelamento = document.createElement("tc:CodigoCancelamento");
		// The cancellation code is always the constant "2", whatever the input record holds.
		codigoCancelamento.setTextContent("2");
		infPedidoCancelamento.appendChild(codigoCancelamento);

		// importNode copies the tree as it is now, so later edits to one node do not affect the
		// other.
		return new Node[] {
				cancelarNfseEnvio,
				extendedDocument.importNode(cancelarNfseEnvio, true) };

	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts every parent node unconditionally.
		return true;
	}
}
