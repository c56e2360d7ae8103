/*
 * Collects print jobs into one bounded in-memory buffer per print queue (Fila) and hands them to a
 * consumer in batches. Producers call add, which creates the queue's buffer on first use and waits
 * when it already holds 250 jobs. The consumer calls obterDocumentosNaoImpressos, which copies the
 * buffer, records each job through ImpressaoDAO, clears it and wakes any waiting producer. The
 * static map is guarded by its own monitor, and each buffer is guarded by itself.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class PrintSpool {

	/**
	 * One print job as the spool stores it: the document key, the emitter code, copy counts, the
	 * printer type, auxiliary-document bytes and extra parameters. Only chave, codigoEmitente and
	 * the object itself are read by the spool here; the other fields pass through to whoever
	 * drains the queue.
	 */
	public static final class Impressao {

		private String chave;
		private PrinterType printerType;
		private String municipioPrestadorNFSe;
		private String municipioTomadorNFSe;
		private String municipioPrestacaoNFSe;
		private String recordPath;
		private String reportName;
		/**
		 * Each array is one auxiliary document's raw bytes; the list is stored by reference, not
		 * copied.
		 */
		private List<byte[]> dadosDocumentosAuxiliares;
		private Map<String, Object> parametrosAdicionais;
		private DocumentoAuxiliarConfig daConfig;
		private String motivoContingencia;
		private byte[] dadosExtendidos;
		private int copias;
		private int copiasDocumentoAuxiliar;
		private Character tipoEnvio;
		private int codigoEmitente;
		private Date dataEntradaContingencia;
		
		public Date getDataEntradaContingencia() {
			
			return dataEntradaContingencia;
		}

		public PrinterType getPrinterType() {
			return printerType;
		}

		public DocumentoAuxiliarConfig getDaConfig() {
			return daConfig;
		}

		public void setPrinterType(PrinterType printerType) {

			this.printerType = printerType;
		}

		public Character getTipoEnvio() {
			return tipoEnvio;
		}

		public int getCodigoEmitente() {
			return codigoEmitente;
		}

		public void setMotivoContingencia(String motivoContingencia) {
			this.motivoContingencia = motivoContingencia;
		}

		public List<byte[]> getDadosDocumentosAuxiliares() {
			return dadosDocumentosAuxiliares;
		}

		public String getRecordPath() {
			return recordPath;
		}

		public Map<String, Object> getParametrosAdicionais() {
			return parametrosAdicionais;
		}

		public void setMunicipioTomadorNFSe(String municipioTomadorNFSe) {
			this.municipioTomadorNFSe = municipioTomadorNFSe;
		}

		public int getCopiasDocumentoAuxiliar() {
			return copiasDocumentoAuxiliar;
		}

		public byte[] getDadosExtendidos() {
			return dadosExtendidos;
		}

		public int getCopias() {
			return copias;
		}

		public void setParametrosAdicionais(Map<String, Object> parametrosAdicionais) {
			this.parametrosAdicionais = parametrosAdicionais;
		}

		public void setCopias(int copias) {
			this.copias = copias;
		}

		public void setTipoEnvio(Character tipoEnvio) {
			this.tipoEnvio = tipoEnvio;
		}

		public String getMotivoContingencia() {
			return motivoContingencia;
		}

		public void setChave(String chave) {
			this.chave = chave;
		}

		public void setRecordPath(String recordPath) {
			this.recordPath = recordPath;
		}

		public String getMunicipioTomadorNFSe() {
			return municipioTomadorNFSe;
		}

		public void setCodigoEmitente(int codigoEmitente) {
			this.codigoEmitente = codigoEmitente;
		}

		public void setMunicipioPrestadorNFSe(String municipioPrestadorNFSe) {
			this.municipioPrestadorNFSe = municipioPrestadorNFSe;
		}

		public String getMunicipioPrestadorNFSe() {
			return municipioPrestadorNFSe;
		}

		public void setDadosDocumentosAuxiliares(List<byte[]> dadosDocumentosAuxiliares) {

			this.dadosDocumentosAuxiliares = dadosDocumentosAuxiliares;
		}

		public void setMunicipioPrestacaoNFSe(String municipioPrestacaoNFSe) {
			this.municipioPrestacaoNFSe = municipioPrestacaoNFSe;
		}

		public void setDaConfig(DocumentoAuxiliarConfig daConfig) {
			this.daConfig = daConfig;
		}

		public String getChave() {
			return chave;
		}

		public String getMunicipioPrestacaoNFSe() {
			return municipioPrestacaoNFSe;
		}

		public String getReportName() {
			return reportName;
		}

		public void setReportName(String reportName) {
			this.reportName = reportName;
		}

		public void setCopiasDocumentoAuxiliar(int copiasDocumentoAuxiliar) {
			this.copiasDocumentoAuxiliar = copiasDocumentoAuxiliar;
		}

		public void setDadosExtendidos(byte[] dadosExtendidos) {

			this.dadosExtendidos = dadosExtendidos;
		}

		public void setDataEntradaContingencia(Date dataEntradaContingencia) {
	
			this.dataEntradaContingencia = dataEntradaContingencia;
		}

	}

	/**
	 * Created lazily by getInstance and never replaced afterwards.
	 */
	private static PrintSpool instance = null;

	private static Logger log = Logger.getLogger(PrintSpool.class);

	/**
	 * Static, so every caller shares the same buffers; a buffer is found by the Fila's
	 * equals/hashCode, and once created it is never removed, only cleared.
	 */
	private static final Map<Fila, CircularFifoBuffer> filaBuffers = new HashMap<Fila, CircularFifoBuffer>();

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static final PrintSpool getInstance() {

		if (PrintSpool.instance == null) {
			PrintSpool.instance = new PrintSpool();
		}

		return PrintSpool.instance;
	}

	/**
	 * Wraps the single job in a one-element list so both overloads share one code path; the nested
	 * call re-enters the same instance monitor, which Java allows.
	 */
	public synchronized void add(Fila fila, Impressao impressao) {

		List<Impressao> impressoes = new ArrayList<Impressao>();
		impressoes.add(impressao);
		add(fila, impressoes);
	}

	private PrintSpool() {

		
	}

	/**
	 * Returns every job waiting for this queue and empties the buffer. It does not take the
	 * instance lock, so it can run while an add is waiting for space.
	 */
	public List<Impressao> obterDocumentosNaoImpressos(Fila fila) {

		CircularFifoBuffer outros;
		// Only the map lookup holds the map lock; the buffer's own lock is taken afterwards, so
		// other queues are not blocked while this one is drained.
		synchronized (filaBuffers) {
			outros = PrintSpool.filaBuffers.get(fila);
		}
		// A queue that never received a job has no buffer and yields an empty immutable list.
		if (outros != null) {
			synchronized (outros) {
				ImpressaoDAO impressaoDao = AbstractDAOFactory.getFactory().getImpressaoDAO();
				// The copy is made before clear() so the returned list still holds the jobs after
				// the buffer is emptied.
				List<Impressao> dados = new ArrayList<Impressao>(outros);

				Iterator<Impressao> it = dados.iterator();
				while (it.hasNext()) {
					Impressao impressao = it.next();

					log.debug(StringDecoder.decode("") + impressao.getChave() + StringDecoder.decode("") + fila.getNome()
							+ StringDecoder.decode(""));

					// A failure while recording one job is only logged, so the remaining jobs are
					// still recorded and all of them are still returned and cleared.
					try {

						impressaoDao.persist(impressao.getChave(), impressao.getCodigoEmitente(),
								StringDecoder.decode("") + fila.getNome() + StringDecoder.decode(""), new Date());
					} catch (Throwable e) {
						log.error(e.getMessage(), e);
					}
				}

				outros.clear();
				// Wakes producers blocked in add's wait, now that the buffer has room again.
				outros.notifyAll();
				return dados;
			}
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * The buffer is looked up or created under the map lock, so two producers for the same new
	 * queue end up sharing one buffer.
	 */
	public synchronized void add(Fila fila, List<Impressao> impressoes) {
		CircularFifoBuffer outros = null;
		synchronized (filaBuffers) {
			outros = PrintSpool.filaBuffers.get(fila);
			if (outros == null) {
				log.debug(StringDecoder.decode("") + fila.getNome() + StringDecoder.decode(""));

				// Guarda no maximo 250 impressoes por fila
				outros = new CircularFifoBuffer(250);

				PrintSpool.filaBuffers.put(fila, outros);
			}
		}
		Iterator<Impressao> it = impressoes.iterator();
		
		while (it.hasNext()) {
			Impressao impressao = it.next();
			log.debug(StringDecoder.decode("") + impressao.getChave() + StringDecoder.decode("") + fila.getNome()
					+ StringDecoder.decode(""));
			
			// The buffer lock is taken per job rather than for the whole list, which lets the
			// consumer drain the buffer between two jobs.
			synchronized (outros) {
				if (outros.size() >= 250) {

					log.debug(StringDecoder.decode("") + fila + StringDecoder.decode(""));

					try {
						// wait releases the buffer's lock until notifyAll is called from
						// obterDocumentosNaoImpressos or from another add; an interrupt is only
						// logged, and the add proceeds.
						outros.wait();
					} catch (InterruptedException e) {
						log.debug(e.getMessage(), e);
					}
				}
				// If the buffer is still at 250 here, CircularFifoBuffer drops its oldest job to
				// make room for this one.
				outros.add(impressao);
				log.trace(StringDecoder.decode("") + fila + StringDecoder.decode("") + outros.size());
				outros.notifyAll();
			}
		}
	}

}
