/*
 * Copies the general system parameters (server, port, user, password and domain) from an XML
 * stream into the single ParametroSistema record, creating that record when the DAO returns none.
 * A field is overwritten only when its element exists and has non-empty text, so absent or empty
 * elements keep the stored value. Any exception is logged and not rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.ParametroSistema;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Realiza a importação dos parâmentros de configuração geral do sistema.
 *
 */
public class ImportadorConfigGeral implements IImportador {

    /**
     * logger
     */
    private static final Logger logger = Logger.getLogger(ImportadorConfigGeral.class);

    @Override
    public void importar(InputStream os) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Bloqueia entidades e DTDs externos (XXE)
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDocument = dbf.newDocumentBuilder().parse(os);

            ParametroSistemaDAO psysDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
            // A null result means no parameter record exists yet, which switches the save below to
            // an insert.
            ParametroSistema psys = psysDAO.getParametroSistema();

            Element server = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element port = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element user = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element password = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));
            Element domain = (Element) XPathAPI.selectSingleNode(xmlDocument, unnamed.StringDecoder.decode(""));

            boolean inserting = false;

            if (psys == null) {
                inserting = true;
                psys = psysDAO.newInstance();
            }

            // Empty text counts as missing. For example, an empty port element leaves the stored
            // port unchanged.
            if (server != null && !server.getTextContent().isEmpty()) {
                psys.setServer(server.getTextContent());
            }
            if (port != null && !port.getTextContent().isEmpty()) {
                // A non-numeric port throws NumberFormatException. The catch logs it, and the
                // record is not saved.
                psys.setPort(Integer.parseInt(port.getTextContent()));
            }
            if (user != null && !user.getTextContent().isEmpty()) {
                psys.setUser(user.getTextContent());
            }
            if (password != null && !password.getTextContent().isEmpty()) {
                psys.setPassword(password.getTextContent());
            }
            if (domain != null && !domain.getTextContent().isEmpty()) {
                psys.setDomain(domain.getTextContent());
            }

            // inserir is used for a newly created record, and atualizar for one read from the DAO.
            if (inserting) {
                psysDAO.inserir(psys);
            } else {
                psysDAO.atualizar(psys);
            }

        } catch (Exception e) {
            // Errors are logged only, and the caller gets no signal of failure.
            logger.error(e.getMessage(), e);
        }
    }

}
