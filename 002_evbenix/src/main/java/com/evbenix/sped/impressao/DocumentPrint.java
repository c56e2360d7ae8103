/*
 * Fills a JasperReports report from an XML document and sends it to a dot-matrix device file, a
 * print service, a viewer or a PDF stream. Subclasses supply the record XPath and the template
 * names per orientation and printer type. generate must run first, because it sets the
 * jasperPrint, doc and map fields that print, getPrintable, view, export and getDadosImpressao
 * read. A static documentClass, set through setClass, is the class that newInstance() and
 * getDocumentClass instantiate. Static helpers format state registration numbers and quantities
 * with masks loaded lazily from property files under config/.
 */
package com.evbenix.sped.impressao;

import com.evbenix.report.exporter.DotMatrixExporter;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.report.dotmatrix.Font;
import com.evbenix.sped.report.dotmatrix.FontSize;
import com.evbenix.sped.report.dotmatrix.PrinterFactory;
import com.evbenix.sped.report.dotmatrix.PrinterType;
import com.evbenix.sped.report.dotmatrix.printers.TextPrinter;
import com.evbenix.sped.util.PrinterUtil;

import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public abstract class DocumentPrint {
	protected static Logger logger = Logger.getLogger(DocumentPrint.class);
	
	/**
	 * Stays null until setClass is called, and newInstance() and getDocumentClass dereference it,
	 * so setClass must come first.
	 */
	private static Class<? extends DocumentPrint> documentClass = null;
	
	/**
	 * Each is loaded once by its synchronized getter; if loading fails, the empty Properties stays
	 * cached and later lookups return null without retrying.
	 */
	private static Properties propIE = null;
	private static Properties propQTD = null;
	
	/**
	 * XPath handed to JRXmlDataSource; each node it selects becomes one report row.
	 */
	protected abstract String getRecordPath();

	protected abstract String getModeloRetrato(PrinterType printerType);

	protected abstract String getModeloPaisagem(PrinterType printerType);

	public enum Orientacao {
		RETRATO, PAISAGEM
	}

	private JasperPrint jasperPrint;
	private Document doc;
	private Orientacao orient;
	
	private Map<String, Object> map;
	
	protected abstract Class<? extends DocumentPrint> getDocumentPrintByContext(Map<? extends Object, ? extends Object> contexto);
	
	/**
	 * Builds a throwaway instance of the configured class and lets it choose a subclass from the
	 * context; on a reflection error it logs and returns the configured class itself.
	 */
	public static Class<? extends DocumentPrint> getDocumentClass(Map<? extends Object, ? extends Object> contexto) {
		try {
			return documentClass.newInstance().getDocumentPrintByContext(contexto);
		} catch (InstantiationException e) {
			logger.error(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return documentClass;
	}
	
	/**
	 * Checked reflection exceptions are rethrown wrapped in RuntimeException, so callers need no
	 * try block.
	 */
	public static DocumentPrint newInstance(Class<? extends DocumentPrint> documentClass) {
		try {
			return documentClass.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	
	public static DocumentPrint newInstance() {
		try {

			return documentClass.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void generate(Document doc, Map<String, Object> params, Orientacao orientation,String reportPath, PrinterType printerType) {
		try {
			this.doc = doc;

			// print later reads daConfig from this copy, while the fill below receives the
			// original params.
			map = new HashMap<String, Object>(params);

			orient = orientation;

			String recordPath = getRecordPath();

			JRXmlDataSource xmlDataSource = new JRXmlDataSource(
					doc,
					recordPath);

			// The template is chosen by orientation through getModeloRetrato or getModeloPaisagem,
			// then resolved against reportPath.
			InputStream nameRepor = getNameRepor(reportPath, orientation, printerType);

			jasperPrint = JasperFillManager.fillReport(nameRepor,
					params, xmlDataSource);

			nameRepor.close();
		} catch (JRException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Método que gera o relatório com o modelo RPS do Telnolia.
	 * @param doc
	 * @param params
	 * @param orientation
	 * @param reportPath
	 * @param printerType
	 * @param recordPath
	 */
	public void generate(Document doc, Map<String, Object> params, Orientacao orientation,
			String reportPath, PrinterType printerType, String recordPath) {
			try {
				String transformDoc = FileFilaScanner.extractDocument(doc);
				// replaceAll removes every occurrence of g:, including inside text values, so the
				// record path and field expressions can use unprefixed element names.
				transformDoc = transformDoc.replaceAll("g:", "");
			// The re-parsed tree replaces doc, so getDadosImpressao later serializes the stripped
			// version.
			this.doc = FileFilaScanner.createDocument(transformDoc);
			map = new HashMap<String, Object>(params);

			orient = orientation;

			JRXmlDataSource xmlDataSource = new JRXmlDataSource(
					this.doc,
					recordPath);
			
			// This overload always opens ModeloRPSRetratoTelnolia.jasper; the orientation is
			// stored but plays no part in choosing the template.
			InputStream nameRepor = getNameRepor(reportPath, printerType);

			jasperPrint = JasperFillManager.fillReport(nameRepor,
					params, xmlDataSource);

			nameRepor.close();
		} catch (JRException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public Map<String, Object> getMap() {
		return this.map;
	}
	
	/**
	 * The argument is not read; the bytes come from the document kept by the last generate,
	 * encoded with the platform default charset.
	 */
	protected byte[] getDadosImpressao(IDocumento documento) {
		return FilaScanner.extractDocument(doc).getBytes();
	}

	protected Orientacao getOrient() {
		return orient;
	}

	/**
	 * @param printerType
	 * @param printerName
	 * @param chave - usada no nome do trabalho de impressão
	 * @throws PrinterException
	 */
	public void print(PrinterType printerType, String printerName, String chave) throws PrinterException {
		
		// Any exception below is caught and logged, so callers learn of a failed job only through
		// the log line at the end.
		boolean printed = false;
		try {

			if (printerType != PrinterType.NAO_MATRICIAL) {
				// daConfig must be in the params given to generate; if it is absent,
				// getLineSpacing throws and the outer catch logs it.
				DocumentoAuxiliarConfig config = (DocumentoAuxiliarConfig) getMap().get("daConfig");

				float lineSpacing = config.getLineSpacing();

				TextPrinter printer = PrinterFactory.getPrinter(printerType);

				ByteArrayOutputStream os = new ByteArrayOutputStream();

				printer.init();
				printer.setLineSpacing(lineSpacing);

				printer.setFont(Font.Draft);
				printer.setFontSize(FontSize.Medium);

				DotMatrixExporter exporter = new DotMatrixExporter(printer);
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);

				// The text exporter maps report coordinates onto a character grid using these cell
				// sizes, in pixels.
				exporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, 7f);
				exporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, 8f);

				exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);

				exporter.exportReport();

				// a impressora matricial é acessada como arquivo
				File outputFile = new File(printerName);

				byte[] array = os.toByteArray();

				// FileOutputStream opens without append, so each job replaces whatever the path
				// held and is written in one block.
				FileOutputStream fos = new FileOutputStream(outputFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);

				bos.write(array);

				bos.flush();
				bos.close();

			} else {

				PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();

				printRequestAttributeSet.add(MediaSizeName.ISO_A4);
				// With chave 123 the job is named Documento Auxiliar 123; the width of 1 only pads
				// an empty key to one space.
				printRequestAttributeSet.add(new JobName(String.format("Documento Auxiliar %1s", chave), null));

				PrintService printer = PrinterUtil.retornarImpressora(printerName);

				if(printer == null) {
					printed = false;
					// Thrown inside the try, so it reaches the catch below and is logged instead
					// of reaching the caller.
					throw new RuntimeException("Impressora " + printerName + " não encontrada.");
				}

				JRPrintServiceExporter exporter = new JRPrintServiceExporter();
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		    	exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
		    	exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, printer);

				// Both dialogs are off, so the job goes to the chosen service without user
				// interaction.
				exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
				exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);

		        exporter.exportReport();
			}
			
			printed = true;
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		if(!printed)
			logger.error("Fail to send print job to printer: " + printerName);
	}

	/**
	 * Builds the same A4 exporter as print but sets no print service, leaving the caller to drive
	 * printing through the returned Printable.
	 */
	public Printable getPrintable(PrinterType printerType, String printerName, String chave) throws PrinterException {
		if (printerType != PrinterType.NAO_MATRICIAL) {
			throw new IllegalArgumentException("Recurso suportado somente para jato de tinta/laser");
		} else {
			PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();

			printRequestAttributeSet.add(MediaSizeName.ISO_A4);
			printRequestAttributeSet.add(new JobName(String.format("Documento Auxiliar %1s", chave), null));

			JRPrintServiceExporter exporter = new JRPrintServiceExporter();
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);

			exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
			exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);

			return exporter;
		}
	}

	public void view() {
		JasperViewer.viewReport(jasperPrint);
	}

	/**
	 * The caller's stream is flushed and closed here, so it cannot be written after the PDF.
	 */
	public void export(OutputStream os) {
		try {
			JasperExportManager.exportReportToPdfStream(jasperPrint, os);
			
			os.flush();
			os.close();
		} catch (JRException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public JasperPrint getJasperPrint() {
		return jasperPrint;
	}

	/**
	 * The template is first looked up as a classpath resource; FileUtils.toFile gives null when
	 * the URL is null or not a file URL, and the path is then taken relative to the working
	 * directory.
	 */
	private InputStream getNameRepor(String reportPath, Orientacao orientation, PrinterType printerType){
		// No separator is added, so reportPath must end with one, unlike the RPS overload, which
		// inserts File.separator.
		String nameRepor = reportPath+getNameRepor(orientation, printerType);
		URL url = this.getClass().getClassLoader().getResource(nameRepor);
		File file = FileUtils.toFile(url);
		if (file == null || file.exists() == false) {
			file = new File(".", nameRepor);
		}
		
		String path;
		try {
			path = file.getCanonicalPath();
			file = new File(path);
			// A template missing from both places fails here with FileNotFoundException, rethrown
			// as RuntimeException.
			return new FileInputStream(file);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Obtem o nome do relatório
	 * @param orientation
	 * @param printerType
	 * @return
	 */
	protected String getNameRepor(Orientacao orientation, PrinterType printerType) {
		String nameRepor;
		if (orientation == Orientacao.RETRATO) {
			nameRepor = getModeloRetrato(printerType);
		} else {
			nameRepor = getModeloPaisagem(printerType);
		}
		return nameRepor;
	}

	/**
	 * Metódo usado pelo modelo de documento auxiliar do RPS Telnolia.
	 * Abre o relatório do modelo
	 * @param reportPath
	 * @param printerType
	 * @return
	 */
	private InputStream getNameRepor(String reportPath, PrinterType printerType) {
		String nameRepor;
			nameRepor = 
					reportPath + File.separator + "ModeloRPSRetratoTelnolia.jasper";
		URL url = this.getClass().getClassLoader().getResource(nameRepor);
		File file = FileUtils.toFile(url);
		if (file == null || file.exists() == false) {
			file = new File(".", nameRepor);
		}
		
		String path;
		try {
			path = file.getCanonicalPath();
			file = new File(path);
			return new FileInputStream(file);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	public static void setClass(Class<? extends DocumentPrint> clazz) {
		DocumentPrint.documentClass = clazz;
	}

	/**
	 * The default adds no extra parameters and returns an immutable empty map.
	 */
	public Map<String, Object> setAditionalData(boolean contingencia,
			String reciboDPEC, String reciboEnvio, boolean semValorFiscal,
			Document doc) {
		return Collections.emptyMap();
	}

	/**
	 * Looks up the mask by the upper-cased state code in ie.properties; without a mask the text is
	 * returned unchanged.
	 */
	protected static String formataInscricaoEstadual(String texto,
			String siglaUF) {
		String mascara = getMascaraUf(siglaUF);
		if (mascara != null)
			return formatar(texto, mascara);
		else
			return texto;
	}

	/**
	 * With no mask for the unit, 2.5 becomes 2.5000, using the default locale's decimal separator;
	 * non-numeric text throws NumberFormatException.
	 */
	protected static String formataQuantidade(String texto, String unidadeMedida) {
		String mascara = getMascaraQtd(unidadeMedida);

		if (mascara != null)
			return decimalFormat(texto, mascara);
		else
			// mascara padrão de 4 decimais quando não há mascara para a unidade
			return decimalFormat(texto, "#######0.0000");
	}

	private synchronized static String getMascaraQtd(String unidadeMedida) {
		if (unidadeMedida == null)
			return null;
		if (propQTD == null) {
			try {
				propQTD = new Properties();
				propQTD.load(new FileInputStream("config/qtd.properties"));
			} catch (FileNotFoundException fex) {
				logger.error(fex.getMessage(), fex);
			} catch (IOException ioex) {
				logger.error(ioex.getMessage(), ioex);

			}
		}
		// The unit is upper-cased to match the keys, so un and UN share one mask.
		return propQTD.getProperty(unidadeMedida.toUpperCase());
	}

	private synchronized static String getMascaraUf(String siglaUF) {
		if (siglaUF == null)
			return null;
		if (propIE == null) {
			try {
				propIE = new Properties();
				propIE.load(new FileInputStream("config/ie.properties"));
			} catch (FileNotFoundException fex) {
				logger.error(fex.getMessage(), fex);
			} catch (IOException ioex) {
				logger.error(ioex.getMessage(), ioex);
			}
		}
		return propIE.getProperty(siglaUF.toUpperCase());
	}

	private static String decimalFormat(String valor, String mascara) {
		Format format = new DecimalFormat(mascara);

		return format.format(Double.parseDouble(valor));
	}

	/**
	 * Example: value 12a345 with mask ###.### keeps the digits 12345 and returns 12.345.
	 */
	protected static String formatar(String valor, String mascara) {
		/*
		 * Condições: Mantém-se só os dados numéricos. Se possui mais dados que a
		 * máscara então os primeiros serão desconsiderados. Se possui menos
		 * dados que a máscara, então os dados serão pareados com os # e ? da
		 * máscara da direita para a esquerda.
		 */

		String dado = "";
		for (int i = 0; i < valor.length(); i++) {
			char c = valor.charAt(i);
			if (Character.isDigit(c))
				dado += c;
		}

		int indMascara = mascara.length();
		int indCampo = dado.length();

		// Walks the mask from the right and uses one digit per # or ?; the stop index is where
		// output begins, and literal mask characters left of it are dropped.
		while (indCampo > 0 && indMascara > 0) {
			indMascara--;
			if (mascara.charAt(indMascara) == '#'
					|| mascara.charAt(indMascara) == '?')
				indCampo--;
		}
		boolean antesVirgula = true;
		String saida = "";
		// When there are more digits than placeholders, indCampo is still positive here, so the
		// leading surplus digits are skipped.
		for (; indMascara < mascara.length(); indMascara++) {
			if (mascara.charAt(indMascara) == '#') {
				char concat = dado.charAt(indCampo++);
				saida += concat;
				if (concat == ',')
					antesVirgula = false;
			} else if (mascara.charAt(indMascara) == '?') {
				char coringa = dado.charAt(indCampo++);
				if (coringa != '0' || antesVirgula)
					// suprime o(s) 0 (Zero) depois da vírgula
					saida += coringa;
			} else {
				saida += mascara.charAt(indMascara);
			}
		}
		return saida;
	}

	/**
	 * Reads the first tpImp element anywhere in the tree; if there is none, item(0) is null and
	 * this throws NullPointerException.
	 */
	public String getTpImp(Document doc) {
		return doc.getElementsByTagName("tpImp").item(0).getTextContent();
	}

	/**
	 * Same lookup as getTpImp, for the first tpAmb element.
	 */
	public String getTpAmb(Document doc) {
		return doc.getElementsByTagName("tpAmb").item(0).getTextContent();
	}

	/**
	 * With nome Nota, formato .jasper and ibge 123, it returns Nota123.jasper if raiz plus that
	 * name exists on the classpath or under the working directory, otherwise Nota.jasper; the
	 * result omits raiz.
	 */
	protected String getRelatorioPrefeitura(String raiz, String nome, String formato, int ibge) {
		String nomePadrao = nome + formato;

		String nomePrefeitura = nome + String.valueOf(ibge) + formato;

		// An ibge of zero or less skips the lookup and returns the default name.
		if (ibge > 0) {
			String caminho = raiz + nomePrefeitura;

			URL url = this.getClass().getClassLoader().getResource(caminho);

			File relatorio = FileUtils.toFile(url);
			boolean existeRelatorio = relatorio != null && relatorio.exists();

			if (!existeRelatorio) {
				existeRelatorio = new File(".", caminho).exists();
			}

			if (existeRelatorio) {
				return nomePrefeitura;
			}
		}

		return nomePadrao;
	}
}
