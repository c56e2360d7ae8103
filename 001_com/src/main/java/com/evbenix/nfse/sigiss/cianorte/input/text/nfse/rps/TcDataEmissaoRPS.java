/*
 * Splits the RPS dates across two outputs: the emission date is copied as it is into the extended
 * document under dataemissao, while the competência value is parsed and written to the main side
 * as separate day, month and year tags. Because the emission date is added first, a competência
 * that fails to parse still leaves dataemissao in the extended parent before the
 * IllegalArgumentException from parseDataPrestacao ends the call.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps;

import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.nfse.sigiss.cianorte.enums.LayoutEnvio;
import com.evbenix.nfse.tag.enums.TagC;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcDataEmissaoRPS.class);
	/**
	 * Calendar counts months from 0, so one is added to get the usual 1 to 12 number.
	 */
	private static final int AJUSTE_MES_JAVA= 1;
	private static final String DATAEMISSAO = "dataemissao";
	private static final String DESCRICAO_RPS = "DescricaoRps";

	private static final String MSG_ERRO = "Conteúdo da tag [ C / Competencia ] inválido! Espera-se uma data no formato [ yyyy-MM-dd ] e foi enviado [%s].";
	
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent,
			final Document document, final Document extendedDocument, final String... values) {
		final String dataEmissaoValue = TypeUtils.getValue(values, TagC.DATA_EMISSAO.getIndice());
		TypeUtils.createElementAndAdd(DATAEMISSAO, dataEmissaoValue, extendedDocument, (Element) extendedParent);
		
		final String dataPrestacaoValue = TypeUtils.getValue(values, TagC.COMPETENCIA.getIndice());
		criarTagsDataPrestacao(dataPrestacaoValue, document, parent, extendedDocument, extendedParent);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return DESCRICAO_RPS.equals(node.getNodeName());
	}
	
	private void criarTagsDataPrestacao(final String dataPrestacaoValue,
			final Document document, final Node parent,
			final Document extendedDocument, final Node extendedParent) {
		// Day, month and year are all read from this one Calendar, so the three tags describe the
		// same parsed date.
		final Calendar calendario = parseDataPrestacao(dataPrestacaoValue);
		
		final int dia = calendario.get(Calendar.DAY_OF_MONTH);
		final Element elDia = TypeUtils.createElement(LayoutEnvio.DIA_PREST_SERVICO.getDescricao(),
				document, String.valueOf(dia));
		TypeUtils.addElementToParent(elDia, parent, extendedParent, extendedDocument);
		
		// For March, Calendar.MONTH is 2 and the tag receives 3.
		final int mes = calendario.get(Calendar.MONTH) + AJUSTE_MES_JAVA;
		final Element elMes = TypeUtils.createElement(LayoutEnvio.MES_PREST_SERVICO.getDescricao(),
				document, String.valueOf(mes));
		TypeUtils.addElementToParent(elMes, parent, extendedParent, extendedDocument);
		
		final int ano = calendario.get(Calendar.YEAR);
		final Element elAno = TypeUtils.createElement(LayoutEnvio.ANO_PREST_SERVICO.getDescricao(),
				document, String.valueOf(ano));
		TypeUtils.addElementToParent(elAno, parent, extendedParent, extendedDocument);
	}
	
	private Calendar parseDataPrestacao(final String dataPrestacaoValue) {
		// On a ParseException the error is logged and an IllegalArgumentException is thrown,
		// so no day, month or year tags are written.
		final Calendar calendario = Calendar.getInstance();
		try {
			final Date dataEmissaoDate = DateTimeFormatter.parseDate(dataPrestacaoValue);
			calendario.setTime(dataEmissaoDate);
		} catch (final ParseException e) {
			LOGGER.warn(String.format(MSG_ERRO, dataPrestacaoValue), e);
			throw new IllegalArgumentException(String.format(MSG_ERRO, dataPrestacaoValue), e);
		}
		return calendario;
	}

}
