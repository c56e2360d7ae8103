/*
 * Queries the São Paulo NFS-e web service for the processing information of a batch that was sent
 * earlier. getBody builds a PedidoInformacoesLote request. Its header carries the zero-padded CNPJ
 * and inscription of the emitter given at construction, and it leaves the batch number as a format
 * placeholder. sendData looks the batch up, fills the placeholder with the batch's receipt number,
 * signs the root node for the caller's emitter, posts it through the inherited call and parses the
 * reply. The namespace and SOAP action prefix come from constructor arguments.
 */
package com.evbenix.nfse.sp.webservice.retrecepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WsRetRecepcaoNFSeSP extends WSRetRecepcao {

	private static final Logger LOGGER = Logger .getLogger(WsRetRecepcaoNFSeSP.class);
	
	private final Emitente emitente;
	private final String namespace;
	private final String namespaceSoapAction;
	
	public WsRetRecepcaoNFSeSP(String url, Emitente emitente, String xmlNs, String namespaceSoapAction) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, xmlNs, "ConsultaInformacoesLote", Produto.NFSe.getModuleName());
		this.emitente = emitente;
		this.namespace = xmlNs;
		this.namespaceSoapAction = namespaceSoapAction;
	}

	protected String getBody() {		
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setNamespaceAware(true);
			DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
			org.w3c.dom.Document doc = docBuilder.newDocument();

			// The element is created without a namespace, so the p1 prefix is bound only by the
			// explicit xmlns:p1 attribute set next.
			org.w3c.dom.Element p1ConsultaLoteRpsEnvio = doc.createElement("p1:PedidoInformacoesLote"); 
			p1ConsultaLoteRpsEnvio.setAttribute("xmlns:p1", namespace);
			p1ConsultaLoteRpsEnvio.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

			doc.appendChild(p1ConsultaLoteRpsEnvio);
				
			StringBuilder cabecalho = new StringBuilder();
			cabecalho.append("<Cabecalho Versao=\"1\">");
			
			//indicador do CPF/CNPJ do Remetente, este campo deve ser preenchido 
			//somente com o CNPJ da pessoa jurídica Prestadora do Serviço. 
			cabecalho.append("<CPFCNPJRemetente>");
			
			String cnpj = String.valueOf(emitente.getCnpj());
			cabecalho.append("<CNPJ>");
			// Left-pads the CNPJ to 14 digits: a 12-digit value "123456000199" gets "00" in front.
			// A value longer than 14 digits makes substring throw StringIndexOutOfBoundsException.
			cabecalho.append("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
			cabecalho.append("</CNPJ>");
			cabecalho.append("</CPFCNPJRemetente>");
			
			//número do lote consultado, preenchido depois via String.format
			cabecalho.append("<NumeroLote>%3$s</NumeroLote>");
			
			//Número de Inscrição do Prestador que está transmitindo o(s) RPS.
			cabecalho.append("<InscricaoPrestador>");			
			String inscricao = emitente.getInscricaoEstadual(); 
			// Left-pads the inscription to 8 characters, so "1234567" becomes "01234567". More
			// than 8 characters throws, just as the CNPJ padding does.
			cabecalho.append("00000000".substring(0, 8 - inscricao.length()) + inscricao);			
			cabecalho.append("</InscricaoPrestador>");
			
			cabecalho.append("</Cabecalho>");
				
			org.w3c.dom.Document docCabec = FilaScanner.createDocument(cabecalho.toString());
			p1ConsultaLoteRpsEnvio.appendChild(doc.importNode(docCabec.getDocumentElement(), true));
			
			// The returned string still contains the literal %3$s, so a caller must run it through
			// String.format before it is valid to send.
			return FilaScanner.extractDocument(doc);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public Document sendData(ParametroEmitente param, String municipio, Number lote) throws ServiceException, SAXException, IOException  {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + lote);
		
		String cnpj = Long.toString(param.getEmitente().getCnpj().longValue());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		
		// The cast needs lote to be an Integer at run time; another Number subtype throws
		// ClassCastException.
		Lote nfseLote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(param.getEmitente(), (Integer) lote);
		// The template only references the third argument, so the receipt number is what lands in
		// NumeroLote; the municipality code and padded CNPJ are passed but not placed.
		org.w3c.dom.Document doc = FilaScanner.createDocument(String.format(getBody(), param.getEmitente().getCodigoMunicipio(), cnpj, nfseLote.getNumeroRecibo()));
		
		String assinada;

		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return param.getEmitente();
			}
		};

		try {
			assinada = new String(DocumentSignature.assinarNohRaiz(provider, doc));
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage());
			// When signing fails, the error is only logged and null is returned without calling
			// the web service.
			return null;
		}
		String xmlRetorno = call(param.getEmitente(), null, assinada, getOperationName(), Produto.NFSe.getModuleName(), false);
		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + lote + " : " + xmlRetorno);

		// The response is parsed from its characters, so non-ASCII text does not depend on the
		// platform default charset.
		InputSource source = new InputSource(new StringReader(xmlRetorno));

		// The shared BUILDER is parsed under its own lock because a DocumentBuilder is not safe
		// for concurrent use.
		synchronized (BUILDER) {
			return BUILDER.parse(source);
		}
	}
	
	@Override
	protected String getSoapAction() {
		return new StringBuilder().append(namespaceSoapAction)
				.append("/consultaInformacoesLote").toString();
	}

	@Override
	public String getOperationName() {
		return "ConsultaInformacoesLote";
	}

	@Override
	protected String getXmlNs() {
		return this.namespace;
	}
}
