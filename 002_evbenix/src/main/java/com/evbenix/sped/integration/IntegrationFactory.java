/*
 * Turns processing results into return files. Most send methods pick a return directory and a file
 * name, then hand the content to createOutput, which records the bytes, message type, absolute
 * target path, key, CNPJ and a destination label through the DAO factory's output queue. The NFSe
 * methods first try to write straight into a per-queue directory and queue only when none is
 * configured. The concrete subclass is chosen once by getFactory from configuration and only has
 * to supply the queue scanner. Shared static state is the singleton, the short-name flag read on
 * the first getFactory call, and two date formats.
 */
package com.evbenix.sped.integration;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.ReturnSpool;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;

/**
 * Classe abstrata responsável por gerar os objetos de input, output e retorno. 
 * Para cada tipo de integração, deve-se colocar uma implementação específica do input e 
 * output.  
 *
 */
public abstract class IntegrationFactory {

	private static final Logger LOGGER = Logger.getLogger(IntegrationFactory.class);

	/**
	 * Used by getFactory when INTEGRATION_FACTORY is not configured.
	 */
	private static final Class<? extends IntegrationFactory> DEFAULT_FACTORY_CLASS = TextFileIntegrationFactory.class;

	/**
	 * Lazily created singleton, set on the first successful getFactory call and reused afterwards.
	 */
	private static IntegrationFactory instance;

	public static String EXTENSAO_TEXTO = "txt";

	public static String EXTENSAO_XML = "xml";

	/**
	 * When true, most send methods replace key-based file names with short timestamp or
	 * number/series names; in the shown code only getFactory sets it, from RETORNO_NOME_REDUZIDO,
	 * so it stays false until getFactory has run.
	 */
	private static boolean NOME_REDUZIDO = false;

	/**
	 * Gives eight date digits, an underscore and six time digits. FastDateFormat is thread-safe.
	 */
	private static final FastDateFormat DATE_FORMAT = FastDateFormat.getInstance("yyyyMMdd'_'HHmmss");

	/**
	 * Minutes, seconds and milliseconds, seven digits; SimpleDateFormat is not thread-safe, which
	 * is why every use formats inside a block synchronized on this object.
	 */
	private static final DateFormat MMSS_SSS_FORMAT = new SimpleDateFormat("mmssSSS");

	/**
	 * Builds the singleton on first use: reads the short-name flag, then loads the class named by
	 * INTEGRATION_FACTORY, or the default, and instantiates it through its no-argument
	 * constructor. A load or instantiation failure becomes a RuntimeException and leaves instance
	 * null, so the next call tries again.
	 */
	public static IntegrationFactory getFactory() {
		if (instance == null) {
			String nomeReduzido = ConfigCache.INSTANCE
					.getString("RETORNO_NOME_REDUZIDO");
			if (nomeReduzido != null) {
				// Any value other than TRUE, in any letter case, sets the flag to false; a missing
				// key leaves it unchanged.
				NOME_REDUZIDO = nomeReduzido.equalsIgnoreCase("TRUE");
			}
			String factoryName = ConfigCache.INSTANCE.getString("INTEGRATION_FACTORY");
			Class<? extends IntegrationFactory> clazz;
			if (factoryName == null) {
				clazz = DEFAULT_FACTORY_CLASS;
			} else {
				try {
					// The cast is unchecked, so a named class that is not an IntegrationFactory is
					// not rejected here but only when the new object is assigned to instance.
					clazz = (Class<? extends IntegrationFactory>) Class.forName(factoryName);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException("Cannot load integration factory", e);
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
	 * Cria a classe de monitoramento da fila. 
	 */
	public abstract FilaScanner createFilaScanner(Fila fila);

	/**
	 * Grava o retorno de um documento no formato NDD, com destino local.
	 * 
	 * @param retorno
	 * @param parametro
	 * @param chave
	 * @param extensao
	 */
	public void sendDocumentoReturnNDD(String retorno,
			ParametroEmitente parametro, String chave, String extensao) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		Date date = new Date();

		// chave2 is the key without its prefix and is used only in file names; the unmodified
		// chave still goes into the queue record.
		String chave2 = chave;

		// Both prefix tests look at the original key, so when both match the second one wins.
		// Example: ID123 gives 123, while a key starting with the active module name loses exactly
		// its first three characters whatever that name's length.
		if (chave.toLowerCase().startsWith("id")) {
			chave2 = chave.substring(2);
		}

		if (chave.toLowerCase().startsWith(
				Produto.getActiveProduct().getModuleName().toLowerCase())) {
			chave2 = chave.substring(3);
		}

		// RETORNO_NDD_2 set to true drops the timestamp from the name; a missing or empty setting
		// keeps the timestamped form.
		String retNdd2S = ConfigCache.INSTANCE.getString("RETORNO_NDD_2");
		boolean retNdd2 = false;
		if (retNdd2S != null && !retNdd2S.isEmpty()) {
			retNdd2 = Boolean.parseBoolean(retNdd2S);
		}

		// Names take the form key_yyyyMMdd_HHmmss_envi.ext or key_envi.ext, with the key
		// lower-cased.
		String fileName1 = (chave2.toLowerCase() + "_" + DATE_FORMAT.format(date) + "_envi." + extensao);
		String fileName2 = (chave2.toLowerCase() + "_envi." + extensao);

		// The destination label is the plain word local here, since this method receives no queue.
		createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
				String.valueOf(parametro.getEmitente().getCnpj()), chave,
				retNdd2 ? fileName2 : fileName1, diretorioRetorno, "local");
	}

	public void sendCancelamentoReturnNDD(String retorno,
			ParametroEmitente parametro, String chave, String extensao,
			Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		// A null key becomes empty, giving names such as _canc.xml when RETORNO_NDD_2 is on.
		if (chave == null) {
			chave = "";
		}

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
		if (retNdd2S != null && !retNdd2S.isEmpty()) {
			retNdd2 = Boolean.parseBoolean(retNdd2S);
		}

		String fileName1 = (chave2.toLowerCase() + "_" + DATE_FORMAT.format(date) + "_canc." + extensao);
		String fileName2 = (chave2.toLowerCase() + "_canc." + extensao);

		String fileName = retNdd2 ? fileName2 : fileName1;

		// The label records the queue code and whether its return is remote or local; file name
		// and directory are the same in both branches.
		if (fila.isRetornoRemoto()) {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "remoto: " + fila.getCodigo());
		} else {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "local: " + fila.getCodigo());
		}

	}

