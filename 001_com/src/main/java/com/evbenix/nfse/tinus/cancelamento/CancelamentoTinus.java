/*
 * Turns one cancellation record's fields into a CancelarNfseEnvio element tree. genNodes first
 * reads the issuer CNPJ and looks the issuer up through the DAO factory to get registration and
 * municipality code. It then builds Pedido, InfPedidoCancelamento and IdentificacaoNfse from the
 * record values. Lookup failures are only logged, so a request is still produced using the CNPJ
 * text as read from the record.
 */
package com.evbenix.nfse.tinus.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tag.enums.LayoutCancelamentoV1;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoTinus implements AbstractType, DocumentRecord {
	 private static final Logger LOGGER = Logger.getLogger(CancelamentoTinus.class);

	    @Override
	    public boolean isChildOf(final Node node) {
	        // Always true, so this record type is accepted under any parent node.
	        return true;
	    }

	    @Override
	    @SuppressWarnings({"rawtypes", "unchecked"})
	    public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {
	        // Fewer than four values is rejected before any field is read.
	        if (values.length < 4) {
	            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos inválida");
	        }
	        
	        String cnpjEmitente = TypeUtils.getValue(values, LayoutCancelamentoV1.CNPJ.getIndice());
	        // im and codmun stay null unless the issuer is found, and a null value makes the
	        // matching element below be skipped.
	        String im = null;
			Integer codmun = null;
	        try {
	            Long cnpj = CNPJFormatter.parse(cnpjEmitente);
	            DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
	            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
	            if (emitente != null) {
	                im = emitente.getInscricaoEstadual();
	                codmun = emitente.getCodigoMunicipio();
	                // When the issuer is found, the CNPJ is re-formatted from the stored issuer
	                // and replaces the text read from the record.
	                cnpjEmitente = CNPJFormatter.formatCNPJ(emitente.getCnpj());
	            } else {
	                LOGGER.error("Emitente não encontrado para o CNPJ: " + cnpj);
	            }
	        } catch (CNPJInvalidoException e) {
	            LOGGER.error("CNPJ inválido para cancelamento: " + cnpjEmitente, e);
	        } catch (SQLException e) {
	            LOGGER.error("Não foi possível buscar o emitente na base a partir do CNPJ", e);
	        }

	        final Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
	        final Element pedido = document.createElement("Pedido");

	        cancelarNfseEnvio.appendChild(pedido);

	        final Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
	        // The id attribute carries the CHAVE_RPS field of the record.
	        infPedidoCancelamento.setAttribute("id", TypeUtils.getValue(values, LayoutCancelamentoV1.CHAVE_RPS.getIndice()));
	        pedido.appendChild(infPedidoCancelamento);

	        final Element identificacao = document.createElement("IdentificacaoNfse");
	        infPedidoCancelamento.appendChild(identificacao);

	        String numero = TypeUtils.getValue(values, LayoutCancelamentoV1.NUMERO.getIndice());
	        // Numero is omitted when that field is null or empty.
	        if (StringUtils.isNotEmpty(numero)) {
	            final Element elNumero = document.createElement("Numero");
	            elNumero.setTextContent(numero);
	            identificacao.appendChild(elNumero);
	        }
	        
	        final Element cnpj = document.createElement("Cnpj");
	        cnpj.setTextContent(cnpjEmitente);
	        identificacao.appendChild(cnpj);
	        
	        // The issuer's state registration value is what gets written as InscricaoMunicipal.
	        if (im != null) {
	            final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
	            inscricaoMunicipal.setTextContent(String.valueOf(im));
	            identificacao.appendChild(inscricaoMunicipal);
	        }
	        
	        if (codmun != null) {
	            final Element codigoMunicipio = document.createElement("CodigoMunicipio");
	            codigoMunicipio.setTextContent(String.valueOf(codmun));
	            identificacao.appendChild(codigoMunicipio);
	        }
	        
	        final Element codigoCancelamento = document.createElement("CodigoCancelamento");
	        // The cancellation code is fixed at 2 for every request.
	        codigoCancelamento.setTextContent("2");
	        infPedidoCancelamento.appendChild(codigoCancelamento);

	        // Returns two nodes: the tree as built in document, and a deep copy imported into
	        // extendedDocument, so each document gets a node it owns.
	        return new Node[]{cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true)};
	    }
}
