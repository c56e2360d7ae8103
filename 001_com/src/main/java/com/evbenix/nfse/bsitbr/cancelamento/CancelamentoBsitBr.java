/*
 * Turns one cancellation record, already split into string fields, into a CancelarNfseEnvio XML
 * element. genNodes first looks up the emitter by the CNPJ in the first field and aborts if none
 * is found. It then builds a credentials block from the emitter's stored parameters and a
 * Pedido/InfPedidoCancelamento tree from the remaining fields. It returns the element twice: once
 * in the main document, and once as a deep copy in the extended document that also carries the
 * NFSe key.
 */
package com.evbenix.nfse.bsitbr.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("deprecation")
public class CancelamentoBsitBr implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoBsitBr.class);

	public CancelamentoBsitBr() {
		super();
	}

	/**
	 * Field layout read here: 0 CNPJ, 1 NFSe key, 2 NFSe number, 3 verification code, 4
	 * description, 5 cancellation code. A record with five fields is rejected before any database
	 * lookup.
	 */
	@Override
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {

		if (values.length < 6) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}

		Emitente emitente = null;
		String im = null;
		// SQL and CNPJ parse failures are only logged, so emitente stays null and the single check
		// below turns both into the same IllegalArgumentException.
		try {
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(CNPJFormatter.parse(values[0]));
			im = emitente.getInscricaoEstadual();
		} catch (SQLException e) {
			LOGGER.error("Erro ao localizar emitente pelo CNPJ BSIT-BR", e);
		} catch (CNPJInvalidoException e) {
			LOGGER.error("Erro ao recuperar cnpj informado no cancelamento BSIT-BR", e);
		}

		if (emitente == null) {
			throw new IllegalArgumentException("Geração do cancelamento abortada por inconsistencia dos dados do emitente.");
		}

		//Node CancelarNfseEnvio

		Element cancelarRpsEnvio = document.createElement("CancelarNfseEnvio");
		cancelarRpsEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");

		//Node Autenticacao		
		Element usuario = document.createElement("usuario");
		usuario.setTextContent(emitente.getParametro().getUsuarioUrl());

		Element senha = document.createElement("senha");
		// If decoding the stored password throws, the error is only logged and senha stays empty,
		// so the request is still built without a password.
		try {
			senha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()));
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar senha da autenticação. ", e);
		}

		Element chavePrivada = document.createElement("chavePrivada");
		chavePrivada.setTextContent(emitente.getParametro().getChavePrivada());

		Element credenciais = document.createElement("credenciais");
		credenciais.appendChild(usuario);
		credenciais.appendChild(senha);
		credenciais.appendChild(chavePrivada);

		cancelarRpsEnvio.appendChild(credenciais);

		//Node Pedido.
		Element pedido = document.createElement("Pedido");
		cancelarRpsEnvio.appendChild(pedido);

		//Node InfPedidoCancelamento
		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);

		//Node IdentificacaoNfse
		Element identificacaoNfse = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacaoNfse);

		// The NFSe identification is written only when the number field is non-null; otherwise
		// IdentificacaoNfse is left empty, while the cancellation code and description below are
		// still added.
		if (values[2] != null) {
			Element numero = document.createElement("Numero");
			numero.setTextContent(values[2]);
			identificacaoNfse.appendChild(numero);

			Element cnpj = document.createElement("Cnpj");
			// The CNPJ comes from the emitter record found in the database, not from the raw text
			// in values[0].
			cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));

			Element cpfCnpj = document.createElement("CpfCnpj");
			cpfCnpj.appendChild(cnpj);
			identificacaoNfse.appendChild(cpfCnpj);

			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(im);
			identificacaoNfse.appendChild(inscricaoMunicipal);

			Element codigoVerificacao = document.createElement("CodigoVerificacao");
			codigoVerificacao.setTextContent(values[3]);
			identificacaoNfse.appendChild(codigoVerificacao);

		}

		// values[5] is written before values[4], so the element order is code first, then
		// description, regardless of field order.
		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		codigoCancelamento.setTextContent(values[5]);
		infPedidoCancelamento.appendChild(codigoCancelamento);

		Element descricaoCancelamento = document.createElement("DescricaoCancelamento");
		descricaoCancelamento.setTextContent(values[4]);
		infPedidoCancelamento.appendChild(descricaoCancelamento);

		// NfseChave belongs to the extended document, so it can only be appended to the imported
		// copy, never to the main element.
		Element NfseChave = extendedDocument.createElement("NfseChave");
		NfseChave.setTextContent(values[1]);

		// A deep import is needed because a DOM node cannot be appended to another document's
		// tree. Neither returned root is attached to its document here.
		Element cancelarRpsEnvioEx = (Element)extendedDocument.importNode(cancelarRpsEnvio, true);
		cancelarRpsEnvioEx.appendChild(NfseChave);

		return new Node[]{cancelarRpsEnvio, cancelarRpsEnvioEx};

	}	

	/**
	 * Accepts every parent node, so the element can be placed under any node.
	 */
	public boolean isChildOf(Node node) {		
		return true;
	}

}
