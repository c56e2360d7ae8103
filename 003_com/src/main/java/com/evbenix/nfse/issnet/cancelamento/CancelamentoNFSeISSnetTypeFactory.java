/*
 * Plugs ISSnet handling into the cancellation flow: it maps the CANCELAMENTO tag to
 * CancelamentoISSnet and reads the built request back to find the issuer, the stored document and
 * the key. These readers look up the first tc:Cnpj and the id attribute of
 * tc:InfPedidoCancelamento, the names CancelamentoISSnet writes. geraDocumentoCancelamento works
 * the other way, producing a text record whose CANCELAMENTO line carries CNPJ, key and NFS-e
 * number in the order CancelamentoISSnet reads them. Lookup failures are logged and returned as
 * null.
 */
package com.evbenix.nfse.issnet.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.sun.org.apache.xpath.internal.XPathAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeISSnetTypeFactory extends CancelamentoNFSeTypeFactory {

    /**
     * One shared CancelamentoISSnet instance serves every lookup; any tag other than CANCELAMENTO
     * gets null.
     */
    protected final static Map<String,Type> _MAP = new HashMap<String,Type>();
    private static Logger logger= Logger.getLogger(CancelamentoNFSeISSnetTypeFactory.class);
    
    static {
        _MAP.put("CANCELAMENTO",new CancelamentoISSnet());
    }
    
    @Override
    public Type getTypeFor(String tag) {//Retorna quem vai gerar o XML de Cancelamento.
        return _MAP.get(tag);
    }
    
    
    @Override
	public IDocumento getDocumento(Document document,
			Document produtosServicos) {
        if (document == null) {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
        }
	// Matching is by the full qualified name with the tc: prefix, which fits how
	// CancelamentoISSnet names its elements.
	NodeList nodeListCnpj = document.getElementsByTagName("tc:Cnpj");
     	NodeList nodeListInfCanc = document.getElementsByTagName("tc:InfPedidoCancelamento");

        Node cnpj = null;
        if(nodeListCnpj.getLength()>0){
            cnpj = nodeListCnpj.item(0);
        }

            Node infCancelamento=null;
        if(nodeListInfCanc.getLength()>0){
            infCancelamento = nodeListInfCanc.item(0);
        }
        if (cnpj!= null) {
			// Only SQLException is caught below, so a NumberFormatException from this parse
			// reaches the caller.
			Long cnpjEmitente = Long.parseLong(cnpj.getTextContent());
			
			String idCanc = null;
			if(infCancelamento!=null){
				// The id holds the NFS-e key, which together with the issuer selects the stored
				// document.
				idCanc = infCancelamento.getAttributes().getNamedItem("id").getTextContent();
                try {
					Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmitente);
					return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(idCanc, emitente);
					} catch (SQLException ex) {
					logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");	
					logger.error(ex.getMessage(),ex);
					return null;
					}
			}else{
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				return null;
			}
        }else{
			logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
			return null;
		}
	}
    
    @Override
    public Emitente getEmitente(Document xmlCancelamento, Document produtoServicos) {
        try {
            NodeList tempNodes;
            Emitente emitente;

            Node cnpj = null;
            tempNodes = xmlCancelamento.getElementsByTagName("tc:Cnpj");

            // item(0) is null on an empty NodeList, so a request without tc:Cnpj returns null
            // without a log entry.
            if (tempNodes.item(0) == null) {
                return null;
            } else {
                cnpj = tempNodes.item(0);
                // Empty text or a value outside the long range throws NumberFormatException,
                // handled below.
                Long cnpjLong = Long.parseLong(cnpj.getTextContent());
                
                emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjLong);
                
                return emitente;
           
            }

        } catch (NumberFormatException e) {
            logger.error("CNPJ do Emitente com formato incorreto");
            return null;
        } catch (SQLException ex) {
            logger.error("Erro ao retornar emitente: " + ex.getMessage(), ex);
            return null;
        }
    }
    
    
    @Override
    public void singn(Document doc,
            IEmitenteProvider e,OutputStream o) throws ParseException {
        // Signing is delegated with the inner request element and its Pedido wrapper as tag names,
        // writing to o.
        DocumentSignature.assinarDocumento(e, doc, o,"tc:InfPedidoCancelamento","Pedido");
    }
    
    @Override
    public String getChave(Document document,Document canonica) {
        try {
            NodeList tempNodes;
            
            Element infEvento;
            
            tempNodes = document.getElementsByTagName("tc:InfPedidoCancelamento");

            // getAttribute gives an empty string, not null, when the element has no id.
            if (tempNodes.item(0) == null) {
                return null;
            }else{
                infEvento=(Element)tempNodes.item(0);
                return infEvento.getAttribute("id");
            }
        } catch (DOMException de) {
            logger.error(de.getMessage(), de);
            return null;
        }
    }
    
    @Override
	public String geraDocumentoCancelamento(IDocumento nfe, Integer idCancelamento, String tagCancelamento, String cStat, String xMotivo, String justificativa, String msgCancelamento, Integer evttpId){

		String cnpj = String.valueOf(nfe.getEmitente().getCnpj());
		
		// Same 14-digit left padding as the request, e.g. a stored long 1234567000189 (13 digits)
		// becomes "01234567000189".
		String cnpjComZeros = "00000000000000".substring(0, 14 - (String.valueOf(cnpj).length() > 14 ? 14 : String.valueOf(cnpj).length())).concat(String.valueOf(cnpj));

		// Stays "0" when parsing or the XPath query fails; the errors are only printed and the
		// record is still built.
		String idNfse = "0";
	        try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Impede DOCTYPE e entidades externas no XML armazenado
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document d = dbf.newDocumentBuilder().parse(
	        new ByteArrayInputStream(((NFSe)nfe).getXmlDadosNFSe()));
			try{
				// Takes the Numero child of the first InfNfse found anywhere below the root
				// element of the stored NFS-e XML.
				Node node = XPathAPI.selectSingleNode(d,"*//InfNfse/Numero");
				idNfse = node.getTextContent();
			}catch(TransformerException e) {
				e.printStackTrace();
			}

		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		}
		
		// Gives e.g. "CODIGOMUNICIPIO|<code>\r\nCANCELAMENTO|<padded
		// CNPJ>|<key>|<number>|2|<justification>", a fixed 2 as cancellation code.
		StringBuilder xml = new StringBuilder();                        
	        xml.append("CODIGOMUNICIPIO|").append(String.valueOf(nfe.getEmitente().getCodigoMunicipio())).append("\r\n")
	        .append("CANCELAMENTO|")
	        .append(cnpjComZeros).append("|")
	        .append(nfe.getChave()).append("|")
	        .append(idNfse).append("|").append("2|")
	        .append(justificativa);
	        return xml.toString();
	}

    

}
