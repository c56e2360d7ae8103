/*
 * Runs a configured return handler for a document and, when the document is authorized, exports
 * its distribution XML and printed PDF to file paths built from configuration. The constructor
 * loads a RetornoDocumento subclass named by CLASS_RET_EXP_DOC. retornar instantiates and runs
 * that class with the same document and mail flag. For AUTORIZADA documents it then starts a
 * background thread that picks the per-CNPJ or global path templates, expands their placeholders
 * via process, appends the extension and writes the bytes through writeDocument. The static
 * formats are shared by these threads, so formatar locks each one while formatting.
 */
package com.evbenix.exportacao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.integration.FileUtil;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExportacaoAutomaticaDocumentos extends RetornoDocumento {

	private static final Logger LOGGER = Logger.getLogger(ExportacaoAutomaticaDocumentos.class);
	/**
	 * Pads the CNPJ to 14 digits, e.g. 1234567000189 becomes 01234567000189; that padded form is
	 * also the suffix of the per-issuer configuration keys.
	 */
	private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
	/**
	 * Gives two-digit months for the {mesRecebimento} placeholder.
	 */
	private static NumberFormat NUMBER_FORMAT_MM = new DecimalFormat("00");
	/**
	 * Stays null if the property is absent or the class cannot be loaded; the reflective call in
	 * retornar then throws, is logged, and the export still proceeds.
	 */
	private Class<? extends RetornoDocumento> retornoClass;
	private final boolean sendMail;

	public ExportacaoAutomaticaDocumentos(final IDocumento documento, boolean sendEmail) {
		super(documento, null, sendEmail);
		String clazz = ConfigCache.INSTANCE.getString("CLASS_RET_EXP_DOC");
		sendMail = sendEmail;
		if (clazz != null && !clazz.isEmpty()) {

			try {
				// The loaded class must offer a public constructor taking (IDocumento, boolean),
				// which retornar looks up.
				retornoClass = (Class<? extends RetornoDocumento>) Class.forName(clazz);
			} catch (ClassNotFoundException e) {
				LOGGER.error(e.getMessage());
			}
		} else
			LOGGER.error("A Propriedade CLASS_RET_EXP_DOC não foi encontrada no config.properties !");
	}

	@Override
	protected void retornar() {
		
		try {
			// Any failure of the delegate is caught and logged, so it never prevents the export
			// below.
			RetornoDocumento proxy = retornoClass.getConstructor(IDocumento.class,  boolean.class).newInstance(getDocumento(), sendMail);
			proxy.run();
			
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		final IDocumento documento = getDocumento();
		
		// Only authorized documents are exported; for any other status the method ends after the
		// delegate.
		if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {

			// Export runs on its own thread so retornar returns without waiting for file writes or
			// PDF rendering; exceptions inside it are not caught here.
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					String cnpj = formatar(NUMBER_FORMAT_CNPJ, documento.getEmitente().getCnpj());
					Map<String, Object> contexto = new HashMap<String, Object>();
					contexto.put("emitente", documento.getEmitente());
					contexto.put("documento", documento);
					contexto.put("filaImpressao", documento.getFila());
					contexto.put("contingencia", false);

					// The CNPJ-specific key, e.g. DIRETORIO_EXPORTACAO_XML_01234567000189, wins
					// over the global one; an empty value disables the XML export.
					String diretorioExportacaoXML = ConfigCache.INSTANCE
							.getString("DIRETORIO_EXPORTACAO_XML_" + cnpj);
					if (diretorioExportacaoXML == null)
						diretorioExportacaoXML = ConfigCache.INSTANCE.getString("DIRETORIO_EXPORTACAO_XML");

					if (diretorioExportacaoXML != null && !diretorioExportacaoXML.isEmpty()) {
						diretorioExportacaoXML = process(documento, diretorioExportacaoXML);
						
						// The check ignores case, so "/exp/{chave}" becomes "/exp/<chave>.xml"
						// while "/exp/a.XML" is left as is.
						if (!diretorioExportacaoXML.toUpperCase().endsWith(".XML"))
							diretorioExportacaoXML += ".xml";
						DadosDistribuicao dadosDistribuicaoEnvDoc = AbstractTypeFactory.getFactory(contexto)
								.getDocumentoFactory().geraDocumentoDistribuicao(documento);
						writeDocument(diretorioExportacaoXML, dadosDistribuicaoEnvDoc.getData());

					}
					String diretorioExportacaoPDF = ConfigCache.INSTANCE
							.getString("DIRETORIO_EXPORTACAO_PDF_" + cnpj);
					if (diretorioExportacaoPDF == null)
						diretorioExportacaoPDF = ConfigCache.INSTANCE.getString("DIRETORIO_EXPORTACAO_PDF");
					if (diretorioExportacaoPDF != null && !diretorioExportacaoPDF.isEmpty()) {
						diretorioExportacaoPDF = process(documento, diretorioExportacaoPDF);

						if (!diretorioExportacaoPDF.toUpperCase().endsWith(".PDF"))
							diretorioExportacaoPDF += ".pdf";
						// Renders the PDF in document-fiscal mode using the document's own print
						// queue.
						byte[] dadosPDF = DocumentPrinter.getInstance(contexto).preview(getDocumento(),
								PrintMode.DOCUMENTO_FISCAL, getDocumento().getFila(), false);
						writeDocument(diretorioExportacaoPDF, dadosPDF);
					}
				}
			});
			thread.start();
		}
	}

	/**
	 * Creates any missing parent directories before writing, so the path must contain a parent
	 * directory component.
	 */
	private void writeDocument(String diretorio, byte[] data) {

		File fileArquivo = new File(diretorio);
		if (!fileArquivo.getParentFile().exists())
			fileArquivo.getParentFile().mkdirs();
		FileUtil.createFile(data, fileArquivo);

	}

	// Replaces the {placeholder} tokens of the configured path with the document's data
	protected String process(IDocumento documento, String diretorio) {

		// replaceAll treats '$' and '\' in the replacement values as special characters.
		diretorio = diretorio.replaceAll("\\{cnpj\\}",
				formatar(ExportacaoAutomaticaDocumentos.NUMBER_FORMAT_CNPJ, documento.getEmitente().getCnpj()));
		diretorio = diretorio.replaceAll("\\{inscricaoMunicipal\\}", documento.getEmitente().getInscricaoEstadual());
		diretorio = diretorio.replaceAll("\\{codigoMunicipio\\}",
				String.valueOf(documento.getEmitente().getCodigoMunicipio()));

		diretorio = diretorio.replaceAll("\\{numero\\}", String.valueOf(documento.getNumeroDocumento()));
		diretorio = diretorio.replaceAll("\\{serie\\}", getSerie(documento));
		diretorio = diretorio.replaceAll("\\{numero\\}",
				documento.getNumeroDocumento() != 0 ? String.valueOf(documento.getNumeroDocumento()) : "");
		diretorio = diretorio.replaceAll("\\{chave\\}", documento.getChave() != null ? documento.getChave() : "");
		// A null reception date makes both the month and year placeholders empty strings.
		diretorio = diretorio.replaceAll("\\{mesRecebimento\\}", getMonth(documento.getDataRecebimento()));
		diretorio = diretorio.replaceAll("\\{anoRecebimento\\}", getYear(documento.getDataRecebimento()));

		return diretorio;

	}

	/**
	 * Reads the year in the default time zone.
	 */
	private String getYear(Date date) {
		if (date == null)
			return "";

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		return String.valueOf(calendar.get(Calendar.YEAR));

	}

	private String getMonth(Date date) {
		if (date == null)
			return "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		// Calendar.MONTH counts from zero, so March (2) becomes 3 and is formatted as "03".
		return formatar(ExportacaoAutomaticaDocumentos.NUMBER_FORMAT_MM, calendar.get(Calendar.MONTH) + 1);

	}

	private static String formatar(NumberFormat format, Object valor) {
		// DecimalFormat instances are not thread-safe, so concurrent export threads take turns on
		// each shared format.
		synchronized (format) {
			return format.format(valor);
		}
	}

}
