/*
 * Writes each queue in the given set to its own XML entry, Fila/fila_<codigo>.xml, in the caller's
 * zip stream. For every non-null queue a fresh DOM document is built. Its fila root carries codigo
 * and ativo attributes, a descricao, an optional read directory, S/N flags and three printer
 * sections: normal, contingencia and auxiliar. FilaScanner.extractDocument turns the tree into
 * text before it is written. A failure on one queue is logged and the loop goes on to the next.
 * After each queue, null or not, the shared status map gets a progress percentage under
 * progressoEmitente.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExportadorFila implements IExportador{

	private static final Logger LOGGER = Logger.getLogger(ExportadorFila.class);
	
	/**
	 * Receives the progress text under the key progressoEmitente; the constructor keeps the
	 * caller's own map, so the caller sees each update.
	 */
	private final Map<String, String> status;
	private final Set<Fila> filas;
	
	public ExportadorFila(Map<String, String> status, Set<Fila> filas) {
		this.status = status;
		this.filas = filas;
	}
	
	@Override
	public void exportar(ZipOutputStream zos) {
		int i = 0;
		for (Iterator<Fila> iterator = filas.iterator(); iterator.hasNext();) {
			Fila fila = iterator.next();
			// Null entries produce no zip entry but still count toward the progress figure below.
			if(fila != null){
				try{
					/* Monta o arquivo XML da Fila */
					Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
					
					Element elFila = document.createElement("fila");
					elFila.setAttribute("codigo", fila.getCodigo()+"");
					// Booleans are written as S or N here and in every flag element below.
					elFila.setAttribute("ativo", fila.isAtiva()?"S":"N");
					
					Element elDescricao = document.createElement("descricao");
					elDescricao.setTextContent(fila.getNome());
					
					XMLUtil.append(elFila, elDescricao);
					
					// diretorioLeitura is left out entirely when the directory is null or empty,
					// so readers must treat it as optional.
					if(fila.getDiretorio() != null && !fila.getDiretorio().equals("")){
						Element elDiretorioLeitura = document.createElement("diretorioLeitura");
						elDiretorioLeitura.setTextContent(fila.getDiretorio());
						
						XMLUtil.append(elFila, elDiretorioLeitura);
					}
					
					Element elContingenciaAutomatica = document.createElement("contingenciaAutomatica");
					elContingenciaAutomatica.setTextContent(fila.isContingenciaAutomatica()?"S":"N");
					
					Element elImpressaoAutomatica = document.createElement("impressaoAutomatica");
					elImpressaoAutomatica.setTextContent(fila.isImpressaoAutomatica()?"S":"N");
					
					Element elImpressaoRemota = document.createElement("impressaoRemota");
					elImpressaoRemota.setTextContent(fila.isImpressaoRemota()?"S":"N");
					
					Element elCapturaRemota = document.createElement("capturaRemota");
					elCapturaRemota.setTextContent(fila.isCapturaRemota()?"S":"N");
					
					Element elRetornoRemoto = document.createElement("retornoRemoto");
					elRetornoRemoto.setTextContent(fila.isRetornoRemoto()?"S":"N");
					
					/* Documento Autorizado */
					Element elNormal = document.createElement("normal");
					
					Element elImpressoraN = document.createElement("impressora");
					elImpressoraN.setTextContent(fila.getImpressoraNormal());
					
					Element elTipoImpressoraN = document.createElement("tipoImpressora");
					// The printer type is stored as the enum ordinal, so reordering that enum's
					// constants changes the meaning of files already exported.
					elTipoImpressoraN.setTextContent(fila.getTpImpressoraNormal().ordinal()+"");
					
					Element elViasN = document.createElement("vias");
					elViasN.setTextContent(fila.getViasNormal()+"");
					
					Element elModeloDocumentoN = document.createElement("modeloDocumento");
					elModeloDocumentoN.setTextContent(fila.getModeloNormal());
					
					XMLUtil.append(elNormal, elImpressoraN, elTipoImpressoraN, elViasN, elModeloDocumentoN);
					
					/* Contingência */
					Element elContingencia = document.createElement("contingencia");
					
					Element elImpressoraC = document.createElement("impressora");
					elImpressoraC.setTextContent(fila.getImpressoraContingencia());
					
					Element elTipoImpressoraC = document.createElement("tipoImpressora");
					elTipoImpressoraC.setTextContent(fila.getTpImpressoraContingencia().ordinal()+"");
					
					Element elViasC = document.createElement("vias");
					// A null contingency copy count is written as 1.
					elViasC.setTextContent(fila.getViasContingencia()!=null?fila.getViasContingencia()+"":"1");
					
					Element elModeloDocumentoC = document.createElement("modeloDocumento");
					elModeloDocumentoC.setTextContent(fila.getModeloContingencia());
					
					XMLUtil.append(elContingencia, elImpressoraC, elTipoImpressoraC, elViasC, elModeloDocumentoC);
					
					/* Documento Auxiliar */
					Element elDocAuxiliar = document.createElement("auxiliar");
					
					Element elImpressoraDocumentoAuxiliar = document.createElement("impressora");
					elImpressoraDocumentoAuxiliar.setTextContent(fila.getImpressoraDocumentoAuxiliar());
					
					Element elViasDocumentoAuxiliar = document.createElement("vias");
					elViasDocumentoAuxiliar.setTextContent(fila.getViasDocumentoAuxiliar()+"");
					
					XMLUtil.append(elDocAuxiliar, elImpressoraDocumentoAuxiliar, elViasDocumentoAuxiliar);
					
					// The children of fila end up in this order: descricao, then diretorioLeitura
					// if present, then the five flags and the three printer sections.
					XMLUtil.append(elFila, elContingenciaAutomatica, elImpressaoAutomatica, elImpressaoRemota,
							elCapturaRemota, elRetornoRemoto, elNormal, elContingencia, elDocAuxiliar);
					
					document.appendChild(elFila);
					
					// getBytes without a charset encodes the text with the platform default
					// charset.
					byte[] filaData = FilaScanner.extractDocument(document).getBytes();
					
					// There is one entry per queue code; a second queue with the same code makes
					// putNextEntry throw, and the catch below logs it.
					zos.putNextEntry(new ZipEntry("Fila/fila_"+fila.getCodigo()+".xml"));
					zos.write(filaData);
					zos.flush();
					
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			
			// Progress uses the count before incrementing, so with 4 queues it reports 0%, 25%,
			// 50% and 75%, and 100% is never posted here.
			status.put("progressoEmitente", (int)((float)i/filas.size()*100f)+"%");
			i++;
		}
	}

	/**
	 * This exporter collects no queues, so it returns null rather than a set.
	 */
	@Override
	public Set<Fila> getFila() {
		return null;
	}

}
