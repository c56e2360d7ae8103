/*
 * Turns one service line of an RPS into a `lista` element under `itens`. Each positional param is
 * copied into its own child element, with decimal points changed to commas. Where IPM sets a limit
 * on a value, breaking it only logs an error and the value is still written. Some fields get
 * defaults when they are missing. The `tributa_municipio_prestador` value is not taken from
 * params; it is read from a `tributacao` element already present in the send document. Any such
 * element must be in place before this record is processed.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Lista implements AbstractType, ExportType {
	
	private final static Logger LOGGER = Logger.getLogger(Lista.class);
	
	@Override
	public Node[] genNodes(Document documentoEnvio, Document documentoRetorno, String... params) {
		Element ele = documentoEnvio.createElement("lista");
		
		Element discriminacaoServico = documentoEnvio.createElement("descritivo");
		// Only the first param (service description) is read here. The other indexes used below
		// are 1 quantity, 2 unit value, 3 taxable value, 4 tax situation, 5 deduction, 6 withheld
		// ISS, 7 place of service, 8 service list item, 9 rate and 11 unit code.
		if(params.length >0 && params[0] != null && !params[0].equals("")){
			discriminacaoServico.setTextContent(params[0]);
			// The limit is only logged, and the full text has already been set.
			if(params[0].length() > 1000){
				LOGGER.error("Padrao IPM - Discriminacao do Servico (K/DiscriminacaoServico) maior do que 1000 caracteres, nao esta de acordo com o padrao Ipm!");  
			}
		}else{
			LOGGER.debug("Padrao IPM - Discriminacao do Servico (K/DiscriminacaoServico) nao foi informado!");  
		}
		
		Element valorTributavel = documentoEnvio.createElement("valor_tributavel");
		if(params.length > 3 && params[3] != null && !params[3].equals("")){
			// Every dot becomes a comma, so `1500.50` is written as `1500,50`. A missing value
			// defaults to `0,00`.
			valorTributavel.setTextContent(params[3].replaceAll("[.]", ","));
			if(params[3].length() > 15){
				LOGGER.error("Padrao IPM - Valor total do serviço (K2/ValorTotal) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");  
			}
		}else{
			LOGGER.debug("Padrao IPM - Valor total do serviço (K2/ValorTotal) nao foi informado!");  
			valorTributavel.setTextContent("0,00");
		}
		
		Element situacaoTributaria = documentoEnvio.createElement("situacao_tributaria");
		// `S` and `N` count as invalid, the same as an empty value. In those cases the element
		// stays empty but is still appended below.
		if(params.length > 4 && params[4] != null && !params[4].equals("") && !params[4].equalsIgnoreCase("S") && !params[4].equalsIgnoreCase("N")){
			String parans = params[4];
			// `Z1` to `Z11` map to 0 to 10, and `Z12` maps to 15. Any other value, such as `7`,
			// passes through unchanged. Each test sees the already mapped value, but no mapped
			// digit matches a later `Z` test.
			if(parans.equalsIgnoreCase("Z1"))
				parans = "0";
			if(parans.equalsIgnoreCase("Z2"))
				parans = "1";
			if(parans.equalsIgnoreCase("Z3"))
				parans = "2";
			if(parans.equalsIgnoreCase("Z4"))
				parans = "3";
			if(parans.equalsIgnoreCase("Z5"))
				parans = "4";
			if(parans.equalsIgnoreCase("Z6"))
				parans = "5";
			if(parans.equalsIgnoreCase("Z7"))
				parans = "6";
			if(parans.equalsIgnoreCase("Z8"))
				parans = "7";
			if(parans.equalsIgnoreCase("Z9"))
				parans = "8";
			if(parans.equalsIgnoreCase("Z10"))
				parans = "9";
			if(parans.equalsIgnoreCase("Z11"))
				parans = "10";
			if(parans.equalsIgnoreCase("Z12"))
				parans = "15";
			situacaoTributaria.setTextContent(parans);
		}else{
			LOGGER.error("Padrao IPM - Tributavel (K2/Tributavel) nao foi informado ou não está de acordo com o padrão Ipm, Valores validos: (Z1,Z2,Z3,Z4,Z5,Z6,Z7,Z8,Z9,Z10,Z11,Z12)!");  
		}
		
		Element valorDeducao = documentoEnvio.createElement("valor_deducao");
		if(params.length > 5 && params[5] != null && !params[5].equals("")){
			valorDeducao.setTextContent(params[5].replaceAll("[.]", ","));
			if(params[5].length() > 15){
				LOGGER.error("Padrao IPM - Valor da deducao (K2/ValorDeduzir) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");  
			}
		}else{
			LOGGER.debug("Padrao IPM - Valor da deducao (K2/ValorDeduzir) nao foi informado!");  
			valorDeducao.setTextContent("0,00");
		}
		
		Element valorRetido = documentoEnvio.createElement("valor_issrf");
		if(params.length > 6 && params[6] != null && !params[6].equals("")){
			valorRetido.setTextContent(params[6].replaceAll("[.]", ","));
			if(params[6].length() > 15){
				LOGGER.error("Padrao IPM - Valor do Iss retido na fonte (K2/ValorISSRetido) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");  
			}
		}else{
			LOGGER.debug("Padrao IPM - Valor do Iss retido na fonte (K2/ValorISSRetido) nao foi informado!");  
			valorRetido.setTextContent("0,00");
		}
		
		Element codigoCidadePrestacao = documentoEnvio.createElement("codigo_local_prestacao_servico");
		if(params.length > 7 && params[7] != null && !params[7].equals("")){
			codigoCidadePrestacao.setTextContent(params[7]);
			// A code whose length is not 7 is logged but kept. When the code is missing, `0000` is
			// written instead.
			if(params[7].length() != 7){
				LOGGER.error("Padrao IPM - Codigo do município de prestacao do servico (K2/CodigoMunicipioPrestacao) informado nao e um codigo ibge de municipio valido, nao esta de acordo com o padrao Ipm!");
			}
		}else{
			LOGGER.error("Padrao IPM - Codigo do município de prestacao do servico (K2/CodigoMunicipioPrestacao) nao foi informado!");  
			codigoCidadePrestacao.setTextContent("0000");
		}
		
		Element unidade_codigo = documentoEnvio.createElement("unidade_codigo");
		// Index 10 is not read. The unit code comes from index 11 and has no default, so a missing
		// value leaves the element empty and it is dropped at append time.
		if(params.length > 11 && params[11] != null && !params[11].equals("")){
			unidade_codigo.setTextContent(params[11]);
			if(params[11].length() != 9){
				LOGGER.error("Padrao IPM - Código da unidade do item de Serviço (K2/CodigoUnidadeItemServico) informado nao é um codigo valido de acordo com o padrao Ipm!");
			}
		}else{
			LOGGER.error("Padrao IPM - Código da unidade do item de Serviço (K2/CodigoUnidadeItemServico) nao foi informado!");  
		}
		
		Element unidade_quantidade = documentoEnvio.createElement("unidade_quantidade");
		if(params.length > 1 && params[1] != null && !params[1].equals("")){
			unidade_quantidade.setTextContent(params[1].replaceAll("[.]", ","));
			// The value is compared against a length of exactly 15. A mismatch only logs, and the
			// comma-converted value is kept.
			if(params[1].length() != 15){
				LOGGER.error("Padrao IPM - Quantidade do servico (K2/Quantidade) informado nao e uma quantidade valido, nao esta de acordo com o padrao Ipm!");
			}
		}else{
			LOGGER.error("Padrao IPM - Quantidade do servico (K2/Quantidade) nao foi informado!");  
		}
		
		
		Element unidade_valor_unitario = documentoEnvio.createElement("unidade_valor_unitario");
		if(params.length > 2 && params[2] != null && !params[2].equals("")){
			unidade_valor_unitario.setTextContent(params[2].replaceAll("[.]", ","));
			if(params[2].length() != 15){
				LOGGER.error("Padrao IPM - Valor Unitario do servico (K2/ValorUnitario) informado nao e um valor valido, nao esta de acordo com o padrao Ipm!");
			}
		}else{
			LOGGER.error("Padrao IPM - Valor Unitario do servico (K2/ValorUnitario) nao foi informado!");  
		}
		
		Element codigoItemListaServico = documentoEnvio.createElement("codigo_item_lista_servico");
		if(params.length > 8 && params[8] != null && !params[8].equals("")){
			codigoItemListaServico.setTextContent(params[8]);
			if(params[8].length() > 9){
				LOGGER.error("Padrao IPM - Codigo do SubItem da lista de serviço (K2/CodigoItemListaServico) possui mais de 9 caracateres, nao esta de acordo com o padrao Ipm!");  
			}
		}else{
			LOGGER.error("Padrao IPM - Codigo do SubItem da lista de serviço (K2/CodigoItemListaServico) nao foi informado!");  
			// When the value is missing, nine zeros are written as the service list item.
			codigoItemListaServico.setTextContent("000000000");
		}
		
		Element aliquotaItemListaServico = documentoEnvio.createElement("aliquota_item_lista_servico");
		if(params.length > 9 && params[9] != null && !params[9].equals("")){
			// The rate is multiplied by 100 and formatted through `double`. For example, `0.05`
			// becomes 5.00, then `5.0`, then `5,0`. A non-numeric value throws
			// `NumberFormatException`, which is not caught here and leaves `genNodes`.
			aliquotaItemListaServico.setTextContent(Double.toString(new BigDecimal(params[9]).multiply(new BigDecimal(100)).doubleValue()).replaceAll("[.]", ","));
			if(params[9].length() > 15){
				LOGGER.error("Padrao IPM - Aliquota (K2/AliquotaItemListaServico) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");  
			}
		}else{
			LOGGER.error("Padrao IPM - Aliquota (K2/AliquotaItemListaServico) nao foi informada!");  
		}
		
		Element tributacao = documentoEnvio.createElement("tributa_municipio_prestador");
		try {
			// The search runs below the root element of the send document. If no earlier record
			// added a non-empty `tributacao`, the element stays empty but is still appended.
			Node node = XPathAPI.selectSingleNode(documentoEnvio, "*//tributacao");
			if(node!=null && !node.getTextContent().isEmpty()){
				tributacao.setTextContent(node.getTextContent());
			}else{
				LOGGER.error("Padrao IPM - Aliquota (K2/tributaMunicipioPrestador) nao foi informado!");  
			}
		} catch (TransformerException e) {
			// An XPath failure is only logged, so the element is appended empty.
			LOGGER.error(e,e.getCause());
		}
		
		// The append order sets the child order of `lista`. The three `unidade_*` elements appear
		// only when their text is not blank, while every other element is appended even when
		// empty.
		ele.appendChild(tributacao);
		ele.appendChild(codigoCidadePrestacao);
		if(!unidade_codigo.getTextContent().trim().isEmpty()){
			ele.appendChild(unidade_codigo);
		}
		if(!unidade_quantidade.getTextContent().trim().isEmpty()){
			ele.appendChild(unidade_quantidade);
		}
		if(!unidade_valor_unitario.getTextContent().trim().isEmpty()){
			ele.appendChild(unidade_valor_unitario);
		}
		ele.appendChild(codigoItemListaServico);
		ele.appendChild(discriminacaoServico);
		ele.appendChild(aliquotaItemListaServico);
		ele.appendChild(situacaoTributaria);
		ele.appendChild(valorTributavel);
		ele.appendChild(valorDeducao);
		ele.appendChild(valorRetido);
		// The return copy is a deep import of the finished element.
		return new Node[] {ele, documentoRetorno.importNode(ele, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "itens".equals( node.getNodeName() );
	}

	@Override
	public void export(Node node, StringBuilder out) {
		// The output is a constant `K2` line whatever `node` contains.
		out.append("K2|\r\n");
	}
}
