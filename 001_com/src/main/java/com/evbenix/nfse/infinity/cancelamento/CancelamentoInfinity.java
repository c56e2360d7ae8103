package com.evbenix.nfse.infinity.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Este facotry trata as informações dos registros de cancelamento da NF Infinity
 *
 * Abaixo o layout fornecido pela prefeitura
 *
 * Registro	    Posição	    Informação	                Formato	    Tamanho
 * 2100		    001-004	    Identificação do Registro	Caracter	{4}
 * CNPJ do Prestador de servico	005-019	Número do CNPJ	Numérico	{15}
 * Chave de Acesso da Nfs-e a ser cancelada   	020-079	Chave de Acesso da Nfs-e			60
 * Número da Nota cancelada (opcional)	080-087	Número da Nota cancelada	Numérico	8
 * Código do Cancelamento	088-088	1-Erro na emissão,2-Serviço não prestado,3-Outros	Caracter	1
 *
 *
 */
public final class CancelamentoInfinity implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoInfinity.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {

		// At least four fields are required, although only values[0] (CNPJ), values[1] (access
		// key) and values[2] (note number) are read below.
		if(values.length < 4){
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}

		String im = null;
		Integer codmun = null;

		// A failed emitter lookup is only logged and does not throw, so the request is still
		// built, just without InscricaoMunicipal and CodigoMunicipio.
		try {

			Long cnpj = Long.parseLong(values[0]);
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);

			if(emitente != null) {
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
			}else{
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}

		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		Element cancelarNfseEnvio = document.createElement("CancelarNfsdEnvio");
		cancelarNfseEnvio.setAttribute("xmlns", "http://www.ws-nfsd.altamira.pa.gov.br/");
		cancelarNfseEnvio.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");

		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);

		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);
		// The access key goes into the id attribute, and the type factory's getChave and
		// getDocumento read it back from there.
		infPedidoCancelamento.setAttribute("id", values[1]);

		// FIXME - Verificar quais dados sao utilizados
		Element identificacao = document.createElement("IdentificacaoNfsd");
		infPedidoCancelamento.appendChild(identificacao);

		// Only null skips Numero; an empty string still produces an empty Numero element.
		if(values[2] != null) {
			Element numero = document.createElement("Numero");
			numero.setTextContent(values[2]);
			identificacao.appendChild(numero);
		}

		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(values[0]);
		identificacao.appendChild(cnpj);

		if(im != null){
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(String.valueOf(im));
			identificacao.appendChild(inscricaoMunicipal);
		}

		if(codmun != null){
			Element codigoMunicipio = document.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(codmun));
			identificacao.appendChild(codigoMunicipio);
		}

		// The cancellation code is always "2", whatever the input record holds.
		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		codigoCancelamento.setTextContent("2"); // TODO - Quais as informações que vamos consumir?
		infPedidoCancelamento.appendChild(codigoCancelamento);

		// The copy is imported only after the tree is complete, so both documents get identical
		// content.
		return new Node[]{cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true)};
	}

	@Override
	public boolean isChildOf(Node parent) {
		// This record is accepted under any parent node.
		return true;
	}
}
