/*
 * Turns a text record of at least four fields into a CancelarNfseEnvio DOM element. Field 0 is the
 * issuer CNPJ, which loads the Emitente whose data fills the requester block. Field 1 is a key
 * used to fetch the stored NFSe's access key, and field 2 becomes Numero. Lookup failures are
 * logged and swallowed, so the element is still built, without IdentificacaoRequerente when no
 * issuer is found and with an empty ChaveAcesso when the note lookup fails. The element is
 * returned in the main document and as an imported copy for the extended document.
 */
package com.evbenix.nfse.elotech.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.elotech.builder.IdentificacaoRequerenteData;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.Ambiente;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoElotech implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoElotech.class);

	private static final String XMLNS = "http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd";

	/**
	 * Sent as CodigoCancelamento in every cancellation built here.
	 */
	private static final String ERRO_EMISSAO = "2";

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// At least four values are required, though only values[0] to values[2] are read in this
		// class.
		if (values.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}

		String cnpj = values[0];
		String chaveDeAcesso = values[1];

		Emitente emitente = null;

		IdentificacaoRequerenteData identificacaoRequerente = null;
		try {

			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			// Long.valueOf needs a digits-only value; any other CNPJ text throws
			// NumberFormatException, which is logged below.
			emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));

			if (emitente != null) {

				identificacaoRequerente = new IdentificacaoRequerenteData();

				identificacaoRequerente.setCnpj(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
				// InscricaoMunicipal is filled from the issuer's getInscricaoEstadual value.
				identificacaoRequerente.setInscricaoMunicipal(emitente.getInscricaoEstadual());
				// The stored URL password goes through Cripto.decode here.
				identificacaoRequerente.setSenha(Cripto.decode(emitente.getParametro().getSenhaUrl()));

				// Homologa is "true" only when the environment code equals HOMOLOGACAO's code; any
				// other code leaves "false".
				String homolog = Boolean.FALSE.toString();

				if (emitente.getParametro().getTipoAmbiente().getCode() == Ambiente.HOMOLOGACAO.getCode()) {
					homolog = Boolean.TRUE.toString();
				}

				identificacaoRequerente.setHomologa(homolog);
			} else
				LOGGER.error("Emitente nao encontrado para: " + values[0]);

		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (Exception exception) {
			LOGGER.error(exception.getMessage(), exception);
		}

		// Built even after a failed lookup, so the caller always receives a node.
		Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns", XMLNS);

		if (identificacaoRequerente != null) {
			buildIdentificacaoRequerente(document, identificacaoRequerente, cancelarNfseEnvio);
		}

		// emitente may still be null here when the CNPJ was invalid or unknown, and it is passed
		// on as is.
		buildPedido(document, getChaveAcessoNfse(chaveDeAcesso, emitente), cancelarNfseEnvio, values);

		// The first node belongs to document and is not attached here. importNode with deep=true
		// copies the whole subtree into extendedDocument.
		return new Node[] { cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true) };
	}

	/**
	 * Appends Pedido/InfPedidoCancelamento with Numero taken from values[2], the resolved access
	 * key and the fixed code, in that order.
	 */
	private static void buildPedido(Document document, String chaveDeAcesso, Element cancelarNfseEnvio, String... values) {

		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);

		Element elInfPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		pedido.appendChild(elInfPedidoCancelamento);

		Element elNumero = document.createElement("Numero");
		elNumero.setTextContent(values[2]);
		elInfPedidoCancelamento.appendChild(elNumero);

		Element elChaveAcesso = document.createElement("ChaveAcesso");
		elChaveAcesso.setTextContent(chaveDeAcesso);
		elInfPedidoCancelamento.appendChild(elChaveAcesso);

		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		codigoCancelamento.setTextContent(ERRO_EMISSAO);
		elInfPedidoCancelamento.appendChild(codigoCancelamento);
	}

	/**
	 * Builds the same element layout that IdentificacaoRequerenteBuilder streams, here as DOM
	 * nodes appended under cancelarNfseEnvio.
	 */
	private static void buildIdentificacaoRequerente(Document document,
			IdentificacaoRequerenteData identificacaoRequerente, Element cancelarNfseEnvio) {

		Element identificacaoRequerenteEl = document.createElement("IdentificacaoRequerente");
		cancelarNfseEnvio.appendChild(identificacaoRequerenteEl);

		Element elCpfCnpj = document.createElement("CpfCnpj");
		identificacaoRequerenteEl.appendChild(elCpfCnpj);

		Element elCnpj = document.createElement("Cnpj");
		elCnpj.setTextContent(identificacaoRequerente.getCnpj());
		elCpfCnpj.appendChild(elCnpj);

		Element inscricaoMunicipalEl = document.createElement("InscricaoMunicipal");
		inscricaoMunicipalEl.setTextContent(identificacaoRequerente.getInscricaoMunicipal());
		identificacaoRequerenteEl.appendChild(inscricaoMunicipalEl);

		Element senhaEl = document.createElement("Senha");
		senhaEl.setTextContent(identificacaoRequerente.getSenha());
		identificacaoRequerenteEl.appendChild(senhaEl);

		Element homologaEl = document.createElement("Homologa");
		homologaEl.setTextContent(identificacaoRequerente.getHomologa());
		identificacaoRequerenteEl.appendChild(homologaEl);
	}

	/**
	 * Returns the stored NFSe's getChaveNFSe value. It returns "" when the lookup throws
	 * SQLException or finds nothing, and both cases are only logged.
	 */
	private static String getChaveAcessoNfse(String chave, Emitente emitente) {
		String ret = "";
		try {
			NFSe nfse = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			if (nfse == null)
				throw new DocumentoNaoEncontradoException();
			ret = nfse.getChaveNFSe();
		} catch (SQLException e) {
			LOGGER.error("Não foi possível carregar a NFSe autorizada para o padrão Elotech", e);
		} catch (DocumentoNaoEncontradoException e) {
			LOGGER.error("Não foi localizada uma NFSe para a chave informada: " + chave, e);
		}
		return ret;
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any node as parent.
		return true;
	}

}
