/*
 * Consulting client that looks up one NFS-e by its RPS identification. getBody builds a
 * ConsultarNfseRpsEnvio request from the RPS number and series taken from the document key, plus
 * the provider CNPJ and municipal registration, preferring values carried in the key over the
 * emitter's. extrairRetorno keeps every entry from the inherited parsing and adds chaveNFSe, read
 * from the Id attribute of the returned InfNfse element.
 */
package com.evbenix.nfse.saatri.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeSaatri extends WsConsultaDocumentoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeSaatri.class);

	public WsConsultaDocumentoNFSeSaatri(String url, Emitente emitente) {
		super(url, emitente);
	}

	public String getBody(String chave) {

		String serie = getSerie(chave);
		String numero = getNumero(chave);

		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>" + numero + "</Numero>");
		sb.append("<Serie>" + serie + "</Serie>");
		// The RPS type is fixed at 1 for every query.
		sb.append("<Tipo>1</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");
		// The key's cnpjPrestador wins when present; otherwise the emitter CNPJ is used, then
		// padded to 14 digits as in the other requests.
		String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(super.getEmitente().getCnpj());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append(cnpj);
		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>");
		// The key's imPrestador wins when present; otherwise the registration comes from the
		// emitter.
		String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(super.getEmitente());
		sb.append(inscricaoPrestador);
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");

		String ret = sb.toString();

		LOGGER.debug(ret);

		return ret;
	}
	
	  @Override
	  public Map<String, Object> extrairRetorno(Document document)
	    throws SAXException
	  {
		Map<String, Object> result = new HashMap<String, Object>();
		// Inherited entries are copied first, so the chaveNFSe added below replaces any entry of
		// the same name from the parent.
		result.putAll(super.extrairRetorno(document));
		
		Node nodeChave = null;
		try {
			nodeChave = XPathAPI.selectSingleNode(document,"//CompNfse/Nfse/InfNfse");
			if(nodeChave == null)
				throw new TransformerException("Nao foi possivel encontrar o node da InfNfse no retorno do sincronizador");
		} catch (TransformerException e) {
			// The not-found case is thrown only to reach this log. nodeChave stays null and
			// chaveNFSe is stored as null instead of failing the whole extraction.
			LOGGER.error("Erro ao buscar a chave da NFSe");
		}
		result.put("chaveNFSe",getChaveNFSePelaTagId(nodeChave));
		return result;
		
	  }

	  public String getChaveNFSePelaTagId(Node nodoChave){
			String chave = (nodoChave != null)? ((Element)nodoChave).getAttribute("Id") : null;
			// Element.getAttribute returns an empty string for a missing attribute, so an absent
			// Id falls back to id. With neither present the result is empty, and it is null only
			// when no node was found.
			if(chave == null || (chave != null && chave.isEmpty()))
				chave = (nodoChave != null)? ((Element)nodoChave).getAttribute("id") : null;
			return chave;
		}
	  
}
