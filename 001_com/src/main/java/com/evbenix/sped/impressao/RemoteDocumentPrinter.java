/*
 * Downloads a document from a URL and prints it on the local printer named by a queue (Fila).
 * `print` asks `getDocument` for a `PDDocument`. `getDocument` first parses the bytes from
 * `downloadFile` (an HttpClient GET using proxy credentials from the system parameters) as a PDF.
 * If that yields nothing, it falls back to `getPdfFromHtml`, which fetches the URL as HTML, cleans
 * it and renders it to PDF. The queue's normal printer name and copy count configure the print
 * job, and the `url` field is shared state that `downloadFile(String)` overwrites.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.webservice.util.HttpUtils;
import com.evbenix.sped.webservice.util.NFSECredentials;

import g2ka.nfe.encode.cripto.Cripto;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;

import org.allcolor.yahp.converter.CYaHPConverter;
import org.allcolor.yahp.converter.IHtmlToPdfTransformer;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;

/**
 * Representa uma impressão que é efetuada de que possui em outro hospedeiro o
 * documento a ser impresso na impressora local.
 */
public class RemoteDocumentPrinter {
  
  /**
   * Single class-wide logger; every failure path in this class reports through it instead of
   * propagating, except IOExceptions in print.
   */
  private static final Logger LOGGER = Logger.getLogger(RemoteDocumentPrinter.class);
  /** A url do arquivo para download. */
  private String url;
  
  /**
   * Supplies the target printer name and number of copies; only the IDocumento constructor and
   * setFila assign it, so print relies on one of them having run.
   */
  private Fila fila;
  
  /**
   * Construtor padrão.
   * 
   * @param url
   *          A url de onde o arquivo pdf será baixado e impresso
   */
  public RemoteDocumentPrinter(String url) {
    this.url = url;
  }
  
  /**
   * Takes both the print URL and the queue from the document, so the instance is ready for print
   * without further setup.
   */
  public RemoteDocumentPrinter(IDocumento documento) {
    super();
    this.url = documento.getUrlImp();
    this.fila = documento.getFila();
  }
  
  /**
   * Método usado para realizar uma impressão manual de teste
   * 
   * @param args
   */
  public static void main(String[] args) {
    RemoteDocumentPrinter remoteDocumentPrinter = new RemoteDocumentPrinter("https://isse.maringa.pr.gov.br/print/nfse/?cnpj=00000000000000&numnfe=1&codval=XXXXXXXXX");
    try {
      remoteDocumentPrinter.print();
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
    }
  }
  
  /**
   * Realiza o download do arquivo e o envia para a impressora da fila
   * 
   * @throws IOException
   *           Caso não seja possível baixar o arquivo a partir da URL informada
   */
  public void print() throws IOException {
    // Declared outside the try so the finally block can close whatever was loaded, even when
    // printing fails.
    PDDocument document = null;
    try {
      PrinterJob printJob = PrinterJob.getPrinterJob();
      PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
      
      document = this.getDocument();
      // A null here means both the direct PDF load and the HTML-to-PDF fallback failed; it is
      // reported as an IOException so callers see the failure.
      if (document == null) {
        throw new IOException("Não foi possível obter o documento a partir da URL: " + this.getUrl());
      }
      
      printJob.setJobName("DANFS-e Prefeitura");
      // getPrinter matches the queue's printer name exactly and yields null when no local service
      // has that name.
      printJob.setPrintService(this.getPrinter(this.getFila().getImpressoraNormal()));
      printJob.setPageable(document);
      printJob.setCopies(this.getFila().getViasNormal());
      
      // Pages are requested on A4 media, independent of the LETTERP size used when rendering HTML.
      aset.add(MediaSizeName.ISO_A4);
      printJob.print(aset);
      
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
      throw e;
      
    } catch (PrinterException e) {
      LOGGER.error(e.getMessage(), e);
    } finally {
      if (document != null) {
        document.close();
      }
    }
  }
  
