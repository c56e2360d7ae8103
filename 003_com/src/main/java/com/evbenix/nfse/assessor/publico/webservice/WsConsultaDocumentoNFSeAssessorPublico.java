/*
 * Queries a municipality for an already issued service invoice. getBody loads the document by key,
 * parses its stored reply to get LOTE and SEQUENCIA, and builds the request. sendData sends that
 * request, unwraps the reply text, and parses it again. extrairRetorno turns the reply into a map
 * with cStat "100" and NOTA data when both NOTA and RPS are present. Otherwise the map gets cStat
 * "999" and the inconsistency pairs.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeAssessorPublico extends WsConsultaDocumentoNFSe{
	
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeAssessorPublico.class);
	/**
	 * Kept for the document lookup and the inscription in getBody.
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeAssessorPublico(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	public String getBody(String chave) {

		StringBuilder sb = new StringBuilder();
		try {

			// The stored dadosRetorno is the reply saved on the document, such as the batch reply
			// that obterRetornoDocumentos stores.
			IDocumento notaFiscalDocumento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			ByteArrayInputStream byte1 = new ByteArrayInputStream(notaFiscalDocumento.getDadosRetorno());
			
			DocumentBuilderFactory factory =
		            DocumentBuilderFactory.newInstance();
			// no external entities in the stored return data
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
				DocumentBuilder builder;

					builder = factory.newDocumentBuilder();
			
			Document retLoteRPS = builder.parse(byte1);			
			
			// Takes the first LOTE and SEQUENCIA anywhere in the stored reply. If either is
			// missing, a NullPointerException is thrown, and it is not one of the caught
			// exceptions.
			Node LOTE = retLoteRPS.getElementsByTagName("LOTE").item(0);
			Node SEQUENCIA = retLoteRPS.getElementsByTagName("SEQUENCIA").item(0);

			sb.append("<NFSE>");
			sb.append("<IDENTIFICACAO>");
			sb.append("<INSCRICAO>").append(getInscricaoMunicipal(emitente)).append("</INSCRICAO>");
			sb.append("<LOTE>").append(LOTE.getTextContent()).append("</LOTE>");         
			sb.append("<SEQUENCIA>").append(SEQUENCIA.getTextContent()).append("</SEQUENCIA>");
			sb.append("</IDENTIFICACAO>");
			sb.append("</NFSE>");

		} catch (SQLException e) {
			// Every caught exception happens before the first append, so these paths log and
			// return an empty body.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		logger.debug(sb.toString());
		return sb.toString();
	}

	public Map<String, Object> sendData(ParametroEmitente emitente, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		Map<String, Object> mapRetNfNFe = null;
		String body = "";
		String header = null;

		// The built body has no format specifiers of its own, so the environment argument does not
		// appear in it.
		body = String.format(getBody(chave),
				emitente.getTipoAmbiente()
				);

		
		
		// The header is null, and the reply's root text is unwrapped here and parsed again below.
		String strRetNfNFe = StringUtil.StringToXmlDocumentISO_8859_1(
				call(emitente.getEmitente(),
						header,
						body,
						"4",
						Produto.NFSe.getModuleName(),
						false
						)
		).getDocumentElement().getTextContent();	

		logger.info("Retorno do webService NfseWSService: "+strRetNfNFe);

		Document retNfNFe = StringUtil.StringToXmlDocumentISO_8859_1(strRetNfNFe);
		if(retNfNFe != null) {
			mapRetNfNFe = this.extrairRetorno(retNfNFe);
		}

		return mapRetNfNFe;
	}
	
	@Override
	public Map<String, Object> extrairRetorno(Document retNfNFe) throws SAXException {
		
		Map<String, Object> retorno = new HashMap<String, Object>();
		try {
			
			// The NOTA child of the root is read, and it may be null, which leads to the failure
			// branch.
			Element nota = (Element) XPathAPI.selectSingleNode(retNfNFe.getDocumentElement(), "NOTA");
			String strNota = FilaScanner.extractElement(nota, Charset.defaultCharset().name());
			String strNfse = FilaScanner.extractDocument(retNfNFe, Charset.defaultCharset().name());
			// Relabels every "UTF-8" text as "ISO-8859-1" and re-parses it from ISO-8859-1 bytes.
			strNfse = strNfse.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no external entities in the webservice response
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The full reply is parsed from ISO-8859-1 bytes, so the rewritten encoding label
			// agrees with the bytes.
			retorno.put("xmlRetorno", builder.parse(new ByteArrayInputStream(strNfse.getBytes(Charset.forName("ISO-8859-1")))));
			
			strNota = StringUtil.convert(strNota).replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			String RPS = getNodeText(retNfNFe, "RPS");
			
			// Success needs both a NOTA element and RPS text, and the RPS text becomes nProt.
			if (nota != null && RPS != null) {
				retorno.put("dadosExtendidos", strNota.getBytes());
				retorno.put("cStat", "100");
				retorno.put("xMotivo", "NFSe emitida pela prefeitura");
				retorno.put(getChaveNode(), getNodeText(retNfNFe, getChaveNode()));
				Date dataLogNFe = null;
				try {  

					Node DATA = retNfNFe.getElementsByTagName("DATA").item(0);
					Node HORA = retNfNFe.getElementsByTagName("HORA").item(0);

					String nfseDATA = DATA.getTextContent();
					// HORA's second whitespace token is the time, and DATA is reversed to
					// "yyyy-MM-dd". In this branch a missing DATA or HORA throws and is wrapped
					// into a SAXException below.
					String nfseHORA = HORA.getTextContent().split("\\s")[1];

					String[] dateSplit = nfseDATA.split("/");
					nfseDATA = dateSplit[2] + "-" + dateSplit[1] + "-" + dateSplit[0];

					String nfDHLogTemp = nfseDATA+"T"+nfseHORA;


					// The joining "T" is replaced with a space before parsing, which also replaces
					// any other "T" in the string.
					dataLogNFe = nfDHLogTemp == null ? null : DATE_FORMAT.parse(nfDHLogTemp.replaceAll("T", " "));

				}catch (ParseException e) { 
					throw new RuntimeException(e); 
				}
				retorno.put("dhRecbto", dataLogNFe);

				retorno.put("nProt", getNodeText(retNfNFe, "RPS"));
				
			} else {
				retorno.put("dadosExtendidos", strNota.getBytes());
				// The failure branch builds "CHAVE - ERRO" pairs joined with " [quebra] ", the
				// same format getMotivo produces.
				retorno.put("cStat", "999");
				String xMotivo = "Documento não pode ser consultado. ";
				
				StringBuilder sbText = new StringBuilder();
				Element nodeInconsistencia = (Element) retNfNFe.getElementsByTagName("INCONSISTENCIA").item(0);
				 
				if (nodeInconsistencia!=null){
					NodeList nodes = nodeInconsistencia.getElementsByTagName("CHAVE");
					NodeList nodesError = nodeInconsistencia.getElementsByTagName("ERRO");

					for (int i=0;i<nodes.getLength();i++){
						sbText.append((nodes.item(i)==null?"":nodes.item(i).getTextContent())+" - "+(nodesError.item(i)==null?"":nodesError.item(i).getTextContent())+(i==nodes.getLength()-1 ? "" : " [quebra] "));
					}
				}
				
				// The message is the fixed prefix followed by the joined pairs, which are empty
				// when no INCONSISTENCIA exists.
				retorno.put("xMotivo", sbText != null ? xMotivo+sbText : xMotivo+"NFSe não encontrada!" );
				retorno.put(getChaveNode(), getNodeText(retNfNFe, getChaveNode()));
				Date dataLogNFe = null;
				try {  

					// This branch also reads DATA and HORA. If either is absent, dhRecbto
					// stays null.
					Node DATA = retNfNFe.getElementsByTagName("DATA").item(0);
					Node HORA = retNfNFe.getElementsByTagName("HORA").item(0);

					if (DATA != null && HORA != null) {
					String nfseDATA = DATA.getTextContent();
					String nfseHORA = HORA.getTextContent().split("\\s")[1];


					String[] dateSplit = nfseDATA.split("/");
					nfseDATA = dateSplit[2] + "-" + dateSplit[1] + "-" + dateSplit[0];

					String nfDHLogTemp = nfseDATA+"T"+nfseHORA;


					dataLogNFe = nfDHLogTemp == null ? null : DATE_FORMAT.parse(nfDHLogTemp.replaceAll("T", " "));
					}

				}catch (ParseException e) { 
					throw new RuntimeException(e); 
				}
				retorno.put("dhRecbto", dataLogNFe);

				retorno.put("nProt", getNodeText(retNfNFe, "RPS"));
			}
		} catch (Exception e) {
			// Any failure, including the RuntimeException from a bad date, is rethrown as a
			// SAXException.
			throw new SAXException(e);
		}

		return retorno;
	}

	@Override
	protected String getChaveNode() {		
		// SEQUENCIA is both the map key and the element whose text fills it.
		return "SEQUENCIA";
	}

}
