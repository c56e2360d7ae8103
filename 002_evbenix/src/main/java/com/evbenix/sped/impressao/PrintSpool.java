/*
 * Keeps a bounded in-memory backlog of print jobs for each print queue, held in static state
 * shared by every caller. Producers call add, which creates a queue's buffer on first use and
 * blocks while it holds 250 jobs. A consumer calls obterDocumentosNaoImpressos, which takes all
 * pending jobs at once and records each through ImpressaoDAO with the queue name and current time.
 * It then empties the buffer and wakes blocked producers. Impressao is a plain data holder for one
 * job.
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
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.log4j.Logger;

public final class PrintSpool {

	private static Logger LOGGER = Logger.getLogger(PrintSpool.class);
	
	private static PrintSpool instance = null;

	private static final int MAX_SPOOL_SIZE = 250;

	/**
	 * Keyed by Fila, so which buffer a job lands in follows Fila's equals and hashCode. The map is
	 * guarded by synchronizing on itself, and each buffer by synchronizing on that buffer.
	 */
	private static final Map<Fila, CircularFifoBuffer> documentsToPrint;
	static {
		documentsToPrint = new HashMap<Fila, CircularFifoBuffer>();
	}

	private PrintSpool() {

	}

	/**
	 * Creates the single instance on first call. All spool state is static, so the instance
	 * carries no data of its own.
	 */
	public final static PrintSpool getInstance() {

		if (instance == null)
			instance = new PrintSpool();

		return instance;
	}

	/**
	 * Mutable holder for one print job: rendered document bytes, report location, printer type,
	 * copy counts, codigoEmitente, chave and contingency fields. The spool itself reads only
	 * getChave and getCodigoEmitente.
	 */
	public static final class Impressao {

		private DocumentoAuxiliarConfig daConfig;
		private List<byte[]> dadosDocumentosAuxiliares;
		private byte[] dadosExtendidos;
		private String recordPath;
		private String reportName;
		private PrinterType printerType;
		private Character tipoEnvio;
		private int copias;
		private int copiasDocumentoAuxiliar;
		private int codigoEmitente;
		private String chave;
		private String motivoContingencia;
		private Date dataEntradaContingencia;
		private Map<String, Object> parametrosAdicionais;
		private String municipioTomadorNFSe;
		private String municipioPrestadorNFSe;
		private String municipioPrestacaoNFSe;

		public DocumentoAuxiliarConfig getDaConfig() {
			return daConfig;
		}

		public void setDaConfig(DocumentoAuxiliarConfig daConfig) {
			this.daConfig = daConfig;
		}

		public PrinterType getPrinterType() {
			return printerType;
		}

		public void setPrinterType(PrinterType printerType) {
			this.printerType = printerType;
		}

		public String getRecordPath() {
			return recordPath;
		}

		public void setRecordPath(String recordPath) {
			this.recordPath = recordPath;
		}

		public String getReportName() {
			return reportName;
		}

		public void setReportName(String reportName) {
			this.reportName = reportName;
		}

		public Map<String, Object> getParametrosAdicionais() {
			return parametrosAdicionais;
		}

		public void setParametrosAdicionais(
				Map<String, Object> parametrosAdicionais) {
			this.parametrosAdicionais = parametrosAdicionais;
		}

		public int getCopias() {
			return copias;
		}

		public void setCopias(int copias) {
			this.copias = copias;
		}

		public int getCopiasDocumentoAuxiliar() {
			return copiasDocumentoAuxiliar;
		}

		public void setCopiasDocumentoAuxiliar(int copiasDocumentoAuxiliar) {
			this.copiasDocumentoAuxiliar = copiasDocumentoAuxiliar;
		}

		public byte[] getDadosExtendidos() {
			return dadosExtendidos;
		}

		public void setDadosExtendidos(byte[] dadosExtendidos) {
			this.dadosExtendidos = dadosExtendidos;
		}

		public Character getTipoEnvio() {
			return tipoEnvio;
		}

		public void setTipoEnvio(Character tipoEnvio) {
			this.tipoEnvio = tipoEnvio;
		}

		public int getCodigoEmitente() {
			return codigoEmitente;
		}

		public void setCodigoEmitente(int codigoEmitente) {
			this.codigoEmitente = codigoEmitente;
		}

		public String getChave() {
			return chave;
		}

		public void setChave(String chave) {
			this.chave = chave;
		}

		public void setMotivoContingencia(String motivoContingencia) {
			this.motivoContingencia = motivoContingencia;
		}

		public String getMotivoContingencia() {
			return motivoContingencia;
		}

		public void setDataEntradaContingencia(Date dataEntradaContingencia) {
			this.dataEntradaContingencia = dataEntradaContingencia;
		}

		public Date getDataEntradaContingencia() {
			return dataEntradaContingencia;
		}

		public void setDadosDocumentosAuxiliares(List<byte[]> dadosDocumentosAuxiliares) {
			this.dadosDocumentosAuxiliares = dadosDocumentosAuxiliares;
		}

		public String getMunicipioTomadorNFSe() {
			return municipioTomadorNFSe;
		}

		public void setMunicipioTomadorNFSe(String municipioTomadorNFSe) {
			this.municipioTomadorNFSe = municipioTomadorNFSe;
		}

		public String getMunicipioPrestacaoNFSe() {
			return municipioPrestacaoNFSe;
		}

		public void setMunicipioPrestacaoNFSe(String municipioPrestacaoNFSe) {
			this.municipioPrestacaoNFSe = municipioPrestacaoNFSe;
		}

		public String getMunicipioPrestadorNFSe() {
			return municipioPrestadorNFSe;
		}

		public void setMunicipioPrestadorNFSe(String municipioPrestadorNFSe) {
			this.municipioPrestadorNFSe = municipioPrestadorNFSe;
		}

		public List<byte[]> getDadosDocumentosAuxiliares() {
			return dadosDocumentosAuxiliares;
		}

	}

	/**
	 * Locks the map only to find or create this queue's buffer, then locks the buffer itself for
	 * each item. A producer waiting on a full buffer holds no spool lock, so only adds to the same
	 * queue wait until a consumer drains that buffer.
	 */
	public void add(Fila fila, List<Impressao> imp) {
	
		CircularFifoBuffer impressoes = null;
	
		synchronized (documentsToPrint) {
	
			impressoes = documentsToPrint.get(fila);
	
			if (impressoes == null) {
	
				LOGGER.debug("Criacao de spool [" + fila.getNome() + "]");
	
				impressoes = new CircularFifoBuffer(MAX_SPOOL_SIZE);
	
				documentsToPrint.put(fila, impressoes);
			}
		}
	
		// Jobs are added one at a time under the buffer lock, so a consumer can drain between
		// them. With an empty queue and 300 jobs, 250 go in, then the call waits for a drain to
		// empty the buffer before adding the remaining 50.
		for (Impressao impressao : imp) {
	
			LOGGER.debug("Adicionado documento " + impressao.getChave() + " [" + fila.getNome() + "]");
	
			synchronized (impressoes) {
	
				// spool cheio: aguarda o consumo antes que o buffer circular descarte documentos
				while (impressoes.size() >= MAX_SPOOL_SIZE) {
	
					LOGGER.debug("Spool da fila: " + fila + " cheio. Aguardando impressoes serem consumidas.");
	
					try {
	
						impressoes.wait();
				
					} catch (InterruptedException e) {
	
						LOGGER.debug(e.getMessage(), e);
						break;
					}
				}
	
				impressoes.add(impressao);
	
				LOGGER.trace("Tamanho da lista do spool da fila: " + fila + " é " + impressoes.size());
	
				// Wakes every waiter on this buffer; waiting producers recheck the size in their
				// loop before adding.
				impressoes.notifyAll();
			}
		}
	}

	/**
	 * Wraps one job in a list, so it follows the same creation and blocking rules as the list
	 * form.
	 */
	public void add(Fila fila, Impressao impressao) {
	
		List<Impressao> imp = new ArrayList<Impressao>();
		imp.add(impressao);
		add(fila, imp);
	}

	/**
	 * Returns the jobs oldest first and leaves the queue empty. A queue that never received a job
	 * gives an immutable empty list, and no buffer is created.
	 */
	public List<Impressao> obterDocumentosNaoImpressos(Fila fila) {
	
		CircularFifoBuffer list = null;
	
		synchronized (documentsToPrint) {
	
			list = documentsToPrint.get(fila);
		}
	
		if (list != null) {
			List<Impressao> dest = null;
			
			synchronized (list) {
			    
			    ImpressaoDAO impressaoDAO = AbstractDAOFactory.getFactory().getImpressaoDAO();
	
				// The copy must be taken before clear, because clear empties the buffer the result
				// is read from.
				dest = new ArrayList<Impressao>(list);
	
				for (Impressao impressao : dest) {
				    LOGGER.debug("Obtida impressao do documento " + impressao.getChave() + " [" + fila.getNome() + "]");
								
				    // A persistence failure is only logged. The job still stays in the returned
				    // list and is still cleared from the buffer, and the remaining jobs are still
				    // recorded.
				    try {
				        impressaoDAO.persist(impressao.getChave(), Integer.valueOf(impressao.getCodigoEmitente()), "remoto [" + fila.getNome() + "]", new Date());
					} catch (Exception e) {
					    LOGGER.error(e.getMessage(), e);
					}
				}
				    				
				list.clear();
				// Wakes producers blocked on the full buffer now that it has room.
				list.notifyAll();
			}
	
			return dest;
	
		} else {
			return Collections.emptyList();
		}
	}
}
