/*
 * Exports the emitter's voidings that completed successfully, each as Inutilizacao/<id>.xml in the
 * zip stream, and gathers the queues they belong to. The DAO query runs once. For each record, the
 * sent and returned XML are parsed, their root elements are copied under a procInutNFe root, and
 * the result is written. Queues are collected into a set that getFila returns, so exportar must
 * run first.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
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

public class ExportadorInutilizacao implements IExportador{

	private static final Logger LOGGER = Logger.getLogger(ExportadorInutilizacao.class);
	
	private Emitente emitente;
	private Map<String, String> status;
	/**
	 * Filled by exportar; being a HashSet, it holds a queue shared by several records only once.
	 */
	private Set<Fila> filas = new HashSet<>();
	
	public ExportadorInutilizacao(Emitente emitente, Map<String, String> status) {
		this.emitente = emitente;
		this.status = status;
	}
	
	@Override
	public void exportar(ZipOutputStream zos) {
		try {
			// Only the emitter and the INUTILIZADO_COM_SUCESSO status are passed; the other
			// filters are null. A SQLException here ends the whole export and is logged by the
			// outer catch.
			Collection<Inutilizacao<IDocumento>> inutilizacoes = AbstractDAOFactory.getFactory().getInutilizacaoDAO().
					getInutilizacaoPorStatus(emitente, null, InutilizacaoStatus.INUTILIZADO_COM_SUCESSO, null);
			
			int i = 0; 
			for (Iterator<Inutilizacao<IDocumento>> iterator = inutilizacoes.iterator(); iterator.hasNext();) {
				Inutilizacao<IDocumento> inutilizacao = iterator.next();
				
				// The queue is added before the XML is built, so a record whose XML fails still
				// contributes its queue.
				filas.add(inutilizacao.getFila());
				
				try{
					Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
					Element elProcInutNFe = document.createElement("procInutNFe");
					// importNode with deep set to true copies each parsed root and its subtree
					// into this document, because a node owned by another Document cannot be
					// appended directly.
					Element inutNFe = (Element) document.importNode(FilaScanner.createDocument(new String(inutilizacao.getXmlEnvio())).getDocumentElement(), true);
					Element retInutNFe = (Element) document.importNode(FilaScanner.createDocument(new String(inutilizacao.getXmlRetorno())).getDocumentElement(), true);
					XMLUtil.append(elProcInutNFe, inutNFe, retInutNFe);
					document.appendChild(elProcInutNFe);
					
					byte[] inutData = FilaScanner.extractDocument(document).getBytes();
					
					zos.putNextEntry(new ZipEntry("Inutilizacao/"+inutilizacao.getId()+".xml"));
					zos.write(inutData);
					zos.flush();
					
					// Progress is posted only after a successful write, but i advances for failed
					// records too; with 5 records the last value posted is 80%.
					status.put("progressoEmitente", (int)((float)i/inutilizacoes.size()*100f)+"%");
				} catch (ParserConfigurationException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (IOException e) {
					LOGGER.error(e.getMessage(), e);
				}
				i++;
			}
			
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public Set<Fila> getFila() {
		return filas;
	}

}
