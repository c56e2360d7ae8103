/*
 * Runs a configured delegate return handler for a document and then, for authorized documents,
 * writes its distribution XML on a background thread to up to two directories. The first is the
 * flat DIR_RET_EXP_DOC directory. The second is DIR_RET_EXP_DOC_DETALHADO, split into
 * CNPJ/year/month subfolders. Both copies are named DOC_ followed by the lowercased document key
 * and .xml. Each copy is generated separately through AbstractTypeFactory, and each target is
 * skipped when its setting is empty.
 */
package com.evbenix.custom.exportacao.xml;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExportacaoDocumentoRetornoXML extends RetornoDocumento {

	private static final Logger LOGGER = Logger.getLogger(ExportacaoDocumentoRetornoXML.class);

	/**
	 * Delegate handler class from CLASS_RET_EXP_DOC; it stays null when the key is empty or the
	 * class cannot be loaded.
	 */
	private Class<? extends RetornoDocumento> retornoClass;
	private final String retornoDir;
	/**
	 * Root of the CNPJ/year/month tree used for the detailed copy.
	 */
	private final String retornoDirDetalhado;
	private final boolean sendMail;

	public ExportacaoDocumentoRetornoXML(final IDocumento documento, final boolean sendEmail) {
		super(documento, null, sendEmail);

		final String clazz = ConfigCache.INSTANCE.getString("CLASS_RET_EXP_DOC");
		this.retornoDir = ConfigCache.INSTANCE.getString("DIR_RET_EXP_DOC");
		this.retornoDirDetalhado = ConfigCache.INSTANCE.getString("DIR_RET_EXP_DOC_DETALHADO");

		if (clazz == null || clazz.isEmpty()) {
			LOGGER.error("A Propriedade CLASS_RET_EXP_DOC não foi encontrada no config.properties !");
		} else {
			try {
				this.retornoClass = (Class<? extends RetornoDocumento>) Class.forName(clazz);
			} catch (final ClassNotFoundException e) {
				LOGGER.error(e.getMessage());
			}
		}

		if (this.retornoDir == null || this.retornoDir.isEmpty()) {
			LOGGER.debug("A Propriedade DIR_RET_EXP_DOC não foi encontrada no config.properties !");
		}

		if (this.retornoDirDetalhado == null || this.retornoDirDetalhado.isEmpty()) {
			LOGGER.debug("A Propriedade DIR_RET_EXP_DOC_DETALHADO não foi encontrada no config.properties !");
		}

		this.sendMail = sendEmail;
	}

	@Override
	protected void retornar() {
		try {
			// The delegate needs a public (IDocumento, boolean) constructor; any failure here,
			// including a null retornoClass, is caught so the export below still runs.
			final RetornoDocumento proxy = this.retornoClass.getConstructor(IDocumento.class, boolean.class)
					.newInstance(this.getDocumento(), this.sendMail);
			proxy.run();
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		final IDocumento documento = this.getDocumento();

		// Only authorized documents are exported, and the files are written on a new thread, so
		// retornar returns without waiting for them.
		if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
			final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String chave = documento.getChave();
						// A null key gives the name DOC_.xml, so every document without a key
						// writes to that same file in each directory.
						chave = (chave != null ? chave.toLowerCase() : "");
						final String fileName = "DOC_" + chave + ".xml";

						// Exportação
						if (ExportacaoDocumentoRetornoXML.this.retornoDir != null
								&& !ExportacaoDocumentoRetornoXML.this.retornoDir.isEmpty()) {

							File file = new File(ExportacaoDocumentoRetornoXML.this.retornoDir);
							if (!file.exists()) {
								file.mkdirs();
							}

							// adiciona o arquivo ao diretório ao final
							file = new File(ExportacaoDocumentoRetornoXML.this.retornoDir + "/" + fileName);
							LOGGER.info("Exportando XML para o diretório: " + file.getAbsolutePath());

							// Replaces any existing file with the same name.
							final FileOutputStream fos = new FileOutputStream(file);

							final Map<String, Object> contexto = new HashMap<>();
							contexto.put("emitente", documento.getEmitente());
							contexto.put("documento", documento);
							contexto.put("filaImpressao", documento.getFila());

							// Builds the distribution XML for the document from a factory chosen
							// by the context map; the returned bytes are written unchanged.
							final DadosDistribuicao dadosDistribuicaoEnvDoc = AbstractTypeFactory.getFactory(contexto)
									.getDocumentoFactory().geraDocumentoDistribuicao(documento);
							fos.write(dadosDistribuicaoEnvDoc.getData());
							fos.close();
						}

						// Exportação Detalhada
						if (ExportacaoDocumentoRetornoXML.this.retornoDirDetalhado != null
								&& !ExportacaoDocumentoRetornoXML.this.retornoDirDetalhado.trim().isEmpty()) {

							// Unlike the flat directory, this setting counts as unset when it is
							// blank after trimming.
							final Emitente emitente = documento.getEmitente();

							final StringBuffer sbFile = new StringBuffer();
							sbFile.append(ExportacaoDocumentoRetornoXML.this.retornoDirDetalhado).append("/");
							// Left-pads the CNPJ to 14 digits, e.g. 1234567000189 takes one
							// leading zero and gives 01234567000189; a CNPJ longer than 14 digits
							// makes substring throw.
							sbFile.append(
									"00000000000000".substring(0, 14 - String.valueOf(emitente.getCnpj()).length()))
									.append(emitente.getCnpj())
									.append("/");
							// Year and month come from the emission date in the default time zone.
							final Calendar dataEmissao = Calendar.getInstance();
							dataEmissao.setTime(documento.getDataEmissao());
							sbFile.append(dataEmissao.get(Calendar.YEAR)).append("/");
							// Calendar.MONTH is zero-based, so March gives 2, then "3", then "03";
							// the path becomes <dir>/01234567000189/2024/03/.
							final String mes = String.valueOf((dataEmissao.get(Calendar.MONTH) + 1));
							sbFile.append((mes.length() == 2 ? mes : "0" + mes)).append("/");

							File file = new File(sbFile.toString());
							if (!file.exists()) {
								file.mkdirs();
							}

							// adiciona o arquivo ao diretório ao final
							sbFile.append(fileName);
							file = new File(sbFile.toString());
							LOGGER.info("Exportando XML para o diretório: " + file.getAbsolutePath());

							// Replaces any existing file with the same name in that month's
							// folder.
							final FileOutputStream fos = new FileOutputStream(file);

							final Map<String, Object> contexto = new HashMap<>();
							contexto.put("emitente", documento.getEmitente());
							contexto.put("documento", documento);
							contexto.put("filaImpressao", documento.getFila());

							// Generated again rather than reusing the bytes from the flat copy,
							// with a fresh context map.
							final DadosDistribuicao dadosDistribuicaoEnvDoc = AbstractTypeFactory.getFactory(contexto)
									.getDocumentoFactory().geraDocumentoDistribuicao(documento);
							fos.write(dadosDistribuicaoEnvDoc.getData());
							fos.close();
						}

					} catch (final FileNotFoundException e) {
						// Errors are only logged; once either write fails, that run writes nothing
						// further.
						LOGGER.error(e.getMessage(), e);
					} catch (final IOException e) {
						LOGGER.error(e.getMessage(), e);
					}
				}
			});
			thread.start();
		}
	}
}
