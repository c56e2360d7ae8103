/*
 * Builds the tomador's contact elements (phone, DDD, fax and e-mail) from positional values,
 * strips phone fields down to digits and logs any value longer than the IPM limit. Each element is
 * added to the working node e and, as an imported copy, to target in document t. The e-mail is
 * placed right after the first logradouro element found under each node, so a logradouro must
 * already exist there, such as the one TcEndereco appends to the same tomador. Returns the parents
 * of both nodes, not the nodes themselves.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcContato.class);

	@Override
	public boolean isChildOf(Node e) {
		// Matches only nodes whose name is exactly tomador; the comparison is case-sensitive.
		return "tomador".equals(e.getNodeName());
	}

	@Override
	public Node[] genNodes(Node e, Node target, Document doc, Document t, String... values) {
		// FonePadrao
		Element fone_residencial = doc.createElement("fone_residencial");
		// values[0] is the residential phone; every character that is not a digit is removed, so
		// "(47) 3333-4444" becomes "4733334444" before it is stored.
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			String iValue = values[0];
			iValue = iValue.replaceAll("\\D", "").trim();

			fone_residencial.setTextContent(iValue);

			// The 18-character limit is checked on the digits-only value, so punctuation in the
			// input never counts toward it; an over-long value is still stored and only logged.
			if (iValue.length() > 18) {
				LOGGER.error(
						"Padrao IPM - Telefone do Tomador (O/Telefone) possui mais de 18 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Telefone do Tomador (O/Telefone) nao foi informado!");
		}

		// EmailPadrao
		Element email = doc.createElement("email");
		// The e-mail in values[1] is stored exactly as given, with no trimming or filtering, and
		// its 100-character limit is checked on that raw text.
		if (values.length > 1 && values[1] != null && !values[1].equals("")) {

			email.setTextContent(values[1]);

			if (values[1].length() > 100) {
				LOGGER.error(
						"Padrao IPM - E-mail do Tomador (O/Email) possui mais de 100 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - E-mail do Tomador (O/Email) nao foi informado!");
		}

		// DDDFonePadrao
		Element ddd_fone_residencial = doc.createElement("ddd_fone_residencial");
		if (values.length > 2 && values[2] != null && !values[2].equals("")) {
			String iValue = values[2];
			iValue = iValue.replaceAll("\\D", "").trim();

			ddd_fone_residencial.setTextContent(iValue);

			if (iValue.length() > 4) {
				LOGGER.error(
						"Padrao IPM - DDD do Telefone do Tomador (O/DDDTomador) possui mais de 4 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - DDD do Telefone do Tomador (O/DDDTomador) nao foi informado!");
		}

		// DDDFoneComercial
		Element ddd_fone_comercial = doc.createElement("ddd_fone_comercial");
		if (values.length > 3 && values[3] != null && !values[3].equals("")) {
			String iValue = values[3];
			iValue = iValue.replaceAll("\\D", "").trim();

			ddd_fone_comercial.setTextContent(iValue);

			if (iValue.length() > 4) {
				LOGGER.error(
						"Padrao IPM - DDD do Telefone Comercial do Tomador (O/DDDTelefoneComercial) possui mais de 4 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - DDD do Telefone Comercial do Tomador (O/DDDTelefoneComercial) nao foi informado!");
		}

		// FoneComercial
		Element fone_comercial = doc.createElement("fone_comercial");
		if (values.length > 4 && values[4] != null && !values[4].equals("")) {
			String iValue = values[4];
			iValue = iValue.replaceAll("\\D", "").trim();

			fone_comercial.setTextContent(iValue);

			if (iValue.length() > 18) {
				LOGGER.error(
						"Padrao IPM - Telefone Comercial do Tomador (O/TelefoneComercial) possui mais de 18 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Telefone Comercial do Tomador (O/TelefoneComercial) nao foi informado!");
		}

		// DDDFax
		Element ddd_fax = doc.createElement("ddd_fax");
		if (values.length > 5 && values[5] != null && !values[5].equals("")) {
			String iValue = values[5];
			iValue = iValue.replaceAll("\\D", "").trim();

			ddd_fax.setTextContent(iValue);

			if (iValue.length() > 4) {
				LOGGER.error(
						"Padrao IPM - DDD do Fax do Tomador (O/DDDFax) possui mais de 4 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - DDD do Fax do Tomador (O/DDDFax) nao foi informado!");
		}

		// FoneFax
		Element fone_fax = doc.createElement("fone_fax");
		if (values.length > 6 && values[6] != null && !values[6].equals("")) {
			String iValue = values[6];
			iValue = iValue.replaceAll("\\D", "").trim();

			fone_fax.setTextContent(iValue);

			if (iValue.length() > 18) {
				LOGGER.error(
						"Padrao IPM - Numero do Fax do Tomador (O/TelefoneFax) possui mais de 18 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Numero do Fax do Tomador (O/TelefoneFax) nao foi informado!");
		}

		// All six phone elements are appended even when their value was missing, in which case
		// they stay empty; this order (commercial, residential, fax) is the order they take under
		// e.
		e.appendChild(ddd_fone_comercial);
		e.appendChild(fone_comercial);
		e.appendChild(ddd_fone_residencial);
		e.appendChild(fone_residencial);
		e.appendChild(ddd_fax);
		e.appendChild(fone_fax);

		// getElementsByTagName searches all descendants, and item(0) takes the first match; with
		// none found, logradouro is null and the next line throws NullPointerException. When
		// logradouro is the last child, getNextSibling() is null and insertBefore simply appends
		// the e-mail at the end.
		Element logradouro = (Element) ((Element) e).getElementsByTagName("logradouro").item(0);
		e.insertBefore(email, logradouro.getNextSibling());

		// Elements created by doc cannot be attached to a node of t directly, so each one is
		// deep-copied into t with importNode; the copies in target are independent of the
		// originals in e.
		target.appendChild(t.importNode(ddd_fone_comercial, true));
		target.appendChild(t.importNode(fone_comercial, true));
		target.appendChild(t.importNode(ddd_fone_residencial, true));
		target.appendChild(t.importNode(fone_residencial, true));
		target.appendChild(t.importNode(ddd_fax, true));
		target.appendChild(t.importNode(fone_fax, true));

		// Same placement as for e, but the logradouro is looked up again inside target, because
		// the one found in e belongs to the other document.
		Element otherLogradouro = (Element) ((Element) target).getElementsByTagName("logradouro").item(0);
		target.insertBefore(t.importNode(email, true), otherLogradouro.getNextSibling());

		// Unlike the other types here, the returned pair is the parents of e and target, one level
		// above the tomador nodes.
		return new Node[] { e.getParentNode(), target.getParentNode() };
	}

}
