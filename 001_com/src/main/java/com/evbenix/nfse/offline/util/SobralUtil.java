package com.evbenix.nfse.offline.util;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;
import com.google.common.annotations.VisibleForTesting;
import com.telnolia.fw.impl.service.ConfigCacheServiceImpl;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SobralUtil {
	private static final String PROP_DIR_PRE_NOTA = "DIR_SOBRAL_PRE_NOTA";
	private static final Logger LOGGER = Logger
			.getLogger(SobralUtil.class);
	private static final String PRIMARIO = "ehPrimario";
	private static final String EXISTE = "existe";
	private static SobralUtil instance = new SobralUtil();

	private SobralUtil() {
	}

	public static SobralUtil getInstance() {
		return instance;
	}

	/**
	 * @param emitente
	 *            . Empresa emitente contendo o CNPJ e Inscrição municipal
	 *            necessário para garantir o arquivo correto de status dos CODVER
	 * @param numeroRps
	 *            numero Rps emitido.
	 * @return CODVER relativo ao RPS emitido.
	 */
	public String getCodVer(Emitente emitente, String numeroRps) {
		Long startTime = Calendar.getInstance().getTimeInMillis();
		String ret = "";
		String diretorio = carregarDiretorioPreNota();
		if (StringUtils.isNotEmpty(diretorio)) {
			File diretorioDeArquivosPreNota = new File(diretorio);
			// The CNPJ must have at most 14 digits, or substring throws. For example, a 13-digit
			// CNPJ gets one leading zero.
			String cnpj = String.valueOf(emitente.getCnpj());
			// Completa com zeros para garantir o tamanho padrão do nome do
			// arquivo
			String cnpjFormatado = "00000000000000".substring(0,
					14 - (cnpj.length()))
					+ cnpj;

			// The municipal registration part of the file name is taken from getInscricaoEstadual.
			String insMun = emitente.getInscricaoEstadual();
			File[] listaArquivos = carregarListaArquivos(
					diretorioDeArquivosPreNota, cnpjFormatado, insMun);
			if (listaArquivos.length > 0) {
				File arquivoAidf = carregarArquivoAidf(listaArquivos,
						cnpjFormatado, insMun);
				if (arquivoAidf != null) {
					ret = getCodigoVerificacao(arquivoAidf, numeroRps);
				}
			}
		} else {
			LOGGER.error("Erro ao buscar diretorio de armazenamento dos arquivos de configuração de PRÉ-NOTAS > Sobral");
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi configurado o diretorio de armazenamento dos arquivos de pré-notas. \n Por favor, crie a chave '"+ PROP_DIR_PRE_NOTA +"' e especifique o diretorio de armazenagem dos xmls de pré-nota.");
		}
		// Also reached when the directory is not configured, so that case raises two
		// notifications.
		if(StringUtils.isEmpty(ret)){
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi encontrado o codigo de validação da pré-nota. \n Por favor, verifique se foi feito o download do arquivo que contem a pré-nota nº "+ numeroRps +".");
		}
		Long finalTime = Calendar.getInstance().getTimeInMillis();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Tempo total para execução para buscar arquivo de pré-notas do padrão Sobral: "
					+ (finalTime - startTime) + " milissegundos");
		}
		return ret;
	}

	/**
	 * Carrega o valor da propriedade "DIR_SOBRAL_PRE_NOTA" que informa o local
	 * aonde os arquivos de pré-notas estarão armazenados
	 * 
	 * @return Valor a propriedade "DIR_SOBRAL_PRE_NOTA"
	 */
	@VisibleForTesting
	protected String carregarDiretorioPreNota() {
		String diretorio = ConfigCacheServiceImpl.getInstance().getString(
				PROP_DIR_PRE_NOTA);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Propriedade: " + PROP_DIR_PRE_NOTA + " >> "
					+ diretorio);
		}
		return diretorio;
	}

	/**
	 * @return Retorna um Mapa com a lista de filtros para ArquivosAidf
	 */
	private ConcurrentHashMap<String, Boolean> existeArquivoAidf(String name,
			String cnpj, String insMun) {
		ConcurrentHashMap<String, Boolean> mapa = new ConcurrentHashMap<String, Boolean>();
		// Only the file name is uppercased, so the extension and the ARQUIVORPS prefix match in
		// any case, while insMun and cnpj are compared as given. ARQUIVORPS<insMun><cnpj>...TXT is
		// the primary file. A name starting with ARQUIVORPS<insMun>.TXT is the fallback.
		if (name.toUpperCase().endsWith("TXT")
				&& name.toUpperCase().startsWith(
						"ARQUIVORPS" + insMun + cnpj)) {
			mapa.put(EXISTE, true);
			mapa.put(PRIMARIO, true);
		} else if (name.toUpperCase().endsWith("TXT")
				&& name.toUpperCase().startsWith("ARQUIVORPS" + insMun + ".TXT")) {
			mapa.put(EXISTE, true);
			mapa.put(PRIMARIO, false);
		} else {
			// PRIMARIO is left unset here, so it may only be read for accepted names.
			mapa.put(EXISTE, false);
		}
		return mapa;
	}

	/**
	 * 
	 * Procura dentro do arquivo o campo referente ao RPS.
	 * 
	 * @param arquivoAidf
	 *            Arquivo Aidf contendo o status de todos os RPS.
	 * @return CODVER do RPS.
	 */
	private static String getCodigoVerificacao(File arquivoAidf, String numeroRps) {
		String retorno = "";
		List<String> lines = new ArrayList<String>();
		try {
			// A read error is logged and leaves the list empty, so the result is an empty string.
			lines = FileUtils.readLines(arquivoAidf);
		} catch (IOException e) {
			LOGGER.error("Erro ao criar documento aidf a partir do diretorio: "
					+ arquivoAidf.getAbsoluteFile());
			LOGGER.error(e.getMessage(), e);
		}
		for (String line : lines) {
			// Only B|rps|codver lines are searched. The RPS must match exactly, so 0123 does not
			// match 123. The first match wins.
			if (!line.startsWith("B|")) {
				continue;
			}
			String linha[] = line.split("\\|");
			String rps = linha[1];
			if (rps.equals(numeroRps)) {
				retorno = linha[2];
				break;
			}
		}
		return retorno;
	}


	/**
	 * @param diretorioDeArquivosPreNota
	 *            diretorio de armazenas TXTs de pré-nota.
	 * @param cnpjFormatado
	 *            CNPJ formatado no padrão SEFAZ correspondente ao RPS.
	 * @param insMun
	 *            Inscrição municipal utilizado para achar o arquivo correto
	 * @return Retorna a lista de todos os arquivos filtrados capazes de conter o
	 *         arquivo de RPS esperado.
	 */
	private File[] carregarListaArquivos(File diretorioDeArquivosPreNota,
			final String cnpjFormatado, final String insMun) {
		File[] ret = new File[0];
		// A missing directory is logged and yields an empty array, so getCodVer returns an empty
		// string.
		if (diretorioDeArquivosPreNota.exists()) {
			ret = diretorioDeArquivosPreNota.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return existeArquivoAidf(name, cnpjFormatado,
							insMun).get(EXISTE);
				}
			});
		} else {
			LOGGER.error("O diretório: ["
					+ diretorioDeArquivosPreNota.getAbsolutePath()
					+ "] para arquivos de pré-nota do padrão Sobral OffLine é inexistente.");
		}
		return ret;
	}

	/**
	 * @param listaArquivos
	 *            Lista de arquivos contidos no diretorio de pré-notas
	 * @param cnpjFormatado
	 *            String correspondente ao CNPJ do arquivo. Ajusta os zeros a
	 *            esquerda
	 * @param insMun
	 *            Inscrição municipal utilizado para achar o arquivo correto
	 * @return Arquivo filtrado correspondente RPS desejado.
	 */
	private File carregarArquivoAidf(File[] listaArquivos,
			String cnpjFormatado, String insMun) {
		File ret = null;
		// The first primary file ends the search; otherwise the last fallback in listing order is
		// kept. Every file here already passed the filter, so PRIMARIO is always set.
		for (File file : listaArquivos) {
			boolean existe = existeArquivoAidf(file.getName(),
					cnpjFormatado, insMun).get(EXISTE);
			boolean ehPrimario = existeArquivoAidf(file.getName(),
					cnpjFormatado, insMun).get(PRIMARIO);
			if (existe && ehPrimario) {
				ret = file;
				break;
			} else if (!ehPrimario && existe) {
				ret = file;
			}
		}
		return ret;
	}
}
