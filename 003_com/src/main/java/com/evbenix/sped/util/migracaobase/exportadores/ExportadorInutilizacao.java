/*
 * Exports each invalidation (Inutilizacao) of one issuer whose status is INUTILIZADO_COM_SUCESSO
 * as its own zip entry, holding the record's request and response XML under a common root. While
 * doing so it collects the queue of each record into a set, so getFila holds data only after
 * exportar has run.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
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

public class ExportadorInutilizacao implements IExportador {

	/**
	 * Shared progress map; each written record replaces the value under the same key.
	 */
	private Map<String, String> progresso;
	private static final Logger log = Logger.getLogger(ExportadorInutilizacao.class);
	
	/**
	 * Filled during exportar; being a HashSet, it keeps a queue once even when many records share
	 * it.
	 */
	private final Set<Fila> filas;
	
	private Emitente emitente;
	
	public ExportadorInutilizacao(final Emitente emitente, 
			final Map<String, String> progresso) {
		filas = new HashSet<Fila>();
		this.emitente = emitente;
		this.progresso = progresso;
	}
	
	@Override
	public Set<Fila> getFila() {
		return filas;
	}
	
	@Override
	public void exportar(final ZipOutputStream saida) {
		try {
			final Collection<Inutilizacao> dados = AbstractDAOFactory.getFactory()
					.getInutilizacaoDAO()
						.getInutilizacaoPorStatus(emitente, null, 
								InutilizacaoStatus.INUTILIZADO_COM_SUCESSO, null);
			
			Inutilizacao inutilizacao;
			int i = 0;
			for(final Iterator<Inutilizacao> it= dados.iterator();it.hasNext();) {
				inutilizacao = it.next();
				// The queue is recorded before the XML work, so it is kept even if that record's
				// entry fails.
				filas.add(inutilizacao.getFila());
				try {
					final Document documento = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder()
								.newDocument();

					final Element raiz = documento.createElement(StringDecoder.decode(""));
					// importNode with a deep copy is needed because a node parsed into another
					// Document cannot be appended to this one directly.
					final Element envio = (Element)documento.importNode(FilaScanner
							.createDocument(new String(inutilizacao.getXmlEnvio()))
								.getDocumentElement(), true);
					
					final Element retorno = (Element)documento.importNode(FilaScanner
							.createDocument(new String(inutilizacao.getXmlRetorno()))
								.getDocumentElement(), true);

					XMLUtil.append(raiz, envio, retorno);
					
					documento.appendChild(raiz);
		
					final String xml = FilaScanner.extractDocument(documento);
	
					final byte[] dados2 = xml.getBytes();
	
					saida.putNextEntry(new ZipEntry(StringDecoder.decode("") + inutilizacao.getId() + StringDecoder.decode("")));
					saida.write(dados2);
					saida.flush();
					// Progress is set only after a successful write; with 5 records it reports 0,
					// 20, 40, 60 and 80.
					progresso.put("", (int)(((float)i / (float)dados.size()) * 100.0f) + StringDecoder.decode(""));
					
				}catch (ParserConfigurationException e) 
				{ log.error(e.getMessage(), e); }
				catch (IOException e) 
				{ log.error(e.getMessage(), e); }
				i++;
			}
		}catch (SQLException e) {
			// A query failure ends the export before any entry is written.
			log.error(e.getMessage(), e);
		}
	}

}