	public void sendInutilizacaoReturnNDD(String chave, String retorno,
			ParametroEmitente parametro, String serie, long numeroInicial,
			long numeroFinal, String extensao, Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		// Same prefix stripping as the other NDD methods; here the key must not be null.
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
		if (retNdd2S != null && !retNdd2S.isEmpty()) {
			retNdd2 = Boolean.parseBoolean(retNdd2S);
		}

		// The _inut suffix marks disabling returns; serie and the number range are not part of
		// this name.
		String fileName1 = (chave2.toLowerCase() + "_" + DATE_FORMAT.format(new Date()) + "_inut." + extensao); 
		String fileName2 = (chave2.toLowerCase() + "_inut." + extensao); 

		String fileName = retNdd2 ? fileName2 : fileName1;

		if (fila.isRetornoRemoto()) {
			ReturnSpool.Retorno ret = new ReturnSpool.Retorno();
			ret.setChave(chave);
			ret.setConteudo(retorno);
			ret.setFileName(fileName);
			
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "remoto: " + fila.getCodigo());
		} else {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "local: " + fila.getCodigo());
		}
	}

	/**
	 * Grava o retorno de uma NFSe, no diretório configurado para a fila
	 * ou, se não houver, na fila de saída. 
	 * 
	 * @param retorno
	 * @param parametro
	 * @param serie
	 * @param numero
	 * @param chave
	 * @param extensao
	 * @param fila
	 */
	public void sendDocumentoReturnNFSe(String retorno,
			ParametroEmitente parametro, String serie, String numero,
			String chave, String extensao, Fila fila) {
		// The key is lower-cased for both the file name and the queue record; null becomes empty.
		chave = chave != null ? chave.toLowerCase() : "";
		String fileName = "retsai_" + chave + "." + extensao;

		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				// Short names use numero and serie: numero 15, serie 1 and extension xml give
				// retsai_15_1.xml.
				fileName = "retsai_" + numero + "_" + serie + "." + extensao;
			}
		}

		// Grava no diretório configurado para a fila, se houver
		if (gravaRetornoConfigFila(retorno, fileName, fila)) {
			File diretorioRetorno = FileUtil.getBaseDir(parametro);
			if (!diretorioRetorno.exists()) {
				diretorioRetorno.mkdirs();
			}

			// fila may be null on this path, in which case the label is just local.
			if (fila != null && fila.isRetornoRemoto()) {
				createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
						String.valueOf(parametro.getEmitente().getCnpj()), chave,
						fileName, diretorioRetorno, "remoto: " + fila.getCodigo());
			} else {
				createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
						String.valueOf(parametro.getEmitente().getCnpj()), chave,
						fileName, diretorioRetorno, fila != null ? "local: " + fila.getCodigo() : "local");
			}
		}
	}

	/**
	 * Common sink for the send methods: the queue entry holds the content bytes in the platform
	 * default charset and the absolute path of fileName inside diretorioRetorno; no file is
	 * written by this method itself.
	 */
	protected void createOutput(QueueMessageType msgTypeNfse, String retorno,
			String cnpj, String chave, String fileName, File diretorioRetorno,
			String destination) {

		AbstractDAOFactory factory = AbstractDAOFactory.getFactory();
		OutputQueueDAO outputQueueDAO = factory.getOutputQueueDAO();

		outputQueueDAO
				.createOutputQueue(retorno.getBytes(), msgTypeNfse,
						new File(diretorioRetorno, fileName).getAbsolutePath(),
						chave, cnpj, destination);
	}

	/**
	 * Grava o retorno de um documento. 
	 * 
	 * @param retorno
	 * @param parametro
	 * @param chave
	 * @param extensao
	 * @param fila
	 */
	public void sendDocumentoReturn(String retorno, ParametroEmitente parametro, String chave, String extensao, Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		chave = chave != null ? chave.toLowerCase() : "";
		String fileName = "retsai_" + chave + "." + extensao;
		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				// Short names are s plus minutes, seconds and milliseconds, for example
				// s0512345.xml.
				fileName = "s" + MMSS_SSS_FORMAT.format(new Date()) + "." + extensao;
			}
		}

		// Unlike the NFSe variant, fila must not be null here.
		if (fila.isRetornoRemoto()) {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "remoto: " + fila.getCodigo());
		} else {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "local: " + fila.getCodigo());
		}
	}

	public void sendEventoReturn(String retorno, ParametroEmitente parametro,
			String chaveEvento, String extensao, Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		chaveEvento = chaveEvento != null ? chaveEvento.toLowerCase() : "";
		// Event returns use the lower-cased event key with the prefix reteven_; in short form they
		// share the s prefix with document returns.
		String fileName = "reteven_" + chaveEvento + "." + extensao;
		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "s" + MMSS_SSS_FORMAT.format(new Date()) + "." + extensao;
			}
		}

		if (fila.isRetornoRemoto()) {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()),
					chaveEvento, fileName, diretorioRetorno,
					"remoto: " + fila.getCodigo());
		} else {
			createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()),
					chaveEvento, fileName, diretorioRetorno,
					"local: " + fila.getCodigo());
		}
	}

	/**
	 * Writes the return directly when the setting FILA_ plus the queue code holds a non-blank
	 * path, creating the directory if needed. Returns false when the file was written this way and
	 * true when the caller must still queue it, including when fila is null.
	 */
	private boolean gravaRetornoConfigFila(String retorno, String fileName, Fila fila) {
		String diretorioFila = null;

		if (fila != null) {
			diretorioFila = ConfigCache.INSTANCE.getString("FILA_" + fila.getCodigo());
		}

		if (diretorioFila != null && !diretorioFila.trim().isEmpty()) {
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
		} else {
			return true;
		}
	}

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

		chave = chave != null ? chave.toLowerCase() : "";
		// The key carries the module-name prefix exactly once: a key already starting with it is
		// kept, otherwise the prefix is prepended. Example: key abc with active module name mod
		// and extension xml gives retcan_modabc.xml.
		String fileName = "retcan_"
				+ ((chave.startsWith(Produto.getActiveProduct().getModuleName().toLowerCase())) ? chave
						: (Produto.getActiveProduct().getModuleName().toLowerCase() + chave))
				+ "." + extensao;
		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				// Short form uses numero and serie, for example retcan_15_1.xml.
				fileName = "retcan_" + numero + "_" + serie + "." + extensao;
			}
		}

		// Same direct-write-then-fallback rule as sendDocumentoReturnNFSe, but queued with the
		// cancellation message type.
		if (gravaRetornoConfigFila(retorno, fileName, fila)) {
			File diretorioRetorno = FileUtil.getBaseDir(parametro);
			LOGGER.debug("Diretorio retorno: " + diretorioRetorno);
			if (!diretorioRetorno.exists()) {
				diretorioRetorno.mkdirs();
			}

			LOGGER.debug("FileName: " + fileName);
			if (fila != null && fila.isRetornoRemoto()) {
				createOutput(QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno,
						String.valueOf(parametro.getEmitente().getCnpj()), chave,
						fileName, diretorioRetorno,
						"remoto: " + fila.getCodigo());
			} else {
				createOutput(QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno,
						String.valueOf(parametro.getEmitente().getCnpj()), chave,
						fileName, diretorioRetorno,
						fila != null ? "local: " + fila.getCodigo() : "local");
			}
		}
	}

	public void sendCancelamentoReturn(String retorno,
			ParametroEmitente parametro, String chave, String extensao,
			Fila fila) {

		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		chave = chave != null ? chave.toLowerCase() : "";
		String fileName = "retcan_"
				+ ((chave.startsWith(Produto.getActiveProduct().getModuleName().toLowerCase())) ? chave
						: (Produto.getActiveProduct().getModuleName().toLowerCase() + chave))
				+ "." + extensao;
		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				// Short cancellation names start with c followed by the seven mmssSSS digits.
				fileName = "c" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		}

		if (fila.isRetornoRemoto()) {
			createOutput(QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "remoto: " + fila.getCodigo());
		} else {
			createOutput(QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()), chave,
					fileName, diretorioRetorno, "local: " + fila.getCodigo());
		}
	}

	public void sendInutilizacaoReturn(String retorno,
			ParametroEmitente parametro, String serie, long numeroInicial,
			long numeroFinal, String extensao, Fila fila) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		// Example: serie 1, numbers 10 to 20 and extension xml give retinut_1_10_20.xml.
		String fileName = "retinut_" + serie + "_" + numeroInicial + "_"
				+ numeroFinal + "." + extensao;
		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "i" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		}

		if (fila.isRetornoRemoto()) {
			// The file name also serves as the key in the queue record, and the entry uses the
			// MSG_TYPE_NFE_DISABLE type.
			createOutput(QueueMessageType.MSG_TYPE_NFE_DISABLE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()),
					fileName, fileName, diretorioRetorno,
					"remoto: " + fila.getCodigo());
		} else {
			createOutput(QueueMessageType.MSG_TYPE_NFE_DISABLE, retorno,
					String.valueOf(parametro.getEmitente().getCnpj()),
					fileName, fileName, diretorioRetorno,
					"local: " + fila.getCodigo());
		}
	}

	public void sendConscadReturn(String retorno, ParametroEmitente parametro,
			String extensao, String cnpjCpfIe) {
		File diretorioRetorno = FileUtil.getBaseDir(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		// Without short names the result is retcons_ followed by the CNPJ/CPF/IE when given, so
		// null or empty input yields retcons_.xml.
		String fileName = "";
		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "k" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		} else {
			fileName = "retcons_";
			if (cnpjCpfIe != null && !cnpjCpfIe.equals("")) {
				fileName += cnpjCpfIe;
			}
			fileName += ("." + extensao);
		}

		// The file name is also the queue key, and the destination is always local.
		createOutput(QueueMessageType.MSG_TYPE_NFE, retorno, String
				.valueOf(parametro.getEmitente().getCnpj()), fileName,
				fileName, diretorioRetorno, "local");
	}

	public void sendEntrada(String retorno,
			ParametroEmitenteEntrada parametro, String chave, String extensao) {
		// Input-side returns take their directory and issuer CNPJ from the input parameters.
		File diretorioRetorno = FileUtil.getBaseDirEntrada(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		chave = (chave != null ? chave.toLowerCase() : "");
		// Pipes are removed from the key before it goes into the name, so a|b|c becomes abc.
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

		// As in sendConscadReturn, the file name stands in as the queue key.
		createOutput(QueueMessageType.MSG_TYPE_NFSE, retorno, String
				.valueOf(parametro.getEmitenteParametroEntrada().getCnpj()),
				fileName, fileName, diretorioRetorno, "local");
	}

	public void sendCancelamentoEntrada(String retorno,
			ParametroEmitenteEntrada parametro, String chave, String extensao) {
		File diretorioRetorno = FileUtil.getBaseDirEntrada(parametro);
		if (!diretorioRetorno.exists()) {
			diretorioRetorno.mkdirs();
		}
		chave = (chave != null ? chave.toLowerCase() : "");
		// Short names for input cancellations use the same e prefix as sendEntrada.
		String fileName = "retentcanc_" + chave + "." + extensao;
		if (NOME_REDUZIDO) {
			synchronized (MMSS_SSS_FORMAT) {
				fileName = "e" + MMSS_SSS_FORMAT.format(new Date()) + "."
						+ extensao;
			}
		}

		createOutput(QueueMessageType.MSG_TYPE_NFSE_CANCEL, retorno, String
				.valueOf(parametro.getEmitenteParametroEntrada().getCnpj()),
				fileName, fileName, diretorioRetorno, "local");
	}
}
