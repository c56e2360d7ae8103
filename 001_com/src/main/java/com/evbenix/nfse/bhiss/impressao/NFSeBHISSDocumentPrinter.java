/*
 * Supplies BHISS-specific data for printing an NFS-e. It adds report parameters describing the
 * issuer (prestador) and the taker's municipality, and builds an XML copy of the stored note with
 * an InfoPrint block added. incluirDadosExtendidos parses the XML from getXmlImpressao and fills
 * InfoPrint with issuer fields and with descriptions looked up from codes found in the note. It
 * then attaches InfoPrint under the node chosen by getDocumentRootNode and serializes the result
 * to bytes. Both getXmlImpressao and criaParametrosAdicionais cast the document to NFSe, so
 * callers must pass that type.
 */
package com.evbenix.nfse.bhiss.impressao;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeBHISSDocumentPrinter extends NFSeDocumentPrinter {
    private static Logger LOGGER = Logger.getLogger(NFSeBHISSDocumentPrinter.class);

    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        // Starts from the parent's parameters and adds or overwrites issuer entries; the issuer
        // must be present, since each getter is called on it directly.
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

        parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parametros.put("nomeFantasia", documento.getEmitente().getFantasia());
        parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
        parametros.put("numeroEnderecoPrestador", documento.getEmitente().getNumero());
        parametros.put("complementoEnderecoPrestador", documento.getEmitente().getComplemento());
        parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
        parametros.put("municipioPrestador", documento.getEmitente().getMunicipio());
        parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
        parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

        // Used as is when the issuer has no CEP; otherwise it is replaced by the CEP left-padded
        // with zeros.
        String cep = "000000000";
        if (documento.getEmitente().getCep() != null) {
            cep = String.valueOf(documento.getEmitente().getCep());
            // Prepends 8 minus length zeros: CEP 3012345 gives substring(7,8) = "0", so the result
            // is "03012345"; a value longer than eight digits makes substring throw.
            cep = cep = "000000000".substring(cep.length(),8) + cep;
        }
        parametros.put("cepEnderecoPrestador", cep);
        parametros.put("municipioTomador", ((NFSe)documento).getMunicipioTomador());
        return parametros;
    }

    @Override
         protected byte[] getXmlImpressao(IDocumento documento) {
           // Re-parses the NFSe's stored XML, decoded with the platform default charset, and
           // serializes it again through FilaScanner.
           Document docNFSe = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));
           return FilaScanner.extractDocument(docNFSe).getBytes();
         }

    @Override
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        // Works on a fresh parse of getXmlImpressao's output, so the changes below do not alter
        // the document's stored XML.
        Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento)));

        Emitente emitente = documento.getEmitente();

        // Without an issuer no InfoPrint is built, and the XML is returned only re-serialized.
        if (emitente != null) {
            // These inherited fields are set from the issuer before any of the lookups below run.
            codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
            padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
            Node rootNode = getDocumentRootNode(docNFSe);
            try {

                // An existing InfoPrint element is reused, so the new children go after its
                // current ones; otherwise a new, still detached element is created.
                Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");
                if (infoPrint == null) {
                    infoPrint = docNFSe.createElement("InfoPrint");
                }

                Element elEmitenteRazaoSocial = docNFSe.createElement("emitenteRazaoSocial");
                elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);

                Element elEmitenteNomeFantasia = docNFSe.createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                Element elEmitenteLogradouro = docNFSe.createElement("emitenteLogradouro");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                Element elEmitenteBairro = docNFSe.createElement("emitenteBairro");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                Element elEmitenteCep = docNFSe.createElement("emitenteCep");
                elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente.getCep()));
                infoPrint.appendChild(elEmitenteCep);

                Element elEmitenteCnpj = docNFSe.createElement("emitenteCnpj");
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJwithSeparators(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                // The IM element takes getInscricaoEstadual, while emitenteInscEstadual below
                // takes getInscEstadual; these are two different getters.
                Element elEmitenteInscricaoMunicipal = docNFSe.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                Element elEmitenteInscricaoEstadual = docNFSe.createElement("emitenteInscEstadual");
                elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
                infoPrint.appendChild(elEmitenteInscricaoEstadual);

                Element elEmitenteMunicipio = docNFSe.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // The issuer's UF number is passed to getUf, and the returned sigla fills
                // emitenteUf; a null UF on the issuer fails at intValue.
                Uf uf = getUf(emitente.getUf().intValue());
                Element elEmitenteUf = docNFSe.createElement("emitenteUf");
                elEmitenteUf.setTextContent(uf.getSigla());
                infoPrint.appendChild(elEmitenteUf);

                Element elEmitenteNumero = docNFSe.createElement("emitenteNumero");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);

                Element elEmitenteComplemento = docNFSe.createElement("emitenteComplemento");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);

                Element elEmitenteEmail = docNFSe.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                Element elEmitenteTelefone = docNFSe.createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);

                // getElementsByTagName matches the qualified name literally, so only an element
                // written with the nfse: prefix is found here, while CodigoCnae below must appear
                // without a prefix; only the first match is used.
                Element codigoItemListaServico = (Element) docNFSe.getElementsByTagName("nfse:ItemListaServico").item(0);
                if (codigoItemListaServico != null) {
                    Element elEmitenteItemListaServico = docNFSe.createElement("descricaoItemListaServico");
                    elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }

                Element codigoCnae = (Element) docNFSe.getElementsByTagName("CodigoCnae").item(0);
                if (codigoCnae != null) {
                    Element elEmitenteCnae = docNFSe.createElement("descricaoCnae");
                    elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
                    infoPrint.appendChild(elEmitenteCnae);
                }

                //Retorna o Municipio do Tomador
                Node codigoMunicipioTomador = XPathAPI.selectSingleNode(docNFSe, "//*[local-name()='Tomador']/*[local-name()='Endereco']/*[local-name()='CodigoMunicipio']");
                // Added only when the taker's address has a CodigoMunicipio; the local-name()
                // tests match whatever namespace prefix is used.
                if (codigoMunicipioTomador != null) {
                    Element municipioTomador = docNFSe.createElement("tomadorMunicipio");
                    municipioTomador.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                    infoPrint.appendChild(municipioTomador);
                }

                //Retorna o Pais do Tomador
                Node codigoPaisTomador = XPathAPI.selectSingleNode(docNFSe, "//*[local-name()='Servico']/*[local-name()='Endereco']/*[local-name()='CodigoPais']");
                // The country code is read from an Endereco under Servico, and the element is
                // named TomadorPais with a capital T.
                if (codigoPaisTomador != null) {
                    Element tomadorPais = docNFSe.createElement("TomadorPais");
                    tomadorPais.setTextContent(getDescricaoTomadorPais(codigoPaisTomador.getTextContent()));
                    infoPrint.appendChild(tomadorPais);
                }

                //Retorna o Municipio de Incidencia
                Node municipioPrestacao = XPathAPI.selectSingleNode(docNFSe, "//*[local-name()='Servico']/*[local-name()='MunicipioIncidencia']");
                if (municipioPrestacao != null) {
                    Element elMunicipioPrestacao = docNFSe.createElement("municipioPrestacao");
                    elMunicipioPrestacao.setTextContent(getDescricaoMunicipioTomador(municipioPrestacao.getTextContent()));
                    infoPrint.appendChild(elMunicipioPrestacao);
                }

                //Uf da Prestacao do Servico
                Node estadoPrestacao = XPathAPI.selectSingleNode(docNFSe, "//*[local-name()='Servico']/*[local-name()='MunicipioIncidencia']");
                // This query selects the same MunicipioIncidencia node as above, so the UF
                // description is derived from the municipality code.
                if(estadoPrestacao!=null){
                    Element elUfPrestacao = docNFSe.createElement("ufPrestacao");
                    elUfPrestacao.setTextContent(getDescricaoUfPrestacao(estadoPrestacao.getTextContent()));
                    infoPrint.appendChild(elUfPrestacao);
                }

                //Retorna Pais do municipio da prestacao
                if (municipioPrestacao != null) {
                    Element paisPrestacao = docNFSe.createElement("paisPrestacao");
                    paisPrestacao.setTextContent(getDescricaoPaisPrestacao(municipioPrestacao.getTextContent()));
                    infoPrint.appendChild(paisPrestacao);
                }

                // appendChild moves an InfoPrint that already sat elsewhere in the document to sit
                // under rootNode; a newly created one is dropped when there is no root node.
                if (rootNode != null) {
                    rootNode.appendChild(infoPrint);
                }
            } catch (TransformerException e) {
                // An XPath failure stops the filling at that point. The document is still
                // serialized and returned, with whatever was already appended to an InfoPrint that
                // was part of the document.
                LOGGER.error("Erro ao incluir as informações adicinais!", e);
            }
        }
        String s = FileFilaScanner.extractDocument(docNFSe);
        s.charAt(0);
        // The bytes use the platform default charset, since getBytes is called without one.
        return FilaScanner.extractDocument(docNFSe).getBytes();
    }

    @Override
    protected Node getDocumentRootNode(Document docNFSe) {
        // Takes the first child of the first child of the document element. With no whitespace
        // between tags, a /CompNfse/Nfse/InfNfse document yields InfNfse. A missing first child
        // makes the second getFirstChild call throw a NullPointerException.
        return docNFSe.getDocumentElement().getFirstChild().getFirstChild();
    }
}
