/*
 * Builds the XML request that cancels an issued service invoice from one text record. It looks up
 * the issuer by the CNPJ in the record's first field and takes its registration, formatted CNPJ
 * and municipality code from the database. genNodes builds CancelarNfseEnvio, Pedido,
 * InfPedidoCancelamento, IdentificacaoNfse and CodigoCancelamento in the plain document. It then
 * deep-copies the whole tree into the extended document and sets the record's RPS key as the Id
 * attribute on the copy only. Both roots are returned so the caller holds the plain and the
 * extended form.
 */
package com.evbenix.nfse.genfe.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.tag.enums.LayoutCancelamentoV1;
import com.evbenix.nfse.tag.enums.LayoutCancelamentoV2;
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

public class CancelamentoGenfe implements AbstractType, DocumentRecord
{
	private static final Logger LOGGER = Logger.getLogger(CancelamentoGenfe.class);
	public Node[] genNodes(Document document, Document extendedDocument, String... values) 
	{
		// Both stay null if the lookup throws, because the exceptions are only logged, so the null
		// check below is what stops generation after a bad CNPJ or a database error.
		Emitente emitente = null;
		String im = null;
		try {
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(CNPJFormatter.parse(values[0]));
			im = emitente.getInscricaoEstadual();
		} catch (SQLException e) {
			LOGGER.error("Erro ao localizar emitente pelo CNPJ Genfe", e);
		} catch (CNPJInvalidoException e) {
			LOGGER.error("Erro ao recuperar cnpj informado no cancelamento Genfe", e);
		}
		
		if (emitente == null) {
			throw new IllegalArgumentException("Geração do cancelamento abortada por inconsistencia dos dados do emitente.");
		}
		
		Element cancelarRpsEnvio = document.createElement("CancelarNfseEnvio");
		cancelarRpsEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");

		
		Element pedido = document.createElement("Pedido");
		cancelarRpsEnvio.appendChild(pedido);
		
		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);
		
		//Node que identifica o numero da nota, cnpj, inscricao municipal e codigo do municipio
		Element identificacaoRps = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacaoRps);
		
		String numero = values[LayoutCancelamentoV1.NUMERO.getIndice()];
		
		// When the number field is null the identification block stays empty, but
		// CodigoCancelamento is still added below.
		if(numero != null)
		{
			Element numeroEl = document.createElement("Numero");
			numeroEl.setTextContent(numero);
			identificacaoRps.appendChild(numeroEl);
			
			Element cnpj = document.createElement("Cnpj");
			cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
			identificacaoRps.appendChild(cnpj);
			
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(im);
			
			identificacaoRps.appendChild(inscricaoMunicipal);
			
			Element codigoMunicipio = document.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(emitente.getCodigoMunicipio().toString());
			identificacaoRps.appendChild(codigoMunicipio);
		}
		
		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		// The first layout's code field wins, and the second layout's motive field is read only
		// when the code field is out of range, null or blank. For example, a blank code field with
		// a motive of 2 gives CodigoCancelamento 2, and if neither is filled the element is
		// appended with no text.
		if((values.length > LayoutCancelamentoV1.CODIGO_CANCELAMENTO.getIndice()) 
				&& (values[LayoutCancelamentoV1.CODIGO_CANCELAMENTO.getIndice()] != null) 
				&& (StringUtils.isNotBlank(values[LayoutCancelamentoV1.CODIGO_CANCELAMENTO.getIndice()]))){
			codigoCancelamento.setTextContent(values[LayoutCancelamentoV1.CODIGO_CANCELAMENTO.getIndice()]);
		}else if(
			(values.length > LayoutCancelamentoV2.CODIGO_MOTIVO.getIndice()) 
			&& (values[LayoutCancelamentoV2.CODIGO_MOTIVO.getIndice()] != null) 
			&& (StringUtils.isNotBlank(values[LayoutCancelamentoV2.CODIGO_MOTIVO.getIndice()]))){
			codigoCancelamento.setTextContent(values[LayoutCancelamentoV2.CODIGO_MOTIVO.getIndice()]);
		}
		infPedidoCancelamento.appendChild(codigoCancelamento);
		
		// importNode with deep set to true copies the finished subtree, so every element appended
		// above appears in both documents. The Id set next exists only in the copy, which is where
		// the factory's getChave reads it.
		Element cancelarRpsEnvioEx = (Element) extendedDocument.importNode(cancelarRpsEnvio, true);
		Element infPedidoCancelamentoEx = TypeUtils.getElement(cancelarRpsEnvioEx, "InfPedidoCancelamento");
		infPedidoCancelamentoEx.setAttribute("Id", values[LayoutCancelamentoV1.CHAVE_RPS.getIndice()]);
		
		return new Node[]{cancelarRpsEnvio, cancelarRpsEnvioEx};
	}

	/**
	 * Returns true for every node, so no parent check ever rejects this record.
	 */
	@Override
	public boolean isChildOf(Node node) 
	{
		return true;
	}
}
