/*
 * Builds, signs and sends a request for information about a previously submitted NFS-e lote, then
 * parses the reply into a DOM. sendData drives the flow. It looks up the lote by number and fills
 * the template from getBody with String.format. It then signs the root node with the emitente's
 * signature, sends it through the inherited call method, and parses the answer with the shared
 * BUILDER. getSoapAction, getOperationName and getXmlNs return the action, operation name and
 * namespace for this query.
 */
package com.evbenix.nfse.sp.webservice.retrecepcao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsRetRecepcaoNFSeSP extends WSRetRecepcao {
	
	/**
	 * Pads the numeric CNPJ with leading zeros to 14 digits, e.g. 1234 becomes "00000000001234".
	 */
	private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
	
	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeSP.class);

	private final Emitente emitente;
	
	private final String namespace;
	
	private final  String namespaceSoapAction;
	
	public WsRetRecepcaoNFSeSP(String url, Emitente emitente, String namespace, String namespaceSoapAction) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, namespace, "ConsultaInformacoesLote", Produto.NFSe.getModuleName());
		this.emitente = emitente;
		this.namespace = namespace;
		this.namespaceSoapAction = namespaceSoapAction; 
	}
	
	/**
	 * Returns a format template, not finished XML: NumeroLote holds %3$s, which sendData fills
	 * with the third String.format argument, the lote's receipt number.
	 */
	protected String getBody() {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document document = builder.newDocument();
			
			// The prefixed name is created without createElementNS, so the xmlns:p1 attribute set
			// next is what declares the prefix in the output.
			Element reqConsultaLote = document.createElement("p1:PedidoInformacoesLote");
			reqConsultaLote.setAttribute("xmlns:p1", this.namespace);
			reqConsultaLote.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			document.appendChild(reqConsultaLote);
						
			/* Cabeçalho */
			StringBuilder sb = new StringBuilder();
			sb.append("<Cabecalho Versao=\"1\">"); 
			sb.append("<CPFCNPJRemetente>"); 
			sb.append("<CNPJ>"); 
			sb.append(getCnpjRemetente(emitente)); 
			sb.append("</CNPJ>");
			sb.append("</CPFCNPJRemetente>"); 
			sb.append("<NumeroLote>%3$s</NumeroLote>");
			sb.append("<InscricaoPrestador>");
			
			String inscricaoPrestador = emitente.getInscricaoEstadual();
			
			// Left-pads the inscription to 8 characters, e.g. "1234" gets "0000" prepended; a
			// value longer than 8 gives a negative end index and throws
			// StringIndexOutOfBoundsException.
			sb.append("00000000".substring(0, 8 - inscricaoPrestador.trim().length()) + inscricaoPrestador);
			sb.append("</InscricaoPrestador>");
			sb.append("</Cabecalho>");
			
			String cabecalho = sb.toString();
			
			Document docCabec = FilaScanner.createDocument(cabecalho);
			
			// The header was parsed into a separate Document, so it must be imported (deep copy)
			// before it can be appended here.
			Node ndCabec = document.importNode(docCabec.getDocumentElement(), true);
			
			reqConsultaLote.appendChild(ndCabec);
			
			return FilaScanner.extractDocument(document);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Uses the matrix CNPJ from Util.retornaCnpjMatriz when the UTILIZA_CERTIFICADO_MATRIZ setting
	 * contains this CNPJ as a substring; otherwise keeps the emitente's own.
	 */
	private String getCnpjRemetente(Emitente emitente) {
		String cnpj = NUMBER_FORMAT_CNPJ.format(emitente.getCnpj());
		String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)){
			return Util.retornaCnpjMatriz(cnpj);			
		}
		return cnpj;
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
		
		String cnpj = Long.toString(parametro.getEmitente().getCnpj());
		// Same 14-digit zero padding as NUMBER_FORMAT_CNPJ, but without the matrix substitution.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		
		// number must be an Integer at runtime or the cast throws ClassCastException; a missing
		// lote fails later at getNumeroRecibo.
		@SuppressWarnings("rawtypes")
		Lote lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(parametro.getEmitente(), (Integer)number);
		
		String body = String.format(getBody(), 
				// Código municipio
				parametro.getEmitente().getCodigoMunicipio(),
				// Cnpj
				cnpj,
				// Número lote
				lote.getNumeroRecibo());
		
		Document document = FilaScanner.createDocument(body);
		
		// Adapts the emitente to the provider interface the signer expects.
		IEmitenteProvider provider = new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente() {
				return parametro.getEmitente();
			}
		};
	
		String bytesBodyAssinado = null;
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		// Signature failure is only logged and yields null, so callers must handle a null
		// Document.
		try {
			bytesBodyAssinado = new String(documentSignature.assinarNohRaiz(provider, document));
		} catch (SignatureException e) {
			LOGGER.error(e.getMessage());
			return null;
		}
		
		String ret = call(parametro.getEmitente(), null, bytesBodyAssinado, getOperationName(), Produto.NFSe.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
		
		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
		
		ByteArrayInputStream bais;
		// Converts the response with the platform default charset.
		bais = new ByteArrayInputStream(ret.getBytes());
	
		Document documentoRetorno;
		
		// BUILDER is shared across calls, and DocumentBuilder is not thread-safe, so parsing is
		// serialized on it.
		synchronized (BUILDER) {
			documentoRetorno = BUILDER.parse(bais);
		}
		
		return documentoRetorno;
	}
	
	/**
	 * E.g. namespaceSoapAction "ns" yields "ns/consultaInformacoesLote".
	 */
	protected String getSoapAction() {
		return namespaceSoapAction + "/consultaInformacoesLote";
	}
	
	public String getOperationName() {
		return "ConsultaInformacoesLote";
	}
	
	protected String getXmlNs() {
		return namespace;
	}
	
}
