package com.evbenix.nfse.siltecnologia.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Impressão de Documentos RPS Sil Tecnologia
 *
 */
public class RPSSilTecnologiaDocumentPrinter extends NFSeDocumentPrinter {

    private static Logger LOGGER = org.apache.log4j.Logger.getLogger(RPSSilTecnologiaDocumentPrinter.class);

    /**
     * Adds the provider, environment and status values that the report template reads by key name.
     */
    @Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parametros.put("AMBIENTE", documento.getAmbiente());
        // Ambiente 2 = homologacao
        parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente().intValue() == 2);
        // The cancelado flag is true only for notes whose status is CANCELADO.
        parametros.put("cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
        parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
        parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
        parametros.put("bairroPrestador", documento.getEmitente().getBairro());
        
        //CEP
        String cep = "00000000";
        // Left-pads with zeros to eight digits. For example, 1310100 (seven digits) takes
        // substring(7, 8) = "0" and becomes 01310100. A null CEP stays all zeros, and more than
        // eight digits makes substring throw.
        if (documento.getEmitente().getCep() != null) {
        	cep = String.valueOf(documento.getEmitente().getCep());
        	cep = "000000000".substring(cep.length(), 8) + cep;
        }
        parametros.put("cepEnderecoPrestador", cep);
        
        //MUNICIPIO
        String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
        // A null municipality becomes an empty string, so this parameter is never null.
        parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
       
        parametros.put("ufMunicipioPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
        
        //CPNJ
        String cnpj = "00000000000000";
        // Same padding to fourteen digits: a thirteen-digit value gains one leading zero. A null
        // CNPJ stays all zeros, and more than fourteen digits makes substring throw.
        if (documento.getEmitente().getCnpj() != null) {
        	cnpj = String.valueOf(documento.getEmitente().getCnpj());
        	cnpj = "00000000000000".substring(cnpj.length(), 14) + cnpj;
        }
        parametros.put("cnpjPrestador", cnpj);
        
        //PREFEITURA
        parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
        
        return parametros;
	}

    /**
     * Recupera os dados extendidos da Nota
     */
    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosExtendidos();
    }

    /**
     * Busca a internamente no RPS, as informações adicionais do emitente 
     * que são necessárias para a impressão.
     * 
     * Ex: Razão Social, Endereço do Prestador, CNPJ, Inscrição Municipal, E-mail, Telefone
     */
	public byte[] incluirDadosExtendidos(IDocumento documento) {
    	
    	//Recupera o documento XML a ser impresso
        Document docRPS = FilaScanner.createDocument(new String(this.getXmlImpressao(documento)));
    	
        //Busca os dados do emitente
    	Emitente emitente = documento.getEmitente();
        codigoCidade = String.valueOf(emitente.getCodigoMunicipio()); 
        padraoXsd    = String.valueOf(emitente.getParametro().getSchemaPackage());

        if (emitente != null) {
            
            //Recupera a tag raiz do documento
        	Node rootNode = this.getDocumentRootNode(docRPS);

        	// An existing InfoPrint anywhere in the document is reused, so running this twice on
        	// the same bytes appends a second set of emitente tags to it.
        	try {
        		//Procura pelo no infoPrint
        		Node infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");                
                if (infoPrint == null) {
                    // A new InfoPrint belongs to docRPS but stays detached until it is appended
                    // under the root below.
                    infoPrint= docRPS.createElement("InfoPrint");
                }
        		
                //Cria uma tag Emitente Razao Social com base na emitente e adiciona ao infoPrint
                Element elEmitenteRazaoSocial = docRPS.createElement("emitenteRazaoSocial");
                elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);
                
                //Cria uma tag Emitente Nome Fantasia com base na emitente e adiciona ao infoPrint
                Element elEmitenteNomeFantasia = docRPS.createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                //Cria uma tag Emitente Logradouro com base na emitente e adiciona ao infoPrint
                Element elEmitenteLogradouro = docRPS.createElement("emitenteLogradouro");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                //Cria uma tag Emitente Bairro com base na emitente e adiciona ao infoPrint
                Element elEmitenteBairro = docRPS.createElement("emitenteBairro");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                //Cria uma tag Emitente CEP com base na emitente e adiciona ao infoPrint
                Element elEmitenteCep = docRPS.createElement("emitenteCep");
                // CEP and CNPJ are written through CEPFormatter and CNPJFormatter, unlike the
                // zero-padded digits passed as report parameters.
                elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente.getCep()));
                infoPrint.appendChild(elEmitenteCep);

                //Cria uma tag Emitente CNPJ com base na emitente e adiciona ao infoPrint
                Element elEmitenteCnpj = docRPS.createElement("emitenteCnpj");
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJwithSeparators(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);
                
                //Cria uma tag Emitente Inscricao Municipal com base na emitente e adiciona ao infoPrint
                Element elEmitenteInscricaoMunicipal = docRPS.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);
                
                //Cria uma tag Emitente Municipio com base na emitente e adiciona ao infoPrint
                Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);
                
                //Procura o UF do municipio emitente
                Uf uf = getUf(emitente.getUf().intValue());
                
                //UF
                Element elEmitenteUf = docRPS.createElement("emitenteUf");
                elEmitenteUf.setTextContent(uf.getSigla());
                infoPrint.appendChild(elEmitenteUf);
                
                //Numero
                Element elEmitenteNumero = docRPS.createElement("emitenteNumero");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);
                
                //Complemento
                Element elEmitenteComplemento = docRPS.createElement("emitenteComplemento");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);

                //Email
                Element elEmitenteEmail = docRPS.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                //Telefone
                Element elEmitenteTelefone = docRPS.createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);
                
                //Adiciona o infoPrint a raiz do documento
                if (rootNode!= null) {
                    // Appending also moves an InfoPrint found elsewhere to the end of the root.
                    // With no root, a freshly created InfoPrint and its tags are dropped.
                    rootNode.appendChild(infoPrint);
                }
                
                String s = FileFilaScanner.extractDocument(docRPS);
                
                
                s.charAt(0);
                
        	} catch (TransformerException e) {
        		// After this error the document is still returned, carrying whatever tags were
        		// added before the failure.
        		LOGGER.error("Erro ao incluir as informações adicinais padrão Exemplo!", e);
        	}
        	
        }
        // Serialised back with the platform default charset, the same one used when the bytes were
        // turned into a String before parsing.
        return FilaScanner.extractDocument(docRPS).getBytes();
    }

    /**
     * Recupera o node raiz do Documento XML
     * @param docRps
     * @return node raiz ou null
     */
    protected Node getDocumentRootNode(Document docRps){
    	// Returns the first tbnfd/nfd match anywhere in the document, or null if none matches or
    	// XPath fails.
    	try {
            return XPathAPI.selectSingleNode(docRps, "//tbnfd/nfd");
    	} catch (TransformerException e) {
    		LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Exemplo!", e);
        }
        return null;
    }
    
}
