/*
 * Loads system connection parameters (server, port, user, password, domain) from an XML stream
 * into the single stored ParametroSistema record, creating that record when none exists. Each
 * value comes from the first matching element anywhere under the root element, and a missing or
 * empty element leaves the stored field as it was. Errors are logged and swallowed, so callers get
 * no signal of failure.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.ParametroSistema;

import java.io.InputStream;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImportadorConfigGeral implements IImportador {

	private static final Logger LOGGER = Logger.getLogger(ImportadorConfigGeral.class);

	@Override
	public void importar(InputStream xmlAsStream) {
		try {
			Document xml = XMLUtils.parse(xmlAsStream);
			
			ParametroSistemaDAO parametroSistemaDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
			
			ParametroSistema parametro = parametroSistemaDAO.getParametroSistema();
			
			Element elServidor = (Element) XPathAPI.selectSingleNode(xml, "*//servidor");
			Element elPorta = (Element) XPathAPI.selectSingleNode(xml, "*//porta");
			Element elUsuario = (Element) XPathAPI.selectSingleNode(xml, "*//usuario");
			Element elSenha = (Element) XPathAPI.selectSingleNode(xml, "*//senha");
			Element elDominio = (Element) XPathAPI.selectSingleNode(xml, "*//dominio");
			
			// Records whether the record was freshly created, which decides between inserir and
			// atualizar at the end.
			boolean inserir = false;
			
			if (parametro == null) {
				parametro = parametroSistemaDAO.newInstance();
				
				inserir = true;
			}
			
			if (elServidor != null && !elServidor.getTextContent().isEmpty()) {
				parametro.setServer(elServidor.getTextContent());
			}
			
			if (elPorta != null && !elPorta.getTextContent().isEmpty()) {
				// Non-numeric port text throws NumberFormatException here, which skips the save
				// below and lands in the catch.
				parametro.setPort(Integer.parseInt(elPorta.getTextContent()));
			}
			
			if (elUsuario != null && !elUsuario.getTextContent().isEmpty()) {
				parametro.setUser(elUsuario.getTextContent());
			}
			
			if (elSenha != null && !elSenha.getTextContent().isEmpty()) {
				parametro.setPassword(elSenha.getTextContent());
			}
			
			if (elDominio != null && !elDominio.getTextContent().isEmpty()) {
				parametro.setDomain(elDominio.getTextContent());
			}
			
			if (inserir) {
				parametroSistemaDAO.inserir(parametro);
			} else {
				parametroSistemaDAO.atualizar(parametro);
			}
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
