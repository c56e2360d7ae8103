/*
 * Turns returns of fiscal documents, cancellations, disablements, registry queries and inbound
 * documents into output-queue entries, choosing a file name, a target directory and a print queue
 * (Fila) for each. getFactory builds one process-wide instance from configuration and caches it,
 * together with the reduced-name flag that the naming methods read. Each public send method builds
 * a name from the key, series or number, or from a minute-second-millisecond stamp when reduced
 * names are on. It then resolves the queue and ends in createOutput, which stores the content
 * through the output-queue DAO. EDI and NGPROXY integrations also add a workflow record pointing
 * at the new entry, and a directory configured per queue can replace the entry with a direct file
 * write.
 */
package com.evbenix.sped.integration;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.TipoRetorno;
import com.evbenix.sped.model.status.OutputQueueType;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.ReturnSpool;
import com.telnolia.sped.dao.WorkflowDAO;
import com.telnolia.sped.model.Workflow;
import com.telnolia.sped.model.WorkflowProcess;
import com.telnolia.sped.model.WorkflowStatus;
import com.telnolia.sped.model.WorkflowTarget;

import java.io.File;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;

public abstract class IntegrationFactory {
	/**
	 * Text of the IllegalArgumentException thrown whenever a method requires a queue and none can
	 * be resolved for the key.
	 */
	private static final String MSG_FILA_NAO_ENCONTRADA = "Não foi encontrada uma fila de impressão disponível para gerar o retorno do documento";

	private static final Logger LOGGER = Logger
			.getLogger(IntegrationFactory.class);

	/**
	 * Used by getFactory when INTEGRATION_FACTORY is not configured.
	 */
	private static final Class<? extends IntegrationFactory> DEFAULT_FACTORY_CLASS = TextFileIntegrationFactory.class;

	/**
	 * Set by the first getFactory call that succeeds and returned unchanged afterwards, so
	 * changing INTEGRATION_FACTORY later has no effect on a running process.
	 */
	private static IntegrationFactory instance;

	public static String EXTENSAO_TEXTO = "txt";

	public static String EXTENSAO_XML = "xml";

	/**
	 * Set from RETORNO_NOME_REDUZIDO only during the first getFactory call. While false, names
	 * carry keys, series or numbers instead of short time stamps.
	 */
	private static boolean NOME_REDUZIDO = false;

	/**
	 * FastDateFormat is thread-safe, so this shared timestamp pattern needs no lock; it yields an
	 * eight-digit date, an underscore and a six-digit time.
	 */
	private static final FastDateFormat DATE_FORMAT = FastDateFormat.getInstance(
			"yyyyMMdd'_'HHmmss");

	/**
	 * SimpleDateFormat keeps mutable state, which is why each format call below runs inside
	 * synchronized (MMSS_SSS_FORMAT). The pattern gives minutes, seconds and milliseconds: at
	 * 10:05:07.123 it formats to 0507123.
	 */
	private static final DateFormat MMSS_SSS_FORMAT = new SimpleDateFormat(
			"mmssSSS");

