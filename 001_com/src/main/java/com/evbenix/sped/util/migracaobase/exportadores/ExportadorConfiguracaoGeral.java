/*
 * Writes the system-wide connection parameters (server, port, user, password, domain) as a small
 * config XML into the zip under Geral/conf.xml, then records progress in the status map supplied
 * by the caller. It has no queue of its own, so getFila returns null.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.commons.xml.XMLUtils;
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

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExportadorConfiguracaoGeral implements IExportador {

	private static final Logger LOGGER = Logger.getLogger(ExportadorConfiguracaoGeral.class);

	/**
	 * Shared with the caller; exportar writes the progress entry into it.
	 */
	private final Map<String, String> status;
	
	public ExportadorConfiguracaoGeral(final Map<String, String> status) {
		this.status = status;
	}

	@Override
	public Set<Fila> getFila() {
		//NOTHING TO DO...
		return null;
	}

	@Override
	public void exportar(final ZipOutputStream zos) {
		try {
			// Parameters are read once through the DAO; a SQLException here skips the whole entry
			// and leaves the status untouched.
			final ParametroSistema parametro = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();

			final Document document = XMLUtils.newDocument();

			final Element elConfig = document.createElement("config");

			final Element elServidor =  document.createElement("servidor");
			if(elServidor!=null) {
				elServidor.setTextContent(parametro.getServer());
			}

			final Element elPorta =  document.createElement("porta");
			// Port is the only value checked for null before being written; without a port the
			// porta element stays empty.
			if(parametro.getPort()!=null) {
				elPorta.setTextContent((parametro.getPort() +""));
			}

			final Element elUsuario =  document.createElement("usuario");
			if(elUsuario!=null) {
				elUsuario.setTextContent(parametro.getUser());
			}

			final Element elSenha =  document.createElement("senha");
			if(elSenha!=null) {
				elSenha.setTextContent(parametro.getPassword());
			}
			
			final Element elDominio =  document.createElement("dominio");
			if(elDominio!=null) {
				elDominio.setTextContent(parametro.getDomain());
			}

			XMLUtil.append(elConfig, elServidor, elPorta, elUsuario, elSenha, elDominio);

			document.appendChild(elConfig);

			// getBytes() without an argument encodes with the platform default charset.
			final byte [] configData = FilaScanner.extractDocument(document).getBytes();

			zos.putNextEntry(new ZipEntry("Geral/conf.xml"));
			zos.write(configData);
			zos.flush();

			// Reached only after the entry is written and flushed; on an IOException or
			// SQLException the error is logged and no progress is recorded.
			status.put("progressoEmitente", "100%");

		} catch (final IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

}
