/*
 * Base for scanners that read documents arriving on one queue (Fila) and push them through a
 * TypeFactory. Subclasses provide start, stop, read, rejectToSource and their factory, and they
 * feed parsed documents to process. process asks the factory for the issuer, key, series and
 * number range, then strips a tag, signs the document and parses the signed bytes again. It then
 * checks the signed document against the schema and a size limit, and either persists it or builds
 * an error record through rejectManual, which runs the matching return handler. validateDocument
 * repeats the same checks but only returns a message, and the static helpers turn DOM trees into
 * strings and strings back into DOM trees.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.InutilizacaoTypeFactory;
import com.evbenix.sped.input.typefactory.NaoPersisteErroXSDTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.retorno.RetornoFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public abstract class FilaScanner {



    protected static final int SCAN_INTERVAL = 5;
    
    /**
     * Queue this scanner serves; it is set once in the constructor and attached through getFila to
     * every rejected record and passed to persist.
     */
    private final Fila fila;
    
    private static Logger logger = Logger.getLogger(FilaScanner.class);
    
    protected abstract TypeFactory getTypeFactory();
    
    
    /**
     * Serializes an element with the shared TRANSFORMER into an in-memory buffer.
     */
    public static String extractElement(final Element element) {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DOMSource dom = new DOMSource(element);
	StreamResult result = new StreamResult(bytes);
	
	try {
	    // The shared transformer is used by every caller, so each transform holds its lock;
	    // concurrent use of one Transformer would interleave output.
	    synchronized (TextToXmlTransformer.TRANSFORMER) {
		TextToXmlTransformer.TRANSFORMER.transform(dom, result);    
	    }
	} catch (TransformerException e) {
	    logger.error(e);
	}
	
	// A TransformerException is only logged, so the result may be empty or partial; the bytes are
	// decoded with the platform default charset.
	return new String(bytes.toByteArray());
    }

    
    public abstract void stop();
    
    public static String extractDocument(final Document document) {
	return extractElement(document.getDocumentElement());
    }
    
    public abstract void start();
    
    protected abstract void rejectToSource();
    
    /**
     * Unlike the one-argument form, this builds a fresh Transformer per call and locks on the
     * class, so calls run one at a time.
     */
    public static synchronized String extractElement(final Element element, final String valor) {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DOMSource dom = new DOMSource(element);
	StreamResult result = new StreamResult(bytes);
	
	try {
	    Transformer transformer = TransformerFactory.newInstance().newTransformer();
	    // Sets the single output property named by the decoded constant to valor before
	    // transforming.
	    transformer.setOutputProperty(StringDecoder.decode(""), valor);
	    transformer.transform(dom, result);
	} catch (TransformerException e) {
	    logger.error(e);
	}
	
	return new String(bytes.toByteArray());
    }
    
    protected Fila getFila() {
	return fila;
    }
    
    /**
     * Runs the checks that process runs on a document and returns a message instead of persisting
     * or rejecting. When no issuer is found, it returns a decoded constant at once.
     */
    public static String validateDocument(final TypeFactory factory, Document document, final Document config) throws Exception {
	
	Document[] documents = factory.init(document, config);

	document = documents[0];
	Document configuration = documents[1];
	
	Emitente emitente = factory.getEmitente(document, configuration);
	if (emitente == null) return StringDecoder.decode("");
	
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	BufferedOutputStream outWs = new BufferedOutputStream(out);
	
	if(!(factory instanceof EntradaDocumentoTypeFactory)) {
	    // remove os elementos com a tag indicada antes de assinar
	    NodeList elementos = document.getElementsByTagName(StringDecoder.decode(""));
	    if(elementos != null && elementos.getLength() > 0) {
		// getElementsByTagName returns a live list, so nodes are removed from the end; with three
		// matches, indexes 2, 1, 0 stay valid, whereas forward removal would shift items and skip
		// some.
		for (int i = elementos.getLength() - 1; i >= 0; i--) {
		    elementos.item(i).getParentNode().removeChild(elementos.item(i));
		}
	    }
	    
	    factory.singn(document, new IEmitenteProvider() {

		@Override
		public Emitente getEmitente() {
		    return emitente;
		}}, outWs);
	    
	    // Closing flushes the buffered stream into out; without it, out could lack the tail of the
	    // signed XML before it is parsed again.
	    outWs.close();
	    
	    ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
	    DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
	    // The signed bytes are parsed again without resolving external entities or loading
	    // external DTDs.
	    fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    fabrica.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    document = fabrica.newDocumentBuilder().parse(in);
	}
	
	boolean hasError = false;
	String erroXSD = null;
	
	StringBuffer buffer = new StringBuffer();
	// validate writes its messages into buffer; the text is cleaned with a decoded pattern before
	// it is returned.
	if(!factory.validate(emitente.getParametro(), document, buffer)) {
	    erroXSD = buffer.toString();
	    erroXSD = erroXSD.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
	    hasError = true;
	}

	// out is filled only when the signing branch ran; otherwise its length is 0 and this check
	// cannot fire. For a DocumentoTypeFactory whose signed output is 460000 bytes, the size
	// message is returned even if schema errors were found.
	if (out.toByteArray().length >= 450000 && factory instanceof DocumentoTypeFactory) {
	    return String.format(StringDecoder.decode(""));
	}

	return hasError ? erroXSD : StringDecoder.decode("");
    }

    public FilaScanner(Fila fila) {
        this.fila = fila;
    }
    
    
    
    
    /**
     * Handles one document from the queue. A missing issuer, or missing parameters outside the
     * EDOC product, sends the document back through rejectToSource. Other failures become error
     * records through rejectManual, and the rest is persisted with its schema-error flag.
     */
    protected void process(final TypeFactory factory, Document document, final Document config, String xmlCompacto)
    throws SQLException, SAXException, IOException, ParserConfigurationException {

        Document[] documents = factory.init(document, config);
        document = documents[0];
        Document configuration = documents[1];
        
        Emitente emitente = factory.getEmitente(document, configuration);
        String chave = factory.getChave(document, configuration);
        Long NNFIni = factory.getNNFIni(document, configuration);
        Long NNFFin = factory.getNNFFin(document, configuration);
        String serie = factory.getSerie(document, configuration);

        // Missing numbers default to 0 because rejectManual takes primitive longs, and unboxing a
        // null Long there would throw NullPointerException.
        if (NNFIni == null) NNFIni = new Long (0);
        if (NNFFin == null) NNFFin = new Long (0);
        
        if (emitente == null) {
            // The key is logged when present and a decoded placeholder otherwise, then the
            // document goes back to its source.
            logger.error(String.format(StringDecoder.decode(""), (chave != null ? chave : StringDecoder.decode(""))));
            this.rejectToSource();
            return;
        }

        if (emitente.getParametro() == null && !Produto.getActiveProduct().equals(Produto.EDOC)) {
            logger.error(
                    String.format(StringDecoder.decode("") + 
                            emitente.getCodigo()+
                            StringDecoder.decode("") +
                            emitente.getRazaoSocial() + 
                            StringDecoder.decode("")+chave+
                            StringDecoder.decode("")+"\r\n"+
                            StringDecoder.decode("")
                    ));
            this.rejectToSource();
            return;
        }
        
        // This runs before the tag removal and signing, so any change it makes is part of the
        // signed bytes.
        factory.adicionarQuebraLinha(emitente, document, configuration);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedOutputStream outWs = new BufferedOutputStream(out);
        
        // Same strip, sign and parse steps as validateDocument; the parsed signed document is what
        // gets validated and persisted.
        if(!(factory instanceof EntradaDocumentoTypeFactory)) {
            // remove os elementos com a tag indicada antes de assinar
            NodeList elementos = document.getElementsByTagName(StringDecoder.decode(""));
            if(elementos != null && elementos.getLength() > 0) {
                for (int i = elementos.getLength() - 1; i >= 0; i--) {
                    elementos.item(i).getParentNode().removeChild(elementos.item(i));
                }
            }
            
            factory.singn(document, new IEmitenteProvider() {

                @Override
                public Emitente getEmitente() {
                    return emitente;
                }}, outWs);
            
            outWs.close();
            
            ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
            DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
            fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);
            fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            fabrica.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = fabrica.newDocumentBuilder().parse(in);
        }
        
        try {
            boolean hasError = false;
            String erroXSD = null;

            StringBuffer buffer = new StringBuffer();
        	
            if(!factory.validate(emitente.getParametro(), document, buffer)) {
                erroXSD = buffer.toString();
                erroXSD = erroXSD.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                hasError = true;
            }

            // The size limit is checked before the schema result, so an oversized document is
            // rejected with the decoded status even when it also has schema errors.
            if (out.toByteArray().length >= 450000 && factory instanceof DocumentoTypeFactory) {
            	logger.error(String.format(StringDecoder.decode(""), chave));
	        rejectManual(factory, emitente.getParametro(), StringDecoder.decode(""), StringDecoder.decode(""), chave,serie,NNFIni ,NNFFin);	
	        return;
	    }

            // Factories of this type do not store documents that fail the schema, so such
            // documents become error records instead.
            if(hasError && (factory instanceof NaoPersisteErroXSDTypeFactory)) {
                rejectManual(factory, emitente.getParametro(), StringDecoder.decode(""), erroXSD, chave,serie,NNFIni ,NNFFin);
                return;
            }
            
            // Other factories persist the document even with schema errors, passing hasError and
            // the cleaned message along.
            factory.persist(emitente, document, configuration, getFila(), hasError, erroXSD);
	    
	    // History is written only for DocumentoTypeFactory documents whose compact XML is non-null
	    // and differs from the decoded constant.
	    if (factory instanceof DocumentoTypeFactory && (xmlCompacto != null) && !StringDecoder.decode("").equals(xmlCompacto)) {
	        
		AbstractDAOFactory.getFactory().getHistoricoDAO().log(chave, emitente, xmlCompacto, HistoricoStatus.SUCESSO);
		
	    }
            
        } catch(ScanNaoHabilitadoException e) {
            logger.error(e.getMessage()+StringDecoder.decode("")+chave);
            // A ScanNaoHabilitadoException raised in the try is recorded with the exception's own
            // code as the status and its message as the reason.
            rejectManual(factory, emitente.getParametro(), String.valueOf(e.getCodigo()), e.getMessage(), chave,serie,NNFIni ,NNFFin);
            return;
        } catch (DocumentoAutorizadoException e) {
            logger.error(String.format(StringDecoder.decode(""), chave));
            // A DocumentoAutorizadoException raised in the try is recorded under a decoded status
            // with a message formatted from the key.
            rejectManual(factory, emitente.getParametro(), StringDecoder.decode(""), String.format(StringDecoder.decode(""), chave), chave,serie,NNFIni ,NNFFin);
            return;
        }
    }
    
    
    public abstract void read(Reader reader, TypeFactory factory, String docName);
    
    
    /**
     * Builds an error record matching the factory type, fills it from parametro and the arguments,
     * then generates its return XML and runs the return handler at once on the calling thread.
     * parametro is dereferenced in each branch, so it must be non-null there.
     */
    protected void rejectManual(final TypeFactory factory, final ParametroEmitente parametro, final String statuSefaz , final String motivo, final String chave, final String serie, long NnfIni, long NnfFin)
    throws ParserConfigurationException {
	if(factory instanceof CancelamentoTypeFactory) {
	    Cancelamento cancel = ((CancelamentoTypeFactory) factory).newInstance();
	    cancel.setChave(chave);
	    cancel.setDataRecebimento(new Date());
	    cancel.setEmitente(parametro.getEmitente());
	    cancel.setMotivo(motivo);
	    cancel.setSerie(serie);
	    cancel.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
	    cancel.setStatusSefaz(statuSefaz);
	    cancel.setTipoAmbiente(parametro.getTipoAmbiente());
	    cancel.setFila(this.getFila());
	    // The issuer's UF is narrowed with byteValue before boxing; values from 0 to 127 pass
	    // unchanged.
	    cancel.setUf(new Integer(parametro.getEmitente().getUf().byteValue()));
	    // The return XML is generated only after every field is set, so it reflects the status,
	    // reason and key above.
	    cancel.setXmlRetorno(extractDocument(((CancelamentoTypeFactory) factory).geraDocumentoRetorno(cancel)).getBytes());
	    RetornoFactory.getRetornoCancelamento(cancel).run();
	} else if(factory instanceof InutilizacaoTypeFactory) {
	    Inutilizacao inut = ((InutilizacaoTypeFactory) factory).newInstance();
	    inut.setCnpj(String.valueOf(parametro.getEmitente().getCnpj()));
	    inut.setDataRecebimento(new Date());
	    inut.setEmitente(parametro.getEmitente());
	    inut.setMotivo(motivo);
	    inut.setNumeroInicial(NnfIni);
	    inut.setNumeroFinal(NnfFin);
	    inut.setSerie(serie);
	    inut.setStatus(InutilizacaoStatus.INUTILIZADO_COM_ERRO);
	    // statuSefaz must hold a decimal integer here; any other text throws NumberFormatException
	    // before the record is sent.
	    inut.setStatusSefaz(Integer.parseInt(statuSefaz));
	    inut.setTipoAmbiente(parametro.getTipoAmbiente());
	    inut.setUf(parametro.getEmitente().getUf().byteValue());
	    inut.setFila(this.getFila());
	    inut.setXmlRetorno(extractDocument(((InutilizacaoTypeFactory) factory).geraDocumentoRetorno(inut)).getBytes());
	    RetornoFactory.getRetornoInutilizacao(inut).run();
	} else if(factory instanceof DocumentoTypeFactory) {
	    IDocumento documento = ((DocumentoTypeFactory) factory).newInstance();
	    documento.setMotivo(motivo);
	    // For documents, the starting number passed by the caller is used as the document number.
	    documento.setNumeroDocumento(NnfIni);
	    documento.setSerie(serie);
	    documento.setStatus(DocumentoStatus.ERRO_GERACAO);
	    documento.setStatusSefaz(String.valueOf(statuSefaz));
	    documento.setDataRecebimento(new Date());
	    documento.setFila(this.getFila());
	    documento.setEmitente(parametro.getEmitente());
	    documento.setChave(chave);

	    documento.setDadosRetorno(extractDocument(((DocumentoTypeFactory) factory).geraDocumentoRetorno(documento)).getBytes());
	    RetornoFactory.getRetornoDocumento(documento, false).run();
	} else {
	    // Other factory types produce no record; the rejection is only logged.
	    logger.error(StringDecoder.decode(""));
	}
        
    }
    
    
    public static String extractDocument(final Document document, String valor) {
	return extractElement(document.getDocumentElement(), valor);
    }
    
    
    /**
     * Cria documento a partir de String passada
     * @param xmlConteudo XML Para gerar documento
     * @return Document
     */
    public static Document createDocument(String xmlConteudo) {
	// Returns null when xmlConteudo is null or when parsing throws SAXException or IOException, so
	// callers must check for null.
	Document doc = null;
	if((xmlConteudo != null)) {
	    try {
		// The text is cleaned with a decoded pattern first and then turned into bytes with the
		// platform default charset.
		xmlConteudo = xmlConteudo.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		ByteArrayInputStream inXml = new ByteArrayInputStream(xmlConteudo.getBytes());
		// BUILDER is shared by every caller, so parsing holds its lock; concurrent parses on one
		// builder would interfere.
		synchronized(TextToXmlTransformer.BUILDER) {
		    doc = TextToXmlTransformer.BUILDER.parse(inXml);
		}
	    } catch (SAXException e) {
		logger.error(e.getMessage());
		logger.debug(e.getMessage(), e);
	    } catch (IOException e) {
		logger.error(e.getMessage());
		logger.debug(e.getMessage(), e);
	    }
	}
	return doc;
    }
    
}
