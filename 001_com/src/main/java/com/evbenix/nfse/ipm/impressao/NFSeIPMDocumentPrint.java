/*
 * Prints an IPM service invoice from its HTML form. generate first turns the raw HTML into PNG
 * bytes by converting it to PDF and rasterising the pages. It then strips span tags, cleans the
 * markup and parses it as XML. retornarModeloImpressao checks that document against fixed XPath
 * layouts to pick a Jasper model and, for barcode layouts, to read the barcode digits. The results
 * go into params as danfse, ModeloReport and codigoBarras before the superclass generate runs with
 * the reparsed document.
 */
package com.evbenix.nfse.ipm.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;

import org.allcolor.yahp.converter.CYaHPConverter;
import org.allcolor.yahp.converter.IHtmlToPdfTransformer;
import org.apache.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.xpath.XPathAPI;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeIPMDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Charset used to encode the cleaned HTML for the XML parser, and also for HTML serialising
	 * and PDF conversion.
	 */
	private static final String DEFAULT_ENCODING = "ISO-8859-1";

	/**
	 * Base model. Both orientation getters return it for every printer type, and
	 * retornarModeloImpressao falls back to it when no other layout matches.
	 */
	private static final String MODELOIMP = "/ModeloDanfseRetratoIPM.jasper";

	private final static Logger LOGGER = Logger
			.getLogger(NFSeIPMDocumentPrint.class);

	@Override
	protected String getModeloPaisagem(final PrinterType printerType) {
		return MODELOIMP;
	}

	@Override
	protected String getModeloRetrato(final PrinterType printerType) {
		return MODELOIMP;
	}

	/**
	 * Any exception from extraction, parsing or barcode creation is wrapped in a RuntimeException,
	 * so the superclass generate runs only when all of these steps succeed.
	 */
	@Override
	public void generate(Document doc, Map<String, Object> params,
			final DocumentPrint.Orientacao orientation, final String reportPath,
			final PrinterType printerType) {
		String docS;
		DocumentBuilderFactory factory;
		DocumentBuilder builder;
		try {
			docS = FilaScanner.extractDocument(doc);
			// The image is rendered from the markup as extracted, with its spans still in place,
			// because the stripping happens after this line.
			params.put("danfse", getImageFromHtml(docS));

			// These patterns match only opening spans whose single attribute is a double-quoted
			// class or style, e.g. <span class="x">. Every closing </span> is dropped.
			docS = docS.replaceAll("\\<span class\\=\\\"[^\\\"]*\\\"\\>", "");
			docS = docS.replaceAll("\\<span style\\=\\\"[^\\\"]*\\\"\\>", "");
			docS = docS.replaceAll("\\<\\/span\\>", "");
			docS = Util.cleanHTML(docS);
			factory = DocumentBuilderFactory.newInstance();
			// Não resolve entidades gerais externas
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			builder = factory
					.newDocumentBuilder();
			doc = builder.parse(new ByteArrayInputStream(docS.getBytes(Charset
					.forName(DEFAULT_ENCODING))));
			
			// The cast holds because retornarModeloImpressao builds a ConcurrentHashMap.
			ConcurrentHashMap<String, Object> dadosImp = (ConcurrentHashMap<String,Object>) retornarModeloImpressao(doc);
			
			params.put("ModeloReport", dadosImp.get("relatorioImpressao"));
			// usaCodigoBarras is stored as the text true or false, so it is parsed back to a
			// Boolean here.
			if (Boolean.valueOf(dadosImp.get("usaCodigoBarras").toString())) {
				// The first character of the barcode text is dropped before encoding, e.g. " 1234"
				// becomes "1234", and the barcode is drawn 50 pixels high.
				params.put("codigoBarras",
						criarCodigoBarras(
								dadosImp.get("nroCod").toString()
										.substring(1), 50));
			}
			
			
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}

		super.generate(doc, params, orientation, reportPath, printerType);

	}

	/**
	 * Builds an interleaved 2 of 5 barcode with no printed text and renders it. It then redraws
	 * the barcode into a new RGB image of height altura and returns it as JPEG bytes.
	 */
	private byte[] criarCodigoBarras(final String texto, final int altura)
			throws BarcodeException, OutputException, IOException {
		Barcode barcode = BarcodeFactory.createInt2of5(texto);
		barcode.setBarHeight(10);
		barcode.setDrawingText(false);
		barcode.setBarWidth(1);

		BufferedImage image = BarcodeImageHandler.getImage(barcode);

		final BufferedImage newImage = new BufferedImage(image.getWidth(), altura,
				BufferedImage.TYPE_INT_RGB);
		final Graphics2D graph = newImage.createGraphics();
		// drawImage scales the source to its own width and to altura, so the bars keep their width
		// and only grow taller, e.g. from the bar height of 10 up to 50.
		graph.drawImage(image, 0, 0, image.getWidth(), altura, null);

		image = newImage;

		

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", baos);

		image.flush();
		image = null;

		return baos.toByteArray();
	}

	@Override
	protected String getRecordPath() {
		return "/html";
	}

	/**
	 * Checks layouts in a fixed order, and the first match wins. The order is: the layout 6 or
	 * layout 5 image, then the layout 3/4 barcode div, then the layout 2 barcode cell, and
	 * otherwise the base model. Returns relatorioImpressao, usaCodigoBarras and nroCod.
	 */
	public ConcurrentMap<String, Object> retornarModeloImpressao(final Document doc)
			throws TransformerException {
		// Relatório 6
		final String[] xPathRelatorio6 = { "//*[@id=\"corpo\"]/div[1]/div/div[2]/div[2]/div/table/tbody/tr/td/img" };
		// QR Code do HTML
		final String[] xPathRelatorio5 = { "html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td/table/tbody/tr/td[2]/img" };
		// Área Output de CodigoBarras Relatório 3 e 4
		final String[] xPathRelatorio3e4 = { "html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td/table/tbody/tr/td[2]/table/tbody/tr[3]/td/div" };
		// Área Output de CodigoBarras Relatório 2
		final String[] xPathRelatorio2 = { "html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td/table/tbody/tr/td[2]/table/tbody/tr[3]/td" };
		// Same path as xPathRelatorio3e4, read for its text once that layout has been found.
		final String nrCodeRelatorio2e3e4 = "html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td/table/tbody/tr/td[2]/table/tbody/tr[3]/td/div";
		final ConcurrentHashMap<String, Object> dados = new ConcurrentHashMap<String, Object>();
		
		
		
		String ret = MODELOIMP;

		// Informa ao report configurado no relatório se será usado código de
		// barras
		Boolean usaCodigoBarras = true;

		// Número do Código de Barras que gerará o código de barras
		String nroCod = "";
		// Rastreamento do Relatório correto a ser usado
		// Caso modelo 5 ou 6
		if (existeCampo(doc, xPathRelatorio6)
				|| existeCampo(doc, xPathRelatorio5)) {
			// Models 5 and 6 have no barcode, so nroCod stays empty and generate adds no
			// codigoBarras.
			ret = "/ModeloDanfseRetratoIPM6.jasper";
			usaCodigoBarras = false;
			LOGGER.debug("Será utilizado o relatório ModeloDanfseRetratoIPM6 para impressão da NFSe");
			// Relatórios abaixo possuem o código de Barras
		} else if (existeCampo(doc, xPathRelatorio3e4)) {
			// Within the 3/4 layout, a second div in the header area selects model 4; without it,
			// model 3 is used.
			if (existeCampo(
					doc,
					"html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr/td/div[2]")) {
				ret = "/ModeloDanfseRetratoIPM4.jasper";
				LOGGER.debug("Será utilizado o relatório ModeloDanfseRetratoIPM4 para impressão da NFSe");
			} else {
				ret = "/ModeloDanfseRetratoIPM3.jasper";
				LOGGER.debug("Será utilizado o relatório ModeloDanfseRetratoIPM3 para impressão da NFSe");
			}
			nroCod = getValue(doc, nrCodeRelatorio2e3e4);

		} else if (existeCampo(doc, xPathRelatorio2)) {
			ret = "/ModeloDanfseRetratoIPM2.jasper";
			nroCod = getValue(doc, xPathRelatorio2[0]);
			LOGGER.debug("Será utilizado o relatório ModeloDanfseRetratoIPM2 para impressão da NFSe");
		} else {
			// Relatório Base
			nroCod = getValue(
					doc,
					"html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td[2]/table/tbody/tr[3]/td");
			LOGGER.debug("Será utilizado o relatório ModeloDanfseRetratoIPM para impressão da NFSe");
		}
		
		dados.put("relatorioImpressao", ret);
		dados.put("usaCodigoBarras", usaCodigoBarras.toString());
		dados.put("nroCod", nroCod);
		return dados;

	}

	/**
	 * Returns true as soon as any of the given paths selects a node, and false when none do or
	 * when no path is passed.
	 */
	private boolean existeCampo(final Document doc, final String... xPath)
			throws TransformerException {
		boolean ret = false;
		for (final String caminho : xPath) {
			final Node qrCode = XPathAPI.selectSingleNode(doc, caminho);
			if (qrCode != null) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns the text content of the first node the path selects, or null when nothing matches.
	 */
	private String getValue(final Document doc, final String xPath)
			throws TransformerException {
		String ret = null;
		final Node node = XPathAPI.selectSingleNode(doc, xPath);
		if (node != null) {
			ret = node.getTextContent();
		}
		return ret;
	}

	/**
	 * HtmlCleaner normalises the markup, YaHP with the Flying Saucer renderer converts it to a PDF
	 * in LETTERP format, and PDFBox rasterises each page. Conversion and IO errors are only
	 * logged, so the caller gets whatever bytes the stream holds at that point.
	 */
	private byte[] getImageFromHtml(final String docAsString) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Iniciando download do HTML do documento a partir do documento URL: ");
		}

		final CleanerProperties props = new CleanerProperties();
		props.setTranslateSpecialEntities(true);
		props.setTransResCharsToNCR(true);
		props.setOmitComments(true);

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {

			final TagNode tagNode = new HtmlCleaner(props).clean(docAsString);
			final String newString = new PrettyHtmlSerializer(props).getAsString(
					tagNode, DEFAULT_ENCODING);

			final CYaHPConverter converter = new CYaHPConverter(DEFAULT_ENCODING);

			final Map<String, String> properties = new ConcurrentHashMap<String, String>();
			final List<?> headerFooterList = new ArrayList<Object>();
			properties
					.put("yahp.PDF_RENDERER_CLASS",
							"org.allcolor.yahp.cl.converter.CHtmlToPdfFlyingSaucerTransformer");

			LOGGER.debug("Iniciando renderização do arquivo HTML em PDF");

			converter.convertToPdf(newString, IHtmlToPdfTransformer.LETTERP,
					headerFooterList, "file:///temp/", baos, properties);
			baos.flush();
			// Closing a ByteArrayOutputStream has no effect, so the same stream can still be read
			// and reused below.
			baos.close();

			final PDDocument pdoc = PDDocument
					.load(new ByteArrayInputStream(baos.toByteArray()));
			final List<PDPage> list = pdoc.getDocumentCatalog().getAllPages();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Páginas geradas para impressão: " + list.size());
			}
			// toByteArray has already copied the PDF bytes for the loader, so the stream is
			// emptied here and refilled with the page images.
			baos.reset();
			for (final PDPage page : list) {
				final BufferedImage image = page.convertToImage();
				// Each page's PNG is appended to the same stream, so two pages give two PNG files
				// back to back.
				ImageIO.write(image, "png", baos);
				image.flush();
			}

			pdoc.close();

			LOGGER.debug("Renderização do arquivo HTML concluída com sucesso");

		} catch (final MalformedURLException e) {
			LOGGER.error("Erro ao carregar a URL do Danfse para gerar o PDF", e);
		} catch (final IOException e) {
			LOGGER.error(
					"Erro ao carregar o HTML a partir da URL do Danfse para gerar o PDF",
					e);
		} catch (final IHtmlToPdfTransformer.CConvertException e) {
			LOGGER.error("Erro ao converter o HTML em PDF", e);
		} finally {

			try {
				baos.flush();
				baos.close();
			} catch (IOException e) {
				LOGGER.error(e);
			}
		}
		return baos.toByteArray();
	}

	/**
	 * Only the send receipt is passed on, under codigoAutenticacao; the other arguments are not
	 * read.
	 */
	@Override
	public Map<String, Object> setAditionalData(boolean contingencia,
			String reciboDPEC, String reciboEnvio, boolean semValorFiscal,
			Document doc) {

		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("codigoAutenticacao", reciboEnvio);

		return ret;

	}

}
