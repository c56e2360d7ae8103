/*
 * Renders the printable form of fiscal documents, together with their auxiliary documents and
 * their last authorized event, and then prints it, queues it on a remote print spool or returns it
 * as preview bytes. The list-based print method picks the model, printer and copy count for each
 * document from its queue and print type. It calls generate to parse the document XML and fill a
 * DocumentPrint, then routes the result. Remote queues collect PrintSpool.Impressao entries per
 * Fila, handed to PrintSpool after the loop; local queues print at once or, with
 * AGRUPAR_IMPRESSOES, batch JasperPrint objects per printer. preview runs the same generation and
 * joins the pieces with ConcatPDFFiles, while description lookups read properties files located
 * from codigoCidade and padraoXsd and cached in propCache.
 */
package com.evbenix.sped.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DPECLoteDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.dao.intf.UfDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.DPEC;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.report.dotmatrix.PrinterType;
import com.evbenix.sped.util.ConcatPDFFiles;
import com.evbenix.sped.util.PrinterUtil;
import com.evbenix.sped.util.Util;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.G2KABatchPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DocumentPrinter {

    /**
     * Shared instance behind getInstance; it is created lazily as a plain DocumentPrinter only
     * when nothing was installed through setInstance.
     */
    private static DocumentPrinter INSTANCE;

    /**
     * Formats the date appended to receipt numbers by retornaReciboRecebimento and
     * retornaReciboDPEC, e.g. a protocol 123 received at noon becomes "123 01/02/2020 12:00:00".
     */
    protected static final SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static Logger logger = Logger.getLogger(DocumentPrinter.class);
    /**
     * One parser shared by both generate overloads; every parse call locks on it, because a
     * DocumentBuilder is not meant to be used by several threads at once.
     */
    private static final DocumentBuilder DOCUMENT_BUILDER;
    /**
     * Cache of loaded Properties keyed by the pair (codigoCidade, propertyName), filled only by
     * getProperties and only after a resource was actually loaded.
     */
    private final MultiKeyMap propCache = new MultiKeyMap();

    /**
     * padraoXsd and codigoCidade are not assigned in this class; the description lookups need them
     * set first, and padraoXsd must be non-null whenever no explicit path is given, since
     * validaCaminho lowercases it.
     */
    protected String padraoXsd;
    protected String codigoCidade;
    /**
     * Suffix used both to build properties resource paths and to turn a .jasper model name into
     * its configuration file name.
     */
    private static final String EXTENCAO_PROPERTIES = ".properties";

    static {
        // The three features stop the parser from resolving external general entities, external
        // parameter entities and external DTDs while reading the document bytes; a configuration
        // failure becomes a RuntimeException and so fails class initialization.
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // nao resolve entidades externas nem DTDs externos
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DOCUMENT_BUILDER = builderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Protected so that subclasses can be created and installed through setInstance.
     */
    protected DocumentPrinter() {
    }

    /**
     * Replaces the shared instance for all later getInstance calls; passing null makes the next
     * getInstance create a default DocumentPrinter again.
     */
    public static void setInstance(DocumentPrinter instance) {
        INSTANCE = instance;
    }

    /**
     * Creates the default instance on first use, then lets the current instance choose the printer
     * for the given context, so a subclass can return a different printer per context.
     */
    public static DocumentPrinter getInstance(Map<? extends Object, ? extends Object> contexto) {
        if (INSTANCE == null) {
            INSTANCE = new DocumentPrinter();
        }
        return INSTANCE.getDocumentPrinterByContext(contexto);
    }

    /**
     * Retorna o DocumentPrinter adequado ao contexto informado. Por padrão,
     * retorna a própria instância.
     */
    public DocumentPrinter getDocumentPrinterByContext(Map<? extends Object, ? extends Object> contexto) {
        // default
        return this;
    }

    /**
     * Cria o mapa de parâmetros adicionais repassados ao relatório.
     *
     * @return Map
     */
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        // Returns a new mutable map on every call; generate writes many entries into this map, so
        // each document must get its own.
        return new HashMap<String, Object>();
    }

    protected PrintSpool.Impressao criarImpressao(IDocumento documento,
            Fila filaImpressao) {

        // The parameter map set here is a subclass hook; addDocumentToPrinterSpool later installs
        // the map received from its caller in its place.
        PrintSpool.Impressao imp = new PrintSpool.Impressao();
        imp.setParametrosAdicionais(criaParametrosAdicionais(documento));

        return imp;
    }

    /**
     * Builds one spool entry for a remote queue from an already generated report: copies, report
     * name, record path, raw data, auxiliary document data, contingency motive and date, and
     * optionally the serialized event.
     */
    protected PrintSpool.Impressao addDocumentToPrinterSpool(
            IDocumento documento,
            byte[] docImpressao,
            PrinterType printerType,
            String reportName, String recordPath,
            int copias, Fila fila,
            DocumentoAuxiliarConfig daConfig,
            Map<String, Object> params,
            PrintMode printMode,
            Evento evento) {

        // Precondition: only queues with remote printing may be spooled; any other queue raises
        // IllegalArgumentException.
        if (!fila.isImpressaoRemota()) {
            throw new IllegalArgumentException("Fila " + fila + " nao possui impressï¿½o remota");
        }

        PrintSpool.Impressao impressao = this.criarImpressao(documento, fila);

        impressao.setCopias(copias);
        // The auxiliary document copy count comes from the document's own queue, not from the fila
        // argument, so an override queue passed to print does not change it.
        impressao.setCopiasDocumentoAuxiliar(documento.getFila().getViasDocumentoAuxiliar());
        impressao.setDadosExtendidos(docImpressao);
        impressao.setRecordPath(recordPath);
        impressao.setReportName(reportName);
        impressao.setTipoEnvio(documento.getTipoEnvio());
        // From here on the entry carries the caller's map, which is the report parameter map
        // without daConfig and logo, and the event entries below are written into that same map.
        impressao.setParametrosAdicionais(params);
        impressao.setCodigoEmitente(documento.getEmitente().getCodigo());
        impressao.setChave(documento.getChave());
        impressao.setPrinterType(printerType);

        List<byte[]> dadosDocumentosAuxiliares = new ArrayList<byte[]>();

        if (printMode != PrintMode.DOCUMENTO_FISCAL && printMode != PrintMode.EVENTOS) {
            for (IDocumentoAuxiliar documentoAuxiliar : documento.getDocumentosAuxiliares()) {
                dadosDocumentosAuxiliares.add(documentoAuxiliar.getDadosDocumentoAuxiliar());
            }
        }
        impressao.setDadosDocumentosAuxiliares(dadosDocumentosAuxiliares);

        // Unlike getParametros, this path tolerates an emitente or parameter object that is null
        // and then leaves motive and date unset.
        Emitente emitente = documento.getEmitente();
        if (emitente != null) {
            ParametroEmitente parametro = emitente.getParametro();
            if (parametro != null) {
                Character tpImp = documento.getTipoImpressao();
                Character tpEnv = impressao.getTipoEnvio();

                String motivoContingencia = null;
                Date dataEntradaContingencia = null;

                // 'C' in either the send type or the print type wins over 'D'; for example tpEnv
                // 'D' with tpImp 'C' takes the ordinary contingency motive, and both branches read
                // the same entry date.
                if ((tpEnv != null && tpEnv.charValue() == 'C') || (tpImp != null && tpImp.charValue() == 'C')) {
                    motivoContingencia = parametro.getMotivoContingencia();
                    dataEntradaContingencia = parametro.getDataEntradaContingencia();
                } else if ((tpEnv != null && tpEnv.charValue() == 'D') || (tpImp != null && tpImp.charValue() == 'D')) {
                    motivoContingencia = parametro.getMotivoContingenciaDpec();
                    dataEntradaContingencia = parametro.getDataEntradaContingencia();
                }

                // Only non-null values are copied, so the entry keeps its own defaults otherwise.
                if (motivoContingencia != null) {
                    impressao.setMotivoContingencia(motivoContingencia);
                }

                if (dataEntradaContingencia != null) {
                    impressao.setDataEntradaContingencia(dataEntradaContingencia);
                }
            }
        }

        // daConfig arrives as its own argument because the caller removed it from the parameter
        // map before spooling.
        impressao.setDaConfig(daConfig);

        // inclui o evento apenas quando o modo nao for DOCUMENTO_AUXILIAR nem DOCUMENTO_FISCAL
        if(printMode != PrintMode.DOCUMENTO_AUXILIAR && printMode != PrintMode.DOCUMENTO_FISCAL && evento != null) {
            //gera o documento de distribuicao
            Map<String, Object> contexto = new HashMap<String, Object>();     
            // The event is turned into its distribution XML through the type factory and stored as
            // bytes (platform default charset), so the spool side receives the event together with
            // the document.
            Document docDistribuicao = AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory().geraDocumentoDistribuicao(evento);
            
            // passa o documento de distribuição no parâmetro 'evento.xml'
            // e o id do evento em 'evento.id'
            impressao.getParametrosAdicionais().put("evento.xml", FilaScanner.extractDocument(docDistribuicao).getBytes());
            // The event id goes next to the XML so the receiving side can name or match the event.
            impressao.getParametrosAdicionais().put("evento.id", evento.getId());
        }

        return impressao;
    }

    /**
     * Prints everything for the document with the copy counts configured on its own queue.
     */
    public void print(IDocumento documento) throws EmContingenciaException {
        int viasImpressaoNormal = documento.getFila().getViasNormal();
        int viasImpressaoContingencia = documento.getFila().getViasContingencia();
        print(documento, viasImpressaoNormal, viasImpressaoContingencia, PrintMode.TODOS);
    }

    /**
     * No user, no override queue and no contingency flag; print treats the null flag as false.
     */
    public void print(IDocumento documento, int copiasNormal, int copiasContingencia, PrintMode printMode) throws EmContingenciaException {
        print(documento, null, copiasNormal, copiasContingencia, null, printMode, null);
    }

    /**
     * Main flow, document by document. An EmContingenciaException stops the whole batch before
     * anything is spooled or batch printed, although documents printed directly earlier in the
     * loop are already out. Any other exception is logged and only that document is skipped.
     */
    public void print(List<IDocumento> documentos, String usuario, int copiasNormal, int copiasContingencia, Fila filaAux, PrintMode printMode, Boolean contingencia) throws EmContingenciaException {
        // A null flag means "not in contingency" for the DANFSE download check and for
        // DocumentPrint selection.
        contingencia = (contingencia == null ? false : contingencia);
        // Insertion-ordered maps, so queues and printers are processed at the end in the order
        // their first document was seen.
        Map<Fila, List<PrintSpool.Impressao>> impressoes = new LinkedHashMap<Fila, List<PrintSpool.Impressao>>();
        Map<String, List<JasperPrint>> docPrintsPorImpressora = new LinkedHashMap<String, List<JasperPrint>>();
        DAOFactory<?> factory = AbstractDAOFactory.getFactory();
        HistoricoDAO historicoDAO = factory.getHistoricoDAO();
        // Assigned in both branches of each iteration before use, and read for local printing and
        // as the key of the batch map.
        String caminhoImpressao = null;

        // Boolean.valueOf is true only for "true" in any case; a missing or other value disables
        // grouping.
        boolean agrupar = Boolean.valueOf(ConfigCache.INSTANCE.getString("AGRUPAR_IMPRESSOES"));

        for (IDocumento documento : documentos) {
            Emitente emitente = documento.getEmitente();
            // The override queue supplies printers, models and remote mode; pre-printed paper at
            // the next lines is still read from the document's own queue.
            Fila fila = (filaAux == null ? documento.getFila() : filaAux);

            try {
                // A document whose generation failed aborts the whole batch through the rethrow in
                // the catch below.
                if (documento.getStatus() == DocumentoStatus.ERRO_GERACAO) {
                    throw new EmContingenciaException();
                }

                int copias = 0;
                Character tipoImpressao = documento.getTipoImpressao();
                Character tipoEnvio = documento.getTipoEnvio();
                boolean preImpressao = documento.getFila().isPreImpressao();
                String chave = documento.getChave();
                String caminhoReport = "";
                // Auxiliary documents always go to this printer, even when the fiscal document
                // uses the contingency printer.
                String caminhoImpressaoDocumentoAuxiliar = fila.getImpressoraDocumentoAuxiliar();

                Evento evento = null;

                PrinterType printerType;

                // Print type 'C' uses the contingency model, printer, printer type and copy count;
                // a local queue without a contingency printer aborts the batch, while remote
                // queues go on without one.
                if (tipoImpressao != null && tipoImpressao.charValue() == 'C') {
                    //impressão contingencia
                    if (fila.getImpressoraContingencia() == null && !fila.isImpressaoRemota()) {
                        logger.error("Impressora de contingencia nao definida. Documento nao sera impresso");
                        throw new EmContingenciaException();
                    }
                    caminhoReport = fila.getModeloContingencia();
                    caminhoImpressao = fila.getImpressoraContingencia();
                    copias = copiasContingencia;
                    printerType = fila.getTpImpressoraContingencia();

                } else {
                    //impressao normal
                    caminhoReport = fila.getModeloNormal();
                    caminhoImpressao = fila.getImpressoraNormal();
                    printerType = fila.getTpImpressoraNormal();

                    // Print type 'D' keeps the normal model and printer but takes the contingency
                    // copy count, e.g. copiasNormal 1 and copiasContingencia 2 give 2 copies on
                    // the normal printer.
                    if (tipoImpressao != null && tipoImpressao.charValue() == 'D') {
                        //quantidade de impressões em DPEC é a mesma que contingencia
                        copias = copiasContingencia;
                    } else {
                        copias = copiasNormal;
                    }

                }

                // generate exports the filled report into this stream; print(List) itself routes
                // the DocumentPrint object, not these bytes.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DocumentPrint print = null;
                EventoPrint eventoPrint = null;
                List<DocumentoAuxiliarPrint> documentosAuxiliaresPrint = null;

                String eventoName = null;

                if (printMode != PrintMode.DOCUMENTO_AUXILIAR
                        && printMode != PrintMode.EVENTOS
                        && printMode != PrintMode.LAYOUT_UNICO) {
                    logger.debug("Gerando documento Auxiliar (DANFE ou DACTE)");

                    byte[] dadosExtendidos = null;
                    if (printMode == PrintMode.LAYOUT_UNICO) {
                        dadosExtendidos = documento.getDadosOriginais();
                    } else {
                        dadosExtendidos = this.getXmlImpressao(documento);

                        // The bytes handed to generate come from incluirDadosExtendidos, which by
                        // default returns getXmlImpressao as well; a subclass can override either
                        // to add data.
                        dadosExtendidos = this.incluirDadosExtendidos(documento);
                    }

                    DocumentoStatus status = documento.getStatus();

                    // A missing attachment row makes getLogo throw NullPointerException, which the
                    // generic catch logs before going on with the next document.
                    AnexoEmitente ae = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
                            .getAnexoEmitenteByCodigo(emitente.getCodigo());
                    byte[] logo = ae.getLogo();

                    String reciboEnvio = this.retornaReciboRecebimento(documento);
                    String reciboDPEC = this.retornaReciboDPEC(documento);

                    Map<String, Object> paramAd = this.criaParametrosAdicionais(documento);

                    String motivoContingencia = null;
                    Date dataEntradaContingencia = null;
                    // getParametros applies the same 'C' before 'D' rule as
                    // addDocumentToPrinterSpool, but needs a non-null emitente parameter when the
                    // type is 'C' or 'D'.
                    Map<? extends Object, ? extends Object> mapaParametros = this.getParametros(documento);
                    motivoContingencia = (String) mapaParametros.get("motivoContingencia");
                    dataEntradaContingencia = (Date) mapaParametros.get("dataEntradaContingencia");

                    if (motivoContingencia != null) {
                        paramAd.put("contingenciaMotivo", motivoContingencia);
                    }

                    if (dataEntradaContingencia != null) {
                        paramAd.put("contingenciaData", dataEntradaContingencia);
                    }

                    // These four keys are what DocumentPrint.getDocumentClass receives to choose
                    // the concrete DocumentPrint subclass.
                    Map<String, Object> contexto = new HashMap<String, Object>();
                    contexto.put("emitente", emitente);
                    contexto.put("documento", documento);
                    contexto.put("filaImpressao", fila);
                    contexto.put("contingencia", contingencia);

                    // The flag is read per municipality, e.g. municipality code 1234567 reads key
                    // IMPRESSAO_AUTOMATICA_DANFSE_1234567.
                    String propriedade = ConfigCache.INSTANCE.getString("IMPRESSAO_AUTOMATICA_DANFSE_" + documento.getEmitente().getCodigoMunicipio());

                    //Se IMPRESSAO_AUTOMATICA_DANFSE_<municipio> estiver ativa, baixa o DANFSE da URL da prefeitura
                    if (Boolean.valueOf(propriedade) && !contingencia && StringUtils.isNotEmpty(documento.getUrlImp())) {
                        // Downloads only when the flag is "true", the batch is not in contingency
                        // and the document has a print URL; a failed download is logged at debug
                        // level and the report is generated without it.
                        try {
                            RemoteDocumentPrinter remoteDocumentPrinter = new RemoteDocumentPrinter(documento.getUrlImp());
                            paramAd.put("DANFSE_PREFEITURA", remoteDocumentPrinter.downloadFile());
                        } catch (Exception e) {
                            logger.debug("Nao foi possivel fazer impressao via URL de Prefeitura: " + e.getMessage(), e);
                        }
                    }

                    // generate fills paramAd with its flags and config and exports into baos; the
                    // returned DocumentPrint is what the routing below prints or spools.
                    print = generate(DocumentPrint.getDocumentClass(contexto), reciboEnvio, reciboDPEC, dadosExtendidos, preImpressao, status, tipoEnvio, tipoImpressao, logo, caminhoReport, baos,
                            printerType, paramAd);
                    logger.debug("Documento auxiliar gerado");

                }

                // Single-layout mode uses the original document bytes and the overload with the
                // fixed record path; it produces neither auxiliary documents nor events, since
                // both blocks below exclude it.
                if (printMode == PrintMode.LAYOUT_UNICO) {
                    byte[] dadosExtendidos = documento.getDadosOriginais();
                    DocumentoStatus status = documento.getStatus();

                    AnexoEmitente ae = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
                            .getAnexoEmitenteByCodigo(emitente.getCodigo());
                    byte[] logo = ae.getLogo();

                    String reciboEnvio = this.retornaReciboRecebimento(documento);
                    String reciboDPEC = this.retornaReciboDPEC(documento);

                    Map<String, Object> paramAd = this.criaParametrosAdicionais(documento);

                    String motivoContingencia = null;
                    Date dataEntradaContingencia = null;
                    Map<? extends Object, ? extends Object> mapaParametros = this.getParametros(documento);
                    motivoContingencia = (String) mapaParametros.get("motivoContingencia");
                    dataEntradaContingencia = (Date) mapaParametros.get("dataEntradaContingencia");

                    if (motivoContingencia != null) {
                        paramAd.put("contingenciaMotivo", motivoContingencia);
                    }

                    if (dataEntradaContingencia != null) {
                        paramAd.put("contingenciaData", dataEntradaContingencia);
                    }

                    Map<String, Object> contexto = new HashMap<String, Object>();
                    contexto.put("emitente", emitente);
                    contexto.put("documento", documento);
                    contexto.put("filaImpressao", fila);
                    contexto.put("contingencia", contingencia);

                    String propriedade = ConfigCache.INSTANCE.getString("IMPRESSAO_AUTOMATICA_DANFSE_" + documento.getEmitente().getCodigoMunicipio());

                    //Se IMPRESSAO_AUTOMATICA_DANFSE_<municipio> estiver ativa, baixa o DANFSE da URL da prefeitura
                    if (Boolean.valueOf(propriedade) && !contingencia && StringUtils.isNotEmpty(documento.getUrlImp())) {
                        try {
                            RemoteDocumentPrinter remoteDocumentPrinter = new RemoteDocumentPrinter(documento.getUrlImp());
                            paramAd.put("DANFSE_PREFEITURA", remoteDocumentPrinter.downloadFile());
                        } catch (Exception e) {
                            logger.debug("Nao foi possivel fazer impressao via URL de Prefeitura: " + e.getMessage(), e);
                        }
                    }

                    // Same inputs as the block above, except for the data source and the trailing
                    // record path argument.
                    print = generate(DocumentPrint.getDocumentClass(contexto), reciboEnvio, reciboDPEC, dadosExtendidos, preImpressao, status, tipoEnvio, tipoImpressao, logo, caminhoReport, baos,
                            printerType, paramAd, "G2KA/RPS");
                    logger.debug("Documento auxiliar gerado");
                }

                // se o modo de impressão permitir, gera os documentos auxiliares do documento
                if (printMode != PrintMode.DOCUMENTO_FISCAL
                        && printMode != PrintMode.EVENTOS
                        && printMode != PrintMode.LAYOUT_UNICO) {

                    // Built for every mode except DOCUMENTO_FISCAL, EVENTOS and LAYOUT_UNICO;
                    // otherwise the list stays null, and that null picks the routing branch
                    // further down.
                    documentosAuxiliaresPrint = new ArrayList<DocumentoAuxiliarPrint>();
                    Set<IDocumentoAuxiliar> docAuxSet = documento.getDocumentosAuxiliares();

                    // The set is copied into a list so it can be sorted by getOrdem.
                    List<IDocumentoAuxiliar> docAuxList = new ArrayList<IDocumentoAuxiliar>();
                    for (IDocumentoAuxiliar docaux : docAuxSet) {
                        docAuxList.add(docaux);
                    }

                    // Ascending order by getOrdem, e.g. orders 3, 1, 2 print as 1, 2, 3; equal
                    // orders compare as 0.
                    Collections.sort(docAuxList, new Comparator<IDocumentoAuxiliar>() {
                        public int compare(IDocumentoAuxiliar o1, IDocumentoAuxiliar o2) {
                            if (o1.getOrdem() > o2.getOrdem()) {
                                return 1;
                            } else if (o2.getOrdem() > o1.getOrdem()) {
                                return -1;
                            }
                            return 0;
                        }
                    });

                    for (IDocumentoAuxiliar docAux : docAuxList) {
                        logger.debug("Gerando documento auxiliar do documento auxiliar");
                        // The factory returns null for auxiliary document types it has no printer
                        // for; those are logged and left out.
                        DocumentoAuxiliarPrint docAuxPrint = this.generate(docAux);

                        if (docAuxPrint != null) {
                            docAuxPrint.generate(docAux);
                            documentosAuxiliaresPrint.add(docAuxPrint);
                            logger.debug("Documento auxiliar do documento auxiliar gerado");
                        } else {
                            logger.debug("Nï¿½o foi encontrada classe para realizar a impressï¿½o do documento auxiliar");
                        }
                    }

                }

                if (printMode != PrintMode.DOCUMENTO_FISCAL
                        && printMode != PrintMode.DOCUMENTO_AUXILIAR
                        && printMode != PrintMode.LAYOUT_UNICO) {
                    // Only the last authorized event for the key is printed, and only in modes
                    // other than DOCUMENTO_FISCAL, DOCUMENTO_AUXILIAR and LAYOUT_UNICO; a
                    // non-numeric emitente code throws and skips the document.
                    evento = AbstractDAOFactory.getFactory().getEventoDAO().getUltimoEventoAutorizado(
                            documento.getChave(),
                            Integer.valueOf(
                                    documento.getEmitente().getCodigo()));

                    if (evento != null) {
                        eventoPrint = EventoPrint.newInstance();
                        eventoPrint.generate(evento);
                        eventoName = evento.getId();
                    }

                }

                // The print is persisted before it is spooled or sent to a printer, so a record
                // exists even when a later step fails.
                String chNFe = chave;
                ImpressaoDAO impressaoDAO = factory.getImpressaoDAO();
                impressaoDAO.persist(documento, usuario, new Date());

                // impressão remota: envia para o spool de impressão
                if (fila.isImpressaoRemota()) {
                    // Remote queues never print locally here; each document becomes one spool
                    // entry, grouped by queue and handed over after the loop.
                    logger.info("Iniciando envio para spool de impressao [" + fila.getNome() + "]");

                    // In EVENTOS and DOCUMENTO_AUXILIAR modes no DocumentPrint exists, so report
                    // name and record path stay null, the map is empty and the raw XML from
                    // getXmlImpressao is spooled.
                    DocumentPrint.Orientacao orient = print == null ? null : print.getOrient();
                    String reportName = print == null ? null : print.getNameRepor(orient, printerType);
                    String recordPath = print == null ? null : print.getRecordPath();
                    Map<String, Object> map = print == null ? new HashMap<String, Object>() : print.getMap();
                    // daConfig is removed from the parameter map because the spool entry carries
                    // it as its own field.
                    DocumentoAuxiliarConfig daConfig = (DocumentoAuxiliarConfig) map.remove("daConfig");

                    // o logo não é enviado ao spool junto com os parâmetros
                    map.remove("logo");

                    // One list per queue; Fila serves as the map key, so it relies on its equals
                    // and hashCode.
                    if (!impressoes.containsKey(fila)) {
                        impressoes.put(fila, new ArrayList<PrintSpool.Impressao>());
                    }

                    byte[] dadosImpressao = (print == null ? this.getXmlImpressao(documento) : print.getDadosImpressao(documento));

                    PrintSpool.Impressao impressao = this.addDocumentToPrinterSpool(
                            documento, dadosImpressao, printerType,
                            reportName, recordPath, copias, fila, daConfig,
                            map, printMode, evento
                    );
                    // Entries stay in the order of the documents in the batch.
                    impressoes.get(fila).add(impressao);

                    logger.info("Finalizando envio para spool de impressao [" + fila.getNome() + "]");
                    // History records the hand-off to the spool; the actual printing happens later
                    // through PrintSpool.
                    historicoDAO.log(documento.getChave(), emitente, "Envio para spool de impressao [" + fila.getNome() + "]", HistoricoStatus.SUCESSO);

                } else {
                    // Local printing needs a printer path; the IllegalStateException is logged by
                    // the generic catch and the document is skipped.
                    if (caminhoImpressao == null) {
                        throw new IllegalStateException("Impressora nï¿½o definida");
                    }

                    logger.info("Iniciando impressao do documento   " + documento + " na impressora " + caminhoImpressao);
                    // Per-printer list of filled reports, used only when grouping is on and
                    // printed in one batch after the loop.
                    if (!docPrintsPorImpressora.containsKey(caminhoImpressao)) {
                        docPrintsPorImpressora.put(caminhoImpressao, new ArrayList<JasperPrint>());
                    }
                    List<JasperPrint> docPrints = docPrintsPorImpressora.get(caminhoImpressao);

                    if (print != null && documentosAuxiliaresPrint != null) {
                        for (int i = 0; i < copias; i++) {
                            if (agrupar) {
                                docPrints.add(print.getJasperPrint());

                                if (eventoPrint != null) {
                                    docPrints.add(eventoPrint.getJasperPrint());
                                }

                                for (DocumentoAuxiliarPrint docPrint : documentosAuxiliaresPrint) {
                                    docPrint.print(printerType, caminhoImpressaoDocumentoAuxiliar, "Documento auxiliar do documento fiscal " + chNFe);
                                }
                            } else {
                                print.print(printerType, caminhoImpressao, chNFe);

                                if (eventoPrint != null) {
                                    eventoPrint.print(printerType, caminhoImpressao, eventoName);
                                }

                                for (DocumentoAuxiliarPrint docPrint : documentosAuxiliaresPrint) {
                                    docPrint.print(printerType, caminhoImpressaoDocumentoAuxiliar, "Documento auxiliar do documento fiscal " + chNFe);
                                }
                            }
                        }
                    } else if (print != null) {
                        // DOCUMENTO_FISCAL mode: only the fiscal document, batched or printed
                        // copias times.
                        for (int i = 0; i < copias; i++) {
                            if (agrupar) {
                                docPrints.add(print.getJasperPrint());
                            } else {
                                print.print(printerType, caminhoImpressao, chNFe);
                            }
                        }
                    } else if (documentosAuxiliaresPrint != null) {
                        // DOCUMENTO_AUXILIAR mode: each auxiliary document prints once, whatever
                        // the copy count.
                        for (DocumentoAuxiliarPrint docPrint : documentosAuxiliaresPrint) {
                            docPrint.print(printerType, caminhoImpressaoDocumentoAuxiliar, "Documento auxiliar do documento fiscal " + chNFe);
                        }
                    } else if (eventoPrint != null) {
                        // EVENTOS mode: the event prints once on the fiscal document's printer,
                        // never batched.
                        eventoPrint.print(printerType, caminhoImpressao, eventoName);
                    }

                    logger.info("Finalizando impressao do documento " + documento + " na impressora " + caminhoImpressao);
                    // Logged once per document after the direct prints, even though batched
                    // reports print only after the loop.
                    historicoDAO.log(chNFe, emitente, "Impressï¿½o do documento auxiliar", HistoricoStatus.SUCESSO);
                }

            } catch (EmContingenciaException e) {
                // Rethrown so that contingency and generation errors stop the batch instead of
                // being logged like other failures.
                throw e;
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

        // Each queue gets all of its entries in a single add call.
        for (Map.Entry<Fila, List<PrintSpool.Impressao>> impressoesFila : impressoes.entrySet()) {
            PrintSpool.getInstance().add(impressoesFila.getKey(), impressoesFila.getValue());
        }

        // One batch export per printer; a failure for one printer is logged and the remaining
        // printers are still tried.
        for (Map.Entry<String, List<JasperPrint>> docPrints : docPrintsPorImpressora.entrySet()) {
            try {
                // A printer whose documents were all printed directly has an empty list and is
                // skipped.
                if (docPrints.getValue().size() > 0) {
                    this.print(docPrints.getValue(), docPrints.getKey());
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Sends a list of filled reports to one named printer as a single A4 job with no page or print
     * dialog, so nothing waits for user input.
     */
    private void print(List<JasperPrint> documentPrints, String printerName) {

        // definindo qual o tipo de tamanho da página (A4)
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        // Every batch is requested on A4 paper, whatever the report size.
        printRequestAttributeSet.add(MediaSizeName.ISO_A4);

        printRequestAttributeSet.add(new JobName(String.format("Documento Auxiliar"), null));

        // impressora a ser usada
        PrintService printer = PrinterUtil.retornarImpressora(printerName);

        // An unknown printer name throws a RuntimeException, which the batch loop in print(List)
        // catches and logs.
        if (printer == null) {
            throw new RuntimeException("Impressora " + printerName + " nï¿½o encontrada.");
        }

        // criação do exportador de impressão
        G2KABatchPrintServiceExporter exporter = new G2KABatchPrintServiceExporter();

        // definir a lista de objetos para a exportação
        exporter.setParameter(
                JRExporterParameter.JASPER_PRINT_LIST,
                documentPrints);

        // adicionar os atributos de impressão
        exporter.setParameter(
                JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET,
                printRequestAttributeSet);

        // adicionar o serviço de impressão
        exporter.setParameter(
                JRPrintServiceExporterParameter.PRINT_SERVICE,
                printer);

        // não mostrar a caixa de diálogo do formato da página
        exporter.setParameter(
                JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG,
                Boolean.FALSE);

        // não mostrar a caixa de diálogo de impressão
        exporter.setParameter(
                JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG,
                Boolean.FALSE);

        // realizar a impressão (pode lançar uma exceção JR)
        try {
            // Export errors are only logged, so the caller cannot tell whether the batch printed.
            exporter.exportReport();
        } catch (JRException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Wraps one document in a list so the batch flow, spooling and grouping included, handles it.
     */
    public void print(IDocumento documento, String usuario, int copiasNormal, int copiasContingencia, Fila filaAux, PrintMode printMode, Boolean contingencia) throws EmContingenciaException {
        List<IDocumento> documentos = new ArrayList<IDocumento>();
        documentos.add(documento);
        this.print(documentos, usuario, copiasNormal, copiasContingencia, filaAux, printMode, contingencia);
    }

    /**
     * Hook for subclasses: by default the print XML is the document's extended data.
     */
    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosExtendidos();
    }

    /**
     * Asks the factory for a printer of the auxiliary document's type; the result may be null.
     */
    public DocumentoAuxiliarPrint generate(IDocumentoAuxiliar docAux) {
        return AbstractDocumentoAuxiliarPrintFactory.getDocumentoAuxiliarPrinter(docAux);
    }

    /**
     * Parses the document XML, picks orientation, sets the contingency, DPEC, version,
     * fiscal-value, cancellation, logo, path and config parameters, merges the subclass data,
     * fills the report and exports it into baos. All entries are written into the caller's
     * paramsAdicionais map, which print(List) later spools.
     */
    public DocumentPrint generate(Class<? extends DocumentPrint> documentPrinterClass, String reciboEnvio, String reciboDPEC,
            byte[] dadosExtendidos, boolean preImpressao, DocumentoStatus status, Character tipoEnvio, Character tipoImpressao,
            byte[] logo, String caminhoReport, ByteArrayOutputStream baos, PrinterType printerType, Map<String, Object> paramsAdicionais)
            throws SAXException, IOException, ParserConfigurationException {

        // A null byte array fails here with NullPointerException before the parse retry can run.
        ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
        Document doc;
        try {
            // Locked because the parser is shared by all threads and both generate overloads.
            synchronized (DOCUMENT_BUILDER) {
                doc = DOCUMENT_BUILDER.parse(bais);
            }
        } catch (Exception e) {
            // Se o parse falhar, força a declaração do XML para ISO-8859-1 e tenta novamente.
            dadosExtendidos = new String(dadosExtendidos).replaceAll("\\<\\?xml" + " version\\=\\\"1.0\\\" encoding\\=\\\"[^ ]*\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes();
            // The retry regex only matches a declaration written exactly as version="1.0" with
            // single spaces and an encoding value without spaces; other forms are left as they
            // are, and a second parse failure propagates. new String and getBytes use the platform
            // default charset.
            bais = new ByteArrayInputStream(dadosExtendidos);
            synchronized (DOCUMENT_BUILDER) {
                doc = DOCUMENT_BUILDER.parse(bais);
            }
        }

        DocumentPrint print;
        // The concrete class comes from DocumentPrint.getDocumentClass in the callers.
        print = DocumentPrint.newInstance(documentPrinterClass);
        // The print type read from the XML must be numeric: "1" gives portrait, any other number
        // (e.g. "2") gives landscape, and a non-number throws NumberFormatException.
        String tpImp = print.getTpImp(doc);
        DocumentPrint.Orientacao orientacao = Integer.parseInt(tpImp) == 1 ? DocumentPrint.Orientacao.RETRATO : DocumentPrint.Orientacao.PAISAGEM;
        // params and paramsAdicionais are the same object, so every entry set below ends up in the
        // caller's map.
        Map<String, Object> params = paramsAdicionais;
        params.putAll(paramsAdicionais);
        params.put("preImpresso", preImpressao);

        boolean contingencia = false;
        boolean dpec = false;

        // 'C' in either type gives contingency and skips the DPEC check; for example tipoEnvio 'N'
        // with tipoImpressao 'D' gives dpec true and contingencia false, and with neither both
        // stay false.
        if ((tipoEnvio != null && tipoEnvio.charValue() == 'C') || (tipoImpressao != null && tipoImpressao.charValue() == 'C')) {
            contingencia = true;
        } else if ((tipoEnvio != null && tipoEnvio.charValue() == 'D') || (tipoImpressao != null && tipoImpressao.charValue() == 'D')) {
            dpec = true;
        }
        paramsAdicionais.put("dpec", dpec);
        paramsAdicionais.put("contingencia", contingencia);

        // Falls back to version "1.10" when no element with the product's tag name carries a
        // non-empty versao attribute.
        String versaoSefaz = "1.10";
        // The tag name depends on the active product, e.g. a product name NFe gives infNFe; the
        // XPath below looks for it anywhere beneath the root element.
        String tagName = "inf" + Produto.getActiveProduct();
        try {
            Element tagInfNFe = (Element) XPathAPI.selectSingleNode(doc, "*//" + tagName);
            if (tagInfNFe != null && tagInfNFe.getAttribute("versao") != null && !tagInfNFe.getAttribute("versao").isEmpty()) {
                versaoSefaz = tagInfNFe.getAttribute("versao");
            }
        } catch (TransformerException e1) {
            throw new RuntimeException(e1);
        }

        paramsAdicionais.put("versaoSefaz", versaoSefaz);

        // Decided from the environment in the XML, the status and the send type; see
        // isSemValorFiscal for the cases.
        boolean semValorFiscal = isSemValorFiscal(print, status, doc, tipoEnvio);
        paramsAdicionais.put("semValorFiscal", semValorFiscal);
        paramsAdicionais.put("cancelado", status == DocumentoStatus.CANCELADO);

        // The logo is passed only when it has more than one byte, so an empty or one-byte array
        // leaves the report without one.
        if (logo != null && logo.length > 1) {
            paramsAdicionais.put("logo", new ByteArrayInputStream(logo));
        }

        // The model folder is /report plus the queue's model name, e.g. model "x" gives /report/x;
        // an empty name gives /report/ and null stays /report.
        String reportPath = "/report";
        String personalizado = caminhoReport;
        if (personalizado != null) {
            reportPath += "/" + personalizado;
        }
        // A class path folder that exists as a real file is used; otherwise, as for resources
        // inside a jar, the same relative path under the working directory is taken.
        URL url = DocumentPrinter.class
                .getClassLoader().getResource("." + reportPath);
        File file;
        if (url == null || !new File(url.getPath()).exists()) {
            file = new File("." + reportPath);
        } else {
            file = new File(url.getPath());
        }
        // The absolute folder is passed so the report can locate its subreports and images.
        paramsAdicionais.put("REPORT_PATH", file.getAbsolutePath());

        // The configuration file sits next to the model for the chosen orientation and printer
        // type, with .properties in place of .jasper, e.g. model.jasper is looked up as
        // model.properties.
        String name = "";
        if (orientacao == DocumentPrint.Orientacao.RETRATO) {
            name = new File(file, print.getModeloRetrato(printerType)).getCanonicalPath();
        } else if (orientacao == DocumentPrint.Orientacao.PAISAGEM) {
            name = new File(file, print.getModeloPaisagem(printerType)).getCanonicalPath();
        }

        name = name.replace(".jasper", EXTENCAO_PROPERTIES);

        // A missing or unreadable configuration is only logged at debug level; the report is then
        // generated without daConfig.
        DocumentoAuxiliarConfig config;
        try {
            config = DocumentoAuxiliarConfigFactory.getConfig(name);
        } catch (Exception e) {
            config = null;
            logger.debug("Arquivo de configuraï¿½ï¿½o: " + name + " nï¿½o encontrado.", e);
        }

        if (config != null) {
            paramsAdicionais.put("daConfig", config);
        }

        // Subclass-specific data is merged last, so it overrides any earlier entry with the same
        // key.
        paramsAdicionais.putAll(print.setAditionalData(contingencia, reciboDPEC, reciboEnvio, 
            semValorFiscal, doc));

        // The report must be filled before export writes it into baos.
        print.generate(
                doc, paramsAdicionais, orientacao, reportPath,
                printerType);
        print.export(baos);

        return print;
    }

    /**
     * Gera o documento usando o record path 'G2KA/RPS'.
     */
    public DocumentPrint generate(Class<? extends DocumentPrint> documentPrinterClass,
            String reciboEnvio, String reciboDPEC,
            byte[] dadosExtendidos, boolean preImpressao, DocumentoStatus status,
            Character tipoEnvio, Character tipoImpressao,
            byte[] logo, String caminhoReport, ByteArrayOutputStream baos,
            PrinterType printerType, Map<String, Object> paramsAdicionais,
            String recordPath) throws SAXException, IOException, ParserConfigurationException {

        // Same steps as the overload without a record path; the difference is the final
        // print.generate call, which receives the fixed record path string.
        ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
        Document doc;
        try {
            synchronized (DOCUMENT_BUILDER) {
                doc = DOCUMENT_BUILDER.parse(bais);
            }
        } catch (Exception e) {
            // Se o parse falhar, força a declaração do XML para ISO-8859-1 e tenta novamente.
            dadosExtendidos = new String(dadosExtendidos).replaceAll("\\<\\?xml" + " version\\=\\\"1.0\\\" encoding\\=\\\"[^ ]*\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes();
            bais = new ByteArrayInputStream(dadosExtendidos);
            synchronized (DOCUMENT_BUILDER) {
                doc = DOCUMENT_BUILDER.parse(bais);
            }
        }

        DocumentPrint print = DocumentPrint.newInstance(documentPrinterClass);
        String tpImp = print.getTpImp(doc);
        // As above, "1" gives portrait, any other number landscape, and a non-numeric value
        // throws.
        DocumentPrint.Orientacao orientacao = Integer.parseInt(tpImp) == 1 ? DocumentPrint.Orientacao.RETRATO : DocumentPrint.Orientacao.PAISAGEM;
        Map<String, Object> params = paramsAdicionais;
        params.putAll(paramsAdicionais);
        params.put("preImpresso", preImpressao);

        boolean contingencia = false;
        boolean dpec = false;

        if ((tipoEnvio != null && tipoEnvio.charValue() == 'C') || (tipoImpressao != null && tipoImpressao.charValue() == 'C')) {
            contingencia = true;
        } else if ((tipoEnvio != null && tipoEnvio.charValue() == 'D') || (tipoImpressao != null && tipoImpressao.charValue() == 'D')) {
            dpec = true;
        }

        paramsAdicionais.put("dpec", dpec);
        paramsAdicionais.put("contingencia", contingencia);

        String versaoSefaz = "1.10";

        // Same version lookup as the other overload, with "1.10" as fallback.
        String tagName = "inf" + Produto.getActiveProduct();
        try {
            Element tagInfNFe = (Element) XPathAPI.selectSingleNode(doc, "*//" + tagName);
            if (tagInfNFe != null && tagInfNFe.getAttribute("versao") != null && !tagInfNFe.getAttribute("versao").isEmpty()) {
                versaoSefaz = tagInfNFe.getAttribute("versao");
            }
        } catch (TransformerException e1) {
            throw new RuntimeException(e1);
        }
        paramsAdicionais.put("versaoSefaz", versaoSefaz);

        // Same fiscal-value rule; cancellation is set from the status alone.
        boolean semValorFiscal = isSemValorFiscal(print, status, doc, tipoEnvio);
        paramsAdicionais.put("semValorFiscal", semValorFiscal);
        paramsAdicionais.put("cancelado", status == DocumentoStatus.CANCELADO);

        if (logo != null && logo.length > 1) {
            paramsAdicionais.put("logo", new ByteArrayInputStream(logo));
        }

        // Same folder resolution: /report plus the optional model name, class path first, then the
        // working directory.
        String reportPath = "/report";
        String personalizado = caminhoReport;
        if (personalizado != null) {
            reportPath += "/" + personalizado;
        }
        URL url = DocumentPrinter.class
                .getClassLoader().getResource("." + reportPath);
        File file;
        if (url == null || !new File(url.getPath()).exists()) {
            file = new File("." + reportPath);
        } else {
            file = new File(url.getPath());
        }
        paramsAdicionais.put("REPORT_PATH", file.getAbsolutePath());

        String name = "";
        if (orientacao == DocumentPrint.Orientacao.RETRATO) {
            name = new File(file, print.getModeloRetrato(printerType)).getCanonicalPath();
        } else if (orientacao == DocumentPrint.Orientacao.PAISAGEM) {
            name = new File(file, print.getModeloPaisagem(printerType)).getCanonicalPath();
        }

        // Same .jasper to .properties rule for the configuration file next to the model.
        name = name.replace(".jasper", ".properties");

        DocumentoAuxiliarConfig config;
        try {
            config = DocumentoAuxiliarConfigFactory.getConfig(name);
        } catch (Exception e) {
            config = null;
            logger.debug("Arquivo de configuraï¿½ï¿½o: " + name + " nï¿½o encontrado.", e);
        }

        if (config != null) {
            paramsAdicionais.put("daConfig", config);
        }

        paramsAdicionais.putAll(print.setAditionalData(contingencia, reciboDPEC,
                reciboEnvio, semValorFiscal, doc));
        // The fixed record path is the only argument that differs from the other overload's fill
        // call.
        print.generate(
                doc, paramsAdicionais, orientacao, reportPath,
                printerType,
                "G2KA/RPS");
        print.export(baos);

        return print;
    }

    /**
     * Homologation environment always means no fiscal value; EM_CONTINGENCIA never does; any other
     * status lacks fiscal value unless it is AUTORIZADA or the send type is 'C'.
     */
    protected boolean isSemValorFiscal(DocumentPrint print, DocumentoStatus status, Document doc, Character tipoEnvio) {
        boolean semValorFiscal = false;
        // The environment code read from the XML must be numeric or parseInt throws.
        String tpAmb = print.getTpAmb(doc);
        int ambiente = Integer.parseInt(tpAmb);

        if (ambiente == TipoAmbiente.HOMOLOGACAO.getCode()) {
            semValorFiscal = true;
        } else if (status != DocumentoStatus.EM_CONTINGENCIA) {
            // For example status CANCELADO with tipoEnvio 'N' gives true, and the same status with
            // tipoEnvio 'C' gives false.
            semValorFiscal = status != DocumentoStatus.AUTORIZADA && (tipoEnvio == null || tipoEnvio.charValue() != 'C');
        }
        return semValorFiscal;
    }

    public byte[] preview(IDocumento documento, PrintMode printMode, Fila filaImpressao, Boolean contingencia) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            if (printMode == PrintMode.TODOS || printMode == PrintMode.DOCUMENTO_FISCAL) {
                byte[] dadosExtendidos = this.getXmlImpressao(documento);

                // As in print(List), the data used is the result of incluirDadosExtendidos.
                dadosExtendidos = this.incluirDadosExtendidos(documento);

                boolean preImpressao = documento.getFila().isPreImpressao();
                DocumentoStatus status = documento.getStatus();
                Character tipoEnvio = documento.getTipoEnvio();
                Character tipoImpressao = documento.getTipoImpressao();
                Emitente emitente = documento.getEmitente();
                // A missing attachment row throws NullPointerException here, which none of the
                // catches below handle, so it leaves preview.
                AnexoEmitente ae = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
                        .getAnexoEmitenteByCodigo(emitente.getCodigo());
                byte[] logo = ae.getLogo();

                String caminhoReport = "";

                Character tpEnv = documento.getTipoEnvio();
                // tipoEnvio 'C' picks the contingency model, 'N' or 'D' the normal one, and any
                // other value keeps "" (folder /report/); a null tipoEnvio throws
                // NullPointerException, which leaves preview.
                if (tpEnv.charValue() == 'C') {
                    caminhoReport = documento.getFila().getModeloContingencia();
                } else if (tpEnv.charValue() == 'N' || tpEnv.charValue() == 'D') {
                    caminhoReport = documento.getFila().getModeloNormal();
                }

                // Contingency motive and date are added the same way as in print(List).
                Map<String, Object> paramAd = this.criaParametrosAdicionais(documento);

                String motivoContingencia = null;
                Date dataEntradaContingencia = null;
                Map<?, ?> mapaParametros = this.getParametros(documento);
                motivoContingencia = (String) mapaParametros.get("motivoContingencia");
                dataEntradaContingencia = (Date) mapaParametros.get("dataEntradaContingencia");

                if (motivoContingencia != null) {
                    paramAd.put("contingenciaMotivo", motivoContingencia);
                }

                if (dataEntradaContingencia != null) {
                    paramAd.put("contingenciaData", dataEntradaContingencia);
                }

                String reciboEnvio = this.retornaReciboRecebimento(documento);
                String reciboDPEC = this.retornaReciboDPEC(documento);

                Map<String, Object> contexto = new HashMap<String, Object>();
                contexto.put("emitente", documento.getEmitente());
                contexto.put("documento", documento);
                // The given queue overrides the document's queue only for DocumentPrint selection;
                // models and pre-printing still come from the document's queue.
                contexto.put("filaImpressao", (filaImpressao != null ? filaImpressao : documento.getFila()));
                // Unlike print(List), a null contingency flag is passed on as null.
                contexto.put("contingencia", (contingencia != null ? contingencia : null));

                // Previews always render for non-dot-matrix printers, whatever the queue is
                // configured with.
                this.generate(DocumentPrint.getDocumentClass(contexto),
                        reciboEnvio, reciboDPEC, dadosExtendidos,
                        preImpressao, status, tipoEnvio, tipoImpressao,
                        logo, caminhoReport, baos, PrinterType.NAO_MATRICIAL, paramAd);
            }
        } catch (SAXException e) {
            logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
        } catch (IOException e) {
            logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
        } catch (ParserConfigurationException e) {
            logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
        } catch (SQLException e) {
            logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
        }

        try {
            if (printMode == PrintMode.TODOS || printMode == PrintMode.EVENTOS) {
                Evento evento = AbstractDAOFactory.getFactory().getEventoDAO().getUltimoEventoAutorizado(
                        documento.getChave(),
                        Integer.valueOf(
                                documento.getEmitente().getCodigo()));

                if (evento != null) {
                    EventoPrint eventoPrint = EventoPrint.newInstance();
                    eventoPrint.generate(evento);

                    byte[] eventoPreview = eventoPrint.preview();

                    // With no fiscal output the event preview alone becomes the result.
                    byte[] concat = eventoPreview;
                    List<byte[]> pdfs = new ArrayList<byte[]>();

                    // Non-empty fiscal output is joined with the event preview, fiscal document
                    // first.
                    if (baos.size() > 0) {
                        pdfs.add(baos.toByteArray());
                        pdfs.add(eventoPreview);


                        concat = ConcatPDFFiles.concat(false, pdfs);
                    }

                    // baos is replaced by a stream holding the joined bytes; closing a
                    // ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
                    baos = new ByteArrayOutputStream();
                    baos.write(concat);
                    baos.flush();
                    baos.close();
                }
            }
        } catch (IOException e) {
            logger.error("Erro ao gerar impressï¿½o do evento.", e);
        }

        if (printMode == PrintMode.TODOS || printMode == PrintMode.DOCUMENTO_AUXILIAR) {
            byte[] docBytes = baos.toByteArray();

            List<byte[]> docAuxListBytes = new ArrayList<byte[]>();
            // The earlier fiscal and event output goes first, and only when something was
            // produced.
            if (docBytes.length > 0) {
                docAuxListBytes.add(docBytes);
            }

            byte[] prev = null;
            Set<IDocumentoAuxiliar> documentosAuxiliaresSet = documento.getDocumentosAuxiliares();

            // A null set becomes an empty array, so the loop below simply does nothing.
            IDocumentoAuxiliar[] documentosAuxiliaresA
                    = (documentosAuxiliaresSet == null ? (new IDocumentoAuxiliar[0])
                    : documentosAuxiliaresSet.toArray(new IDocumentoAuxiliar[0]));

            // The array-backed list is sorted by ascending getOrdem, as in print(List).
            List<IDocumentoAuxiliar> docsAux = Arrays.asList((documentosAuxiliaresA));

            Collections.sort(docsAux, new Comparator<IDocumentoAuxiliar>() {
                @Override
                public int compare(IDocumentoAuxiliar o1, IDocumentoAuxiliar o2) {
                    if (o1.getOrdem() > o2.getOrdem()) {
                        return 1;
                    } else if (o2.getOrdem() > o1.getOrdem()) {
                        return -1;
                    }
                    return 0;
                }

            });

            for (IDocumentoAuxiliar docAux : docsAux) {
                // Types without a printer are skipped, and so are empty or null previews.
                DocumentoAuxiliarPrint docAuxPrint = AbstractDocumentoAuxiliarPrintFactory.getDocumentoAuxiliarPrinter(docAux);
                if (docAuxPrint == null) {
                    continue;
                }
                docAuxPrint.generate(docAux);
                prev = docAuxPrint.preview();
                if (prev != null && prev.length > 0) {
                    docAuxListBytes.add(prev);
                }
            }
            // With nothing rendered at all the result is an empty array instead of a joined PDF.
            return docAuxListBytes.size() > 0 ? ConcatPDFFiles.concat(false, docAuxListBytes) : new byte[0];
        } else {
            // Reached for LAYOUT_UNICO, DOCUMENTO_FISCAL and EVENTOS; only LAYOUT_UNICO renders
            // here, the other two return what the earlier stages put into baos.
            try {
                // The original document bytes are preferred, with the extended data as fallback
                // when there are none.
                if (printMode == PrintMode.TODOS || printMode == PrintMode.LAYOUT_UNICO) {
                    byte[] dadosExtendidos = null;
                    if (documento.getDadosOriginais() != null) {
                        dadosExtendidos = documento.getDadosOriginais();
                    } else {
                        dadosExtendidos = documento.getDadosExtendidos();
                    }

                    boolean preImpressao = documento.getFila().isPreImpressao();
                    DocumentoStatus status = documento.getStatus();
                    Character tipoEnvio = documento.getTipoEnvio();
                    Character tipoImpressao = documento.getTipoImpressao();
                    Emitente emitente = documento.getEmitente();
                    AnexoEmitente ae = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
                            .getAnexoEmitenteByCodigo(emitente.getCodigo());
                    byte[] logo = ae.getLogo();

                    String caminhoReport = "";

                    // Same model choice as above: 'C' contingency, 'N' or 'D' normal, any other
                    // value "".
                    Character tpEnv = documento.getTipoEnvio();
                    if (tpEnv.charValue() == 'C') {
                        caminhoReport = documento.getFila().getModeloContingencia();
                    } else if (tpEnv.charValue() == 'N' || tpEnv.charValue() == 'D') {
                        caminhoReport = documento.getFila().getModeloNormal();
                    }

                    Map<String, Object> paramAd = this.criaParametrosAdicionais(documento);

                    String motivoContingencia = null;
                    Date dataEntradaContingencia = null;
                    Map<?, ?> mapaParametros = this.getParametros(documento);
                    motivoContingencia = (String) mapaParametros.get("motivoContingencia");
                    dataEntradaContingencia = (Date) mapaParametros.get("dataEntradaContingencia");

                    if (motivoContingencia != null) {
                        paramAd.put("contingenciaMotivo", motivoContingencia);
                    }

                    if (dataEntradaContingencia != null) {
                        paramAd.put("contingenciaData", dataEntradaContingencia);
                    }

                    String reciboEnvio = this.retornaReciboRecebimento(documento);
                    String reciboDPEC = this.retornaReciboDPEC(documento);

                    Map<String, Object> contexto = new HashMap<String, Object>();
                    contexto.put("emitente", documento.getEmitente());
                    contexto.put("documento", documento);
                    contexto.put("filaImpressao", (filaImpressao != null ? filaImpressao : documento.getFila()));
                    contexto.put("contingencia", (contingencia != null ? contingencia : null));

                    // Single-layout preview uses the overload with the fixed record path; baos is
                    // empty at this point, since the earlier stages did not run for LAYOUT_UNICO.
                    this.generate(DocumentPrint.getDocumentClass(contexto),
                            reciboEnvio, reciboDPEC, dadosExtendidos,
                            preImpressao, status, tipoEnvio, tipoImpressao,
                            logo, caminhoReport, baos, PrinterType.NAO_MATRICIAL, paramAd, "G2KA/RPS");
                }
            } catch (SAXException e) {
                logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
            } catch (IOException e) {
                logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
            } catch (ParserConfigurationException e) {
                logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
            } catch (SQLException e) {
                logger.error("Erro ao gerar impressï¿½o do documento fiscal.", e);
            }
            // Returns whatever the stream holds, possibly empty after a logged error.
            return baos.toByteArray();
        }
    }

    /**
     * Both keys are always present, with null values when the type is neither 'C' nor 'D'; for 'C'
     * or 'D' the emitente and its parameter object must be non-null.
     */
    public Map<? extends Object, ? extends Object> getParametros(IDocumento documento) {
        Map<String, Object> mapaParametros = new HashMap<String, Object>();

        Character tipoEnvio = documento.getTipoEnvio();
        Character tipoImpressao = documento.getTipoImpressao();

        String motivoContingencia = null;
        Date dataEntradaContingencia = null;
        // 'C' in either type wins over 'D'; the DPEC case takes its own motive but the same entry
        // date.
        if ((tipoEnvio != null && tipoEnvio.charValue() == 'C') || (tipoImpressao != null && tipoImpressao.charValue() == 'C')) {
            motivoContingencia = documento.getEmitente().getParametro().getMotivoContingencia();
            dataEntradaContingencia = documento.getEmitente().getParametro().getDataEntradaContingencia();
        } else if ((tipoEnvio != null && tipoEnvio.charValue() == 'D') || (tipoImpressao != null && tipoImpressao.charValue() == 'D')) {
            motivoContingencia = documento.getEmitente().getParametro().getMotivoContingenciaDpec();
            dataEntradaContingencia = documento.getEmitente().getParametro().getDataEntradaContingencia();
        }

        mapaParametros.put("motivoContingencia", motivoContingencia);
        mapaParametros.put("dataEntradaContingencia", dataEntradaContingencia);
        return mapaParametros;
    }

    /**
     * Returns the protocol number and, when known, the receipt date; null when there is no
     * protocol.
     */
    public String retornaReciboRecebimento(IDocumento documento) {
        String protocoloRecebimento = documento.getProtocoloRecebimento();

        if (protocoloRecebimento != null) {
            try {
                // Parsing as a Long drops leading zeros, e.g. "0012345" becomes "12345"; a value
                // that is not a number is returned unchanged and without a date.
                String ret = Long.valueOf(protocoloRecebimento).toString();

                Date dataRecebimento = documento.getDataRecebimento();

                if (dataRecebimento != null) {
                    ret = ret + " " + SDF.format(dataRecebimento);
                }

                return ret;
            } catch (NumberFormatException e) {
                return protocoloRecebimento;
            }
        }

        return null;
    }

    /**
     * Returns the DPEC registration number followed by its date, or null when no DAO is available
     * or the document has no DPEC record.
     */
    public String retornaReciboDPEC(IDocumento documento) {
        DPECLoteDAO dpecDAO = AbstractDAOFactory.getFactory().getDPECLoteDAO();
        if (dpecDAO != null) {
            DPEC docDpec = dpecDAO.retornarDPECDocumento(documento.getEmitente(), documento.getChave());
            if (docDpec != null) {
                // The registration number and its date must both be set, or this line or the date
                // format throws.
                String ret = Long.valueOf(docDpec.getNumeroRegistro().longValue()).toString();
                ret = ret + " " + SDF.format(docDpec.getDataRegistro());
                return ret;
            }
        }
        return null;
    }

    /**
     * Hook: by default the same bytes as getXmlImpressao; subclasses can return enriched XML here.
     */
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        return this.getXmlImpressao(documento);
    }

    /**
     * Looks the state up by its numeric code through the UF DAO.
     */
    protected Uf getUf(int idUf) {
        UfDAO ufDAO = AbstractDAOFactory.getFactory().getUfDAO();
        return ufDAO.retornarUfByCodigo(idUf);
    }

    /**
     * Reads cnae.properties found for the current city and padraoXsd; an empty code or an absent
     * key returns "", and a null code throws NullPointerException.
     */
    public String getDescricaoCNAE(String codigoCNAE) {
        Properties prop = getProperties(codigoCidade, "cnae", null, padraoXsd);

        if (prop != null && !codigoCNAE.isEmpty()) {
            // The trimmed code is reformatted by Util.formatCNAE9 so it matches the keys of the
            // file.
            codigoCNAE = Util.formatCNAE9(codigoCNAE.trim());
            return prop.getProperty(codigoCNAE, "");
        }
        return "";
    }

    /**
     * Same lookup against itemListaServico.properties, with the code reformatted by
     * Util.formatItemListaServico.
     */
    public String getDescricaoItemListaServico(String codigoItemListaServico) {
        Properties prop = getProperties(codigoCidade, "itemListaServico", null, padraoXsd);

        if (prop != null && !codigoItemListaServico.isEmpty()) {

            codigoItemListaServico = Util.formatItemListaServico(codigoItemListaServico.trim());
            return prop.getProperty(codigoItemListaServico, "");
        }
        return "";
    }

    /**
     * Plain lookup by the trimmed code in naturezaOperacao.properties; "" when it is empty or
     * unknown.
     */
    public String getDescricaoNaturezaOperacao(String codigoNaturezaOperacao) {
        Properties prop = getProperties(codigoCidade, "naturezaOperacao", null, padraoXsd);

        if (prop != null && !codigoNaturezaOperacao.isEmpty()) {
            return prop.getProperty(codigoNaturezaOperacao.trim(), "");
        }
        return "";
    }

    /**
     * Plain lookup by the trimmed code in regimeEspecialTributacao.properties; "" when it is empty
     * or unknown.
     */
    public String getDescricaoRegimeEspecialTributacao(String codigoRegimeEspecialTributacao) {
        Properties prop = getProperties(codigoCidade, "regimeEspecialTributacao", null, padraoXsd);

        if (prop != null && !codigoRegimeEspecialTributacao.isEmpty()) {
            return prop.getProperty(codigoRegimeEspecialTributacao.trim(), "");
        }
        return "";
    }

    /**
     * The municipality lookups share one fixed file, cidadesIbge.properties, cached under the key
     * pair ("cidadesIbge", null).
     */
    public String getDescricaoMunicipioPrestador(String codigoMunicipioPrestador) {
        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);

        if (prop != null && !codigoMunicipioPrestador.isEmpty()) {
            return prop.getProperty(codigoMunicipioPrestador.trim(), "");
        }
        return "";
    }

    /**
     * Same municipality file and rule as for the provider: trimmed code as key, "" when unknown.
     */
    public String getDescricaoMunicipioPrestacao(String codigoMunicipioPrestacao) {
        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);

        if (prop != null && !codigoMunicipioPrestacao.isEmpty()) {
            return prop.getProperty(codigoMunicipioPrestacao.trim(), "");
        }
        return "";
    }

    /**
     * Same municipality file and rule for the taker's municipality.
     */
    public String getDescricaoMunicipioTomador(String codigoMunicipioTomador) {
        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);

        if (prop != null && !codigoMunicipioTomador.isEmpty()) {

            return prop.getProperty(codigoMunicipioTomador.trim(), "");
        }
        return "";
    }

    /**
     * Country codes are padded to five digits before the lookup, e.g. "105" becomes "00105"; a
     * non-numeric code throws NumberFormatException.
     */
    public String getDescricaoTomadorPais(String codigoPaisTomador) {
        NumberFormat nf = new DecimalFormat("00000");
        Properties prop = getProperties(codigoCidade, "paisesBacen");

        if (prop != null && !codigoPaisTomador.isEmpty()) {
            codigoPaisTomador = nf.format(Long.valueOf(codigoPaisTomador));
            return prop.getProperty(codigoPaisTomador, "");
        }
        return "";
    }

    /**
     * Uses the codigoCidade field itself as key, so that field must be set and non-null.
     */
    public String getDescricaoMunicipioPrefeitura() {
        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);

        if (prop != null && !codigoCidade.isEmpty()) {
            return prop.getProperty(codigoCidade, "");
        }
        return "";
    }

    /**
     * Shortcut that lets validaCaminho find the file and uses the padraoXsd field.
     */
    protected Properties getProperties(String codigoCidade, String propertyName) {
        return getProperties(codigoCidade, propertyName, null, padraoXsd);
    }

    /**
     * Keeps an explicit path when given; otherwise it behaves like the two-argument form.
     */
    @Deprecated
    protected Properties getProperties(String codigoCidade, String propertyName, String caminho) {
        return getProperties(codigoCidade, propertyName, caminho, padraoXsd);
    }

    /**
     * Resolves the path, then returns the cached Properties for (codigoCidade, propertyName) if
     * present. The cache key leaves out path and padraoXsd, so the first file loaded for that pair
     * serves every later call. When no resource is found an empty, uncached Properties comes back,
     * so lookups yield "" and the next call tries again.
     */
    protected Properties getProperties(String codigoCidade, String propertyName, String caminho, String padraoXsd) {
        logger.debug("Method - getProperties");
        // The path is resolved, with its class path probes, on every call, even when the cache
        // already holds the entry.
        caminho = validaCaminho(codigoCidade, propertyName, caminho, padraoXsd);

        Properties prop = (Properties) propCache.get(codigoCidade, propertyName);
        if (prop == null) {
            prop = new Properties();
            InputStream stream = null;
            try {
                // getSystemResource returns null for a missing resource; the resulting
                // NullPointerException is caught and logged at debug level, leaving stream null.
                stream = ClassLoader.getSystemResource(caminho).openStream();
            } catch (Exception e1) {
                logger.debug(e1.getMessage(), e1);
                logger.debug("Arquivo nï¿½o localizado");
            }
            try {
                // Only a loaded file is cached; a read error becomes a RuntimeException.
                if (stream != null) {
                    prop.load(stream);
                    propCache.put(codigoCidade, propertyName, prop);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return prop;
    }

    /**
     * Maps the municipality code to its state through Util.getUfByCodigoIBGE; a non-numeric code
     * throws NumberFormatException, and null or empty returns "".
     */
    public String getDescricaoUfPrestacao(String codigoMunicipioPrestacao) {

        if (codigoMunicipioPrestacao != null && !codigoMunicipioPrestacao.isEmpty()) {
            return Util.getUfByCodigoIBGE(Integer.valueOf(codigoMunicipioPrestacao));
        }
        return "";
    }

    /**
     * Pads the code to seven digits, e.g. "12345" becomes "0012345"; the padded codes 0099999 and
     * 9999999 give "Exterior", every other code "Brasil", and an empty or null code "".
     */
    public String getDescricaoPaisPrestacao(String codigoMunicipioPrestacao) {
        String validaPais;
        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties");
        NumberFormat formataCodigoCidade = new DecimalFormat("0000000");
        if (prop != null && StringUtils.isNotEmpty(codigoMunicipioPrestacao)) {
            codigoMunicipioPrestacao = formataCodigoCidade.format(Long.valueOf(codigoMunicipioPrestacao));
            validaPais = prop.getProperty(codigoMunicipioPrestacao.trim(), "");
            return (validaPais != null && !codigoMunicipioPrestacao.equals("0099999") && !codigoMunicipioPrestacao.equals("9999999") ? "Brasil" : "Exterior");
        }
        return "";
    }

    /**
     * With no explicit path it tries, in order, padrao/city/name, danfse/padrao/name, padrao/name
     * and finally name alone, with padrao lowercased and .properties appended. For example
     * padraoXsd "PADRAO", city "123" and name "cnae" give padrao/123/cnae.properties first.
     */
    private String validaCaminho(String codigoCidade, String propertyName, String caminho, String padraoXsd) {
        if (caminho == null) {

            caminho = padraoXsd.toLowerCase() + "/" + codigoCidade + "/" + propertyName + EXTENCAO_PROPERTIES;
            if (ClassLoader.getSystemResource(caminho) == null) {
                caminho = "danfse/" + padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;
                if (ClassLoader.getSystemResource(caminho) == null) {
                    caminho = padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;
                    if (ClassLoader.getSystemResource(caminho) == null) {
                        // The last candidate is returned without checking whether it exists;
                        // getProperties then handles a missing resource.
                        caminho = propertyName + EXTENCAO_PROPERTIES;
                    }
                }
            }
        }

        return caminho;
    }

    /**
     * Reads urlSiteVerificacao.properties for the city and returns the URL stored under the
     * environment number, e.g. ambiente 2 reads key "2"; a null environment reads key "", and a
     * missing key yields null.
     */
    protected String obterUrlSiteVerificacao(String codigoCidade, Integer ambiente) {
        Properties properties = getProperties(codigoCidade, "urlSiteVerificacao", null);
        return properties != null ? properties.getProperty(ambiente != null ? ambiente.toString() : "") : "";
    }
}
