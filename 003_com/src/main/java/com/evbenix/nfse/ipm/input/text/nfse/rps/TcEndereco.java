/*
 * Builds the tomador's address elements from positional values and adds them to the working node e
 * and, as imported copies, to target in document t. It reads indexes 0 to 4, 6 and 10. Most fields
 * are copied unchanged and only logged when they exceed their IPM length. The city code is
 * converted with Util, and the postal code is stripped of separators. Every element is appended
 * even when its value is missing. Since logradouro is appended first, TcContato can later find it
 * and insert the e-mail right after it.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType{
	private static final Logger LOGGER = Logger.getLogger(TcEndereco.class);
	
	@Override
	public boolean isChildOf(Node e) {
		// Matches only nodes named exactly tomador, the same parent TcContato uses.
		return "tomador".equals(e.getNodeName());
	}

	
	@Override
	public Node[] genNodes(Node e, Node target, Document doc, Document t, String... values) {
		// EnderecoPadrao
		Element logradouro = doc.createElement("logradouro");
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {

			logradouro.setTextContent(values[0]);

			// Length limits throughout this method are checked on the raw input, and an over-long
			// value is stored anyway, with only an error logged.
			if (values[0].length() > 70) {
				LOGGER.error(
						"Padrao IPM - Logradouro do Tomador (N/LogradouroTomador) possui mais de 70 caracteres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Logradouro do Tomador (N/LogradouroTomador) nao foi informado!");
		}
		
		// NumeroPadrao
		Element numero_residencia = doc.createElement("numero_residencia");
		if (values.length > 1 && values[1] != null && !values[1].equals("")) {

			numero_residencia.setTextContent(values[1]);

			if (values[1].length() > 8) {
				LOGGER.error(
						"Padrao IPM - Numero do Endereco (N/Numero) possui mais de 8 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Numero do Endereco (N/Numero) nao foi informado!");
		}
		
		// ComplementoPadrao
		Element complemento = doc.createElement("complemento");
		if (values.length > 2 && values[2] != null && !values[2].equals("")) {

			complemento.setTextContent(values[2]);

			if (values[2].length() > 50) {
				LOGGER.error(
						"Padrao IPM - Complemento do Endereco (N/Complemento) possui mais de 50 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Complemento do Endereco (N/Complemento) nao foi informado!");
		}
		
		// BairroPadrao
		Element bairro = doc.createElement("bairro");
		if (values.length > 3 && values[3] != null && !values[3].equals("")) {

			bairro.setTextContent(values[3]);

			if (values[3].length() > 30) {
				LOGGER.error(
						"Padrao IPM - Bairro do endereco (N/Bairro) possui mais de 30 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Bairro do endereco (N/Bairro) nao foi informado!");
		}
		
		// CidadePadrao
		Element cidade = doc.createElement("cidade");
		if (values.length > 4 && values[4] != null && !values[4].equals("")) {

			// values[4] must be numeric text; otherwise Integer.parseInt throws
			// NumberFormatException and the method stops here. The parsed code is passed to
			// Util.deParaCodigoCidades with "IBGE" and "TOM", and its result, turned into text,
			// becomes the content of cidade.
			cidade.setTextContent(String.valueOf(Util.deParaCodigoCidades(Integer.parseInt(values[4]), "IBGE", "TOM")));

			// The seven-character check runs on the original input after the conversion above, so
			// a code of the wrong length is still converted and stored before the error is logged.
			if (values[4].length() != 7) {
				LOGGER.error(
						"Padrao IPM - Codigo do Municipio do Tomador (N/CodigoMunicipio) informado nao e um codigo ibge de municipio valido, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Codigo do Municipio do Tomador (N/CodigoMunicipio) nao foi informado!");
		}

		// CepPadrao
		Element cep = doc.createElement("cep");
		if (values.length > 6 && values[6] != null && !values[6].equals("")) {

			String iValue = values[6];
			// Only dots, dashes and slashes are removed, so "89.010-000" becomes "89010000"; other
			// characters, such as spaces inside the value, are kept.
			iValue = iValue.replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();

			cep.setTextContent(iValue);

			if (iValue.length() > 8) {
				LOGGER.error(
						"Padrao IPM - Cep do Tomador (N/CepTomador) possui mais de 8 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Cep do Tomador (N/CepTomador) nao foi informado!");
		}
		
		// PontoReferenciaPadrao
		Element ponto_referencia = doc.createElement("ponto_referencia");
		if (values.length > 10 && values[10] != null && !values[10].equals("")) {

			ponto_referencia.setTextContent(values[10]);

			if (values[10].length() > 100) {
				LOGGER.error(
						"Padrao IPM - Ponto de referencia (N/PontodeReferencia) possui mais de 100 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Ponto de referencia (N/PontodeReferencia) nao foi informado!");
		}

		// In this order ponto_referencia comes before bairro, and the same order is repeated for
		// target.
		e.appendChild(logradouro);
		e.appendChild(numero_residencia);
		e.appendChild(complemento);
		e.appendChild(ponto_referencia);
		e.appendChild(bairro);
		e.appendChild(cidade);
		e.appendChild(cep);

		target.appendChild(t.importNode(logradouro, true));
		target.appendChild(t.importNode(numero_residencia, true));
		target.appendChild(t.importNode(complemento, true));
		target.appendChild(t.importNode(ponto_referencia, true));
		target.appendChild(t.importNode(bairro, true));
		target.appendChild(t.importNode(cidade, true));
		target.appendChild(t.importNode(cep, true));

		return new Node[] { e, target };
	}
}
