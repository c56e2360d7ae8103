/*
 * Prepares data for the NFSe print. criaParametrosAdicionais extends the parent's report
 * parameters with the municipality, environment, cancelled flag, a zero-padded CEP and the
 * provider and tomador municipality names. incluirDadosExtendidos parses the print XML and the
 * stored RPS and collects descriptions and tomador details into an InfoPrint element. That element
 * is placed under the first Nfse node, and the document is returned as UTF-8 bytes.
 * getDocumentRootNode supplies that Nfse node, and getNomeDosNodesQuebraLinha names three of the
 * printed fields for the parent.
 */
package com.evbenix.nfse.abase.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeAbaseDocumentPrinter extends NFSeDocumentPrinter {

    private final static Logger LOGGER = Logger.getLogger(NFSeAbaseDocumentPrinter.class);

    /**
     * Cria um map para ser enviado para o relatório com todas as informações
     * que não possam ser obitidas na tag de NFSE.
     * @param documento
     * @return mapa de parâmetros adicionais
     */
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {

        Map<String, Object> parameters = super.criaParametrosAdicionais(documento);
        // The document must have an emitter, since none of the getEmitente calls in this method
        // check for null.
        parameters.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parameters.put("AMBIENTE", documento.getAmbiente());
        // Both casts require an NFSe instance, and SemValorFiscal is true only when the
        // environment value equals 2.
        parameters.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
        parameters.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);

        String cep = "00000000";
        if (documento.getEmitente().getCep() != null) {
            cep = String.valueOf(documento.getEmitente().getCep());
            // Left-pads to eight digits: CEP 1234567 gives "1234567", substring(0, 1) adds "0",
            // and the result is "01234567"; more than eight digits makes the end index negative
            // and throws.
            cep = "00000000".substring(0, 8 - cep.length()) + cep;
        }
        parameters.put("cepEnderecoPrestador", cep);

        String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        // A null provider municipality becomes an empty string.
        parameters.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

        String municipioTomador = ((NFSe) documento).getMunicipioTomador();
        if (municipioTomador != null) {
            // Appends the tomador's UF from the RPS (extended data); the emitter's UF description
            // only when the RPS gives none.
            Document rps = FilaScanner.createDocument(documento.getDadosExtendidos());
            // The first Uf element anywhere in the RPS is taken, with no check that it belongs to
            // the tomador.
            Node ufTomador = rps != null ? rps.getElementsByTagName("Uf").item(0) : null;
            municipioTomador = municipioTomador + " - " + (ufTomador != null ? ufTomador.getTextContent() : Util.getDescricaoUF(documento.getEmitente().getUf()));
        }

        // Stays null when the document has no tomador municipality, and no UF is appended in that
        // case.
        parameters.put("municipioTomador", (municipioTomador));
        // The service count is always the fixed string "1".
        parameters.put("qtdeServicos", "1");

        return parameters;
    }

    /**
     * Returns the print XML enriched with an InfoPrint element built from the stored NFSe and RPS,
     * encoded as UTF-8 bytes.
     */
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        // ISO-8859-1 maps every byte to one char and back, so the parser reads the stored bytes
        // unchanged, in the encoding that their XML declaration names.
        Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento), Charset.forName("ISO-8859-1")), "ISO-8859-1");
        Document docRps = FilaScanner.createDocument(new String(documento.getDadosExtendidos(), Charset.forName("ISO-8859-1")), "ISO-8859-1");

        Emitente emitente = documento.getEmitente();
        // Without an emitter no InfoPrint is added, and the XML is only re-encoded.
        if (emitente != null) {
            // pega o padrao xsd da cidade do emitente
            codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
            padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

            // The Nfse node is found first, and if it is null the InfoPrint built below is never
            // attached.
            Node rootNode = getDocumentRootNode(docNFSe);

            try {
                // An existing InfoPrint anywhere in the document is reused; otherwise a new
                // detached one collects the values until it is attached at the end.
                Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");
                if (infoPrint == null) {
                    infoPrint = docNFSe.createElement("InfoPrint");
                }

                // Coloco a descrição do CNAE
                Node codigoCNAE = XPathAPI.selectSingleNode(docNFSe, "//CodigoCnae");
                if (codigoCNAE != null) {
                    Element descricaoCNAE = docNFSe.createElement("descricaoCNAE");
                    descricaoCNAE.setTextContent(getDescricaoCNAE(codigoCNAE.getTextContent()));
                    infoPrint.appendChild(descricaoCNAE);
                }

                // Coloco a descrição do código do Item de lista servico
                Node codigoItemListaServico = XPathAPI.selectSingleNode(docNFSe, "//ItemListaServico");
                if (codigoItemListaServico != null) {
                    Element descricaoItemListaServico = docNFSe.createElement("descricaoItemListaServico");
                    // The service list item code goes through
                    // Util.formatItemListaServicoComDoisNumeros before its description is looked
                    // up.
                    descricaoItemListaServico.setTextContent(getDescricaoItemListaServico(Util.formatItemListaServicoComDoisNumeros(codigoItemListaServico.getTextContent())));
                    infoPrint.appendChild(descricaoItemListaServico);
                }

                //disponibiliza nome do municipio prestador para o relatório
                Element municipioPrestador = docNFSe.createElement("municipioPrestador");
                municipioPrestador.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(municipioPrestador);

                // municipio do tomador
                Node codigoMunicipioTomador = XPathAPI.selectSingleNode(docRps, "//*[local-name()='Tomador']/*[local-name()='Endereco']/*[local-name()='CodigoMunicipio']");
                if (codigoMunicipioTomador != null) {
                    Element municipioTomador = docNFSe.createElement("tomadorMunicipio");
                    // The stored value is the municipality description looked up from the code,
                    // not the code itself.
                    municipioTomador.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                    infoPrint.appendChild(municipioTomador);
                }

                // email do tomador
                Node contatoEmailTomador = XPathAPI.selectSingleNode(docRps, "//*[local-name()='Tomador']/*[local-name()='Contato']/*[local-name()='Email']");
                if (contatoEmailTomador != null) {
                    Element emailTomador = docNFSe.createElement("tomadorEmail");
                    emailTomador.setTextContent(contatoEmailTomador.getTextContent());
                    infoPrint.appendChild(emailTomador);
                }

                // inscricao municipal do tomador
                Node inscricaoMunicipalTomador = XPathAPI.selectSingleNode(docRps, "//*[local-name()='Tomador']/*[local-name()='IdentificacaoTomador']/*[local-name()='InscricaoMunicipal']");
                if (inscricaoMunicipalTomador != null) {
                    Element inscricaoTomador = docNFSe.createElement("tomadorInscricao");
                    inscricaoTomador.setTextContent(inscricaoMunicipalTomador.getTextContent());
                    infoPrint.appendChild(inscricaoTomador);
                }

                // discriminacao
                Node servicoDescriminacao = XPathAPI.selectSingleNode(docRps, "//*[local-name()='Servico']/*[local-name()='Discriminacao']");
                if (servicoDescriminacao != null) {
                    // Discriminacao is copied from the RPS rather than the NFSe, taking the first
                    // Servico/Discriminacao.
                    Element discriminacao = docNFSe.createElement("Discriminacao");
                    discriminacao.setTextContent(servicoDescriminacao.getTextContent());
                    infoPrint.appendChild(discriminacao);
                }

                if (rootNode != null) {
                    // appendChild moves a reused InfoPrint from its old position to the end of the
                    // Nfse node.
                    rootNode.appendChild(infoPrint);
                }

            } catch (TransformerException e) {
                LOGGER.error("Erro ao incluir as informações adicinais padrão Salvador!", e);
            }
        }

        String s = FileFilaScanner.extractDocument(docNFSe);
        s.charAt(0);

        // The serialized text is named UTF-8 and encoded with the same charset, so the declaration
        // and the bytes agree.
        String nfse = FilaScanner.extractDocument(docNFSe, "UTF-8");
        return nfse.getBytes(Charset.forName("UTF-8"));

    }

    @Override
    protected Node getDocumentRootNode(Document docRps) {
        try {
            // Picks the first Nfse element at any depth; an XPath error is logged and yields null.
            return XPathAPI.selectSingleNode(docRps, "//Nfse");
        } catch (TransformerException e) {
            LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Salvador!", e);
            return null;
        }
    }

    @Override
    protected String[] getNomeDosNodesQuebraLinha() {
        // Discriminacao and descricaoItemListaServico are among the elements that
        // incluirDadosExtendidos adds to InfoPrint.
        return new String[]{"Discriminacao", "descricaoItemListaServico", "Outrasinformacoes"};
    }
}
