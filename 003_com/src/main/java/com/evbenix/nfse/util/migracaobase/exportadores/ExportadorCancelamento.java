/*
 * Exports every authorised cancellation of one issuer into a ZIP stream, one XML entry per
 * cancellation. exportar loads the cancellations and gets each one's distribution document from
 * the cancellation type factory. buildXml nests that document with the cancellation's stored
 * fields, and the result is serialised and written under a name built from the cancellation key.
 * After each entry a percentage is stored in the caller's progress map, and each cancellation's
 * queue is gathered in a set that getFila returns, so getFila is only filled once exportar has
 * run.
 */
package com.evbenix.nfse.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class ExportadorCancelamento implements IExportador {

	private static final Logger LOGGER = Logger.getLogger(ExportadorCancelamento.class);
	private Emitente emitente;
	/**
	 * Caller-supplied map; exportar overwrites one entry with the current percentage after each
	 * written cancellation.
	 */
	private Map<String, String> progress;
	/**
	 * Queues of the exported cancellations, kept once each by the set; getFila hands out this same
	 * set, not a copy.
	 */
	private Set<Fila> filas = new HashSet<Fila>();

	/**
	 * Only stores the references; nothing is queried until exportar runs.
	 */
	public ExportadorCancelamento(Emitente emitente, Map<String, String> progress) {
		super();
		this.emitente = emitente;
		this.progress = progress;
	}

	// Wraps the distributed document in a new XML together with the cancellation's fields
	private Document buildXml(Document nfeProc, Cancelamento<IDocumento> cancelamento) throws ParserConfigurationException, SAXException, IOException {
		 // A fresh document is built on every call, so no DOM node is shared between ZIP entries.
		 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	     DocumentBuilder db = dbf.newDocumentBuilder();
	     Document xmlBase = db.newDocument();
	     
	     Element raiz = xmlBase.createElement(StringDecoder.decode(""));
	     xmlBase.appendChild(raiz);
	     
	     Element documentoOriginal =  xmlBase.createElement(StringDecoder.decode(""));
	     raiz.appendChild(documentoOriginal);
	     
	     // importNode with deep set to true copies the source's first child and its whole subtree
	     // into xmlBase, because a node owned by another document cannot be appended directly.
	     Node importNode = xmlBase.importNode(nfeProc.getFirstChild() , true);
	     documentoOriginal.appendChild(importNode);
	     
	     Element dados =  xmlBase.createElement(StringDecoder.decode(""));
	     // insertBefore puts the data element ahead of the original-document element, so the root
	     // holds the fields first and the copied document second.
	     raiz.insertBefore(dados, documentoOriginal);
	     
	     Element ChaveCancelamento =  xmlBase.createElement(StringDecoder.decode(""));
	     ChaveCancelamento.setTextContent(cancelamento.getChave());
	     dados.appendChild(ChaveCancelamento);
	     
	     Element ChaveDocumento =  xmlBase.createElement(StringDecoder.decode(""));
	     ChaveDocumento.setTextContent(cancelamento.getDocumento().getChave());
	     dados.appendChild(ChaveDocumento);
	     
	     // Every field element is appended even when its value is null, so each entry has the same
	     // elements in the same order and unset values stay empty.
	     Element DataRecebimento = xmlBase.createElement(StringDecoder.decode(""));
	     // The receipt date is written as epoch milliseconds from getTime, not as formatted text.
	     if(cancelamento.getDataRecebimento() != null)
	    	 DataRecebimento.setTextContent(String.valueOf(cancelamento.getDataRecebimento().getTime()));
	     dados.appendChild(DataRecebimento);
	     
	     Element Chave =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getDocumento() != null)
	    	 Chave.setTextContent(cancelamento.getDocumento().getChave());
	     dados.appendChild(Chave);
	     
	     Element TipoAmbiente =  xmlBase.createElement(StringDecoder.decode(""));
	     TipoAmbiente.setTextContent(String.valueOf(cancelamento.getTipoAmbiente()));
	     dados.appendChild(TipoAmbiente);
	     
	     Element Cnpj =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getEmitente() != null)
	    	 Cnpj.setTextContent(String.valueOf(cancelamento.getEmitente().getCnpj()));
	     dados.appendChild(Cnpj);
	     
	     Element Motivo =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getMotivo() != null)
	         Motivo.setTextContent(cancelamento.getMotivo());
	     dados.appendChild(Motivo);
	     
	     Element Protocolo =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getProtocolo() != null)
	    	 Protocolo.setTextContent(cancelamento.getProtocolo());
	     dados.appendChild(Protocolo);
	     
	     Element Serie =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getSerie() != null)
	    	 Serie.setTextContent(cancelamento.getSerie());
	     dados.appendChild(Serie);
	     
	     Element Signature =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getSignature() != null)
	     Signature.setTextContent(cancelamento.getSignature());
	     dados.appendChild(Signature);
	     
	     Element Status =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getStatus() != null)
	     Status.setTextContent(String.valueOf(cancelamento.getStatus()));
	     dados.appendChild(Status);
	     
	     Element StatusSefaz =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getStatusSefaz() != null)
	     StatusSefaz.setTextContent(cancelamento.getStatusSefaz());
	     dados.appendChild(StatusSefaz);
	     
	     Element TentativasEmail =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getTentativasEmail() != null)
	     TentativasEmail.setTextContent(String.valueOf(cancelamento.getTentativasEmail()));
	     dados.appendChild(TentativasEmail);
	     
	     Element Uf =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getUf() != null)
	     Uf.setTextContent(String.valueOf(cancelamento.getUf()));
	     dados.appendChild(Uf);
	     
	     Element Versao =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getVersao() != null)
	     Versao.setTextContent(cancelamento.getVersao());
	     dados.appendChild(Versao);
	     
	     Element VersaoAplicativo =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getVersaoAplicativo() != null)
	     VersaoAplicativo.setTextContent(cancelamento.getVersaoAplicativo());
	     dados.appendChild(VersaoAplicativo);
	     
	     Element XmlEnvio =  xmlBase.createElement(StringDecoder.decode(""));
	     // The byte payloads are turned into text with new String(byte[]), which decodes with the
	     // platform default charset.
	     if(cancelamento.getXmlEnvio() != null)
	     XmlEnvio.setTextContent(new String(cancelamento.getXmlEnvio()));
	     dados.appendChild(XmlEnvio);
	     
	     Element XmlEnvioExtendido =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getXmlEnvioExtendido() != null)
	     XmlEnvioExtendido.setTextContent(new String(cancelamento.getXmlEnvioExtendido()));
	     dados.appendChild(XmlEnvioExtendido);
	     
	     Element XmlRetorno =  xmlBase.createElement(StringDecoder.decode(""));
	     if(cancelamento.getXmlRetorno() != null)
	         XmlRetorno.setTextContent(new String(cancelamento.getXmlRetorno()));
	     dados.appendChild(XmlRetorno);
		 
		 return xmlBase;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		
		// One try wraps the query and the whole loop, so the first checked failure ends the
		// export; it is logged and not rethrown, and entries already written stay in the stream.
		try {
			// Only cancellations in status CANCELAMENTO_AUTORIZADO for this issuer are loaded; the
			// other two filters are passed as null.
			Collection<Cancelamento<IDocumento>> documentosPorStatus = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamentoPorStatus(emitente, null, CancelamentoStatus.CANCELAMENTO_AUTORIZADO, null);
			// The type factory is looked up with a one-entry map holding this issuer.
			CancelamentoTypeFactory cancelamentoFactory = AbstractTypeFactory.getFactory(Collections.<String,Emitente>singletonMap(StringDecoder.decode(""),emitente)).getCancelamentoFactory();
			
				int count = 0;
				for(Cancelamento<IDocumento> cancelamento : documentosPorStatus){
					// The queue is added before the entry is built, so it stays in the set even if
					// this cancellation then fails.
					filas.add(cancelamento.getFila());
					Document nfeProc = buildXml(cancelamentoFactory.geraDocumentoDistribuicao(cancelamento), cancelamento);
			        byte[] bytes = FilaScanner.extractDocument(nfeProc).getBytes();
					
			        // putNextEntry closes the previous entry itself. A name repeated in the same
			        // stream makes ZipOutputStream throw ZipException, an IOException, which ends
			        // the loop.
			        zos.putNextEntry(new ZipEntry(StringDecoder.decode("")+cancelamento.getChave()+StringDecoder.decode("")));
			        zos.write(bytes);
			        zos.flush();
					// The percentage uses count before it is incremented, with float division so
					// it is not truncated to 0: for 4 cancellations the stored values are 0, 25,
					// 50 and 75.
					progress.put("", ((int)(((float)count/documentosPorStatus.size()) * 100)) +StringDecoder.decode(""));
					count++;
				}
		
		}catch (SQLException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(),e);
		}
		
	}
	
	/**
	 * Returns the live set, empty before exportar runs; changes made by the caller reach this
	 * exporter's set.
	 */
	@Override
	public Set<Fila> getFila() {
		return filas;
	}

}
