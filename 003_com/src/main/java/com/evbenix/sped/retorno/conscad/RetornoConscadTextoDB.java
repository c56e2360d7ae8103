/*
 * Turns an XML response held as a DOM into a plain-text report and stores it as an unread CONSCAD
 * return record for the emitter's CNPJ. The constructor only hands its arguments to
 * RetornoConscad. retornar reads the document through getDocumento and selects one root element
 * with XPath. It then appends each optional field it finds as a line of text, followed by one
 * numbered block per entry of a repeated node list. The finished text goes into a new
 * RetornoDocumentoDB obtained from the DAO of AbstractDAOFactory. Persisting is the last step, so
 * any failure before it leaves nothing stored.
 */
package com.evbenix.sped.retorno.conscad;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.retorno.RetornoConscad;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.sun.org.apache.xpath.internal.XPathAPI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class RetornoConscadTextoDB extends RetornoConscad {
	
	public RetornoConscadTextoDB(Document documento, boolean cnpjCpfIe, Emitente emitente, String parametro) {
		super(documento, cnpjCpfIe, emitente, parametro);
	}
	
	/**
	 * Builds the whole report in one StringBuilder and saves it once at the end, so the stored
	 * text is either complete or absent. Every lookup is an XPath query, and a missing node only
	 * drops its own line.
	 */
	@Override
	protected void retornar() {
		try {
			StringBuilder sb = new StringBuilder();
			// Every later query is relative to this element. If the selected node is not an
			// Element, the cast throws ClassCastException, which is caught below, and no record is
			// written.
			Element retornoSintegra = (Element) XPathAPI.selectSingleNode(this.getDocumento(), StringDecoder.decode(""));
			Node infEventoNode;
			
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			// The first field is appended without novaLinha, so the report does not open with an
			// empty line.
			if (infEventoNode != null) sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			
			// Each further field is preceded by novaLinha and is skipped entirely when its node is
			// absent. Lines therefore have no fixed positions: if the first field is missing, the
			// second one becomes the first line.
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			if (infEventoNode != null){
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			}
			
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			if (infEventoNode != null){
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			}
			
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			if (infEventoNode != null){
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			}
			
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			if (infEventoNode != null){
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			}
			
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			if (infEventoNode != null){
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			}
			
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			if (infEventoNode != null){
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			}
			
			infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
			if (infEventoNode != null){
				RetornoTextoUtil.novaLinha(sb);
				sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
			}
			
			// One block is written per matched node. An empty list produces no blocks, and the
			// report ends after the fixed fields.
			NodeList infPnNodeList = XPathAPI.selectNodeList(retornoSintegra, StringDecoder.decode(""));
			for (int i = 0; i< infPnNodeList.getLength(); i++){
				Node infPnNode = infPnNodeList.item(i);
				if (infPnNode != null){
					RetornoTextoUtil.novaLinha(sb);
					// The block header uses a 1-based counter, so the first entry (i = 0) is shown
					// as 1 and the third as 3.
					sb.append(StringDecoder.decode("")+(i+1));
					
					// These lookups are relative to the current list entry, so each block shows
					// that entry's own values.
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					// Text equal to the decoded comparison value is skipped before parsing. Any
					// other text must parse as an int, or NumberFormatException reaches the outer
					// catch and the whole report is discarded.
					if (infEventoNode != null && !infEventoNode.getTextContent().equals(StringDecoder.decode(""))){
						// This starting label is kept for codes outside 0 to 4; for example, a
						// code of 7 falls to default and prints this value.
						String campoTraduzido = StringDecoder.decode("");
						// Integer.valueOf boxes the parsed number and the switch unboxes it again,
						// so the match is on the plain int.
						switch (Integer.valueOf(Integer.parseInt(infEventoNode.getTextContent()))) {
							case 0: campoTraduzido = StringDecoder.decode(""); break;
							case 1: campoTraduzido = StringDecoder.decode(""); break;
							case 2: campoTraduzido = StringDecoder.decode(""); break;
							case 3: campoTraduzido = StringDecoder.decode(""); break;
							case 4: campoTraduzido = StringDecoder.decode(""); break;
							default: break;
						}
						// No novaLinha is called here, so the translated label continues the line
						// written just before it.
						sb.append(StringDecoder.decode("")+campoTraduzido);
					}
					
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					// This field follows the same rule as the previous one: values that fail to
					// parse abort the whole report, and codes outside 0 to 4 keep the starting
					// label.
					if (infEventoNode != null && !infEventoNode.getTextContent().equals(StringDecoder.decode(""))){
						String campoTraduzido = StringDecoder.decode("");
						switch (Integer.valueOf(Integer.parseInt(infEventoNode.getTextContent()))) {
							case 0: campoTraduzido = StringDecoder.decode(""); break;
							case 1: campoTraduzido = StringDecoder.decode(""); break;
							case 2: campoTraduzido = StringDecoder.decode(""); break;
							case 3: campoTraduzido = StringDecoder.decode(""); break;
							case 4: campoTraduzido = StringDecoder.decode(""); break;
							default: break;
						}
						sb.append(StringDecoder.decode("")+campoTraduzido);
					}
					
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(infPnNode, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					infEventoNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (infEventoNode != null){
						RetornoTextoUtil.novaLinha(sb);
						sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
					}
					
					// This optional group is looked up once per block. When it is absent, all
					// seven of its fields are skipped together, and when it is present, each field
					// inside it is still optional on its own.
					Node ltdfNode = XPathAPI.selectSingleNode(retornoSintegra, StringDecoder.decode(""));
					if (ltdfNode != null){
						infEventoNode = XPathAPI.selectSingleNode(ltdfNode, StringDecoder.decode(""));
						if (infEventoNode != null){
							RetornoTextoUtil.novaLinha(sb);
							sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
						}
						
						infEventoNode = XPathAPI.selectSingleNode(ltdfNode, StringDecoder.decode(""));
						if (infEventoNode != null){
							RetornoTextoUtil.novaLinha(sb);
							sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
						}
						
						infEventoNode = XPathAPI.selectSingleNode(ltdfNode, StringDecoder.decode(""));
						if (infEventoNode != null){
							RetornoTextoUtil.novaLinha(sb);
							sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
						}
						
						infEventoNode = XPathAPI.selectSingleNode(ltdfNode, StringDecoder.decode(""));
						if (infEventoNode != null){
							RetornoTextoUtil.novaLinha(sb);
							sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
						}
						
						infEventoNode = XPathAPI.selectSingleNode(ltdfNode, StringDecoder.decode(""));
						if (infEventoNode != null){
							RetornoTextoUtil.novaLinha(sb);
							sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
						}
						
						infEventoNode = XPathAPI.selectSingleNode(ltdfNode, StringDecoder.decode(""));
						if (infEventoNode != null){
							RetornoTextoUtil.novaLinha(sb);
							sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
						}
						
						infEventoNode = XPathAPI.selectSingleNode(ltdfNode, StringDecoder.decode(""));
						if (infEventoNode != null){
							RetornoTextoUtil.novaLinha(sb);
							sb.append(StringDecoder.decode("")+infEventoNode.getTextContent());
						}
					}
				}
			}
			
			// Reached only after the full text is built. A fresh record is taken from the DAO
			// rather than constructed here.
			RetornoDocumentoDAO retornoDAO = AbstractDAOFactory.getFactory().getRetornoDAO();
			RetornoDocumentoDB retornoDB = retornoDAO.newInstance();
			retornoDB.setRetorno(sb.toString());
			// The CNPJ comes from the emitter given to the constructor, not from the parsed
			// document.
			retornoDB.setCnpj(this.getEmitente().getCnpj());
			// The record is saved as NAO_LIDO with type CONSCAD, which distinguishes it from other
			// return records kept in the same store.
			retornoDB.setStatus(DocumentoIntegracaoStatus.NAO_LIDO);
			retornoDB.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.CONSCAD);
			// Calls holding the same DAO instance persist one at a time; calls on different
			// instances are not serialized by this lock.
			synchronized (retornoDAO) {				
				retornoDAO.persistir(retornoDB);
			}
			
		} catch (Exception e) {
			// Any exception, including a parse failure or a persistence error, is only printed to
			// standard error and is not rethrown, so the caller cannot tell that nothing was
			// stored.
			e.printStackTrace();
		}
	}
	
}
