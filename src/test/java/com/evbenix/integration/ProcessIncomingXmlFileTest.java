/*
 * Parses a one-field RPS XML in memory, applies a single mask rule for K/ValorDeducoes through
 * ProcessIncomingXmlFile and reads the field back with an XPath to check that a blank value stays
 * blank.
 */
package com.evbenix.integration;

import static org.junit.Assert.assertEquals;

import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.IntegrationRules;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The integration rules applied to an RPS given as XML.
 */
public class ProcessIncomingXmlFileTest {

	@Test
	public void maskLeavesABlankFieldWithoutThePlaceholder() throws Exception {
		// The ValorDeducoes element exists but holds no text, the case the rule has to leave
		// untouched.
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<ENVIO><RPS><K><ValorDeducoes></ValorDeducoes></K></RPS></ENVIO>".getBytes("UTF-8")));
		IntegrationRules rule = new IntegrationRules();
		rule.setTagGroup("K");
		rule.setTag("ValorDeducoes");
		rule.setMaskFormat("[N]0.00");

		// The static DAO factory is set before the rule is applied, so any DAO lookup during
		// processing goes through NFSeJPADAOFactory.
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		new ProcessIncomingXmlFile(document).applyMaskFormatInFieldValues(rule);

		// An empty string means the mask wrote neither a formatted zero nor any other marker into
		// the blank field.
		assertEquals("", TypeUtils.xpathValue(document.getDocumentElement(), "RPS/K/ValorDeducoes"));
	}
}
