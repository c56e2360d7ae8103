/*
 * Turns one service-item record into an IPM lista element. By the log labels, positional args
 * carry description (0), quantity (1), unit value (2), total (3), tax situation (4), deduction
 * (5), withheld ISS (6), service municipality (7), list item code (8), rate (9) and unit code
 * (11); args[10] is not read. Size and format checks only log, so out-of-range values still go
 * into the XML. The finished lista is returned with a deep copy for the extended document.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * TRIB MUNIC PRESTADOR compõe a lista de serviço
 */
public class Lista implements AbstractType, ExportType {

	private static final Logger LOGGER = Logger.getLogger(Lista.class);

	public Node[] genNodes(Document document, Document extendedDocument, String... args) {
		Element lista = document.createElement("lista");

		Element descritivo = document.createElement("descritivo");

		// Null, missing and empty descriptions all leave descritivo empty, but it is still
		// appended; one longer than 1000 characters is logged and kept whole.
		if (args.length > 0 && args[0] != null && !args[0].equals("")) {
			descritivo.setTextContent(args[0]);
			if (args[0].length() > 1000) {
				LOGGER.error(
						"Padrao IPM - Discriminacao do Servico (K/DiscriminacaoServico) maior do que 1000 caracteres,"
								+ " nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Discriminacao do Servico (K/DiscriminacaoServico) nao foi informado!");
		}

		Element valor_tributavel = document.createElement("valor_tributavel");

		if (args.length > 3 && args[3] != null && !args[3].equals("")) {
			// Decimal points become commas, so "1500.50" becomes "1500,50"; a missing total
			// defaults to "0,00".
			valor_tributavel.setTextContent(args[3].replaceAll("[.]", ","));
			if (args[3].length() > 15) {
				LOGGER.error("Padrao IPM - Valor total do serviço (K2/ValorTotal) possui mais de 15 caracateres,"
						+ " nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor total do serviço (K2/ValorTotal) nao foi informado!");
			valor_tributavel.setTextContent("0,00");
		}

		Element situacao_tributaria = document.createElement("situacao_tributaria");

		String sittrib = null;

		// Z1..Z12 are mapped to IPM tax situation codes; S and N are rejected
		if (args.length > 4 && args[4] != null && !args[4].equals("") && !args[4].equalsIgnoreCase("S")
				&& !args[4].equalsIgnoreCase("N")) {
			// equalsIgnoreCase compares whole strings, so Z1 does not catch Z10 to Z12 and at most
			// one branch fires. Any other code, such as "7", passes through unchanged, and a
			// rejected S, N or empty value leaves situacao_tributaria empty but still appended.
			sittrib = args[4];
			if (sittrib.equalsIgnoreCase("Z1")) {
				sittrib = "0";
			}
			if (sittrib.equalsIgnoreCase("Z2")) {
				sittrib = "1";
			}
			if (sittrib.equalsIgnoreCase("Z3")) {
				sittrib = "2";
			}
			if (sittrib.equalsIgnoreCase("Z4")) {
				sittrib = "3";
			}
			if (sittrib.equalsIgnoreCase("Z5")) {
				sittrib = "4";
			}
			if (sittrib.equalsIgnoreCase("Z6")) {
				sittrib = "5";
			}
			if (sittrib.equalsIgnoreCase("Z7")) {
				sittrib = "6";
			}
			if (sittrib.equalsIgnoreCase("Z8")) {
				sittrib = "7";
			}
			if (sittrib.equalsIgnoreCase("Z9")) {
				sittrib = "8";
			}
			if (sittrib.equalsIgnoreCase("Z10")) {
				sittrib = "9";
			}
			if (sittrib.equalsIgnoreCase("Z11")) {
				sittrib = "10";
			}
			if (sittrib.equalsIgnoreCase("Z12")) {
				sittrib = "15";
			}

			situacao_tributaria.setTextContent(sittrib);
		} else {
			LOGGER.error("Padrao IPM - Tributavel (K2/Tributavel) nao foi informado ou não está de acordo com o padrão Ipm, "
					+ "Valores validos: (Z1,Z2,Z3,Z4,Z5,Z6,Z7,Z8,Z9,Z10,Z11,Z12)!");
		}

		Element valor_deducao = document.createElement("valor_deducao");

		if (args.length > 5 && args[5] != null && !args[5].equals("")) {
			// Deduction and withheld ISS follow the same pattern as the total: a comma decimal, a
			// 15-character check that only logs, and a default of 0,00.
			valor_deducao.setTextContent(args[5].replaceAll("[.]", ","));
			if (args[5].length() > 15) {
				LOGGER.error("Padrao IPM - Valor da deducao (K2/ValorDeduzir) possui mais de 15 caracateres,"
						+ " nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor da deducao (K2/ValorDeduzir) nao foi informado!");
			valor_deducao.setTextContent("0,00");
		}

		Element valor_issrf = document.createElement("valor_issrf");

		if (args.length > 6 && args[6] != null && !args[6].equals("")) {
			valor_issrf.setTextContent(args[6].replaceAll("[.]", ","));
			if (args[6].length() > 15) {
				LOGGER.error("Padrao IPM - Valor do Iss retido na fonte (K2/ValorISSRetido) possui mais de 15 caracateres,"
						+ " nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Iss retido na fonte (K2/ValorISSRetido) nao foi informado!");
			valor_issrf.setTextContent("0,00");
		}

		Element codigo_local_prestacao_servico = document.createElement("codigo_local_prestacao_servico");
		if (args.length > 7 && args[7] != null && !args[7].equals("")) {
			// Integer.parseInt is not guarded here, so a non-numeric code throws
			// NumberFormatException out of genNodes; the seven-digit check below runs after the
			// conversion and only logs.
			Integer municipioConvertido = Util.deParaCodigoCidades(Integer.parseInt(args[7]), "IBGE", "TOM");
			codigo_local_prestacao_servico.setTextContent(Integer.toString(municipioConvertido));
			if (args[7].length() != 7) {
				LOGGER.error("Padrao IPM - Codigo do município de prestacao do servico (K2/CodigoMunicipioPrestacao) informado"
						+ " nao e um codigo ibge de municipio valido, nao esta de acordo com o padrao Ipm!");
			}

		} else {
			LOGGER.error("Padrao IPM - Codigo do município de prestacao do servico (K2/CodigoMunicipioPrestacao) nao foi "
					+ "informado!");
			// With no municipality code, the placeholder 0000 is written and the element is still
			// appended.
			codigo_local_prestacao_servico.setTextContent("0000");
		}

		Element unidade_codigo = document.createElement("unidade_codigo");
		if (args.length > 11 && args[11] != null && !args[11].equals("")) {
			unidade_codigo.setTextContent(args[11]);

			// Unit code, quantity and unit value are checked for exactly 9, 15 and 15 characters;
			// a mismatch is only logged and the value is kept.
			if (args[11].length() != 9) {
				LOGGER.error("Padrao IPM - Código da unidade do item de Serviço (K2/CodigoUnidadeItemServico) "
						+ "informado nao é um codigo valido de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.error("Padrao IPM - Código da unidade do item de Serviço (K2/CodigoUnidadeItemServico) nao foi informado!");

		}

		Element unidade_quantidade = document.createElement("unidade_quantidade");

		if (args.length > 1 && args[1] != null && !args[1].equals("")) {
			// Quantity and unit value get the same point-to-comma swap, so "000000000001.50"
			// becomes "000000000001,50".
			unidade_quantidade.setTextContent(args[1].replaceAll("[.]", ","));

			if (args[1].length() != 15) {
				LOGGER.error("Padrao IPM - Quantidade do servico (K2/Quantidade) informado nao e uma quantidade valido,"
						+ " nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.error("Padrao IPM - Quantidade do servico (K2/Quantidade) nao foi informado!");
		}

		Element unidade_valor_unitario = document.createElement("unidade_valor_unitario");

		if (args.length > 2 && args[2] != null && !args[2].equals("")) {
			unidade_valor_unitario.setTextContent(args[2].replaceAll("[.]", ","));

			if (args[2].length() != 15) {
				LOGGER.error("Padrao IPM - Valor Unitario do servico (K2/ValorUnitario) informado nao e um valor valido,"
						+ " nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.error("Padrao IPM - Valor Unitario do servico (K2/ValorUnitario) nao foi informado!");
		}

		Element codigo_item_lista_servico = document.createElement("codigo_item_lista_servico");

		if (args.length > 8 && args[8] != null && !args[8].equals("")) {
			codigo_item_lista_servico.setTextContent(args[8]);
			if (args[8].length() > 9) {
				LOGGER.error("Padrao IPM - Codigo do SubItem da lista de serviço (K2/CodigoItemListaServico) possui mais de 9 "
						+ "caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.error("Padrao IPM - Codigo do SubItem da lista de serviço (K2/CodigoItemListaServico) nao foi informado!");
			// A missing item code falls back to nine zeros, which fits the 9-character limit
			// checked above.
			codigo_item_lista_servico.setTextContent("000000000");
		}

		Element aliquota_item_lista_servico = document.createElement("aliquota_item_lista_servico");
		if (args.length > 9 && args[9] != null && !args[9].equals("")) {
			// The rate is multiplied by 100 and printed through a double, so "0.05" gives 5.00,
			// then 5.0, then "5,0", and "0.025" gives "2,5"; new BigDecimal throws an uncaught
			// NumberFormatException on non-numeric input.
			BigDecimal valor = new BigDecimal(args[9]);
			valor = valor.multiply(new BigDecimal(100));
			aliquota_item_lista_servico.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
			if (args[9].length() > 15) {
				LOGGER.error("Padrao IPM - Aliquota (K2/AliquotaItemListaServico) possui mais de 15 caracateres,"
						+ " nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.error("Padrao IPM - Aliquota (K2/AliquotaItemListaServico) nao foi informada!");

		}

		Element tributaMunicipioPrestador = document.createElement("tributa_municipio_prestador");		
		
		try {
			Node node = XPathAPI.selectSingleNode(document, "*//tributacao");
			if (node != null && !node.getTextContent().isEmpty()) {
				tributaMunicipioPrestador.setTextContent(node.getTextContent());				
			} else {
				LOGGER.error("Padrao IPM - Aliquota (K2/tributaMunicipioPrestador) nao foi informado!");
			}
			
		} catch (TransformerException e) {
			LOGGER.error(e,e.getCause());
		}
		
		// Children are appended in this fixed order. The three unidade_ elements are left out when
		// blank after trimming, and every other element is always written, even when empty.
		lista.appendChild(tributaMunicipioPrestador);
		
		lista.appendChild(codigo_local_prestacao_servico);

		if (!unidade_codigo.getTextContent().trim().isEmpty()) {
			lista.appendChild(unidade_codigo);
		}
		if (!unidade_quantidade.getTextContent().trim().isEmpty()) {
			lista.appendChild(unidade_quantidade);
		}
		if (!unidade_valor_unitario.getTextContent().trim().isEmpty()) {
			lista.appendChild(unidade_valor_unitario);
		}
		lista.appendChild(codigo_item_lista_servico);
		lista.appendChild(descritivo);
		lista.appendChild(aliquota_item_lista_servico);
		lista.appendChild(situacao_tributaria);
		lista.appendChild(valor_tributavel);
		lista.appendChild(valor_deducao);
		lista.appendChild(valor_issrf);
		// The extended copy is a deep import of the finished lista, so it matches the main element
		// field for field.
		return new Node[] { lista, extendedDocument.importNode(lista, true) };
	}

	@Override
	public boolean isChildOf(Node parent) {
		// Accepted only under an element named itens, the container built by Itens.
		return "itens".equals(parent.getNodeName());
	}

	@Override
	public void export(Node node, StringBuilder sb) {
		// Only the record tag is exported; none of the item's field values are written back.
		sb.append("K2|").append("\r\n");
	}

}
