/*
 * Builds a small XML document from the system parameters read through the DAO factory (server,
 * port, user, password and domain) and writes it as a single entry into the caller's zip stream.
 * Element names and the entry name come from StringDecoder. A failure in parser setup, the
 * database or I/O is logged and swallowed, so the caller sees no exception and progress is left
 * unchanged.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

public class ExportadorConfiguracaoGeral implements IExportador {

    private static final Logger logger = Logger.getLogger(ExportadorConfiguracaoGeral.class);
    /**
     * Supplied by the caller and written once, after the entry is complete.
     */
    private final Map<String, String> progress;

    @Override
    public Set<Fila> getFila() {
        // Returns null rather than an empty set, so a caller that iterates the result must check
        // for null first.
        return null;
    }

    @Override
    public void exportar(ZipOutputStream zipos) {
        try {
            ParametroSistema parametroSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();

            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element main = doc.createElement(StringDecoder.decode(""));

            Element server = doc.createElement(StringDecoder.decode(""));
            if (server != null) {
                server.setTextContent(parametroSistema.getServer());
            }

            Element port = doc.createElement(StringDecoder.decode(""));
            // The port is the only value whose absence is checked. When it is null the element
            // stays empty, where String.valueOf would otherwise write the text "null".
            if (parametroSistema.getPort() != null) {
                port.setTextContent(String.valueOf(parametroSistema.getPort()));
            }

            Element user = doc.createElement(StringDecoder.decode(""));
            if (user != null) {
                user.setTextContent(parametroSistema.getUser());
            }

            Element password = doc.createElement(StringDecoder.decode(""));
            if (password != null) {
                password.setTextContent(parametroSistema.getPassword());
            }

            Element domain = doc.createElement(StringDecoder.decode(""));
            if (domain != null) {
                domain.setTextContent(parametroSistema.getDomain());
            }

            XMLUtil.append(main, server, port, user, password, domain);

            doc.appendChild(main);

            // getBytes without a charset uses the platform default, so the entry's encoding
            // depends on the JVM running the export.
            byte[] dados = FilaScanner.extractDocument(doc).getBytes();
            zipos.putNextEntry(new ZipEntry(StringDecoder.decode("")));
            zipos.write(dados);
            zipos.flush();

            // Set only after the entry is flushed, so any failure above leaves progress untouched.
            progress.put("", StringDecoder.decode(""));
        } catch (ParserConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    public ExportadorConfiguracaoGeral(Map<String, String> progress) {
        this.progress = progress;
    }
}
