/*
 * Loads server connection settings from an XML file into the system parameter record returned by
 * getParametroSistema, and creates that record when there is none. Each of servidor, porta,
 * usuario, senha and dominio replaces the stored value only when its element is present and
 * non-empty, so a partial file leaves the other settings untouched. The record is then inserted or
 * updated. Errors are logged and not rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.ParametroSistema;

import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImportadorConfigGeral implements IImportador {

	private final static Logger LOGGER = Logger.getLogger(ImportadorConfigGeral.class);

	public void importar(InputStream inputStream) {
		try {
			// Parser sem resolução de entidades externas
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document xml = dbf.newDocumentBuilder().parse(inputStream);
			ParametroSistemaDAO parametroSistemaDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
			// May be null, for example on an empty database; a new instance is then created below
			// and inserted instead of updated.
			ParametroSistema parametro = parametroSistemaDAO.getParametroSistema();

			Element elServidor = (Element) XPathAPI.selectSingleNode(xml, "*//servidor");
			Element elPorta = (Element) XPathAPI.selectSingleNode(xml, "*//porta");
			Element elUsuario = (Element) XPathAPI.selectSingleNode(xml, "*//usuario");
			Element elSenha = (Element) XPathAPI.selectSingleNode(xml, "*//senha");
			Element elDominio = (Element) XPathAPI.selectSingleNode(xml, "*//dominio");

			boolean inserir = false;

			if (parametro == null) {
				parametro = parametroSistemaDAO.newInstance();
				inserir = true;
			}

			// An absent or empty element keeps the value the record already holds, or the new
			// instance's default.
			if (elServidor != null && !elServidor.getTextContent().isEmpty()) {
				parametro.setServer(elServidor.getTextContent());
			}
			if (elPorta != null && !elPorta.getTextContent().isEmpty()) {
				// A non-numeric porta throws NumberFormatException, which the catch logs, and then
				// none of the settings are saved.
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

			// Only a record created above goes through inserir; a loaded one is written back with
			// atualizar.
			if (inserir)
				parametroSistemaDAO.inserir(parametro);
			else
				parametroSistemaDAO.atualizar(parametro);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