  /**
   * Two-stage loading: the downloaded bytes are tried as a PDF first, and only if no document
   * results is the HTML conversion attempted; returns null when both stages fail.
   */
  private PDDocument getDocument() throws IOException {
    PDDocument document = null;
    
    try {
      byte[] content = this.downloadFile();
      // Content is null when downloadFile caught an error, in which case the PDF parse is skipped
      // and the fallback below runs.
      if (content != null) {
        ByteArrayInputStream bais = new ByteArrayInputStream(content);
        LOGGER.debug("Iniciando transformação do arquivo baixado em formato PDF");
        document = PDDocument.load(bais);
      }
    } catch (IOException e) {
      // Se tiver retornado um HTML ao invés de um PDF ou se o certificado
      // for inválido
      LOGGER.error(e);
    }
    // getPdfFromHtml returns an empty array on failure, whose parse throws an IOException that is
    // caught here, leaving document null.
    if (document == null) {
      try {
        // Tenta passar a URL diretamente para uma ferramenta que converta em
        // PDF e não apenas baixar
        LOGGER.debug("Iniciando transformação do arquivo baixado em formato PDF");
        document = PDDocument.load(new ByteArrayInputStream(this.getPdfFromHtml()));
        
      } catch (IOException e) {
        LOGGER.error(e);
      }
    }
    return document;
  }
  
  /**
   * Scans every print service with case-sensitive equality; if several share the name the last one
   * wins, and null is returned when none matches.
   */
  private PrintService getPrinter(String nomeImpressora) {
    PrintService selectedPrinter = null;
    PrintService[] printers = PrinterJob.lookupPrintServices();
    
    for (PrintService printer : printers) {
      
      if (printer.getName().equals(nomeImpressora)) {
        selectedPrinter = printer;
      }
    }
    return selectedPrinter;
  }
  
