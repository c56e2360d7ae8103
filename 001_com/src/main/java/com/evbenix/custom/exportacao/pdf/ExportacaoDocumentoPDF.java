/*
 * Runs a configured delegate return handler for a document and then, for authorized documents,
 * writes a PDF rendering of the document into a configured directory on a background thread. The
 * constructor reads three settings from ConfigCache: the delegate class name, the target directory
 * and the CNPJ filter. A missing setting is only logged. retornar builds the delegate by
 * reflection and runs it on the calling thread, logging any failure, so the PDF export is
 * attempted either way. A file is written only when the directory is set and the emitter's
 * 14-digit CNPJ occurs in cnpjALCTEL; its name is the emission date, then the CNPJ, then the
 * document number.
 */
package com.evbenix.custom.exportacao.pdf;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExportacaoDocumentoPDF extends RetornoDocumento {

	private static final Logger LOGGER = Logger.getLogger(ExportacaoDocumentoPDF.class);

	/**
	 * Delegate handler class from CLASS_RET_EXP_DOC_PDF; it stays null when the key is empty or
	 * the class cannot be loaded.
	 */
	private Class<? extends RetornoDocumento> retornoClass;
	private final String retornoDirALCTEL;
	/**
	 * Matched with contains against the zero-padded 14-digit CNPJ, so one value can list several
	 * emitters.
	 */
	private final String cnpjALCTEL;
	private final boolean sendMail;

	/**
	 * Zero-pads a CNPJ to 14 digits, e.g. 1234567000189 becomes 01234567000189.
	 */
	private static final NumberFormat NUMBER_FORMAT_14 = new DecimalFormat("00000000000000");
	private static final SimpleDateFormat SIMPLE_DATE_FORMAT_DDMMYYYY = new SimpleDateFormat("ddMMyyyy");

	public ExportacaoDocumentoPDF(final IDocumento documento, final boolean sendEmail) {
		super(documento, null, sendEmail);

		final String clazz = ConfigCache.INSTANCE.getString("CLASS_RET_EXP_DOC_PDF");
		this.retornoDirALCTEL = ConfigCache.INSTANCE.getString("DIR_EXP_PDF_ALCTEL");
		this.cnpjALCTEL = ConfigCache.INSTANCE.getString("CNPJ_EXP_PDF_ALCTEL");

		if (clazz == null || clazz.isEmpty()) {
			LOGGER.error("A Propriedade CLASS_RET_EXP_DOC_PDF não foi encontrada no config.properties !");
		} else {
			try {
				// The cast is unchecked here; a class that does not extend RetornoDocumento only
				// fails when retornar assigns the new instance, and that failure is caught and
				// logged there.
				this.retornoClass = (Class<? extends RetornoDocumento>) Class.forName(clazz);
			} catch (final ClassNotFoundException e) {
				LOGGER.error(e.getMessage());
			}
		}

		if ((this.retornoDirALCTEL == null) || this.retornoDirALCTEL.isEmpty()) {
			LOGGER.debug("A Propriedade DIR_EXP_PDF_ALCTEL não foi encontrada no config.properties !");
		}

		if ((this.cnpjALCTEL == null) || this.cnpjALCTEL.isEmpty()) {
			LOGGER.debug("A Propriedade CNPJ_EXP_PDF_ALCTEL não foi encontrada no config.properties !");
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

		// Only authorized documents are exported, and the file is written on a new thread, so
		// retornar returns without waiting for it.
		if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
			final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Exportação do PDF
						if (ExportacaoDocumentoPDF.this.retornoDirALCTEL != null
								&& !ExportacaoDocumentoPDF.this.retornoDirALCTEL.isEmpty()) {

							final Emitente emitente = documento.getEmitente();
							// The shared static formats are cloned for each use because
							// SimpleDateFormat and DecimalFormat are not safe to share across
							// threads.
							final String data = ((SimpleDateFormat) SIMPLE_DATE_FORMAT_DDMMYYYY.clone()).format(documento.getDataEmissao());
							final String cnpj = ((NumberFormat) NUMBER_FORMAT_14.clone()).format(emitente.getCnpj());
							// Other documents keep getNumeroDocumento; an NFSe uses its own NFSe
							// number instead.
							Long numeroNFSe = documento.getNumeroDocumento();
							if (documento instanceof NFSe) {
								numeroNFSe = ((NFSe) documento).getNumeroNFSe();
								final Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
										.retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());

								final String xsd = prefeitura.getFornecedorXsd().getXsd();
								// Assumes at least four digits; e.g. 202400000123 becomes "2024" +
								// 123, giving 2024123.
								if (xsd != null && "BH".equals(xsd)) {
									// mantém os 4 primeiros dígitos e remove os zeros à esquerda do restante
									numeroNFSe = Long.valueOf(
											String.valueOf(numeroNFSe).substring(0, 4) + Long.valueOf(String.valueOf(numeroNFSe).substring(4)));
								}
							}

							// Pelo CNPJ, identificar qual emitente se deve exportar o pdf
							if (ExportacaoDocumentoPDF.this.cnpjALCTEL != null
									&& ExportacaoDocumentoPDF.this.cnpjALCTEL.contains(cnpj)) {
								// E.g. date 05032024, CNPJ 01234567000189 and number 2024123 give
								// 05032024012345670001892024123.pdf.
								final String fileName = data + cnpj + numeroNFSe + ".pdf";

								File file = new File(ExportacaoDocumentoPDF.this.retornoDirALCTEL);
								if (!file.exists()) {
									// The result of mkdirs is not checked; if the directory still
									// does not exist, the FileOutputStream below throws
									// FileNotFoundException, which is logged.
									file.mkdirs();
								}

								// adiciona o arquivo ao diretório ao final
								file = new File(ExportacaoDocumentoPDF.this.retornoDirALCTEL + "/" + fileName);
								LOGGER.info("Exportando XML para o diretório: " + file.getAbsolutePath());

								// Replaces any existing file with the same name.
								final FileOutputStream fos = new FileOutputStream(file);

								final Map<String, Object> contexto = new HashMap<>();
								contexto.put("emitente", emitente);
								contexto.put("documento", documento);
								contexto.put("filaImpressao", documento.getFila());
								contexto.put("contingencia", false);

								// Renders the document in fiscal-document mode from its print
								// queue; the returned bytes are written unchanged as the .pdf
								// file.
								final byte[] preview = DocumentPrinter.getInstance(contexto).preview(
										ExportacaoDocumentoPDF.this.getDocumento(), PrintMode.DOCUMENTO_FISCAL,
										ExportacaoDocumentoPDF.this.getDocumento().getFila(), false);

								fos.write(preview);
								fos.close();
							}
						}

					} catch (final FileNotFoundException e) {
						// Errors are only logged; the thread ends and no retry is made.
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
