/*
 * Builds one XML document from the system ParametroSistema and writes it to the zip as
 * Geral/conf.xml. The document has a config root holding servidor, porta, usuario, senha and
 * dominio elements. Every element is created even when its value is absent. Progress is set
 * straight to 100% once the entry is written. No Fila set is kept, so getFila returns null and
 * callers must allow for that.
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

public class ExportadorConfiguracaoGeral implements IExportador {
	private static final Logger LOGGER = Logger.getLogger(ExportadorConfiguracaoGeral.class);
	private final Map<String, String> status;

	public ExportadorConfiguracaoGeral(Map<String, String> status) {
		this.status = status;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		// exportando configurações gerais
		try {
			ParametroSistema parametro = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element elConfig = document.createElement("config"),
					elServidor = document.createElement("servidor");
			if (elServidor != null) {
				elServidor.setTextContent(parametro.getServer());
			}
			Element elPorta = document.createElement("porta");
			// getPort() is not a String, so it is turned into text by concatenating with "". The
			// null check keeps the literal text "null" out of the file and leaves porta empty
			// instead.
			if (parametro.getPort() != null) {
				elPorta.setTextContent(parametro.getPort() + "");
			}
			Element elUsuario = document.createElement("usuario");
			if (elUsuario != null) {
				elUsuario.setTextContent(parametro.getUser());
			}
			Element elSenha = document.createElement("senha");
			if (elSenha != null) {
				elSenha.setTextContent(parametro.getPassword());
			}
			Element elDominio = document.createElement("dominio");
			if (elDominio != null) {
				elDominio.setTextContent(parametro.getDomain());
			}

			// XMLUtil.append sets the order of the children inside config. The root must be
			// appended to the document before it is serialised, or nothing would be written.
			XMLUtil.append(elConfig, elServidor, elPorta, elUsuario, elSenha, elDominio);
			document.appendChild(elConfig);

			byte[] configData = FilaScanner.extractDocument(document).getBytes();

			// exporta para o zip
			zos.putNextEntry(new ZipEntry("Geral/conf.xml"));
			zos.write(configData);
			zos.flush();

			// This export writes a single entry, so progress jumps directly to 100%.
			status.put("progressoEmitente", "100%");

		} catch (ParserConfigurationException e) {
			// Any of the three failures is logged, and progress is then not set to 100%.
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public Set<Fila> getFila() {
		// Returns null rather than an empty set.
		return null;
	}
}
