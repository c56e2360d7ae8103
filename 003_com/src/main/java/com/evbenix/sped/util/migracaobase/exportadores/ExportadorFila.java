/*
 * Writes each queue configuration (Fila) given at construction into its own XML entry of the
 * caller's zip stream, and reports percentage progress into a shared map. exportar walks the set
 * once, builds a fresh DOM document for each non-null queue, serialises it with
 * FilaScanner.extractDocument and writes the bytes as one zip entry named from the queue code. A
 * failure on one queue is logged and the loop moves on to the next, so the zip can hold fewer
 * entries than the set has queues. Element and attribute names come from StringDecoder at run
 * time.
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

import unnamed.StringDecoder;

public class ExportadorFila implements IExportador {

	private static final Logger log = Logger.getLogger(ExportadorFila.class);
	
	/**
	 * Queues to export; the caller supplies the set and this class only reads it.
	 */
	private final Set<Fila> filas;
	/**
	 * Shared progress map, written after every iteration under the same key, so each update
	 * replaces the previous value.
	 */
	private final Map<String, String> progresso;
	

	public ExportadorFila(final Map<String, String> progresso, final Set<Fila> filas) {
		this.progresso = progresso;
		this.filas = filas;
	}
	
	
	@Override
	public Set<Fila> getFila() {
		return null;
	}

	@Override
	public void exportar(final ZipOutputStream saida) {
		// Counts processed set elements, null ones included, and is used only for the progress
		// figure.
		int i = 0;
		Fila fila;
		for(final Iterator<Fila> it = filas.iterator();it.hasNext();) {
			// Null elements get no entry but still advance the progress counter below.
			if((fila = it.next()) != null) {
				try {
					final Document documento = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder()
								.newDocument();

					final Element raiz = documento.createElement(StringDecoder.decode(""));
					raiz.setAttribute(StringDecoder.decode(""), "" + fila.getCodigo());
					raiz.setAttribute(StringDecoder.decode(""), fila.isAtiva() ? StringDecoder.decode("") : StringDecoder.decode(""));

					final Element nome = documento.createElement(StringDecoder.decode(""));
					nome.setTextContent(fila.getNome());
					XMLUtil.append(raiz, nome);

					// The directory element is written only when a directory is set and differs
					// from the decoded comparison value; otherwise the root has no such child.
					if(fila.getDiretorio() != null && !fila.getDiretorio().equals(StringDecoder.decode(""))) {
						final Element diretorio = documento.createElement(StringDecoder.decode(""));
						diretorio.setTextContent(fila.getDiretorio());
						XMLUtil.append(raiz, diretorio);
					}

					final Element contingenciaAutomatica = documento.createElement(StringDecoder.decode(""));
					contingenciaAutomatica
						.setTextContent(fila.isContingenciaAutomatica() ? StringDecoder.decode("") : StringDecoder.decode(""));

					final Element impressaoAutomatica = documento.createElement(StringDecoder.decode(""));
					impressaoAutomatica
						.setTextContent(fila.isImpressaoAutomatica() ? StringDecoder.decode("") : StringDecoder.decode(""));

					final Element impressaoRemota = documento.createElement(StringDecoder.decode(""));
					impressaoRemota
						.setTextContent(fila.isImpressaoRemota() ? StringDecoder.decode("") : StringDecoder.decode(""));

					final Element capturaRemota = documento.createElement(StringDecoder.decode(""));
					capturaRemota
						.setTextContent(fila.isCapturaRemota() ? StringDecoder.decode("") : StringDecoder.decode(""));

					final Element retornoRemoto = documento.createElement(StringDecoder.decode(""));
					retornoRemoto
						.setTextContent(fila.isRetornoRemoto() ? StringDecoder.decode("") : StringDecoder.decode(""));

					final Element normal = documento.createElement(StringDecoder.decode(""));

					final Element impressoraNormal = documento.createElement(StringDecoder.decode(""));
					impressoraNormal.setTextContent(fila.getImpressoraNormal());

					final Element tpImpressoraNormal = documento.createElement(StringDecoder.decode(""));
					// The printer type is stored as the enum ordinal, so reordering that enum's
					// constants changes what exported numbers mean; a null type throws here and
					// the catch below skips the queue.
					tpImpressoraNormal.setTextContent("" + fila.getTpImpressoraNormal().ordinal());

					final Element viasNormal = documento.createElement(StringDecoder.decode(""));
					viasNormal.setTextContent("" + fila.getViasNormal());

					final Element modeloNormal = documento.createElement(StringDecoder.decode(""));
					modeloNormal.setTextContent(fila.getModeloNormal());

					XMLUtil.append(normal,
							impressoraNormal,
							tpImpressoraNormal,
							viasNormal,
							modeloNormal);

					final Element contingencia = documento.createElement(StringDecoder.decode(""));

					final Element impressoraContingencia = documento.createElement(StringDecoder.decode(""));
					impressoraContingencia.setTextContent(fila.getImpressoraContingencia());

					final Element tpImpressoraContingencia = documento.createElement(StringDecoder.decode(""));
					tpImpressoraContingencia.setTextContent("" + fila.getTpImpressoraContingencia().ordinal());

					final Element viasContingencia = documento.createElement(StringDecoder.decode(""));
					// Contingency copies may be null, unlike the normal copies, and then a decoded
					// default text is written instead.
					viasContingencia.setTextContent(fila.getViasContingencia() != null ? "" + fila.getViasContingencia() : StringDecoder.decode(""));

					final Element modeloContingencia = documento.createElement(StringDecoder.decode(""));
					modeloContingencia.setTextContent(fila.getModeloContingencia());

					XMLUtil.append(contingencia,
							impressoraContingencia,
							tpImpressoraContingencia,
							viasContingencia,
							modeloContingencia);

					final Element documentoAuxiliar = documento.createElement(StringDecoder.decode(""));

					final Element impressoraDocumentoAuxiliar = documento.createElement(StringDecoder.decode(""));
					impressoraDocumentoAuxiliar.setTextContent(fila.getImpressoraDocumentoAuxiliar());

					final Element viasDocumentoAuxiliar = documento.createElement(StringDecoder.decode(""));
					viasDocumentoAuxiliar.setTextContent("" + fila.getViasDocumentoAuxiliar());

					XMLUtil.append(documentoAuxiliar, impressoraDocumentoAuxiliar, viasDocumentoAuxiliar);

					// The root keeps the name and the optional directory first, since they were
					// appended earlier, followed by the flags and the three printer groups in this
					// order.
					XMLUtil.append(raiz,
							contingenciaAutomatica,
							impressaoAutomatica,
							impressaoRemota,
							capturaRemota,
							retornoRemoto,
							normal,
							contingencia,
							documentoAuxiliar);

					documento.appendChild(raiz);

					final String xml = FilaScanner.extractDocument(documento);
	
					// getBytes without a charset encodes with the platform default charset.
					final byte[] dados = xml.getBytes();
	
					// One entry per queue; two queues with the same code would give the same entry
					// name, which ZipOutputStream rejects with an exception that the catch logs.
					saida.putNextEntry(new ZipEntry(StringDecoder.decode("") + fila.getCodigo() + StringDecoder.decode("")));
					saida.write(dados);
					saida.flush();

				}catch (Exception e) {
					// Logs the failure and continues with the next queue.
					log.error(e.getMessage(), e);
				}
			}
			// Progress is taken before the increment, so with four queues the values are 0, 25, 50
			// and 75; the int cast drops fractions.
			progresso.put("", (int)(((float)i / (float)filas.size()) * 100.0f) + StringDecoder.decode(""));
			i++;
		}
	}
	
}
