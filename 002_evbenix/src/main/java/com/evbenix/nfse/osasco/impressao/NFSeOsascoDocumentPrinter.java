/*
 * Customizes the Osasco DANFS-E printout. criaParametrosAdicionais extends the inherited report
 * parameters with issuer data and with environment and cancellation flags. getXmlImpressao merges
 * the NotaFiscalGerada result from the stored NFSe XML into the RPS XML. incluirDadosExtendidos
 * starts from that merged XML and adds an InfoPrint block of issuer data and code descriptions for
 * the PDF. Both XML methods parse with FilaScanner.createDocument and return the serialized bytes.
 */
package com.evbenix.nfse.osasco.impressao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Customizações do DANFS-E para Osasco
 * 
 */
public class NFSeOsascoDocumentPrinter extends NFSeDocumentPrinter {
    
    
    private static final Logger LOGGER = Logger.getLogger(NFSeOsascoDocumentPrinter.class);
    
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento ){
        // Starts from the parent's map, so shared parameters are kept and any same-named keys are
        // overwritten by the puts below.
        Map<String , Object> parametros = super.criaParametrosAdicionais(documento);
        
        // informa qual o código do município setado no sistema para ser utilizado no relatório
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        
        // informa se o documento é de homologação
        parametros.put("AMBIENTE", documento.getAmbiente());
        // Environment 2 marks the printout as having no fiscal value; the cast requires an NFSe
        // instance.
        parametros.put("SemValorFiscal" , ((NFSe)documento).getAmbiente().intValue() == 2);  // informa se tem ou não validade jurídica
        // True only when the status is exactly CANCELADO.
        parametros.put("cancelado"       , ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
        
        parametros.put("razaoSocialPrestador"     , documento.getEmitente().getRazaoSocial());
        
        // Fourteen zeros are used when the issuer has no CNPJ, so the report never receives null
        // for this key.
        String cnpj = "00000000000000";
        if(documento.getEmitente().getCnpj() != null) {
        	cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
        }
        parametros.put("cnpjPrestador"            , cnpj);
        // The municipal registration is taken from the issuer's inscricaoEstadual field.
        parametros.put("inscricaoMunicipalPrestador",     documento.getEmitente().getInscricaoEstadual()); 
        parametros.put("enderecoPrestador"         ,      documento.getEmitente().getLogradouro()); 
        parametros.put("bairroPrestador"          ,       documento.getEmitente().getBairro()); 
        parametros.put("ufPrestador"      ,Util.getDescricaoUF(documento.getEmitente().getUf())); 
        String cep = "000000000";
        if(documento.getEmitente().getCep() != null) {
        	cep = String.valueOf(documento.getEmitente().getCep());
        	// Left-pads the numeric CEP to eight digits, because a number loses its leading zeros:
        	// 1234567 gives substring(7, 8) = 0 and so 01234567, while an eight-digit CEP gets an
        	// empty prefix.
        	cep = ("000000000".substring(cep.length(), 8) + cep);
        }
        parametros.put("cepPrestador"             ,       cep);
        String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
        // A null municipality becomes an empty string.
        parametros.put("municipioPrestador"           ,municipioPrestador != null ? municipioPrestador : ""); 
        
        
        return parametros;
    }

    /**
     * Both documents come from byte arrays decoded with the platform default charset through new
     * String.
     */
    protected byte[] getXmlImpressao(IDocumento documento) {
        // Impressão do DANFS-E 
        //
        // Adiciona as informações da NFSE para impressão do DANFSE
        Document docRPS  = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
        Document docNFSe = FilaScanner.createDocument(new String(((NFSe)documento).getXmlDadosNFSe()));
        try {
            // Searches for the a: prefixed name as written; when nothing matches or XPath fails,
            // the RPS XML is returned without the NFSe data.
            Node node = XPathAPI.selectSingleNode(docNFSe, "*//a:NotaFiscalGerada");
            if(node != null) {            
                // importNode is needed because a node cannot be appended into another document;
                // the true flag copies its whole subtree.
                docRPS.getDocumentElement().appendChild(docRPS.importNode(node, true));
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao criar xml da NFSe para o padrão Osasco.", e);
        }
        
        return FilaScanner.extractDocument(docRPS).getBytes();
    }
    
    /**
     * Adds print-only issuer data to the merged RPS XML, so the result holds both the
     * NotaFiscalGerada copy and the InfoPrint block.
     */
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        // Recupera o documento RPS
        Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        Element  elRps  = docRps.getDocumentElement();
        
        // Recupera o emitente
        Emitente emitente = documento.getEmitente();
        
        // Obtem os parâmetros do emitente do RPS que será utilizado para popular pdf de impressão do DANFSe.
        this.codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
        // The city code and schema package are stored on inherited fields before any description
        // helper below is called.
        this.padraoXsd    = String.valueOf(emitente.getParametro().getSchemaPackage());
        
        // Obtem os muitos dados do emitente.
        if (emitente != null) {
            
            // First child of the document, normally the root element, which receives the InfoPrint
            // block near its end.
            final Node infRps = docRps.getFirstChild();
            
            try {
            	// An existing InfoPrint anywhere in the document is reused, so fields are appended
            	// to it instead of creating a second block; otherwise a new detached element is
            	// created.
            	Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");
            	if (infoPrint == null) infoPrint = docRps.createElement("InfoPrint");
            	
                final Element  elEmitenteRazaoSocial = docRps.createElement("razaoSocialPrestador");
                elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);

                final Element  elEmitenteNomeFantasia = docRps.createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                final Element  elEmitenteLogradouro = docRps.createElement("logradouroPrestador");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                final Element  elEmitenteBairro = docRps.createElement("bairroPrestador");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                final Element  elEmitenteCep = docRps.createElement("cepPrestador");
                // Requires a non-null CEP, as do the Simples Nacional and cultural-incentive flags
                // further down, because toString is called on each.
                elEmitenteCep.setTextContent(emitente.getCep().toString());
                infoPrint.appendChild(elEmitenteCep);

                final Element  elEmitenteCnpj = docRps.createElement("emitenteCnpj");
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                final Element  elEmitenteInscricaoMunicipal = docRps.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                final Element  elEmitenteMunicipio = docRps.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // The UF is turned through its string form into an int code, which getUf maps to
                // the object that supplies the abbreviation.
                final Uf uf = getUf(Integer.parseInt(emitente.getUf().toString()));

                final Element  elEmitenteUf = docRps.createElement("ufPrestador");
                elEmitenteUf.setTextContent(uf.getSigla());
                infoPrint.appendChild(elEmitenteUf);

                final Element  elEmitenteNumero = docRps.createElement("numeroPrestador");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);

                final Element  elEmitenteComplemento = docRps.createElement("complementoPrestador");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);

                final Element  elEmitenteEmail = docRps.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                final Element  elEmitenteTelefone = docRps.createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);

                final Element  elEmitenteOptanteSimplesNacional = docRps.createElement("emitenteOptanteSimplesNacional");
                elEmitenteOptanteSimplesNacional.setTextContent(emitente.getOptanteSimplesNacional().toString());
                infoPrint.appendChild(elEmitenteOptanteSimplesNacional);

                final Element  elEmitenteIncentivadorCultural = docRps.createElement("emitenteIncentivadorCultural");
                elEmitenteIncentivadorCultural.setTextContent(emitente.getIncentivadorCultural().toString());
                infoPrint.appendChild(elEmitenteIncentivadorCultural);

                // Descriptions are added only for codes present in the RPS, and each uses the
                // first element with that tag name.
                final Element codigoCnae = (Element)elRps.getElementsByTagName("CodigoCnae").item(0);
                if (codigoCnae != null) {
                    final Element  elEmitenteDescricaoCnae = docRps.createElement("emitenteDescricaoCnae");
                    elEmitenteDescricaoCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
                    infoPrint.appendChild(elEmitenteDescricaoCnae);
                }

                // Matches the prefixed name rgm1:Atividade literally, because getElementsByTagName
                // compares qualified tag names.
                final Element codigoItemListaServico = (Element)elRps.getElementsByTagName("rgm1:Atividade").item(0);
                if (codigoItemListaServico != null) {
                    final Element  elEmitenteItemListaServico = docRps.createElement("descricaoItemListaServico");
                    elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
               }

                final Element codigoNaturezaOperacao = (Element)elRps.getElementsByTagName("NaturezaOperacao").item(0);
                if (codigoNaturezaOperacao != null) {
                    final Element  elEmitenteNaturezaOperacao = docRps.createElement("emitenteDescricaoNaturezaOperacao");
                    elEmitenteNaturezaOperacao.setTextContent(getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteNaturezaOperacao);
                }

                final Element codigoRegimeEspecialTributacao = (Element)elRps.getElementsByTagName("RegimeEspecialTributacao").item(0);
                if (codigoRegimeEspecialTributacao != null) {
                    final Element  elEmitenteRegimeEspecialTributacao = docRps.createElement("emitenteRegimeEspecialTributacao");
                    elEmitenteRegimeEspecialTributacao.setTextContent(getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);
                }

                // Acrescenta Elemento para Municipio de Prestação do Serviço
                emitente.getCodigoMunicipio();  
                // The municipality of service always comes from the issuer's municipality code,
                // not from the RPS.
                final Element elEmitenteMunicipioPrestacao = docRps.createElement("municipioPrestador");
                elEmitenteMunicipioPrestacao.setTextContent(getDescricaoMunicipioPrestacao(String.valueOf(emitente.getCodigoMunicipio())));
                infoPrint.appendChild(elEmitenteMunicipioPrestacao);
                
                // Acrescenta Elemento para Municipio do Tomador
                final Element codigoMunicipioTomador = (Element)elRps.getElementsByTagName("CodigoMunicipio").item(1);
                // item(1) takes the second CodigoMunicipio in document order as the customer's;
                // with fewer than two, item returns null and nothing is added.
                if (codigoMunicipioTomador != null) {
                    final Element  elEmitenteMunicipioTomador = docRps.createElement("emitenteMunicipioTomador");
                    elEmitenteMunicipioTomador.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                    infoPrint.appendChild(elEmitenteMunicipioTomador);
                }

                // Obtem e cria a url de Verificação do Documento 
                String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);

                // When a verification URL is found, a period and a space are appended to it; a
                // null result adds no element.
                if (descricaoUrlVerificacao != null) {
                    descricaoUrlVerificacao += ". ";
                    
                    final Element  elEmitenteUrlVerificacao = docRps.createElement("emitenteDescricaoUrlVerificacao");
                    elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
                    infoPrint.appendChild(elEmitenteUrlVerificacao);
                }
                if (infRps != null) {
                	// insertBefore places InfoPrint just ahead of the current last child and moves
                	// it if it already had a parent; with no children the reference is null and
                	// DOM appends it instead.
                	infRps.insertBefore(infoPrint, infRps.getLastChild());
                }
            } catch(TransformerException e) { 
                // An XPath failure skips the whole block, so the output then has no new InfoPrint
                // data.
                e.printStackTrace(); 
            }
        }
        
        // Serializes the modified RPS document, including the merged NFSe data and InfoPrint.
        return FilaScanner.extractDocument(docRps).getBytes();
    }
}
