package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.commons.exceptions.DataHoraInvalidoException;
import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcDataEmissao.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos:
 * <ul>
 * <li>A0: tsDatEmsRps</li>
 * <li>A1: tsAnoCpt</li>
 * <li>A1: tsMesCpt</li>
 * </ul>
 * 
 */
public class TcDataEmissao implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcDataEmissao.class);
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {
		// DATA EMISSAO
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// Emission date is written only when A0 is present and not blank; otherwise neither
			// document gets tsDatEmsRps.
			Element datEmissao = xmlObject.createElement("tsDatEmsRps");
			Element exDatEmissao = extendedXmlObject.createElement("tsDatEmsRps");
			
			String strDataOriginal = XMLUtils.getValueOfPositionOnArray(values, 0).replace("T", " ");
			try {
				// The extended document keeps A0 exactly as received, while the main document gets
				// it as yyyyMMdd, eight digits with no separators.
				strDataOriginal = values[0];				
				// values[0] is replaced in the caller's array, so later code reading index 0 sees
				// this converted text.
				values[0] = new SimpleDateFormat("yyyyMMdd").format(DateTimeFormatter.parse(values[0]));
			} catch (DataHoraInvalidoException e) {
				LOGGER.error(e.getMessage(), e);				
				// On a parse failure the error is logged and the main element is still written,
				// with empty text.
				values[0] = "";
			}
			datEmissao.setTextContent(values[0]);
			reference.appendChild(datEmissao);

			exDatEmissao.setTextContent(strDataOriginal);
			exReference.appendChild(exDatEmissao);
		}

		// MES E ANO COMPETENCIA
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element anoCompetencia = xmlObject.createElement("tsAnoCpt");
			Element mesCompetencia = xmlObject.createElement("tsMesCpt");
			Element exDatCompetencia = extendedXmlObject.createElement("tsDatEmsRps");
			
			String strDataOriginal = XMLUtils.getValueOfPositionOnArray(values, 1).replace("T", " ");
			String ano = "";
			String mes = "";
			try {
				strDataOriginal = values[1];				
				// Year and month are parsed from values[1], which also supplies the text kept in
				// the extended document.
				ano = new SimpleDateFormat("yyyy").format(DateTimeFormatter.parse(values[1]));
				mes = new SimpleDateFormat("MM").format(DateTimeFormatter.parse(values[1]));				
			} catch (DataHoraInvalidoException e) {
				LOGGER.error(e.getMessage(), e);
				mes = "";
				// On a parse failure both elements are still written, with empty text.
				ano = "";
			}
			anoCompetencia.setTextContent(ano);
			reference.appendChild(anoCompetencia);

			mesCompetencia.setTextContent(mes);
			reference.appendChild(mesCompetencia);
			
			exDatCompetencia.setTextContent(strDataOriginal);
			exReference.appendChild(exDatCompetencia);
		}

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