	/**
	 * Lazily creates the single instance. It reads the reduced-name flag, then loads the class
	 * named by INTEGRATION_FACTORY (or the text-file default) and instantiates it through its
	 * no-argument constructor. Loading or instantiation failures surface as RuntimeException and
	 * leave instance null, so the next call tries again.
	 */
	public static IntegrationFactory getFactory() {
		if (instance == null) {
			String nomeReduzido = ConfigCache.INSTANCE
					.getString("RETORNO_NOME_REDUZIDO");

			if (nomeReduzido != null) {
				// Only a case-insensitive TRUE enables reduced names; any other present value
				// turns them off, and an absent key leaves the default false.
				NOME_REDUZIDO = nomeReduzido.equalsIgnoreCase("TRUE");
			}

			String factoryName = ConfigCache.INSTANCE
					.getString("INTEGRATION_FACTORY");
			Class<? extends IntegrationFactory> clazz;

			if (factoryName == null) {
				clazz = DEFAULT_FACTORY_CLASS;
			} else {
				try {
					clazz = (Class<? extends IntegrationFactory>) Class
							.forName(factoryName);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(
							"Cannot load integration factory", e);
				}
			}

			try {
				instance = clazz.newInstance();
			} catch (InstantiationException e) {
				throw new RuntimeException("Cannot load integration factory", e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException("Cannot load integration factory", e);
			}
		}

		return instance;
	}

	/**
	 * Each concrete factory supplies the scanner for a queue; the output methods below are
	 * inherited as they are.
	 */
	public abstract FilaScanner createFilaScanner(Fila fila);

	/**
	 * Queues an NFS-e document return as a LOCAL entry. Unlike the cancellation variant, the key
	 * must be non-null here. It must also resolve to a queue, otherwise IllegalArgumentException
	 * is thrown after the return directory has already been created.
	 */
	public void sendDocumentoReturnNDD(String retorno,
			ParametroEmitente parametro, String chave, String extensao) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		Date date = new Date();
		// The file name uses the trimmed key, but the queue lookup below still uses the original
		// key.
		String chave2 = chave;

		// Drops a leading id in any case: IDabc123 becomes abc123 before lower-casing.
		if (chave.toLowerCase().startsWith("id")) {
			chave2 = chave.substring(2);
		}

		// Checked after the id test, so when both match, this three-character cut replaces the
		// two-character one.
		if (chave.toLowerCase().startsWith(
				Produto.getActiveProduct().getModuleName().toLowerCase())) {
			chave2 = chave.substring(3);
		}

		Fila fila = getFilaFromChave(chave);

		if (fila == null) {
			throw new IllegalArgumentException(MSG_FILA_NAO_ENCONTRADA);
		}

		// Parsed with Boolean.parseBoolean: true in any letter case gives the fixed name, while
		// anything else or an absent value keeps the time-stamped one.
		String retNdd2S = ConfigCache.INSTANCE.getString("RETORNO_NDD_2");

		boolean retNdd2 = false;
		if ((retNdd2S != null) && (!retNdd2S.isEmpty())) {
			retNdd2 = Boolean.parseBoolean(retNdd2S);
		}

		// Example: key IDabc with extension txt gives abc_ followed by the yyyyMMdd_HHmmss stamp
		// and _envi.txt. With RETORNO_NDD_2 the name is just abc_envi.txt, so a later return for
		// the same key reuses that name.
		String fileName1 = chave2.toLowerCase() + "_"
				+ DATE_FORMAT.format(date) + "_envi" + "." + extensao;

		String fileName2 = chave2.toLowerCase() + "_envi" + "." + extensao;

		createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
				String.valueOf(parametro.getEmitente().getCnpj()), chave,
				retNdd2 ? fileName2 : fileName1, diretorioRetorno, "local",
				OutputQueueType.LOCAL, fila);
	}

	/**
	 * Resolves the queue for a key: the document's own queue when the DAO finds the document,
	 * otherwise the first registered queue. Database errors are logged and lead to the fallback or
	 * to null. Callers that require a queue turn null into IllegalArgumentException.
	 */
	private Fila getFilaFromChave(String chave) {
		Fila fila = null;
		IDocumento documento = null;

		try {
			documento = AbstractDAOFactory.getFactory().getDocumentoDAO()
					.getDocumento(chave, null);
		} catch (SQLException e) {
			LOGGER.error(
					"Não foi possível buscar a fila a partir da chave de acesso: ["
							+ chave + "]", e);
		}

		if (documento == null) {
			try {
				fila = AbstractDAOFactory.getFactory().getFilaDAO()
						.retornarFilas().get(0);
			} catch (SQLException e) {
				LOGGER.error(
						"Não foi possível carregar as filas cadastradas no sistema",
						e);
			} catch (NullPointerException e) {
				// A NullPointerException during this lookup is logged and leaves fila null.
				LOGGER.error("Não há nenhuma fila de impressão cadastrada no sistema", e);
			}
		} else {
			fila = documento.getFila();
		}
		return fila;
	}

	/**
	 * Cancellation counterpart of the document return. A null key becomes empty, giving names like
	 * _<stamp>_canc.xml. The caller's queue decides between a local and a remote entry through
	 * createOutputQueue.
	 */
	public void sendCancelamentoReturnNDD(String retorno,
			ParametroEmitente parametro, String chave, String extensao,
			Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		chave = (chave == null) ? "" : chave;

		Date date = new Date();
		String chave2 = chave;

		if (chave.toLowerCase().startsWith("id")) {
			chave2 = chave.substring(2);
		}

		if (chave.toLowerCase().startsWith(
				Produto.getActiveProduct().getModuleName().toLowerCase())) {
			chave2 = chave.substring(3);
		}

		String retNdd2S = ConfigCache.INSTANCE.getString("RETORNO_NDD_2");

		boolean retNdd2 = false;
		if ((retNdd2S != null) && (!retNdd2S.isEmpty())) {
			retNdd2 = Boolean.parseBoolean(retNdd2S);
		}

		String fileName1 = chave2.toLowerCase() + "_"
				+ DATE_FORMAT.format(date) + "_canc" + "." + extensao;

		String fileName2 = chave2.toLowerCase() + "_canc" + "." + extensao;

		String fileName = retNdd2 ? fileName2 : fileName1;

		createOutputQueue(QueueMessageType.MSG_TYPE_NFSE, retorno, parametro,
				chave, fila, diretorioRetorno, fileName);
	}

	/**
	 * Picks the output type from the queue. A queue flagged for remote return yields a REMOTA
	 * entry whose destination is "remoto: " plus the queue code. Otherwise the entry is LOCAL,
	 * labelled "local: " plus the code, or plain "local" when no queue is given.
	 */
	private void createOutputQueue(QueueMessageType queueMessageType,
			String retorno, ParametroEmitente parametro, String chave,
			Fila fila, File diretorioRetorno, String fileName) {
		if ((fila != null) && (fila.isRetornoRemoto())) {
			createOutput(queueMessageType, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "remoto: " + fila.getCodigo(),
					OutputQueueType.REMOTA, fila);
		} else {
			createOutput(queueMessageType, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno,
					(fila != null) ? "local: " + fila.getCodigo() : "local",
					OutputQueueType.LOCAL, fila);
		}
	}

	/**
	 * Disablement return with the same key trimming and naming rules as the document return, using
	 * the suffix _inut. The queue argument must be non-null here, because its remote flag is read
	 * directly.
	 */
	public void sendInutilizacaoReturnNDD(String chave, String retorno,
			ParametroEmitente parametro, String serie, long numeroInicial,
			long numeroFinal, String extensao, Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		String chave2 = chave;

		if (chave.toLowerCase().startsWith("id")) {
			chave2 = chave.substring(2);
		}

		if (chave.toLowerCase().startsWith(
				Produto.getActiveProduct().getModuleName().toLowerCase())) {
			chave2 = chave.substring(3);
		}

		String retNdd2S = ConfigCache.INSTANCE.getString("RETORNO_NDD_2");

		boolean retNdd2 = false;
		if ((retNdd2S != null) && (!retNdd2S.isEmpty())) {
			retNdd2 = Boolean.parseBoolean(retNdd2S);
		}

		String fileName1 = chave2.toLowerCase() + "_"
				+ DATE_FORMAT.format(new Date()) + "_inut" + "." + extensao;

		String fileName2 = chave2.toLowerCase() + "_inut" + "." + extensao;

		String fileName = retNdd2 ? fileName2 : fileName1;

		if (fila.isRetornoRemoto()) {
			ReturnSpool.Retorno ret = new ReturnSpool.Retorno();
			ret.setChave(chave);
			ret.setConteudo(retorno);
			ret.setFileName(fileName);

			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "remoto: " + fila.getCodigo(),
					OutputQueueType.REMOTA, fila);
		} else {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno,
					"local: " + fila.getCodigo(), OutputQueueType.LOCAL, fila);
		}
	}

	/**
	 * Dispatches a document's NFS-e return by the issuer's integration form. EDI and NGPROXY go
	 * through process, which adds a workflow record. Every other form takes the file-name route
	 * with the document's own queue, series and number.
	 */
	public void sendDocumentoReturnNFSe(String retorno, IDocumento documento,
			String extensao) {

		ParametroEmitente parametro = documento.getEmitente().getParametro();
		String chave = documento.getChave();
		
		if (TipoRetorno.isEdi(parametro.getFormaIntegracao())) {
			process(WorkflowProcess.SEND_TO_EDI, OutputQueueType.EDI,
					QueueMessageType.MSG_TYPE_NFSE, retorno, parametro, chave);
		} else if (TipoRetorno.isNgProxy(parametro.getFormaIntegracao())) {
			process(WorkflowProcess.SEND_TO_NGPROXY, OutputQueueType.NGPROXY,
					QueueMessageType.MSG_TYPE_NFSE, retorno, parametro, chave);
		} else {
			enviaDocumentoDeRetornoNfse(retorno, parametro,
					documento.getSerie(),
					String.valueOf(documento.getNumeroDocumento()), chave,
					extensao, documento.getFila());
		}
	}

	/**
	 * Stores the return as an entry of the given output type with no directory or file name, then
	 * records a workflow pointing at the entry's id. A missing queue throws before anything is
	 * stored. A workflow failure is only logged, so the output entry stays without a workflow
	 * record.
	 */
	private void process(WorkflowProcess process, OutputQueueType outputType,
			QueueMessageType queueMessageType, String retorno,
			ParametroEmitente parametro, String chave) {
		File diretorioRetorno = null;

		Fila fila = getFilaFromChave(chave);

		if (fila == null) {
			throw new IllegalArgumentException(MSG_FILA_NAO_ENCONTRADA);
		}

		OutputQueue outputQueue = createOutput(queueMessageType, retorno,
				String.valueOf(parametro.getEmitente().getCnpj()), chave,
				"", diretorioRetorno, "", outputType, fila);

		try {
			buildWorkflowEvent(process, parametro.getEmitente(),
					outputQueue.getId(), chave);
		} catch (Exception e) {
			LOGGER.error(
					"Erro ao realizar processamento de envio "
							+ process.toString(), e);
		}
	}

	/**
	 * Builds a workflow in state CREATED, due immediately and with zero executions, targeting the
	 * output-queue entry by id and carrying the document key as its properties. An SQLException
	 * from persist propagates to process.
	 */
	private void buildWorkflowEvent(WorkflowProcess process,
			Emitente emitente, Integer targetId, String chave)
			throws SQLException {
		WorkflowDAO workflowDAO = AbstractDAOFactory.getFactory()
				.getWorkflowDAO();

		Workflow workflow = workflowDAO.newInstance();

		Date now = new Date();
		workflow.setCreationDate(now);
		workflow.setDescription(process.toString());
		workflow.setDueDate(now);
		workflow.setEmitente(emitente);
		workflow.setExecutionCount(0);
		workflow.setLastUpdate(now);
		workflow.setProcess(process);
		workflow.setStatus(WorkflowStatus.CREATED);
		workflow.setTarget(WorkflowTarget.OUTPUT_QUEUE);
		workflow.setTargetid(targetId);
		workflow.setProperties(chave);

		workflowDAO.persist(workflow);
	}

	/**
	 * File-route NFS-e return. The name is retsai_ plus the lowercased key, or
	 * retsai_<numero>_<serie> when reduced names are on; for example, number 15, series 1 and
	 * extension xml give retsai_15_1.xml.
	 */
	private void enviaDocumentoDeRetornoNfse(String retorno,
			ParametroEmitente parametro, String serie, String numero,
			String chave, String extensao, Fila fila) {
		chave = (chave != null) ? chave.toLowerCase() : "";

		String fileName = "retsai_" + chave + "." + extensao;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "retsai_" + numero + "_" + serie + "." + extensao;
			}
		}

		// When the queue has its own configured directory, the file is written there and neither
		// the base directory nor an output entry is created; only otherwise does the return enter
		// the output queue.
		if (gravaRetornoConfigFila(retorno, fileName, fila)) {
			File diretorioRetorno = FileUtil.getBaseDir(parametro);

			if (!diretorioRetorno.exists()) {
				diretorioRetorno.mkdirs();
			}

			createOutputQueue(QueueMessageType.MSG_TYPE_NFSE, retorno,
					parametro, chave, fila, diretorioRetorno, fileName);
		}
	}

	/**
	 * Common end point of every send method. The content is stored as bytes in the platform
	 * default charset. The target path is the absolute form of the directory joined with the file
	 * name. A null retorno fails here with NullPointerException.
	 */
	protected OutputQueue createOutput(QueueMessageType msgTypeNfse,
			String retorno, String cnpj, String chave, String fileName,
			File diretorioRetorno, String destination,
			OutputQueueType outputQueueType, Fila fila) {
		OutputQueueDAO outputQueueDAO = AbstractDAOFactory.getFactory()
				.getOutputQueueDAO();

		return outputQueueDAO.createOutputQueue(retorno.getBytes(),
				msgTypeNfse, new File(diretorioRetorno, fileName)
						.getAbsolutePath(), chave, cnpj, destination,
				outputQueueType, fila);
	}

	/**
	 * Document return without the per-queue directory check. The name is retsai_ plus the
	 * lowercased key, or s plus the mmssSSS stamp when reduced names are on, e.g. s0507123.txt at
	 * minute 05, second 07, millisecond 123.
	 */
	public void sendDocumentoReturn(String retorno, ParametroEmitente parametro, String chave, String extensao, Fila fila) {
        File diretorioRetorno = FileUtil.getBaseDir(parametro);

        if (!diretorioRetorno.exists()) {
            diretorioRetorno.mkdirs();
        }

        chave = (chave != null) ? chave.toLowerCase() : "";

        String fileName = "retsai_" + chave + "." + extensao;

        if (NOME_REDUZIDO) {
            synchronized (MMSS_SSS_FORMAT) {
                fileName = "s" + MMSS_SSS_FORMAT.format(new Date()) + "." + extensao;
            }
        }

        createOutputQueue(QueueMessageType.MSG_TYPE_NFSE, retorno, parametro, chave, fila, diretorioRetorno, fileName);
    }

	/**
	 * Event return named reteven_ plus the lowercased event key. Reduced names use the same s
	 * prefix as document returns.
	 */
	public void sendEventoReturn(String retorno,
			ParametroEmitente parametro, String chaveEvento, String extensao, Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		chaveEvento = (chaveEvento != null) ? chaveEvento.toLowerCase() : "";

		String fileName = "reteven_" + chaveEvento + "." + extensao;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "s" + MMSS_SSS_FORMAT.format(new Date()) + "." + extensao;
			}
		}
		createOutputQueue(QueueMessageType.MSG_TYPE_NFSE, retorno, parametro,
							chaveEvento, fila, diretorioRetorno, fileName);
	}

	/**
	 * Grava o retorno no diretório configurado para a fila ("FILA_" + código).
	 * Retorna false quando o arquivo foi gravado ali, true quando não há
	 * diretório configurado e o retorno deve seguir pela fila de saída.
	 */
	private boolean gravaRetornoConfigFila(String retorno, String fileName, Fila fila) {
		String diretorioFila = null;

		if (fila != null) {
			diretorioFila = ConfigCache.INSTANCE.getString("FILA_" + fila.getCodigo());
		}

		// A blank or whitespace-only setting counts as not configured.
		if ((diretorioFila != null) && (!diretorioFila.trim().isEmpty())) {
			
			File diretorioRetorno = new File(diretorioFila);
			LOGGER.debug("Diretorio retorno: " + diretorioRetorno);

			if (!diretorioRetorno.exists()) {
				diretorioRetorno.mkdirs();
			}
			
			LOGGER.debug("Criando arquivo de retorno");
			
			File file = new File(diretorioFila, fileName);
			FileUtil.createFile(retorno, file);
			
			LOGGER.debug("Criado arquivo de retorno");
			return false;
		}
		return true;
	}

	/**
	 * NFS-e cancellation return. After debug logging, the key is lowercased before dispatch. EDI
	 * and NGPROXY forms use the same workflow path as documents but with the cancellation message
	 * type. Other forms go through the per-queue directory check and then the output queue.
	 */
	public void sendCancelamentoReturnNFSe(String retorno,
			ParametroEmitente parametro, String chave, String numero,
			String serie, String extensao, Fila fila) {
		LOGGER.debug("Retorno: " + retorno);
		LOGGER.debug("Parametro: " + parametro);
		LOGGER.debug("Chave: " + chave);
		LOGGER.debug("Numero: " + numero);
		LOGGER.debug("Serie: " + serie);
		LOGGER.debug("Extensao: " + extensao);
		LOGGER.debug("Fila: " + fila);

		chave = (chave != null) ? chave.toLowerCase() : "";

		if (TipoRetorno.isEdi(parametro.getFormaIntegracao())) {
			process(WorkflowProcess.SEND_TO_EDI, OutputQueueType.EDI,
					QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno, parametro,
					chave);
		} else if (TipoRetorno.isNgProxy(parametro.getFormaIntegracao())) {
			process(WorkflowProcess.SEND_TO_NGPROXY, OutputQueueType.NGPROXY,
					QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno, parametro,
					chave);
		} else {
			// Ensures the lowercased module-name prefix: key abc becomes retcan_ plus the module
			// name, abc and the extension, while a key that already starts with it is kept as it
			// is.
			String fileName = "retcan_"
					+ (chave.startsWith(Produto.getActiveProduct()
							.getModuleName().toLowerCase()) ? chave : Produto
							.getActiveProduct().getModuleName().toLowerCase()
							+ chave) + "." + extensao;

			if (NOME_REDUZIDO) {
				synchronized (MMSS_SSS_FORMAT) {
					// Reduced names here use number and series rather than a time stamp, e.g.
					// retcan_15_1.xml.
					fileName = "retcan_" + numero + "_" + serie + "."
							+ extensao;
				}
			}

			if (gravaRetornoConfigFila(retorno, fileName, fila)) {
				File diretorioRetorno = FileUtil.getBaseDir(parametro);
				LOGGER.debug("Diretorio retorno: " + diretorioRetorno);

				if (!diretorioRetorno.exists()) {
					diretorioRetorno.mkdirs();
				}

				LOGGER.debug("FileName: " + fileName);
				
				createOutputQueue(QueueMessageType.MSG_TYPE_NFSE_CANCEL,
						retorno, parametro, chave, fila, diretorioRetorno,
						fileName);
			}
		}
	}

	/**
	 * Cancellation return without the EDI/NGPROXY dispatch or the per-queue directory check. It
	 * follows the same retcan_ prefix rule, and reduced names become c plus the mmssSSS stamp.
	 */
	public void sendCancelamentoReturn(String retorno,
			ParametroEmitente parametro, String chave, String extensao,
			Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		chave = (chave != null) ? chave.toLowerCase() : "";

		String fileName = "retcan_"
				+ (chave.startsWith(Produto.getActiveProduct().getModuleName()
						.toLowerCase()) ? chave : Produto.getActiveProduct()
						.getModuleName().toLowerCase() + chave) + "."
				+ extensao;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "c" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		}

		createOutputQueue(QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno, parametro, chave, fila, diretorioRetorno, fileName);
	}

	/**
	 * Disablement return for a number range: series 1 from 10 to 20 with extension xml gives
	 * retinut_1_10_20.xml, or i plus the stamp in reduced mode.
	 */
	public void sendInutilizacaoReturn(String retorno,
			ParametroEmitente parametro, String serie, long numeroInicial,
			long numeroFinal, String extensao, Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		String fileName = "retinut_" + serie + "_" + numeroInicial + "_"
				+ numeroFinal + "." + extensao;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "i" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		}

		// The file name also fills the key argument of the entry.
		createOutputQueue(QueueMessageType.MSG_TYPE_NFE_DISABLE, retorno,
				parametro, fileName, fila, diretorioRetorno, fileName);
	}

	/**
	 * Registry query return, always written as a LOCAL entry with message type NFE and with the
	 * file name in the key position.
	 */
	public void sendConscadReturn(String retorno, ParametroEmitente parametro, String extensao, String cnpjCpfIe) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		String fileName;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "k" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		} else {
			fileName = "retcons_";

			// A null or empty identifier leaves the name as retcons_ followed by the extension.
			if ((cnpjCpfIe != null) && !cnpjCpfIe.equals("")) {
				fileName += cnpjCpfIe;
			}
			
			fileName += "." + extensao;
		}
		
		// The identifier is looked up as a document key. With no matching document the first
		// registered queue is used, and a null result is passed on as it is.
		Fila fila = getFilaFromChave(cnpjCpfIe);
		
		createOutput(QueueMessageType.MSG_TYPE_NFE, retorno,
				String.valueOf(parametro.getEmitente().getCnpj()), fileName,
				fileName, diretorioRetorno, "local", OutputQueueType.LOCAL, fila);
	}

	/**
	 * Inbound-document return using the inbound parameter's base directory and issuer CNPJ. A
	 * queue is required and is resolved from the cleaned key.
	 */
	public void sendEntrada(String retorno, ParametroEmitenteEntrada parametro, String chave, String extensao) {
		File diretorioRetorno = FileUtil.getBaseDirEntrada(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		chave = (chave != null) ? chave.toLowerCase() : "";

		// Removes every pipe character: a|b|c becomes abc. This cleaned key is also what
		// getFilaFromChave searches for.
		if (chave.contains("|")) {
			chave = chave.replaceAll("\\|", "");
		}

		String fileName = "retent_" + chave + "." + extensao;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "e" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		}

		Fila fila = getFilaFromChave(chave);

		if (fila == null) {
			throw new IllegalArgumentException(MSG_FILA_NAO_ENCONTRADA);
		}

		createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
				String.valueOf(parametro.getEmitenteParametroEntrada()
						.getCnpj()), fileName, fileName, diretorioRetorno,
				"local", OutputQueueType.LOCAL, fila);

	}

	/**
	 * Cancellation of an inbound document. It works like sendEntrada but uses retentcanc_ names
	 * and the cancellation message type, and does not remove pipe characters; reduced names share
	 * the e prefix with sendEntrada.
	 */
	public void sendCancelamentoEntrada(String retorno,
			ParametroEmitenteEntrada parametro, String chave, String extensao) {

		File diretorioRetorno = FileUtil.getBaseDirEntrada(parametro);

		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}

		chave = (chave != null) ? chave.toLowerCase() : "";

		String fileName = "retentcanc_" + chave + "." + extensao;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "e" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		}

		Fila fila = getFilaFromChave(chave);

		if (fila == null) {
			throw new IllegalArgumentException(MSG_FILA_NAO_ENCONTRADA);
		}

		createOutput(QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno,
				String.valueOf(parametro.getEmitenteParametroEntrada()
						.getCnpj()), fileName, fileName, diretorioRetorno,
				"local", OutputQueueType.LOCAL, fila);
	}
}
