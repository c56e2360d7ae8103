/*
 * Prepares WebGoverno NFS-e XML for printing by adding an InfoPrint block of issuer data and code
 * descriptions. getXmlImpressao normalizes the stored NFS-e XML. incluirDadosExtendidos parses
 * that output into a DOM and fills InfoPrint from the issuer record and from description lookups
 * inherited from NFSeDocumentPrinter. It then attaches InfoPrint inside the information node and
 * serializes the result. It also sets the inherited codigoCidade and padraoXsd fields from the
 * issuer, leaving them on this printer instance as shared state.
 */
package com.evbenix.nfse.webgoverno.impressao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeWebGovernoDocumentPrinter extends NFSeDocumentPrinter
{
    private static final Logger LOGGER  = Logger.getLogger(NFSeWebGovernoDocumentPrinter.class);
	
	
    @Override
    protected byte[] getXmlImpressao(IDocumento doc)
    {
		// The argument must be an NFSe; any other IDocumento throws ClassCastException here.
		return XMLUtil.documentNormalizer(((NFSe)doc).getXmlDadosNFSe());
    }
    
    @Override
	public byte[] incluirDadosExtendidos(IDocumento doc)
	{
		// The normalized bytes are decoded with the platform default charset before parsing.
		Document docNfse = FilaScanner.createDocument(new String(getXmlImpressao(doc)));
		
		Element elRps = docNfse.getDocumentElement();
		
		Emitente emitente = doc.getEmitente();
		
    	// With no issuer, the method returns the parsed and reserialized XML with no InfoPrint
    	// added and the two inherited fields left unchanged.
    	if (emitente != null)
    	{
    		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());			
    		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
    		
    		// Reached by three first-child steps from the document node, so no whitespace, comment
    		// or other node may come first at any of those levels. A null at the third step only
    		// skips the final insertion. A null at an earlier step throws NullPointerException.
    		Node infNfse = docNfse.getFirstChild().getFirstChild().getFirstChild();
    		
    		try
    		{
    			// An existing InfoPrint anywhere in the document is reused and extended, so its
    			// old children stay ahead of the new ones. Otherwise a new, still detached element
    			// is created.
    			Node infoPrint = XPathAPI.selectSingleNode(docNfse, "//InfoPrint");
    			if (infoPrint == null)
    			{
    				infoPrint = docNfse.createElement("InfoPrint");
    			}
    			
    			Element elEmitenteRazaoSocial = docNfse.createElement("emitenteRazaoSocial");
    			elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
    			infoPrint.appendChild(elEmitenteRazaoSocial);
    			
    			Element elEmitenteNomeFantasia = docNfse.createElement("emitenteNomeFantasia");
    			elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
    			infoPrint.appendChild(elEmitenteNomeFantasia);
    			
    			Element elEmitenteLogradouro = docNfse.createElement("emitenteLogradouro");
    			elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
    			infoPrint.appendChild(elEmitenteLogradouro);
    			
    			Element elEmitenteBairro = docNfse.createElement("emitenteBairro");
    			elEmitenteBairro.setTextContent(emitente.getBairro());
    			infoPrint.appendChild(elEmitenteBairro);
    			
    			Element elEmitenteCep = docNfse.createElement("emitenteCep");
    			// toString is called on getCep, getUf, getOptanteSimplesNacional and
    			// getIncentivadorCultural, so each must be non-null. Otherwise a
    			// NullPointerException escapes, because only TransformerException is caught.
    			elEmitenteCep.setTextContent(emitente.getCep().toString());
    			infoPrint.appendChild(elEmitenteCep);
    			
    			Element elEmitenteCnpj = docNfse.createElement("emitenteCnpj");
    			elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
    			infoPrint.appendChild(elEmitenteCnpj);
    			
    			Element elEmitenteInscricaoMunicipal = docNfse.createElement("emitenteIM");
    			elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
    			infoPrint.appendChild(elEmitenteInscricaoMunicipal);
    			
    			Element elEmitenteMunicipio = docNfse.createElement("emitenteMunicipio");
    			elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
    			infoPrint.appendChild(elEmitenteMunicipio);
    			
    			// The UF text must parse as an int. For example, a UF stored as "35" is looked up
    			// by 35 and written as its sigla. Non-numeric text throws NumberFormatException
    			// out of the method.
    			Uf uf = getUf(Integer.parseInt(emitente.getUf().toString()));
    			Element elEmitenteUf = docNfse.createElement("emitenteUf");
    			elEmitenteUf.setTextContent(uf.getSigla());
    			infoPrint.appendChild(elEmitenteUf);
    			
    			Element elEmitenteNumero = docNfse.createElement("emitenteNumero");
    			elEmitenteNumero.setTextContent(emitente.getNumero());
    			infoPrint.appendChild(elEmitenteNumero);
    			
    			Element elEmitenteComplemento = docNfse.createElement("emitenteComplemento");
    			elEmitenteComplemento.setTextContent(emitente.getComplemento());
    			infoPrint.appendChild(elEmitenteComplemento);
    			
    			Element elEmitenteEmail = docNfse.createElement("emitenteEmail");
    			elEmitenteEmail.setTextContent(emitente.getEmail());
    			infoPrint.appendChild(elEmitenteEmail);
    			
    			Element elEmitenteTelefone = docNfse.createElement("emitenteTelefone");
    			elEmitenteTelefone.setTextContent(emitente.getTelefone());
    			infoPrint.appendChild(elEmitenteTelefone);
                
                Element elEmitenteOptanteSimplesNacional = docNfse.createElement("emitenteOptanteSimplesNacional");
                elEmitenteOptanteSimplesNacional.setTextContent(emitente.getOptanteSimplesNacional().toString());
                infoPrint.appendChild(elEmitenteOptanteSimplesNacional);
                
                Element elEmitenteIncentivadorCultural = docNfse.createElement("emitenteIncentivadorCultural");
                elEmitenteIncentivadorCultural.setTextContent(emitente.getIncentivadorCultural().toString());
                infoPrint.appendChild(elEmitenteIncentivadorCultural);
                
                // Each code lookup below searches all descendants of the root element by tag name
                // and takes the first match. A missing element simply leaves out its description.
                Element codigoCnae = (Element)elRps.getElementsByTagName("CodigoCnae").item(0);
                if (codigoCnae != null)
                {
                    Element elEmitenteDescricaoCnae = docNfse.createElement("emitenteDescricaoCnae");
                    elEmitenteDescricaoCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
                    infoPrint.appendChild(elEmitenteDescricaoCnae);
                }
                
                Element codigoItemListaServico = (Element)elRps.getElementsByTagName("ItemListaServico").item(0);
                if (codigoItemListaServico != null)
                {
                    Element elEmitenteItemListaServico = docNfse.createElement("emitenteDescricaoItemListaServico");
                    elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }
                
                Element codigoNaturezaOperacao = (Element)elRps.getElementsByTagName("NaturezaOperacao").item(0);
                if (codigoNaturezaOperacao != null)
                {
                    Element elEmitenteNaturezaOperacao = docNfse.createElement("emitenteDescricaoNaturezaOperacao");
                    elEmitenteNaturezaOperacao.setTextContent(getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteNaturezaOperacao);
                }
                
                Element codigoRegimeEspecialTributacao = (Element)elRps.getElementsByTagName("RegimeEspecialTributacao").item(0);
                if (codigoRegimeEspecialTributacao != null)
                {
                    Element elEmitenteRegimeEspecialTributacao = docNfse.createElement("emitenteRegimeEspecialTributacao");
                    elEmitenteRegimeEspecialTributacao.setTextContent(getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);
                }
    		
                // CodigoMunicipio occurrences are taken in document order: the first as the place
                // of service and the second as the taker's municipality. A document with only one
                // occurrence yields only emitenteMunicipioPrestacao.
                Element codigoMunicipioPrestacao = (Element)elRps.getElementsByTagName("CodigoMunicipio").item(0);
                if (codigoMunicipioPrestacao != null)
                {
                    Element elEmitenteMunicipioPrestacao = docNfse.createElement("emitenteMunicipioPrestacao");
                    elEmitenteMunicipioPrestacao.setTextContent(getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteMunicipioPrestacao);
                }
                
                Element codigoMunicipioTomador = (Element)elRps.getElementsByTagName("CodigoMunicipio").item(1);
                if (codigoMunicipioTomador != null)
                {
                    Element elEmitenteMunicipioPrestacao = docNfse.createElement("emitenteMunicipioTomador");
                    elEmitenteMunicipioPrestacao.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                    infoPrint.appendChild(elEmitenteMunicipioPrestacao);
                }
                
                // The issuer's municipality code, with the fixed argument 1, selects the
                // verification site text. For example, a returned "X" is stored as "X. ", and null
                // adds nothing.
                String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);
                if (descricaoUrlVerificacao != null)
                {
                    descricaoUrlVerificacao += ". ";
        			Element elEmitenteUrlVerificacao = docNfse.createElement("emitenteDescricaoUrlVerificacao");
        			elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
        			infoPrint.appendChild(elEmitenteUrlVerificacao);
                }
    			
                // Places InfoPrint just before the last child of the information node, or appends
                // it when that node has no children. A reused InfoPrint is moved, not copied. When
                // infNfse is null, a newly created InfoPrint stays detached and never reaches the
                // output.
                if (infNfse != null)
                    infNfse.insertBefore(infoPrint, infNfse.getLastChild());
    		}
    		catch (final TransformerException e)
    		{
    			// An XPath error is logged, and the document is serialized as it stands at that
    			// point.
    			LOGGER.error(e.getMessage(), e);
    		}
    	}
		
		// Encodes with the platform default charset, the same charset used to decode the input
		// above.
		return FilaScanner.extractDocument(docNfse).getBytes();
	}
}