  /**
   * Realiza o download do arquivo e retorna seu conteúdo.
   * 
   * @return O conteúdo do arquivo, em formato de <code>byte</code>
   */
  public byte[] downloadFile() {
    // Stays null when any exception occurs, since the catch below handles every Exception without
    // rethrowing.
    byte[] responseBody = null;
    
    try {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Iniciando download do PDF do documento a partir da URL: " + this.getUrl());
      }
      // Apache classes
      HttpClient client = new HttpClient();
      // The proxy settings may be null when no proxy server is configured in the system
      // parameters.
      HttpUtils.configureHttpClient(client, this.getUrl(), this.getProxySettings());
      
      HttpMethod method = new GetMethod(this.getUrl());
      client.executeMethod(method);

      // Le a resposta
      responseBody = method.getResponseBody();
      // The body has already been read into memory, so the connection can be returned before the
      // bytes are used.
      method.releaseConnection();
      
    } catch (Exception e) {
      LOGGER.error("Não foi possível completar o download do PDF a partir da URL informada. Talvez o arquivo esteja em outro formato ou houve um redirecionamento da URL", e);
    }
    return responseBody;
  }
  
  /**
   * Replaces the instance URL before downloading, so later calls such as print or getPdfFromHtml
   * use this new address.
   */
  public byte[] downloadFile(String url) {
    this.setUrl(url);
    return this.downloadFile();
  }
  
  /**
   * Fallback path: fetches the page as HTML, normalises it with HtmlCleaner and renders it to PDF
   * bytes in memory.
   */
  public byte[] getPdfFromHtml() {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Iniciando download do HTML do documento a partir da URL: " + this.getUrl());
    }
    
    // Special entities are translated, reserved characters become numeric references and comments
    // are dropped, so the serialised HTML is well formed for the renderer.
    CleanerProperties props = new CleanerProperties();
    props.setTranslateSpecialEntities(true);
    props.setTransResCharsToNCR(true);
    props.setOmitComments(true);
    
    try {
      // The proxy is set globally for URL connections and is always removed in the finally block,
      // whatever the outcome.
      LicencaManager.defineProxy();
      URL urlPref = new URL(this.url);
      urlPref.openConnection();
      
      BufferedReader bfrReader = new BufferedReader(new InputStreamReader(urlPref.openStream(), "UTF-8"));
      
      StringBuilder str = new StringBuilder();
      String inputLine;
      while ((inputLine = bfrReader.readLine()) != null) {
        str.append(inputLine);
      }
      bfrReader.close();

      // HtmlCleaner opens the URL itself, so the page is fetched again here rather than taken from
      // the text read above.
      TagNode tagNode = new HtmlCleaner(props).clean(urlPref);

      String newString = new PrettyHtmlSerializer(props).getAsString(tagNode, "UTF-8");
      
      CYaHPConverter converter = new CYaHPConverter();
      ByteArrayOutputStream out = new ByteArrayOutputStream();

      /**
       * The properties used for the conversion.
       */
      Map<String, String> properties = new ConcurrentHashMap<String, String>();
      List<?> headerFooterList = new ArrayList<Object>();

      // Selects the Flying Saucer based transformer for the conversion.
      properties.put("yahp.PDF_RENDERER_CLASS", "org.allcolor.yahp.cl.converter.CHtmlToPdfFlyingSaucerTransformer");
      LOGGER.debug("Iniciando renderização do arquivo HTML em PDF");

      // Renders on LETTERP pages with no header or footer, resolving relative resources against
      // the given file base URL.
      converter.convertToPdf(newString, IHtmlToPdfTransformer.LETTERP, headerFooterList, "file:///temp/", out, properties);
      
      out.flush();
      out.close();
      
      LOGGER.debug("Renderização do arquivo HTML concluída com sucesso");

      return out.toByteArray();
      
    } catch (MalformedURLException e) {
      LOGGER.error("Erro ao carregar a URL do Danfse para gerar o PDF", e);
    } catch (IOException e) {
      LOGGER.error("Erro ao carregar o HTML a partir da URL do Danfse para gerar o PDF", e);
    } catch (IHtmlToPdfTransformer.CConvertException e) {
      LOGGER.error("Erro ao converter o HTML em PDF", e);
    } catch (SQLException e) {
      LOGGER.error("Erro ao configurar o proxy para acessar o link de visualização da NFSe", e);
      
    } finally {
      LicencaManager.removeProxy();
    }
    
    // Reached only after a caught error; the empty array makes the PDF load in getDocument fail,
    // not return a blank document.
    return new byte[] {};
  }
  
  /**
   * Retornar a URL usada na conexão com o servidor.
   * 
   * @return String
   */
  public String getUrl() {
    return url;
  }
  
  /**
   * Configura a URL usada na conexão com o servidor
   * 
   * @param url
   *          Example: http://google.com
   */
  public void setUrl(String url) {
    this.url = url;
  }
  
  public Fila getFila() {
    return fila;
  }
  
  public void setFila(Fila fila) {
    this.fila = fila;
  }
  
  /**
   * Reads the system parameters and builds credentials only when a proxy server is configured; any
   * lookup or decryption error is logged and null is returned.
   */
  private NFSECredentials getProxySettings() {
    
    ParametroSistemaDAO paramDAO;
    ParametroSistema param;
    NFSECredentials credentials = null;
    
    try {
      paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
      param = paramDAO.getParametroSistema();
      
      if (param.getServer() != null) {
        // The stored password is decoded with Cripto before use; user, server, domain and port are
        // passed through as stored.
        credentials = new NFSECredentials(param.getUser(), Cripto.decode(param.getPassword()), param.getServer(), param.getDomain(), param.getPort());
      }
    } catch (SQLException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (InvalidKeyException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (NoSuchAlgorithmException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (NoSuchPaddingException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (IllegalBlockSizeException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (BadPaddingException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
    }
    
    return credentials;
  }
}
