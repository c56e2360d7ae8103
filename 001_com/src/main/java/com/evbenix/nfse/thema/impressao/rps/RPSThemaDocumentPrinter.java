/*
 * Enriches an RPS XML before printing with the issuer's registration data and with readable
 * descriptions of coded fields. The method parses the printable XML of the document and gathers
 * issuer values from Emitente, plus descriptions from inherited lookup helpers, into an InfoPrint
 * element. It then places that element inside the record's first child and serializes the tree
 * back to bytes. Without an issuer, the XML is only parsed and re-serialized. If the XPath lookup
 * fails, the error is logged and the document is returned without InfoPrint changes.
 */
package com.evbenix.nfse.thema.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSThemaDocumentPrinter extends NFSeDocumentPrinter {

    private final static Logger LOGGER = Logger.getLogger(RPSThemaDocumentPrinter.class);

    public RPSThemaDocumentPrinter() {
    }


    @Override
    public byte[] incluirDadosExtendidos(IDocumento documento) {

        // docRps and its root elRps are reused for every tag lookup below and for the final
        // serialization.
        final Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        final Element elRps = docRps.getDocumentElement();

        final Emitente emitente = documento.getEmitente();
        if (emitente != null) {
            // Records the issuer's municipality code and schema package in inherited fields before
            // the tree is modified.
            codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
            padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
            // Navigation is positional: the first child is taken as Rps and its first child as
            // InfRps, so the XML must have no whitespace or comment node ahead of those elements.
            final Node rps = docRps.getFirstChild();
            final Node infRps = rps.getFirstChild();
            try {
                // An InfoPrint already present anywhere in the document is reused, and the new
                // elements go after its current children. Otherwise a new detached element is
                // created.
                Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");
                if (infoPrint == null) {
                    infoPrint = docRps.createElement("InfoPrint");
                }
                // Per DOM rules, setTextContent with a null getter result leaves the element empty
                // rather than failing.
                final Element elEmitenteRazaoSocial = docRps.createElement("emitenteRazaoSocial");
                elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);

                final Element elEmitenteNomeFantasia = docRps.createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                final Element elEmitenteLogradouro = docRps.createElement("emitenteLogradouro");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                final Element elEmitenteBairro = docRps.createElement("emitenteBairro");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                final Element elEmitenteCep = docRps.createElement("emitenteCep");
                // The CEP, like the two flags further down, is converted with toString(), so a
                // null value throws NullPointerException, which the TransformerException handler
                // does not catch.
                elEmitenteCep.setTextContent(emitente.getCep().toString());
                infoPrint.appendChild(elEmitenteCep);

                final Element elEmitenteCnpj = docRps.createElement("emitenteCnpj");
                // The CNPJ is stored already formatted by CNPJFormatter; the emitenteIM element
                // that follows is filled from getInscricaoEstadual.
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                final Element elEmitenteInscricaoMunicipal = docRps.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                final Element elEmitenteMunicipio = docRps.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // The Uf's string form must parse as an integer for getUf; otherwise
                // NumberFormatException leaves the method. Only the resulting sigla is stored.
                final Uf uf = getUf(Integer.parseInt(emitente.getUf().toString()));
                final Element elEmitenteUf = docRps.createElement("emitenteUf");
                elEmitenteUf.setTextContent(uf.getSigla());
                infoPrint.appendChild(elEmitenteUf);

                final Element elEmitenteNumero = docRps.createElement("emitenteNumero");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);
                
                final Element elEmitenteComplemento = docRps.createElement("emitenteComplemento");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);
                
                final Element elEmitenteEmail = docRps.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                final Element elEmitenteTelefone = docRps.createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);
                
                final Element elEmitenteOptanteSimplesNacional = docRps.createElement("emitenteOptanteSimplesNacional");
                // Boolean-like flags are written as their toString() text.
                elEmitenteOptanteSimplesNacional.setTextContent(emitente.getOptanteSimplesNacional().toString());
                infoPrint.appendChild(elEmitenteOptanteSimplesNacional);
                
                final Element elEmitenteIncentivadorCultural = docRps.createElement("emitenteIncentivadorCultural");
                elEmitenteIncentivadorCultural.setTextContent(emitente.getIncentivadorCultural().toString());
                infoPrint.appendChild(elEmitenteIncentivadorCultural);
                
                // Each coded field is found by tag name across the whole RPS, taking the first
                // match. Its description element is added only when that tag exists, with the text
                // resolved by the matching inherited helper.
                final Element codigoCnae = (Element) elRps.getElementsByTagName("CodigoCnae").item(0);
                if(codigoCnae != null)
                {
                	final Element elEmitenteDescricaoCnae = docRps.createElement("emitenteDescricaoCnae");
                	elEmitenteDescricaoCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
                	infoPrint.appendChild(elEmitenteDescricaoCnae);
                }
                
                final Element codigoItemListaServico = (Element) elRps.getElementsByTagName("ItemListaServico").item(0);
                if(codigoItemListaServico != null)
                {
                	final Element elEmitenteItemListaServico = docRps.createElement("emitenteDescricaoItemListaServico");
                	elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
        			infoPrint.appendChild(elEmitenteItemListaServico);
                }
                
                final Element codigoNaturezaOperacao =  (Element) elRps.getElementsByTagName("NaturezaOperacao").item(0);
                if(codigoNaturezaOperacao != null)
                {
                	final Element elEmitenteNaturezaOperacao = docRps.createElement("emitenteDescricaoNaturezaOperacao");
                	elEmitenteNaturezaOperacao.setTextContent(getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
                	infoPrint.appendChild(elEmitenteNaturezaOperacao);
                }
                
            	final Element codigoRegimeEspecialTributacao = (Element) elRps.getElementsByTagName("RegimeEspecialTributacao").item(0);
                if(codigoRegimeEspecialTributacao != null)
                {
                	final Element elEmitenteRegimeEspecialTributacao = docRps.createElement("emitenteRegimeEspecialTributacao");
                	elEmitenteRegimeEspecialTributacao.setTextContent(getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
                	infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);
                }
                
                // CodigoMunicipio can occur twice: the first occurrence in document order is
                // described as the place of service, the second as the taker's municipality.
                final Element codigoMunicipioPrestacao = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(0);
                if(codigoMunicipioPrestacao != null)
                {
                	final Element elEmitenteMunicipioPrestacao = docRps.createElement("emitenteMunicipioPrestacao");
                	elEmitenteMunicipioPrestacao.setTextContent(getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()));
                	infoPrint.appendChild(elEmitenteMunicipioPrestacao);
                }
                
            	// With a single CodigoMunicipio, item(1) returns null and the taker element is
            	// skipped.
            	final Element codigoMunicipioTomador = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(1);
            	if(codigoMunicipioTomador != null)
            	{
            		final Element elEmitenteMunicipioPrestacao = docRps.createElement("emitenteMunicipioTomador");
            		elEmitenteMunicipioPrestacao.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
            		infoPrint.appendChild(elEmitenteMunicipioPrestacao);
            	}
        		
                // insertBefore places InfoPrint just before InfRps's last child. An InfoPrint
                // found earlier is moved there, not duplicated, and if InfRps has no children the
                // null reference makes it append.
                if (infRps != null) {
                    infRps.insertBefore(infoPrint, infRps.getLastChild());
                }
            } catch (TransformerException e) {
                LOGGER.error(e.getMessage(), e);
            }
        }

        // String.getBytes() encodes with the platform default charset.
        return FilaScanner.extractDocument(docRps).getBytes();
    }
}
